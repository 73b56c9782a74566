/*
 * Integer codes for data store encryption algorithms. TYPES holds each code's label at the same
 * index, so TYPES[AES_256] is "AES_256" and TYPES[NONE] is "NONE".
 */
package com.telrebex.common.core.bl.datasource;

public class DataStoreEncryptionType {

    public static final int AES_128 = 2;
    public static final int AES_256 = 3;
    public static final int DES_56 = 1;
    public static final int NONE = 0;
    public static final int RC4_160 = 5;
    public static final int RC4_56 = 4;
    public static final String[] TYPES;
    
    static {
        String s[] = new String[6];
	s[0] = "NONE";
	s[1] = "DES_56";
	s[2] = "AES_128";
	s[3] = "AES_256";
	s[4] = "RC4_56";
	s[5] = "RC4_160";
	TYPES = s;
    }
}
