/*
 * Numeric codes for encryption types and MAC hash types, their digest sizes in bytes, their
 * algorithm names, and static helpers that turn a code into a label, a size or a name. The codes
 * run without gaps (0 to 6 for encryption, 0 to 5 for MAC), and the range checks depend on that.
 * EncryptionManagerSupport extends this class and uses these members without qualification. An
 * unknown code becomes a "?(n)" label for display, while getMacSize and getMacCipherName throw
 * IllegalArgumentException for codes they do not handle.
 */
package com.telrebex.common.core.bl.encryption;

public class EncryptionManagerConstants
{
	protected static final byte[] WEAK_LOGIN_KEY = { 'K', 'E', 'Y', '_', 'P', 'H', 'D' };
	
	/**
	 * Named elliptic curves held as strings. The array is protected, so subclasses and this
	 * package can read it.
	 */
	protected static final String [] SECURITY_BUILDER_CURVES = { "sect163k1",
		 "sect163r2", "secp192r1", "secp224r1", "sect233k1", "sect233r1",
		 "sect239k1", "secp256r1", "sect283k1", "sect283r1", "wTLS5" 
		};

	/**
	 * isValidEncryptionType checks only the two ends of this 0 to 6 range. A new code must extend
	 * that range and must also be added to both switches below.
	 */
	public static final byte	ENCRYPT_TYPE_NONE					= 0;	// unencrypted
	public static final byte	ENCRYPT_TYPE_PUBLIC_WEAK			= 1;	// public key in a weak cipher
	public static final byte	ENCRYPT_TYPE_PUBLIC_ECES			= 2;	// public key in a strong cipher
	public static final byte	ENCRYPT_TYPE_PUBLIC_ECIES			= 3;	// public key in a strong cipher
	public static final byte	ENCRYPT_TYPE_SYMMETRIC				= 4;	// symmetric key in a strong cipher
	public static final byte	ENCRYPT_TYPE_PUBLIC_RSA				= 5;	//RSA public key
	public static final byte	ENCRYPT_TYPE_PUBLIC_RSA_BIG			= 6;	//RSA public key, large variant

	/**
	 * Code 0 passes isValidMacType but has no digest size. getMacSize throws for it, while
	 * getMacCipherName returns a placeholder name.
	 */
	public static final byte	MAC_TYPE_SHA_UNKNOWN 				= 0;	// unknown type
	public static final byte	MAC_TYPE_SHA_1 						= 1;
	public static final byte	MAC_TYPE_SHA_224					= 2;
	public static final byte	MAC_TYPE_SHA_256					= 3;
	public static final byte	MAC_TYPE_SHA_384					= 4;
	public static final byte	MAC_TYPE_SHA_512					= 5;
	
	protected static final String WEAK_CRYPTO_ERROR 		= "Selected key strength requires strong cryptography";
	protected static final String STRONG_CRYPTO_ERROR 		= "Selected key strength requires weak cryptography";

	/**
	 * Bit counts converted to bytes: 128 / 8 gives 16 for strong keys and 56 / 8 gives 7 for weak
	 * keys. Both divisions are exact.
	 */
	public static final int	STRONG_SESSION_KEY_BYTE_SIZE 	= 128 / 8;
	public static final int	WEAK_SESSION_KEY_BYTE_SIZE	 	= 56 / 8;

	/**
	 * getMacSize returns these lengths. checkMac in EncryptionManagerSupport uses them to split
	 * the trailing MAC off a message.
	 */
	public static final int	SHA_1_SIZE = 20;	// 20 bytes (40 hex digits)
	public static final int	SHA_224_SIZE = 28;	// 28 bytes (56 hex digits)
	public static final int	SHA_256_SIZE = 32;	// 32 bytes (64 hex digits)
	public static final int	SHA_384_SIZE = 48;	// 48 bytes (96 hex digits)
	public static final int	SHA_512_SIZE = 64;	// 64 bytes (128 hex digits)

	/**
	 * The five real names use the hyphenated form of Java's standard digest names.
	 * MAC_NAME_SHA_UNKNOWN is a marker, not an algorithm name.
	 */
	public static final String	MAC_NAME_SHA_1		= "SHA-1";
	public static final String	MAC_NAME_SHA_224	= "SHA-224";
	public static final String	MAC_NAME_SHA_256	= "SHA-256";
	public static final String	MAC_NAME_SHA_384	= "SHA-384";
	public static final String	MAC_NAME_SHA_512	= "SHA-512";
	public static final String	MAC_NAME_SHA_UNKNOWN= "<<SHA-UNKNOWN>>";

	/**
	 * Gives a short label for logs. The weak public type prints as PUB_EXPORT, not a label built
	 * from its constant's name.
	 */
	public static String toStringEncryptionType(byte type)
	{
		switch (type)
		{
			case ENCRYPT_TYPE_NONE:
				return "NONE";

			case ENCRYPT_TYPE_PUBLIC_WEAK:
				return "PUB_EXPORT";
			case ENCRYPT_TYPE_PUBLIC_ECES:
				return "PUB_ECES";
			case ENCRYPT_TYPE_PUBLIC_ECIES:
				return "PUB_ECIES";
			case ENCRYPT_TYPE_PUBLIC_RSA:
				return "PUB_RSA";
			case ENCRYPT_TYPE_PUBLIC_RSA_BIG:
				return "PUB_RSA_BIG";
			case ENCRYPT_TYPE_SYMMETRIC:
				return "SYMM";

			default:
				// The first operand is a String, so '(' is appended as a character rather than
				// added as a number, and the byte prints in decimal. For example, code 9 gives
				// "?(9)" and code -3 gives "?(-3)".
				return "?" + '(' + type + ')';
		}
	}

