package com.telrebex.common.core.bl.comm;

/**
 * Translated constants.
 */
class CMTranslatedConstants {
	// results of a reconnect check
	static final int CAN_RECONNECT_SLEEP        = 2;  // return before doing some deadtime.
	static final int  CAN_RECONNECT_TOO_LONG      = 3;  // too long since last link disconnected
	static final int  CAN_RECONNECT_TOO_MANY      = 4;  // too many reconnects in a certain amount of time
	static final int  CAN_RECONNECT_INVALID_GSID    = 5;  // gsid is invalid
	static final int  CAN_RECONNECT_CLOSED        = 6;  // session closed already
	/**
	 * The mask is bit 3. CAN_RECONNECT_OK equals it, and every failure code from 2 to 6 leaves
	 * that bit clear.
	 */
	static final int  CAN_RECONNECT_OK_MASK      = 0x08;
	static final int  CAN_RECONNECT_OK          = 8;  // reconnect allowed

	// 	convert above ints to strings suitable for display
   static String toStringCanReconnectResult(int reconnectCode) {
      String reconnectCodeName;

      // Codes without a case print as ???(n), which keeps the raw value visible.
      switch (reconnectCode) {
         case CAN_RECONNECT_SLEEP :
            reconnectCodeName = "CAN_RECONNECT_SLEEP";
            break;
         case CAN_RECONNECT_TOO_LONG :
            reconnectCodeName = "CAN_RECONNECT_TOO_LONG";
            break;
         case CAN_RECONNECT_TOO_MANY :
            reconnectCodeName = "CAN_RECONNECT_TOO_MANY";
            break;
         case CAN_RECONNECT_INVALID_GSID :
            reconnectCodeName = "CAN_RECONNECT_INVALID_GSID";
            break;
         case CAN_RECONNECT_CLOSED :
            reconnectCodeName = "CAN_RECONNECT_CLOSED";
            break;
         case CAN_RECONNECT_OK :
            reconnectCodeName = "CAN_RECONNECT_OK";
            break;

         default :
            reconnectCodeName = "???(" + reconnectCode + ")";
            break;
      }
      return reconnectCodeName;
   }
}
