/*
 * Wraps an InputStream so that one value can be looked at without using it up. peek reads from the
 * core stream and holds the result. The next read, array read, skip or available accounts for that
 * held value before going to the core stream. A negative end result is held as well, so once seen
 * it keeps being returned instead of the core stream being read again.
 */
package com.telrebex.common.core.platform;

import com.telrebex.common.toolkit.bl.io.DataInputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;

public final class PeekableInputStream extends DataInputStream {

    private volatile boolean m_bHasPeek = false;
    private volatile int m_peek = -1;
    private final InputStream m_core;

    public PeekableInputStream(final InputStream core) {
        m_core = core;
    }

    public int peek() throws IOException {
        if( m_bHasPeek ) {
            return m_peek;
        }
        else {
            m_peek = m_core.read();
            m_bHasPeek = true;
            return m_peek;
        }
    }

    public int read() throws IOException {
        if( m_bHasPeek ) {
            // A held data byte is used up here, but a held negative end value stays held, so
            // repeated reads keep returning it.
            m_bHasPeek = m_peek < 0;
            return m_peek;
        }
        else {
            return m_core.read();
        }
    }

    public int read(final byte[] buf, int nOffset, int nLen) throws IOException {

        if( nOffset < 0 || nOffset > buf.length ||
            nLen < 0 || nOffset + nLen > buf.length || nOffset + nLen < 0 ) {
            throw new com.telrebex.common.toolkit.bl.IndexOutOfBoundsException();
        }

        if( nLen == 0 ) {
            return 0;
        }

        int nTotal = 0;
        if( m_bHasPeek ) {
            final int nPeek = m_peek;
            // The stream has already ended: the held negative value is returned without reading
            // the core stream.
            if( nPeek < 0 ) {
                return nPeek;
            }

            m_bHasPeek = false;
            buf[nOffset] = (byte)nPeek;
            nOffset++;
            nLen--;
            nTotal++;
        }

        // Example: with a held byte and nLen 4, the held byte fills buf[nOffset] and up to 3 more
        // bytes come from the core stream. If the core stream then reports end, 1 is returned and
        // the end value is held for the next call.
        final int n = m_core.read(buf, nOffset, nLen);
        if( n > 0 ) {
            nTotal += n;
        }
        else if( n < 0 ) {
            m_bHasPeek = true;
            m_peek = n;
        }

        return nTotal;
    }

    public void close() throws IOException {
        try {
            m_core.close();

            // Held state is cleared only after the core stream closes without error; super.close
            // runs either way.
            m_bHasPeek = false;
            m_peek = -1;
        }
        finally {
            super.close();
        }
    }

    public long skip(final long n) throws IOException {
        if( n > 0 ) {
            // A held data byte counts as one skipped byte. A held end value is dropped, and the
            // core stream is asked for the full count.
            final boolean bHadByte = m_bHasPeek && m_peek >= 0;
            m_bHasPeek = false;
            m_peek = -1;
            if( bHadByte ) {
                return 1 + m_core.skip(n - 1);
            }
        }

        return m_core.skip(n);
    }

    public int available() throws IOException {
        // Adds one for a held data byte and nothing for a held end value.
        return ((m_bHasPeek && m_peek >= 0) ? 1 : 0) + m_core.available();
    }

}
