/*
 * Decrypting stream that reads a header of the sender's counter and cipher number, written by
 * MultiEncryptOutputStream, and makes that cipher current. When the sender's counter is ahead, it
 * catches up by running the cipher over dummy bytes. The decrypt permit is held from construction
 * until close, and each decrypted chunk advances the current container's decryption counter, which
 * the next header is compared with.
 */
package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

public final class MultiDecryptInputStream extends DecryptInputStream
{
	/**
	 * Dummy bytes go through the cipher in chunks of at most 4096 bytes, so a large gap does not
	 * allocate one large buffer.
	 */
	private static final int BURN_CHUNK_SIZE = 4096;

	protected final MultiCipherContainer	m_multi;

	public MultiDecryptInputStream(WrapperLog log, EncodableInput encIn, MultiCipherContainer multi, InputStream is)
		throws IOException, EncryptionException
	{
		// The static step runs before the superclass constructor, so the header is read from is
		// before any ciphertext.
		super(preprocessMulti(log, encIn, multi, is), is);

		m_multi = multi;
	}

	/**
	 * Takes a MultiCipherContainer and an InputStream.
	 * Gets the encryption-counter and cipher-number from the stream
	 * and works with the MultiCipherContainer to set up for
	 * reading from the stream.
	 */

	private static Cipher preprocessMulti(
		WrapperLog log, EncodableInput encIn,
		MultiCipherContainer multi, InputStream is)
		throws IOException, EncryptionException
	{
		// Allows one decrypt at a time per container. A second concurrent stream fails at once
		// instead of waiting.
		if (!multi.tryAcquireDecryptPermit())
			throw new IOException("Too many decryption operations."
				+ "  An existing operation is already pending.");

		// Stays true on every failure path, so the finally block returns the permit. It is set to
		// false only on success, when the permit passes to the stream until close.
		boolean release = true;
		try
		{
			encIn.setSource(is);

			final long encCount = encIn.decodeLong();
			final CipherContainer container
				= multi.getCipherAndSetDefault((byte) encIn.decodeByte());

			final Cipher cryptCipher = container.getDecryptionCipher();
			final long decCount = container.getDecryptionCounter();
			// The gap in bytes between the two counters. For example, if the sender is at 5000 and
			// this side is at 1000, 4000 bytes are skipped in one chunk. If the sender is at 10000
			// and this side is at 0, the chunks are 4096, 4096 and 1808.
			final long skipCount = encCount - decCount;

			if (skipCount > 0)
			{
				if (skipCount > Integer.MAX_VALUE)
					throw new IOException("Decryption is too far behind"
						+ " sender (" + encCount + " > " + decCount + "):  Cannot recover");

				final int skip = (int) skipCount;
				if (log.isPrintable(LogConstants.INFO))
				{
					log.println(LogConstants.INFO, "Decryption is behind"
						+ " sender (" + encCount + " > " + decCount + "):  Burning " + skip + " bytes");
				}

				final int chunk = Math.min(skip, BURN_CHUNK_SIZE);
				final byte[] burnIn = new byte[chunk];
				final byte[] burnOut = new byte[chunk];
				int remaining = skip;
				while (remaining > 0)
				{
					final int n = Math.min(remaining, chunk);
					// The output is thrown away. Only the cipher's state moves forward, as if n
					// bytes had been decrypted.
					cryptCipher.update(burnIn, 0, n, burnOut, 0);
					remaining -= n;
				}
				// Brings the local counter up to the sender's count.
				container.incrementDecryptionCounter(skip);
			}
			else if (skipCount < 0)
			{
				// This side has already processed more bytes than the sender counts, and they
				// cannot be undone.
				throw new IOException("Decryption is ahead of"
					+ " sender (" + encCount + " < " + decCount + "):  Cannot recover");
			}

			release = false; // no problems
			return cryptCipher;
		}
		finally
		{
			if (release)
				multi.releaseDecryptPermit();
		}
	}

	public final void close() throws IOException
	{
		// The guard releases the permit only once, even if close is called again.
		if (!isClosed())
		{
			try
			{
				m_multi.releaseDecryptPermit();
			}
			finally
			{
				// Runs even if releasing the permit throws.
				super.close();
			}
		}
	}

	protected int decrypt(byte[] bytes, int o1, int l, byte[] b2, int o2)
		throws IOException
	{
		final int ret = super.decrypt(bytes, o1, l, b2, o2);
		// Adds l, the number of ciphertext bytes consumed, to the current cipher's counter.
		m_multi.getCipher().incrementDecryptionCounter(l);
		return ret;
	}

	public long getDecryptionCounter()
	{
		// Reads from whichever container is current now, which may differ from the one chosen at
		// construction.
		return m_multi.getCipher().getDecryptionCounter();
	}
}
