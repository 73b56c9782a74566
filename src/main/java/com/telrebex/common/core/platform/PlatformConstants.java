/*
 * Byte codes for communication protocol versions and compression methods, a maximum segment
 * length, and a helper that turns a compression code into a display name.
 */
package com.telrebex.common.core.platform;

public class PlatformConstants {

    public static final byte COMM_PROTOCOL_VERSION_VMP52 = 0;
    public static final byte COMM_PROTOCOL_VERSION_VMP60 = 1;
    public static final byte COMM_PROTOCOL_VERSION_VMP63 = 2;


    //******************************************************************
    // Compression methods
    //******************************************************************

    public static final byte COMPRESS_TYPE_GZIP = 0;
    public static final byte COMPRESS_TYPE_ZLIB = 1;

    //******************************************************************
    // Misc.
    //******************************************************************

    public final static int STANDARD_MAX_SEGMENT_LEN = 8 * 1024 * 1024 - 64 * 1024;

    public static String toStringCompressionType(final byte nCompressionType) {
        String s = null;
        switch( nCompressionType ) {
        case COMPRESS_TYPE_GZIP:
            s = "GZIP";
            break;
        case COMPRESS_TYPE_ZLIB:
            s = "ZLIB";
            break;
        // Unknown codes show as ?(n), so code 5 gives "?(5)"; the cast to int keeps a negative
        // byte's signed value.
        default:
            s = "?(" + (int)nCompressionType + ")";
        }
        return s;   
    }
    
}
