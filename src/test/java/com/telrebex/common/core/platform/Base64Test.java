/*
 * Checks Base64.encode on a slice of a byte array against the JDK encoder, and checks that
 * Base64.decode turns the text back into that slice. Also checks that decode rejects malformed
 * text with a FormatException.
 */
package com.telrebex.common.core.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.telrebex.common.toolkit.bl.FormatException;
import java.util.Random;
import org.junit.Test;

public class Base64Test
{
    @Test
    public void matchesJdkEncoder()
    {
        // A fixed seed makes every run use the same random bytes.
        Random random = new Random(7);
        // Lengths 0 to 39 cover every remainder modulo 3, so each padding case is met.
        for (int len = 0; len < 40; len++)
        {
            // One spare byte on each side must not leak into the output encoded from offset 1.
            byte[] data = new byte[len + 2];
            random.nextBytes(data);
            byte[] slice = new byte[len];
            System.arraycopy(data, 1, slice, 0, len);
            String text = Base64.encode(data, 1, len);
            assertEquals(java.util.Base64.getEncoder().encodeToString(slice), text);
            assertArrayEquals(slice, Base64.decode(text));
        }
    }

    @Test
    public void rejectsInvalidText()
    {
        // In turn: data after padding, a lone character, a second group after padding, a character
        // outside the alphabet, and too much padding.
        String[] bad = {"QQ=A", "Q", "QQ==QQ==", "QQ?=", "QQ==="};
        for (int i = 0; i < bad.length; i++)
        {
            try
            {
                Base64.decode(bad[i]);
                fail(bad[i]);
            }
            catch (FormatException expected)
            {
            }
        }
    }
}
