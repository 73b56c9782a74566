/*
 * Holds one shared string constant, the prefix named KEY_PREFIX.
 */
package com.telrebex.clientvdsc.toolkit.bl;

/**
 * VDSC constants.
 * 
 */
public class VDSCConstants {
    public static final String KEY_PREFIX = "_vdsc";
}
