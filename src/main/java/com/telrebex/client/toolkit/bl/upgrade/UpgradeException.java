/*
 * Exception for upgrade failures that carries an error code or a wrapped cause.
 */
package com.telrebex.client.toolkit.bl.upgrade;

import com.telrebex.client.toolkit.platform.ClientErrorCodes;
import com.telrebex.common.toolkit.bl.WrappedException;

public class UpgradeException extends WrappedException
{
   public UpgradeException()
   {
      // With no argument, the error falls back to the general upgrade code, ERR_UPGRADE_GENERAL.
      super(ClientErrorCodes.ERR_UPGRADE_GENERAL);
   }

   public UpgradeException(int error)
   {
      super(error);
   }

   public UpgradeException(Throwable exception)
   {
      super(exception);
   }
}
