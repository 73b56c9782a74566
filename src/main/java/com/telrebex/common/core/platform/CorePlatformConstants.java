/*
 * String tags for the operating systems the code tells apart, plus device ID prefixes, each one
 * lowercase letter and a colon. WINMOBILE_POCKETPC_OS and WINMOBILE_SMARTPHONE_OS share the single
 * WINMOBILE_DEVICE_ID_PREFIX, so a prefix alone cannot tell those two apart.
 */
package com.telrebex.common.core.platform;

public class CorePlatformConstants {

    public static final String DESKTOP_OS           = "mswindows";
    public static final String ANDROID_OS           = "android";
    public static final String BLACKBERRY_OS        = "blackberry";
    public static final String IPHONE_OS            = "ios";
    public static final String MIDP_OS              = "midp";
    public static final String SYMBIAN_OS           = "symbian";
    public static final String WINMOBILE_POCKETPC_OS = "winmobileppc";
    public static final String WINMOBILE_SMARTPHONE_OS = "winmobilesmf";


    public static final String DESKTOP_DEVICE_ID_PREFIX = "d:";
    public static final String ANDROID_DEVICE_ID_PREFIX = "a:";
    public static final String BLACKBERRY_DEVICE_ID_PREFIX = "b:";
    public static final String IPHONE_DEVICE_ID_PREFIX = "i:";
    public static final String MIDP_DEVICE_ID_PREFIX = "m:";
    public static final String SYMBIAN_DEVICE_ID_PREFIX = "s:";
    public static final String WINMOBILE_DEVICE_ID_PREFIX = "w:";
}
