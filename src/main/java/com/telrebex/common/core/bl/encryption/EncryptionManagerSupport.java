/*
 * Abstract base that wraps a connection's streams for encryption and decryption, wraps login
 * output in the public-key cipher, and checks a MAC appended to a message. Subclasses supply each
 * connection's MultiCipherContainer and the login cipher; this class wires them into
 * MultiEncryptOutputStream, MultiDecryptInputStream, EncryptOutputStream,
 * NonIncrementalEncryptOutputStream and AppendMacOutputStream. The public encrypt, decrypt and
 * checkMac methods are synchronized because they share one encoder, one decoder and one set of
 * check buffers held by the manager. The protected overloads take those objects as parameters, so
 * a caller can pass its own and avoid the lock.
 */
package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.core.bl.io.BadExpectationException;
import com.telrebex.common.core.bl.io.ExpectedOutputStream;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.FixedEncodableInput;
import com.telrebex.common.toolkit.bl.io.FixedEncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

public abstract class EncryptionManagerSupport extends EncryptionManagerConstants
{
	/**
	 * Passed to each MultiDecryptInputStream, which logs how many bytes it skips when it falls
	 * behind the sender.
	 */
	protected final WrapperLog m_log;

	// encrypt(Object, OutputStream)
	private final EncodableOutput	m_encOut	= new FixedEncodableOutput();
	
	// decrypt(Object, InputStream)
	private final EncodableInput	m_encIn		= new FixedEncodableInput();

	// checkMac(Object, byte[], byte)
	private final ByteArrayInputStream		m_buf1		= new ByteArrayInputStream(new byte[0]);
	/**
	 * A second view over the same array as m_buf1, covering only the trailing MAC bytes.
	 */
	private final ByteArrayInputStream		m_buf2		= new ByteArrayInputStream(new byte[0]);
	/**
	 * Recomputes the MAC over the message part and writes its output into m_buf4.
	 */
	private final AppendMacOutputStream		m_buf3		= new AppendMacOutputStream();
	/**
	 * Holds the MAC that was received. checkMac treats a BadExpectationException from this stream
	 * as a mismatch.
	 */
	private final ExpectedOutputStream		m_buf4		= new ExpectedOutputStream();

	//--------------------------------------------------------------------------

	public EncryptionManagerSupport(WrapperLog log)
	{
		m_log = log;
	}

	//--------------------------------------------------------------------------

	public synchronized OutputStream encrypt(Object conn, OutputStream os) throws EncryptionException
	{
		// The shared encoder is used only while the stream's constructor writes the header.
		// Holding the lock for construction is therefore enough to stop two threads from
		// interleaving through it.
		return encrypt(conn, os, m_encOut);
	}

	protected OutputStream encrypt(Object conn, OutputStream os, EncodableOutput encOut)
		throws EncryptionException
	{
		try
		{
			// Building this stream writes the counter and cipher-number header to os at once and
			// takes the container's single encrypt permit. Any IOException, including the "already
			// pending" refusal, is rethrown as an EncryptionException with a null message.
			return new MultiEncryptOutputStream(encOut, getMultiCipherContainer(conn), os);
		}
		catch (IOException e)
		{
			throw new EncryptionException(null, e);
		}
	}

	public synchronized InputStream decrypt(Object conn, InputStream is) throws EncryptionException
	{
		// Same locking reason as encrypt: the shared decoder is used only while the stream's
		// constructor reads the header.
		return decrypt(conn, is, m_encIn);
	}

	protected InputStream decrypt(Object conn, InputStream is, EncodableInput encIn)
		throws EncryptionException
	{
		try
		{
			// The constructor reads the header, may skip bytes to catch up with the sender, and
			// keeps the container's decrypt permit until the stream is closed.
			return new MultiDecryptInputStream(m_log, encIn, getMultiCipherContainer(conn), is);
		}
		catch (IOException e)
		{
			throw new EncryptionException(null, e);
		}
	}

	//--------------------------------------------------------------------------

	public OutputStream encryptLogin(OutputStream os) throws EncryptionException
	{
		// An incremental cipher streams directly through EncryptOutputStream. Any other cipher
		// goes through the factory method, whose stream buffers all written bytes and encrypts
		// them on close.
		final Cipher loginCipher = getPublicEncryptCipher();
		return loginCipher.isIncremental() ? (OutputStream) new EncryptOutputStream(loginCipher, os) : (OutputStream) createNonIncrementalEncryptOutputStream(loginCipher, os);
	}

	//--------------------------------------------------------------------------

	public AppendMacOutputStream getMacAppender(Object conn, byte macType) throws EncryptionException
	{
		// Creates a new appender on each call instead of using the shared m_buf3, so this method
		// needs no lock.
		return new AppendMacOutputStream(getMultiCipherContainer(conn), macType);
	}

	/**
	 * checks the mac of the data passed.
	 * @param data mac data and actual data (mac appended to the end).
	 */
	public synchronized boolean checkMac(Object conn, byte[] data, byte macType) throws EncryptionException
	{
		// Synchronized because all four scratch buffers are fields shared by every caller.
		return checkMac(conn, data, macType, m_buf1, m_buf2, m_buf3, m_buf4);
	}

	/**
	 * Splits data into the message and its trailing MAC, recomputes the MAC over the message, and
	 * streams the result into buf4, which compares it with the received bytes. Returns true on a
	 * match and false on a BadExpectationException; any other IOException is rethrown. For
	 * example, with SHA-256 and 100 bytes of data, macSize is 32, the message is bytes 0 to 67 and
	 * the MAC is bytes 68 to 99.
	 */
	protected boolean checkMac(Object conn,
		byte[] data, byte macType,
		ByteArrayInputStream buf1, ByteArrayInputStream buf2, AppendMacOutputStream buf3, ExpectedOutputStream buf4)
		throws EncryptionException
	{
		boolean rval = false;
		try
		{
			final int dataLen = data.length;
			// Throws for code 0 or an unknown code before any buffer is touched.
			final int macSize = getMacSize(macType);

			final int macDataLen = dataLen - macSize;
			buf1.setBacking(data, 0, macDataLen);
			buf2.setBacking(data, macDataLen, macSize);

			// buf4 is given the received MAC and the message length before anything is written to
			// it.
			buf4.reset(buf2, macDataLen);

			// Binds buf3 to write into buf4, using this connection's cipher container and the
			// requested MAC type.
			buf3.setSink(buf4, getMultiCipherContainer(conn), macType);

			buf1.writeTo(buf3, macDataLen);
			// The close is part of the check: true is returned only if both writeTo and close
			// finish without a BadExpectationException.
			buf3.close();
			
			rval = true;
		}
		catch (BadExpectationException e)
		{
		}
		catch (IOException e)
		{
			throw new EncryptionException(e);
		}

		return rval;
	}
	
	//------------------------------------------------

	protected NonIncrementalEncryptOutputStream createNonIncrementalEncryptOutputStream(
		Cipher loginCipher, OutputStream os) throws EncryptionException
	{
		// A subclass can override this factory to choose another stream. The default uses the
		// two-argument constructor, which does not add the zero MAC padding.
		return new NonIncrementalEncryptOutputStream(loginCipher, os);
	}

	/**
	 * The single encrypt and decrypt permits live in the container, so they limit concurrent
	 * streams only if this method returns the same instance for a connection on each call.
	 */
	protected abstract MultiCipherContainer getMultiCipherContainer(Object conn) throws EncryptionException;

	/**
	 * Used for login output. It may be incremental or not, and encryptLogin picks the stream to
	 * match.
	 */
	protected abstract Cipher getPublicEncryptCipher() throws EncryptionException;
}
