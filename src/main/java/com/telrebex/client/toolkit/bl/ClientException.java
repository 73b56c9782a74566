/*
 * Turns failures into ClientException values carrying the general client error code, the cause,
 * the method name and a resolved class name. getErrorString builds the same message text without
 * creating an exception.
 */
package com.telrebex.client.toolkit.bl;

import com.telrebex.client.toolkit.platform.ClientErrorCodes;
import com.telrebex.common.toolkit.bl.IClass;
import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.platform.Platform;

public class ClientException
   extends WrappedException
{
   /**
    * A String is used as given, an IClass gives its own name, any other non-null object gives its
    * platform class name, and null gives "<null>".
    */
   private static String getClassName (Object object)
   {
      return
         (object instanceof String)
         ?
         (String) object
         :
         (object instanceof IClass)
         ?
         ((IClass) object).getName ()
         :
         object != null
         ?
         Platform.getClass (object).getName ()
         :
         "<null>";
   }

   private ClientException (Throwable t, int code, Object[] args)
   {
      super (code, args, t);
   }

   public static ClientException wrap (Throwable t, String method, Object cls)
      throws ClientException
   {
      // A throwable of any other type is thrown from here, so wrap returns only when it already
      // holds a ClientException; callers write throw wrap(...) to cover both cases.
      if (! (t instanceof ClientException))
      {
         throw new ClientException
            (
               t,
               ClientErrorCodes.ERR_CLIENT_GENERAL,
               new Object[]{t, method, getClassName (cls)}
            );
      }

      return (ClientException) t;
   }

   public static String getErrorString (Throwable t, String method, Object cls)
   {
      return
         Platform.getErrorString
         (
            ClientErrorCodes.ERR_CLIENT_GENERAL,
            new Object[]{t, method, getClassName (cls)}
         );
   }
}
