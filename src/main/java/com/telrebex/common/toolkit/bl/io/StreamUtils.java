package com.telrebex.common.toolkit.bl.io;

/**
 * Helper methods for copying and skipping stream data.
 */
public class StreamUtils
{
    /**
     * Skipped bytes are only discarded and never read back, so every caller shares this one
     * buffer. It is allocated on first use.
     */
    private static byte[] skipBuffer;
    private static final int SKIP_BUFFER_SIZE = 2048;
/**
 * Copy data from the given input stream to the output stream.
 *
 * @param input Input stream to read from
 * @param output Output stream to write to
 *
 * @throws IOException if an I/O error occurs
 */
    public static void copy(InputStream input,
                            OutputStream output)
    throws IOException
    {
        if (input instanceof ByteArrayInputStream)
        {
// use the optimized way
            ByteArrayInputStream bis = (ByteArrayInputStream) input;
            // Bulk path for the package's own ByteArrayInputStream, in place of the byte-by-byte
            // loop below.
            bis.writeTo(output);
            // Skipping everything still available leaves the input at its end, as the byte loop
            // would.
            bis.skip(bis.available());
        }
        else
        {
            // Stops at the first negative read, which marks end of stream.
            for (int i = input.read(); i >= 0; i = input.read()) output.write(i);
        }
    }
/**
 *  Attempts to skip over the given number of bytes of input discarding the
 *  skipped bytes.
 *
 * @param  input  The stream to skip bytes of.
 * @param  skipped  The number of byte to be skipped.
 * @return               The actual number of bytes skipped.
 * @exception IOException  If an I/O error has occurred.
 */
    public static long skip(final InputStream input, final long skipped)
    throws IOException
    {
        if (skipBuffer == null) skipBuffer = new byte[SKIP_BUFFER_SIZE];
        long remaining = skipped;
        byte[] lbuffer = skipBuffer;
        // A zero or negative count reads nothing and returns 0.
        if (skipped > 0)
        {
            while (remaining > 0)
            {
                // Each read is capped at the buffer size, so the cast to int is always in range
                // (at most 2048).
                int nr = input.read(lbuffer, 0, (int) Math.min(SKIP_BUFFER_SIZE, remaining));
                if (nr < 0)
                {
                    // Early end of stream stops the loop. The result then counts only bytes
                    // actually consumed; skipping 5000 from a 3000-byte stream returns 3000.
                    break; // EOF
                }
                // A read of zero bytes makes no progress, and the loop simply tries again.
                remaining -= nr;
            }
            return skipped - remaining;
        }
        return 0;
    }
/**
 * Copy up to realLimit bytes read from input stream to the output
 * stream.  If realLimit is -1, copy until end of the input
 * stream.
 *
 * @param input     Input stream to read from
 * @param output    Output stream to write to
 * @param realLimit Max bytes to copy, or -1 to copy until end of
 *                  the input stream
 * @param buffer    Buffer used for copying
 * @throws IOException if an I/O error occurs
 */
    public static void copy(InputStream input,
                            OutputStream output,
                            long realLimit, byte[] buffer)
        throws IOException
    {
        int b;
        int bufLen = buffer.length;
        // A negative limit means copy to end of stream.
        if (realLimit >= 0)
        {
            while (realLimit > 0)
            {
                // Never asks for more than the limit left, so no byte past it is consumed.
                // Example: limit 5000 with a 2048 buffer reads 2048, 2048, then 904.
                if (realLimit < bufLen)
                {
                    b = input.read(buffer, 0, (int)realLimit);
                }
                else
                {
                    b = input.read(buffer, 0, bufLen);
                }
                // Early end of stream ends the copy silently, so fewer bytes than the limit may
                // have been written.
                if (b == -1) return;
                realLimit -= b;
                output.write(buffer, 0, b);
            }
        }
        else
        {
            // Only a negative read ends this loop; a zero-byte read continues.
            while ((b = input.read(buffer, 0, bufLen)) >= 0)
            {
                output.write(buffer, 0, b);
            }
        }
    }
/**
 * Copy all bytes read from input stream to the output stream, until
 * the end of the input stream.
 *
 * @param input     Input stream to read from
 * @param output    Output stream to write to
 * @param buffer    Buffer used for copying
 * @throws IOException if an I/O error occurs
 */
    public static void copy(InputStream input,
                            OutputStream output,
                            byte[] buffer)
        throws IOException {
        copy(input, output, -1, buffer);
    }
}
