/*
 * Encrypting stream that first writes a header of the current cipher's encryption counter and
 * cipher number, then encrypts with that cipher. MultiDecryptInputStream reads the same header
 * layout. The stream holds the encrypt permit until close, and each encrypted chunk advances the
 * current container's encryption counter.
 */
package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;

public final class MultiEncryptOutputStream extends EncryptOutputStream
{
	protected final MultiCipherContainer	m_multi;

	public MultiEncryptOutputStream(EncodableOutput encOut,
		MultiCipherContainer multi, OutputStream os)
		throws IOException
	{
		// The header is written to os before any encrypted data.
		super(preprocessMulti(encOut, multi, os), os);

		m_multi = multi;
	}

	/**
	 * Takes a MultiCipherContainer and an OutputStream.
	 * Puts the encryption-counter and cipher-number on the stream
	 * and works with the MultiCipherContainer to set up for
	 * writing to the stream.
	 */
	private static Cipher preprocessMulti(
		EncodableOutput encOut, MultiCipherContainer container, OutputStream os)
		throws IOException
	{
		// Does not wait. If another encrypt stream holds the permit, construction fails.
		if (!container.tryAcquireEncryptPermit()) {
			throw new IOException("Too many encryption operations."
				+ "  An existing operation is already pending.");
		}

		// Cleared only on success, so any failure returns the permit in the finally block.
		boolean release = true;
		try
		{
			final CipherContainer cc = container.getCipher();
			encOut.setSink(os);
			encOut.encodeLong(cc.getEncryptionCounter());
			// Cipher numbers are between 0 and 119, so the cast keeps them intact.
			encOut.encodeByte((byte) cc.getCipherNum());
			encOut.seal();

			release = false; // no problems
			return cc.getEncryptionCipher();
		}
		finally
		{
			if (release)
				container.releaseEncryptPermit();
		}
	}

	public final void close() throws IOException
	{
		if (!isClosed())
		{
			try
			{
				m_multi.releaseEncryptPermit();
			}
			finally
			{
				super.close();
			}
		}
	}

	protected int encrypt(byte[] bytes, int o1, int l, byte[] b2, int o2)
		throws IOException
	{
		final int ret = super.encrypt(bytes, o1, l, b2, o2);
		// Advances by ret, the number of bytes produced. The receiver compares this count with its
		// own decryption counter.
		m_multi.getCipher().incrementEncryptionCounter(ret);
		return ret;
	}

	public long getEncryptionCounter()
	{
		return m_multi.getCipher().getEncryptionCounter();
	}
}
