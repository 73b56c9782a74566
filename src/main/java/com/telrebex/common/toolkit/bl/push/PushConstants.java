/*
 * Defines the integer codes for a device push type, turns a code into a lowercase token for
 * display or logging, and names the keys used in an Apple push payload.
 */
package com.telrebex.common.toolkit.bl.push;

public class PushConstants {
    
    /**
     * Acceptable values for the device push type.
     */
    public static final int NO_PUSH         = 0;
    /**
     * Codes run consecutively from 0, and the switch below maps exactly these four.
     */
    public static final int SIMULATED_PUSH  = 1;
    public static final int RIM_PUSH        = 2;
    public static final int APPLE_PUSH      = 3;

    /**
     * Convert a push type value to a string token.
     */
    public static String toStringPushType(int nPushType) {
        String sPushType;
        switch(nPushType) {
            case NO_PUSH:
                sPushType = "no_push";
                break;
            case SIMULATED_PUSH:
                sPushType = "simulated_push";
                break;
            case RIM_PUSH:
                sPushType = "rim_push";
                break;
            case APPLE_PUSH:
                sPushType = "apple_push";
                break;
            default:
                // Any other code yields a marked token rather than failing or returning null, e.g.
                // 7 gives "???(7)".
                sPushType = "???(" + nPushType + ")";
                break;
        }
        return sPushType;
    }
    
    /* Keys of an Apple push payload */
    public static final String APS_PUSHKEY               = "aps";
    public static final String ALERT_PUSHKEY             = "alert";
    public static final String SOUND_PUSHKEY             = "sound";
    public static final String BADGE_PUSHKEY             = "badge";
}
