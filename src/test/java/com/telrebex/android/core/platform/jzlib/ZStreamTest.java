/*
 * Checks that the jzlib streams work with the JDK's java.util.zip in raw deflate mode, which has
 * no zlib header or checksum. One test inflates JDK output with ZInputStream, and the other
 * inflates ZOutputStream output with the JDK. Both compare the result with the same 20000-byte
 * sample, rebuilt on each call.
 */
package com.telrebex.android.core.platform.jzlib;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import org.junit.Test;

public class ZStreamTest
{
    private static byte[] sample()
    {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++)
        {
            // The value steps up by one every thousand bytes, on top of the i * 31 % 251 cycle.
            // For i = 1000, 31000 % 251 is 127, plus 1 gives 128, which the cast stores as -128.
            data[i] = (byte)((i * 31) % 251 + (i / 1000));
        }
        return data;
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[777];
        // Copies in chunks of 777 bytes, so a stream is read across many calls rather than in one
        // large read.
        for (int n; (n = in.read(buf, 0, buf.length)) > 0;)
        {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void inflatesRawDeflateOfJdk() throws Exception
    {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        // The true argument makes the JDK Deflater write raw deflate.
        DeflaterOutputStream jdk = new DeflaterOutputStream(raw, new Deflater(Deflater.DEFAULT_COMPRESSION, true));
        jdk.write(sample());
        jdk.close();
        assertArrayEquals(sample(), readAll(new ZInputStream(new ByteArrayInputStream(raw.toByteArray()), true)));
    }

    @Test
    public void deflatesRawDeflateForJdk() throws Exception
    {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        ZOutputStream z = new ZOutputStream(raw, -1, true);
        z.write(sample(), 0, 20000);
        z.close();
        // Inflater(true) accepts only raw deflate, so this shows that ZOutputStream with true
        // writes no zlib wrapper.
        assertArrayEquals(sample(), readAll(new InflaterInputStream(new ByteArrayInputStream(raw.toByteArray()), new Inflater(true))));
    }
}
