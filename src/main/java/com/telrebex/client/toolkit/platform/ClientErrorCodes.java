/*
 * Integer error codes for client-side failures, added to the inherited code set: a client general
 * code, upgrade codes and an iterator-state code.
 */
package com.telrebex.client.toolkit.platform;

import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;

public class ClientErrorCodes extends ClientVDSCErrorCodes
{
   /**
    * Only bit 24 is set, so the value is 16777216.
    */
   public static final int CLIENT_GENERAL_MASK = (0x01 << 24);

   public static final int ERR_CLIENT_GENERAL = CLIENT_GENERAL_MASK;

   public static final int ERR_UPGRADE_GENERAL = 17956865;

   /**
    * Adding bit 0 makes this the general upgrade code plus one: 17956865 + 1 = 17956866.
    */
   public static final int ERR_UPGRADE_SERVICE_NOT_AVAILABLE = ERR_UPGRADE_GENERAL + (0x01 << 0);

   public static final int ERR_DX_INVALID_ITERATOR_STATE = 17170433;
}
