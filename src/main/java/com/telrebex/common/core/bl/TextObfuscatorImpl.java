package com.telrebex.common.core.bl;

import com.telrebex.common.toolkit.bl.FormatException;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Provides the ability to obfuscate and deobfuscate a String 
 * for use with Strings that need to be hidden - but not secure enough 
 * to require substantive encryption mechanisms.
 */
public final class TextObfuscatorImpl {

    private static final String OBSCURE_TEXT_MASK_STRING = "This is obfuscation NOT encryption";
    private static final byte[] OBSCURE_TEXT_MASK;
    
    static {
        // One mask byte per character, each taken from the low 8 bits of the char.
        OBSCURE_TEXT_MASK = new byte[OBSCURE_TEXT_MASK_STRING.length()];
        for (int i = 0; i < OBSCURE_TEXT_MASK.length; i++) {
            OBSCURE_TEXT_MASK[i] = (byte)OBSCURE_TEXT_MASK_STRING.charAt(i);
        }
    }
    
    
    /**
     * The key repeats cyclically, e.g. with a 3-byte key, byte 4 uses key[1]. Applying xor twice
     * with the same key restores the input.
     */
    private static byte[] xor(byte[] bytes, byte[] key) {
        int sl = bytes.length;
        int kl = key.length;
        
        byte[] result = new byte[sl];
        
        for (int i = 0; i < sl; i++) {
            result[i] = (byte)(bytes[i] ^ key[i % kl]);
        }
        
        return result;
    }

    
    /**
     * Changes the array in place and returns it. Only ASCII letters move, so the bytes of
     * multibyte UTF-8 sequences (negative as Java bytes) are unchanged. Applying rot13 twice
     * restores the input.
     */
    private static byte[] rot13(byte[] bytes) {
        byte b;
        int i, l;

        for (i = 0, l = bytes.length; i < l; i++) {
            b = bytes[i];
			
            if (b >= 'a' && b <= 'm') b += 13;
            else if (b >= 'n' && b <= 'z') b -= 13;
            else if (b >= 'A' && b <= 'M') b += 13;
            else if (b >= 'A' && b <= 'Z') b -= 13;
			
            bytes[i] = b;
        }
		
        return bytes;    
    }

    
    /**
     * Obfuscates the specified String.
     *
     * @param   string  the string to obfuscate
     * @return  the obfuscated string
     */
    public static String encode(String string)
                  throws IOException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        StringTools.encodeUTF8String(bos, string);
        byte[] bytes = bos.toByteArray();
        
        // rot13 first, then xor; decode must undo these in reverse order.
        return Platform.toBase64String(xor(rot13(bytes), OBSCURE_TEXT_MASK));
    }

    
    /**
     * Deobfuscates the String.
     *
     * @param obfuscated    the obfuscated string
     * @return  the deobfuscated string
     * @see #encode(String)
     */
    public static String decode(String obfuscated)
                  throws IOException {

        try {
            // Reverse order of encode: remove the xor mask, then undo rot13.
            byte[] bytes = rot13(xor(Platform.parseBase64String(obfuscated), OBSCURE_TEXT_MASK));
            
            return StringTools.decodeUTF8String(new ByteArrayInputStream(bytes), bytes.length);
        } catch (FormatException xFormat) {
            // Malformed Base64 is reported as an IOException, so callers handle a single exception
            // type.
            throw new IOException(xFormat.getMessage());
        }
    }
}
