/*
 * Byte codes for sync controller events, from INVALID at zero up to STOP at eight, with each
 * constant holding a distinct value.
 */
package com.telrebex.common.core.bl.vdsc.sync;

public class SyncControllerType {
    public static final byte INVALID = 0;
    public static final byte ADDED = 1;
    public static final byte MODIFIED = 2;
    public static final byte DELETED = 3;
    public static final byte COMMIT = 4;
    public static final byte PAGE = 5;
    public static final byte ROOTS = 6;
    public static final byte START = 7;
    public static final byte STOP = 8;
}
