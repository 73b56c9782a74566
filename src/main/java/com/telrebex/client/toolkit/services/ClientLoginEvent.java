/*
 * Record of a login status change, holding a status constant, an error code, an error message and
 * extra info. The constructors that take only an error code, a text or a throwable all set the
 * status to LOGIN_FAILED. Listeners receive these events through loginFailed and loginCompleted.
 */
package com.telrebex.client.toolkit.services;

import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public class ClientLoginEvent
{
   public static final int LOGIN_STARTED = 1;
   public static final int LOGIN_FAILED = 2;
   public static final int LOGIN_COMPLETED = 3;

   private int m_status;
   private int m_error;
   private String m_errorMessage;
   private String m_info;

   public ClientLoginEvent(int status, int error, String errorMessage, String info)
   {
      m_status = status;
      m_error = error;
      m_errorMessage = errorMessage;
      m_info = info;
   }

   /**
    * This constructor leaves the error at 0 and the error message null.
    */
   public ClientLoginEvent(int status, String info)
   {
      m_status = status;
      m_info = info;
   }

   /**
    * The message is looked up in the shared ErrorCodes table for this code.
    */
   public ClientLoginEvent(int error)
   {
      m_status = LOGIN_FAILED;
      m_error = error;
      m_errorMessage = ErrorCodes.getMessage(error);
   }

   /**
    * The text becomes the error message, not the info; the error stays 0 and the info stays null.
    */
   public ClientLoginEvent(String info)
   {
      m_status = LOGIN_FAILED;
      m_errorMessage = info;
   }

   /**
    * A WrappedException supplies its code and the table message for that code. Any other throwable
    * supplies only its Platform string, and the error stays 0.
    */
   public ClientLoginEvent(Throwable e)
   {
      m_status = LOGIN_FAILED;
      if (e instanceof WrappedException)
      {
         m_error = ((WrappedException)e).getError();
         m_errorMessage = ErrorCodes.getMessage(m_error);
      }
      else
      {
         m_errorMessage = Platform.toString(e);
      }
   }

   /**
    * Unset fields print as 0 or null. For example, new ClientLoginEvent("x") prints as [CLE:
    * 2:0:x:null].
    */
   public String toString()
   {
      return "[CLE: " + m_status + ":" + m_error + ":" + m_errorMessage + ":" + m_info + "]";
   }

   public int getStatus()
   {
      return m_status;
   }

   public int getError()
   {
      return m_error;
   }

   public String getErrorMessage()
   {
      return m_errorMessage;
   }

   public String getInfo()
   {
      return m_info;
   }
}