	/**
	 * Works like toStringEncryptionType. Code 0 maps to "SHA_UNKNOWN", and any other unlisted code
	 * maps to "?(n)".
	 */
	public static String toStringMacType(final byte type)
	{
		switch (type)
		{
			case EncryptionManagerConstants.MAC_TYPE_SHA_UNKNOWN	:	return "SHA_UNKNOWN";
			case EncryptionManagerConstants.MAC_TYPE_SHA_1		:		return "SHA_1";
			case EncryptionManagerConstants.MAC_TYPE_SHA_224	:		return "SHA_224";
			case EncryptionManagerConstants.MAC_TYPE_SHA_256	:		return "SHA_256";
			case EncryptionManagerConstants.MAC_TYPE_SHA_384	:		return "SHA_384";
			case EncryptionManagerConstants.MAC_TYPE_SHA_512	:		return "SHA_512";
			default		:												return(new StringBuilder("?" + '(' + type + ')')).toString();
		}
	}

	/**
	 * Returns true for the five public types and also for NONE. It returns false for SYMMETRIC and
	 * for any out-of-range code, so a false result does not prove the code is a valid symmetric
	 * type.
	 */
	public static boolean isPublicEncryptionType(byte type) {
		switch (type) {
			case ENCRYPT_TYPE_PUBLIC_WEAK:
			case ENCRYPT_TYPE_PUBLIC_ECES:
			case ENCRYPT_TYPE_PUBLIC_ECIES:
			case ENCRYPT_TYPE_PUBLIC_RSA:
			case ENCRYPT_TYPE_PUBLIC_RSA_BIG:
			case ENCRYPT_TYPE_NONE:
				return true;
				
			case ENCRYPT_TYPE_SYMMETRIC:
			default:
				return false;
		}
	}

	/**
	 * A plain bounds check that depends on the codes having no gaps. For example, 7 and -1 both
	 * give false.
	 */
	public static boolean isValidEncryptionType(byte type)
	{
		return type >= ENCRYPT_TYPE_NONE && type <= ENCRYPT_TYPE_PUBLIC_RSA_BIG;
	}

	/**
	 * Counts MAC_TYPE_SHA_UNKNOWN (0) as valid, even though getMacSize rejects that code.
	 */
	public static boolean isValidMacType(byte macType)
	{
		return macType >= EncryptionManagerConstants.MAC_TYPE_SHA_UNKNOWN && macType <= EncryptionManagerConstants.MAC_TYPE_SHA_512;
	}

	/**
	 * Returns the digest length in bytes for codes 1 to 5 and throws for 0 and for any
	 * out-of-range code. The message uses the label, for example "Bad MAC type: SHA_UNKNOWN" or
	 * "Bad MAC type: ?(8)".
	 */
	public static int getMacSize(byte macType)
	{
		switch (macType)
		{
			case EncryptionManagerConstants.MAC_TYPE_SHA_1		:		return EncryptionManagerConstants.SHA_1_SIZE;
			case EncryptionManagerConstants.MAC_TYPE_SHA_224	:		return EncryptionManagerConstants.SHA_224_SIZE;
			case EncryptionManagerConstants.MAC_TYPE_SHA_256	:		return EncryptionManagerConstants.SHA_256_SIZE;
			case EncryptionManagerConstants.MAC_TYPE_SHA_384	:		return EncryptionManagerConstants.SHA_384_SIZE;
			case EncryptionManagerConstants.MAC_TYPE_SHA_512	:		return EncryptionManagerConstants.SHA_512_SIZE;
			default		:												throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad MAC type: " + EncryptionManagerConstants.toStringMacType(macType));
		}
	}

	/**
	 * Unlike getMacSize, accepts code 0 and returns the placeholder name. It throws only for codes
	 * outside 0 to 5.
	 */
	public static String getMacCipherName(byte macType)
	{
		switch (macType)
		{
			case EncryptionManagerConstants.MAC_TYPE_SHA_UNKNOWN	:	return EncryptionManagerConstants.MAC_NAME_SHA_UNKNOWN;
			case EncryptionManagerConstants.MAC_TYPE_SHA_1	:	return EncryptionManagerConstants.MAC_NAME_SHA_1;
			case EncryptionManagerConstants.MAC_TYPE_SHA_224	:		return EncryptionManagerConstants.MAC_NAME_SHA_224;
			case EncryptionManagerConstants.MAC_TYPE_SHA_256	:		return EncryptionManagerConstants.MAC_NAME_SHA_256;
			case EncryptionManagerConstants.MAC_TYPE_SHA_384	:		return EncryptionManagerConstants.MAC_NAME_SHA_384;
			case EncryptionManagerConstants.MAC_TYPE_SHA_512	:		return EncryptionManagerConstants.MAC_NAME_SHA_512;
			default		:												throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad MAC type: " + EncryptionManagerConstants.toStringMacType(macType));
		}
	}
}
