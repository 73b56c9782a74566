/*
 * Integer error codes for the client, grouped by area. Each area's mask sits in the upper 16 bits,
 * and each code in that area ORs a small detail number into the lower bits. VScriptException and
 * ClientSyncException build their codes from these masks.
 */
package com.telrebex.clientvdsc.toolkit.platform;

import com.telrebex.common.toolkit.platform.ErrorCodes;

public class ClientVDSCErrorCodes extends ErrorCodes
{

    /**
     * Unlike the masks, the two MINOR values are not shifted, so they lie only in the lower 16
     * bits.
     */
    public static final int MINOR_PLATFORM = 0x1100;

    /**
     * 0x0102 << 16 is 0x01020000, so ERR_SYNC_LOST_CONNECTION is 0x01020002. Each general code
     * equals its mask, with detail 0.
     */
    public static final int CLIENT_SYNC_MASK = 0x0102 << 16;
    public static final int ERR_SYNC_GENERAL = CLIENT_SYNC_MASK;
    public static final int ERR_SYNC_FAILED_TO_CREATE = CLIENT_SYNC_MASK | 1;
    public static final int ERR_SYNC_LOST_CONNECTION = CLIENT_SYNC_MASK | 2;

    public static final int CLIENT_STRINGS_MASK = 0x0108 << 16;
    public static final int ERR_STRINGS_DEFAULT_LOCALE_WILL_BE_USED = CLIENT_STRINGS_MASK | 1;
    public static final int ERR_STRINGS_EMPTY_NAME = CLIENT_STRINGS_MASK | 2;
    public static final int ERR_STRINGS_RESOURCE_NOT_FOUND = CLIENT_STRINGS_MASK | 3;
    public static final int ERR_STRINGS_INVALID_RESOURCE = CLIENT_STRINGS_MASK | 4;
    public static final int ERR_STRINGS_NO_VALUE = CLIENT_STRINGS_MASK | 5;
    public static final int ERR_STRINGS_NULL_NAME = CLIENT_STRINGS_MASK | 6;

    /**
     * CLIENT_VSCRIPT_MASK is 0x010D0000. VScriptException's String constructor passes it as its
     * code.
     */
    public static final int CLIENT_VSCRIPT_MASK = 0x10D << 16;
    public static final int ERR_VSCRIPT_GENERAL = CLIENT_VSCRIPT_MASK;
    public static final int ERR_VSCRIPT_INVALID_VSCRIPT_OBJECT = CLIENT_VSCRIPT_MASK | 1;
    public static final int ERR_VSCRIPT_RUNTIME_ERROR = CLIENT_VSCRIPT_MASK | 2;
    public static final int ERR_VSCRIPT_OBJECT_ALREADY_DEFINED = CLIENT_VSCRIPT_MASK | 3;

    public static final int MINOR_UPGRADE = 0x1200;

    public static final int CLIENT_LOG_MASK = 0x109 << 16;

    /**
     * Detail numbers restart at 1 in each area. ERR_STRINGS_EMPTY_NAME (0x01080002) and
     * ERR_VDSC_DUPLICATE_ATTR_NAME (0x010F0002) differ only in their mask.
     */
    public static final int CLIENT_VDSC_MASK = 0x10F << 16;
    public static final int ERR_VDSC_INVALID_PARAMETERS = CLIENT_VDSC_MASK | 1;

    public static final int ERR_VDSC_DUPLICATE_ATTR_NAME = CLIENT_VDSC_MASK | 2;
    public static final int ERR_VDSC_INVALID_INDEX = CLIENT_VDSC_MASK | 3;
    public static final int ERR_VDSC_INVALID_UNION = CLIENT_VDSC_MASK | 4;

    /**
     * This class defines no detail codes for this mask, nor for the log, platform and upgrade
     * masks.
     */
    public static final int CLIENT_DX_MASK = 0x106 << 16;

    public static final int CLIENT_PLATFORM_MASK = 0x111 << 16;

    public static final int CLIENT_UPGRADE_MASK = 0x112 << 16;
}
