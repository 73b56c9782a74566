/*
 * Converts bytes to Base64 text and back. encode packs each group of three bytes into a 24-bit
 * number and emits four alphabet characters. decode first gathers the text's sextets and counts
 * its '=' signs, checks count and padding together, then unpacks four sextets at a time. The
 * VALUES table, filled once from ALPHABET, maps an ASCII code back to its 6-bit value.
 */
package com.telrebex.common.core.platform;

import com.telrebex.common.toolkit.bl.FormatException;

/**
 * Base64 of RFC 4648 (alphabet A-Z a-z 0-9 + /, '=' padding, no line breaks). decode() skips
 * white space and also accepts text without its padding.
 */
public final class Base64
{
    private static final char[] ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Indexed by ASCII code; -1 marks a character outside the alphabet, and codes of 128 and up
     * never reach the table.
     */
    private static final byte[] VALUES = new byte[128];

    static
    {
        for (int i = 0; i < VALUES.length; i++)
        {
            VALUES[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length; i++)
        {
            VALUES[ALPHABET[i]] = (byte)i;
        }
    }

    private Base64()
    {
    }

    public static String encode(byte[] data, int off, int len)
    {
        StringBuffer sb = new StringBuffer(((len + 2) / 3) * 4);
        int end = off + len;
        int i = off;
        for (; i + 3 <= end; i += 3)
        {
            int n = ((data[i] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8) | (data[i + 2] & 0xFF);
            sb.append(ALPHABET[n >>> 18]).append(ALPHABET[(n >>> 12) & 63])
              .append(ALPHABET[(n >>> 6) & 63]).append(ALPHABET[n & 63]);
        }
        // One or two bytes left give two or three characters plus '=' up to four; e.g. the single
        // byte 0x4D gives n = 0x4D0000, so ALPHABET[19] 'T', ALPHABET[16] 'Q', then "==".
        int left = end - i;
        if (left > 0)
        {
            int n = (data[i] & 0xFF) << 16;
            if (left == 2)
            {
                n |= (data[i + 1] & 0xFF) << 8;
            }
            sb.append(ALPHABET[n >>> 18]).append(ALPHABET[(n >>> 12) & 63]);
            sb.append(left == 2 ? ALPHABET[(n >>> 6) & 63] : '=');
            sb.append('=');
        }
        return sb.toString();
    }

    /**
     * @throws FormatException for a character outside the alphabet or a bad length or padding
     */
    public static byte[] decode(String text) throws FormatException
    {
        int len = text.length();
        int[] sextets = new int[len];
        int count = 0;
        int pad = 0;
        for (int i = 0; i < len; i++)
        {
            char c = text.charAt(i);
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t')
            {
                continue;
            }
            if (c == '=')
            {
                pad++;
                continue;
            }
            int v = c < 128 ? VALUES[c] : -1;
            // A data character after any '=' is refused, so padding may only close the text,
            // though white space may still follow it.
            if (v < 0 || pad > 0)
            {
                throw new FormatException(FormatException.INVALID_ARGUMENT, "Invalid base64 text at " + i);
            }
            sextets[count++] = v;
        }
        int rem = count % 4;
        // A single trailing sextet holds less than a byte; with padding, sextets plus '=' must
        // fill whole quartets: "TQ=" (2 + 1) fails, while "TQ" and "TQ==" pass.
        if (rem == 1 || pad > 2 || (pad > 0 && (count + pad) % 4 != 0))
        {
            throw new FormatException(FormatException.INVALID_ARGUMENT, "Invalid base64 length");
        }
        // Three bytes per full quartet, and one or two for a tail of two or three sextets; e.g. 6
        // sextets give 3 + 1 = 4 bytes.
        byte[] out = new byte[count / 4 * 3 + (rem == 0 ? 0 : rem - 1)];
        int o = 0;
        int i = 0;
        for (; i + 4 <= count; i += 4)
        {
            int n = (sextets[i] << 18) | (sextets[i + 1] << 12) | (sextets[i + 2] << 6) | sextets[i + 3];
            out[o++] = (byte)(n >> 16);
            out[o++] = (byte)(n >> 8);
            out[o++] = (byte)n;
        }
        if (rem > 0)
        {
            // Sextet bits below the last whole byte are dropped; e.g. "TR" decodes to 0x4D just as
            // "TQ" does.
            int n = (sextets[i] << 18) | (sextets[i + 1] << 12);
            if (rem == 3)
            {
                n |= sextets[i + 2] << 6;
            }
            out[o++] = (byte)(n >> 16);
            if (rem == 3)
            {
                out[o++] = (byte)(n >> 8);
            }
        }
        return out;
    }
}
