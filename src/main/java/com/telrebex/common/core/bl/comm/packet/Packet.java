package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.VariableEncodableInput;
import com.telrebex.common.toolkit.bl.io.VariableEncodableOutput;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * A <code>Packet</code> is a unit exchanged with the peer, carrying a
 * packet header.
 *
 * @see PacketHeader
 */
public abstract class Packet extends AbstractToStringable
{
	/**
	 * Packet is a start handshake.
	 */
	public static final int START = 0;
	/**
	 * Packet is a start handshake acknowledgement.
	 */
	public static final int START_ACK = 1;
	/**
	 * Packet is a restart handshake.
	 */
	public static final int RESTART = 3;
	/**
	 * Packet is a restart handshake acknowledgement.
	 */
	public static final int RESTART_ACK = 4;
	/**
	 * Packet is a data.
	 */
	public static final int DATA = 5;
	/**
	 * Packet is a data acknowledgement.
	 */
	public static final int DATA_ACK = 6;
	/**
	 * Packet is a start of a SPCM connection.
	 */
	public static final int SPCM_START = 8;
	/**
	 * Packet is a SPCM connect.
	 */
	public static final int SPCM_CONNECT = 9;
	/**
	 * Packet is a ping.
	 */
	public static final int PING = 10;
	/**
	 * Packet is a pong.
	 */
	public static final int PONG = 11;
	/**
	 * Set once. Every subclass encodes it first.
	 */
	private final PacketHeader m_hdr;

	Packet(PacketHeader hdr)
	{
		m_hdr = hdr;
	}

	/**
	 * Encodes the packet.
	 *
	 * @param osDetached	Output stream to use.
	 * @param log			Log to print statistics.
	 * @param compressor	Compressor.
	 * @param nEncryptionType	Encryption type.
	 * @param encrypter		Encrypter.
	 * @throws IOException	On I/O error.
	 * @throws EncryptionException	On encryption error.
	 */
	public void encode(EncodableOutput osDetached, ILog log, CMCompressor compressor, byte nEncryptionType, CMEncrypter encrypter) throws IOException, EncryptionException
	{
		// The base writes only the header. Subclasses call this first and then append their body.
		m_hdr.encode(osDetached);
	}

	@Override
	protected int getFormatFlags()
	{
		return 1;
	}

	@Override
	public void appendToUndecorated(StringBuffer buf, int nIvl)
	{
		super.appendToUndecorated(buf, nIvl);
		m_hdr.appendToUndecorated(buf, nIvl++);
	}

	/**
	 * Translates the packet type to a string indicating its packet type.
	 *
	 * @param nType Type.
	 * @return Packet type description.
	 */
	public static String toStringPacketType(int nType)
	{
		final String s;
		switch (nType)
		{
		case START:
			s = "START";
			break;
		case START_ACK:
			s = "START_ACK";
			break;
		case RESTART:
			s = "RESTART";
			break;
		case RESTART_ACK:
			s = "RESTART_ACK";
			break;
		case DATA:
			s = "DATA";
			break;
		case DATA_ACK:
			s = "DATA_ACK";
			break;
		case SPCM_START:
			s = "SPCM_START";
			break;
		case SPCM_CONNECT:
			s = "SPCM_CONNECT";
			break;
		case PING:
			s = "PING";
			break;
		case PONG:
			s = "PONG";
			break;	
		default:
			s = "???(" + nType + ")";
		}
		return s;
	}

	/**
	 * Retrieves packet header.
	 * @return The header.
	 */
	public PacketHeader getPacketHeader()
	{
		return m_hdr;
	}

	/**
	 * Does this packet have a MAC?
	 *
	 * @return <code>true</code>  The packet has a MAC;
	 *         <code>false</code> otherwise.
	 */
	public boolean hasMAC()
	{
		// Only DataPacket overrides this, using the registry's answer.
		return false;
	}

	/**
	 * Creates corresponding output to the stream to compress (and encrypt, if an encryption type is given).
	 *
	 * @param osDetached Detached output stream.
	 * @param compressor Compressor.
	 * @param nEncryptionType Encryption type; 0 means unencrypted.
	 * @param encrypter Encrypter.
	 * @param lenUncompressed Uncompressed length.
	 * @return Packing output stream.
	 * @throws CMException On compression error, resulting from compressing the stream.
	 * @throws EncryptionException On encryption error.
	 */
	protected final OutputStream createPacker(OutputStream osDetached, CMCompressor compressor, byte nEncryptionType, CMEncrypter encrypter, int lenUncompressed) throws CMException, EncryptionException
	{
		// The encrypter wraps the detached stream and the compressor wraps that, so data is
		// compressed first, then encrypted. Type 0 skips encryption.
		osDetached = compressor.compress((nEncryptionType == 0 ? osDetached : encrypter.encrypt(nEncryptionType, osDetached)), lenUncompressed);
		return osDetached;
	}

	protected final InputStream createUnpacker(InputStream isDetached, CMCompressor compressor, byte nEncryptionType, CMEncrypter encrypter) throws CMException, EncryptionException
	{
		// Mirror of createPacker: decrypt first, then uncompress.
		isDetached = compressor.uncompress((nEncryptionType == 0 ? isDetached : encrypter.decrypt(nEncryptionType, isDetached)));
		return isDetached;
	}

	protected final EncodableOutput createEncodableOutput(EncodableOutput osDetached, boolean bEmulateShortBug, CMCompressor compressor, byte nEncryptionType, CMEncrypter encrypter, int lenUncompressed) throws CMException, EncryptionException
	{
		// Opens a new segment in osDetached. Everything written passes through compression and
		// encryption into it.
		return new VariableEncodableOutput(bEmulateShortBug, createPacker(osDetached.encodeSegment(), compressor, nEncryptionType, encrypter, lenUncompressed));
	}

	protected final EncodableInput createEncodableInput(EncodableInput isDetached, boolean bEmulateShortBug, CMCompressor compressor, byte nEncryptionType, CMEncrypter encrypter) throws EncryptionException, IOException
	{
		// Reads the next segment and unpacks it. It must match createEncodableOutput on the
		// sending side.
		return new VariableEncodableInput(bEmulateShortBug, createUnpacker(isDetached.decodeSegment(), compressor, nEncryptionType, encrypter));
	}

	/**
	 * Should the emulation flag be set for the given encoding type?
	 *
	 * @param nEncodingType Encoding type.
	 * @return <code>true</code>  Bug should be emulated;
	 *         <code>false</code> otherwise.
	 */
	public static boolean isEmulateShortBug(byte nEncodingType)
	{
		// Types 0 and 1 emulate, and so do negatives, since byte is signed. Type 2 and above do
		// not.
		return nEncodingType <= 1;
	}
}
