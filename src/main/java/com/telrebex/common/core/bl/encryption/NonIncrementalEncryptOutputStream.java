package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;

/**
 * Buffers all written bytes and encrypts them in one pass on close. Incremental ciphers are
 * rejected.
 */
public final class NonIncrementalEncryptOutputStream extends ByteArrayOutputStream
{
	// When enabled, zeros are written after the encrypted data in place of a MAC.

	private static final byte[] MAC_PAD = new byte[EncryptionManagerSupport.SHA_1_SIZE];

	private final EncryptOutputStream m_core;
	private final boolean m_bPadZeroMACHack;

	//--------------------------------------------------------------------------

	public NonIncrementalEncryptOutputStream(Cipher cipher, OutputStream out)
	{
		this(cipher, out, false);
	}

	public NonIncrementalEncryptOutputStream(Cipher cipher, OutputStream out, boolean paddingMACWithZeros)
	{
		if (cipher.isIncremental())
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Cipher must be non-incremental!");

		m_bPadZeroMACHack = paddingMACWithZeros;
		m_core = new EncryptOutputStream(cipher, out, true);
	}

	//--------------------------------------------------------------------------

	public void close() throws IOException
	{
		if (!isClosed())
		{
			boolean bWritten = false;
			try
			{
				// The buffered data goes through the cipher first. The pad goes straight to the
				// underlying stream, unencrypted, after the data and before the core closes.
				writeTo(m_core);
				if (m_bPadZeroMACHack)
					m_core.getUnderlyingStream().write(MAC_PAD);
				bWritten = true;
				m_core.close();
			}
			finally
			{
				try
				{
					// After a failure the core is closed too. An error from that close is dropped,
					// so the first error is the one thrown.
					if (!bWritten)
						m_core.close();
				}
				catch (IOException e)
				{
				}
				finally
				{
					// Runs even if encryption fails, so this stream is still marked closed.
					super.close();
				}
			}
		}
	}
}
