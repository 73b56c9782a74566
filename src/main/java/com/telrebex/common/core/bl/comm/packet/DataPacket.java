package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.core.bl.comm.MessageRegistry;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.ByteArrayIOStream;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * A <code>DataPacket</code> communicates application-level data.
 */
public final class DataPacket extends Packet
{
	/**
	 * Exactly one of m_dataOut (outgoing) and m_dataIn (incoming) is non-null. That decides which
	 * operations are allowed.
	 */
	private final int m_msgID;
	private final ByteArrayIOStream m_dataOut;
	private final InputStream m_dataIn;
	private final boolean m_bHasMAC;
	private final boolean m_bHasNonce;
	private final int m_nonce;

	/**
	 * Initializes packet from stream.
	 *
	 * @param input Input.
	 * @param packetHdr Packet header.
	 * @param mreg Message registry.
	 * @param bAuthenticated Are incoming and sending channels authenticated?
	 * @param requireNonce Is a nonce required to be a part of this packet?
	 * @throws IOException On I/O error.
	 */
	public DataPacket(EncodableInput input, PacketHeader packetHdr, MessageRegistry mreg, boolean bAuthenticated, boolean requireNonce)
			throws IOException
	{
		super(packetHdr);
		// Decode order is message ID, detached data segment, then the nonce only if required. This
		// mirrors the order used by encode.
		m_msgID = input.decodeInt();
		m_dataOut = null;
		m_dataIn = input.decodeDetachedSegment();
		// Whether a MAC is present comes from the registry, by message ID and authentication
		// state, not from the wire.
		m_bHasMAC = mreg.messageHasMAC(m_msgID, bAuthenticated);
		m_bHasNonce = requireNonce;
		// Holds -1 when there is no nonce. getNonce throws rather than return it.
		m_nonce = m_bHasNonce ? input.decodeInt() : -1;
	}

	/**
	 * Constructs packet instance.
	 *
	 * @param hdr Header.
	 * @param nMsgID Message ID.
	 * @param dataOut Outgoing data.
	 * @param mreg Message registry.
	 * @param bAuthenticated Are incoming and sending channels authenticated?
	 */
	public DataPacket(ConnectedHeader hdr, int nMsgID, ByteArrayIOStream dataOut, MessageRegistry mreg, boolean bAuthenticated)
	{
		this(hdr, nMsgID, dataOut, mreg, bAuthenticated, false, -1);
	}

	/**
	 * Constructs packet instance.
	 *
	 * @param hdr Header.
	 * @param nMsgID Message ID.
	 * @param dataOut Outgoing data.
	 * @param mreg Message registry.
	 * @param bAuthenticated Are incoming and sending channels authenticated?
	 * @param nonce Nonce.
	 */
	public DataPacket(ConnectedHeader hdr, int nMsgID, ByteArrayIOStream dataOut, MessageRegistry mreg, boolean bAuthenticated, int nonce)
	{
		// Only this path sets the nonce flag. The other public constructor passes false and -1.
		this(hdr, nMsgID, dataOut, mreg, bAuthenticated, true, nonce);
	}

	private DataPacket(ConnectedHeader hdr, int nMsgID, ByteArrayIOStream dataOut, MessageRegistry mreg, boolean bAuthenticated, boolean requireNonce, int nonce)
	{
		super(hdr);
		m_msgID = nMsgID;
		m_dataOut = dataOut;
		m_dataIn = null;
		m_bHasMAC = mreg.messageHasMAC(m_msgID, bAuthenticated);
		m_bHasNonce = requireNonce;
		m_nonce = nonce;
	}

	@Override
	public void appendToUndecorated(StringBuffer buf, int nIvl)
	{
		super.appendToUndecorated(buf, nIvl++);
		buf.append(',');
		buf.append(m_msgID);
		buf.append(",{");
		if (m_dataOut != null)
			buf.append(m_dataOut.available());
		else
		{
			try
			{
				// available() on incoming data can fail. The error is printed between question
				// marks instead of a length.
				buf.append(m_dataIn.available());
			}
			catch (IOException e)
			{
				buf.append('?');
				buf.append(StringTools.toStringTerse(e));
				buf.append('?');
			}
		}
		buf.append('}');
		if (m_bHasNonce)
		{
			buf.append(',');
			buf.append(m_nonce);
		}
	}

	@Override
	public void encode(EncodableOutput osDetached, ILog log, CMCompressor compressor, byte nEncryptionType, CMEncrypter encrypter)
			throws IOException, EncryptionException
	{
		// An incoming packet holds no outgoing buffer, so it cannot be encoded.
		if (m_dataOut == null)
			throw new RuntimeException("Cannot change packet from incoming to outgoing");
		super.encode(osDetached, log, compressor, nEncryptionType, encrypter);
		osDetached.encodeInt(m_msgID);
		final EncodableOutput osSeg = osDetached.encodeSegment();
		// Measured before writeTo drains the buffer. The compressor gets it as the uncompressed
		// length.
		final int lenOriginal = m_dataOut.available();
		final OutputStream os = createPacker(osSeg, compressor, nEncryptionType, encrypter, lenOriginal);
		try
		{
			m_dataOut.writeTo(os);
		}
		catch (IOException e)
		{
			throw CMException.convertToCMException(e);
		}
		finally
		{
			// Runs even when writing fails, so the packing stream is always ended. The nonce below
			// is written only after the segment's stream is closed.
			os.close();	//	Must close this
		}
		if (log.isPrintable(LogConstants.FINE))
			log.println(LogConstants.FINE, "Data zip" + (nEncryptionType == 0 ? "" : "/encrypt") + " (MSG_ID=" + m_msgID + "): " + lenOriginal + " -> ?");
		if (m_bHasNonce)
			osDetached.encodeInt(m_nonce);
	}

	public int getMessageID()
	{
		return m_msgID;
	}

	public InputStream getIncomingData()
	{
		return m_dataIn;
	}

	@Override
	public boolean hasMAC()
	{
		return m_bHasMAC;
	}

	public int getNonce()
	{
		if (!m_bHasNonce)
			throw new RuntimeException("No nonce");
		return m_nonce;
	}

	public boolean hasNonce()
	{
		return m_bHasNonce;
	}
}
