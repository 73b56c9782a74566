package com.telrebex.client.core.services.messages;

import com.telrebex.common.core.bl.comm.BasicCMEncrypter;
import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.core.bl.comm.CMRawAddress;
import com.telrebex.common.core.bl.comm.CMSessionImpl;
import com.telrebex.common.core.bl.comm.compress.BasicCMCompressor;
import com.telrebex.common.core.bl.comm.packet.ConnectedHeader;
import com.telrebex.common.core.bl.comm.packet.DataAckPacket;
import com.telrebex.common.core.bl.comm.packet.DataPacket;
import com.telrebex.common.core.bl.comm.packet.GSIDHeader;
import com.telrebex.common.core.bl.comm.packet.Packet;
import com.telrebex.common.core.bl.comm.packet.PreviewHeader;
import com.telrebex.common.core.bl.comm.packet.RestartAckPacket3;
import com.telrebex.common.core.bl.comm.packet.RestartPacket3;
import com.telrebex.common.core.bl.comm.packet.StartAckPacket3;
import com.telrebex.common.core.bl.comm.packet.StartHeader2;
import com.telrebex.common.core.bl.comm.packet.StartPacket3;
import com.telrebex.common.core.bl.comm.packet.StartPacketUnpackerHelper;
import com.telrebex.common.core.bl.encryption.AppendMacOutputStream;
import com.telrebex.common.core.bl.encryption.Cipher;
import com.telrebex.common.core.bl.vrpc.VRPCMessage2;
import com.telrebex.common.core.messages.BasicLoginMessageRegistry;
import com.telrebex.common.core.messages.auth.LoginMessage;
import com.telrebex.common.core.messages.auth.LoginReplyMessage;
import com.telrebex.common.core.messages.auth.RequestServiceMessage4;
import com.telrebex.common.core.messages.auth.RequestServiceReplyMessage4;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.ByteArrayIOStream;
import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.VariableEncodableInput;
import com.telrebex.common.toolkit.bl.io.VariableEncodableOutput;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.j2sebasic.core.platform.encryption.SecEncryptionManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Test peer on 127.0.0.1 (ephemeral port): the server side of the CM protocol, put together from
 * the project's own packet, compressor and encrypter classes. It plays the authentication server
 * (START with a LoginMessage, then the service request 1042) and the application server that the
 * 1043 brokers (RESTART, then DATA), following the reading at the top of ClientMessageServiceImpl.
 * Symmetric protection is the real one (RC4 + SHA-256 MAC); the START body uses public encryption
 * type 0, see {@link Crypto}.
 */
final class LoopbackPeer implements Runnable
{
	/**
	 * Values of m_serviceMode. serviceReply grants on GRANT and sends a must-upgrade permission on
	 * MUST_UPGRADE; FAIL and any other value take its default branch with FAIL_CODE.
	 */
	static final int GRANT = 0;
	static final int MUST_UPGRADE = 1;
	static final int FAIL = 2;
	/** 1043 error code of a failed service request without permission (no reply from the service). */
	static final int FAIL_CODE = 790529;

	/** What the 1042 gets. */
	volatile int m_serviceMode = GRANT;
	/** Whether a VRPCMessage2 gets a reply (its delivery is acknowledged either way). */
	volatile boolean m_answerVrpc = true;
	/** Whether the last VRPCMessage2 came on a session that a 1043 brokered. */
	volatile boolean m_lastVrpcBrokered;

	private final ServerSocket m_server;
	/**
	 * Shared by the START unpacker helper and by every session's encrypter.
	 */
	private final Crypto m_crypto;
	private final ILog m_log;
	private final BasicLoginMessageRegistry m_registry = new BasicLoginMessageRegistry();
	/**
	 * Sessions by GSID, read and written from several connection threads, so every access
	 * synchronizes on the map.
	 */
	private final Map<Integer, Sess> m_sessions = new HashMap<Integer, Sess>();
	/**
	 * Unseeded source of GSIDs, initial sequence numbers and nonces, shared by all connection
	 * threads.
	 */
	private final Random m_random = new Random();

	/**
	 * The socket is bound and listening before the accept thread starts, so a client may connect
	 * as soon as the constructor returns; the daemon threads do not keep the JVM alive after the
	 * tests.
	 */
	LoopbackPeer(WrapperLog log) throws java.io.IOException
	{
		m_log = log;
		m_crypto = new Crypto(log);
		m_server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this, "loopback-peer");
		t.setDaemon(true);
		t.start();
	}

	/**
	 * serviceReply also puts this port into a granted 1043, so the brokered session reconnects to
	 * this same peer.
	 */
	int getPort()
	{
		return m_server.getLocalPort();
	}

	/**
	 * Only stops accepting; connection threads already serving keep their sockets until the client
	 * side ends them.
	 */
	void close() throws java.io.IOException
	{
		m_server.close();
	}

	public void run()
	{
		try
		{
			for (;;)
			{
				// Each connection gets its own thread, so an idle client never blocks the accept
				// loop or other sessions.
				final Socket sock = m_server.accept();
				Thread t = new Thread(new Runnable()
				{
					public void run()
					{
						serve(sock);
					}
				}, "loopback-conn");
				t.setDaemon(true);
				t.start();
			}
		}
		catch (java.io.IOException closed)
		{
			// server closed
		}
	}

	/** One CM session: keys, sequence numbers, and the connection it currently uses. */
	private static final class Sess
	{
		int m_gsid;
		CMEncrypter m_enc;
		CMCompressor m_comp;
		/**
		 * Our next outgoing sequence number, sent in every header and advanced by sendData.
		 */
		short m_seq;
		/**
		 * Next client sequence number that data treats as new; it is also the acknowledgement
		 * field of everything we send.
		 */
		short m_expected;
		/**
		 * Set when a START carried a message; the next DATA is then parsed with the nonce flag,
		 * and data clears it again.
		 */
		boolean m_expectNonce;
		boolean m_brokered;
		/**
		 * Created on first MAC'd packet by encode and reused for the session's later packets.
		 */
		AppendMacOutputStream m_mac;
		/**
		 * Replaced by restart, so replies always go out on the socket that resumed the session
		 * most recently.
		 */
		DataOutputStream m_out;
	}

	/**
	 * Each frame is a 4-byte length written by writeInt followed by the packet bytes. A null
	 * session means this is the connection's first packet. Any exception, including end of stream
	 * when the client closes, ends the loop, and the socket is closed in finally.
	 */
	private void serve(Socket sock)
	{
		Sess s = null;
		try
		{
			DataInputStream in = new DataInputStream(sock.getInputStream());
			DataOutputStream out = new DataOutputStream(sock.getOutputStream());
			for (;;)
			{
				byte[] pkt = new byte[in.readInt()];
				in.readFully(pkt);
				EncodableInput ei = CMSessionImpl.getEncodableInput(pkt);
				if (s == null)
				{
					PreviewHeader ph = PreviewHeader.decode(ei);
					// Any first packet that is not a START is read as a RESTART of an existing
					// GSID.
					s = ph.getPacketType() == Packet.START ? start((StartHeader2) ph, ei, out) : restart((GSIDHeader) ph, ei, pkt, out);
				}
				else
				{
					ConnectedHeader ch = ConnectedHeader.decode(ei);
					// Only DATA is acted on once a session exists; other packet types on this
					// connection are read and skipped.
					if (ch.getPacketType() == Packet.DATA)
					{
						data(s, ch, ei, pkt);
					}
				}
			}
		}
		catch (Exception e)
		{
			// the client closed the connection, or the test ended
		}
		finally
		{
			try { sock.close(); } catch (java.io.IOException e) {}
		}
	}

	/**
	 * Builds the compressor and encrypter from the type bytes in a START, using the test's Crypto
	 * and an anonymous BasicCMEncrypter subclass as newSession does.
	 */
	private final StartPacketUnpackerHelper m_helper = new StartPacketUnpackerHelper()
	{
		public CMCompressor getCMCompressor(byte compress)
		{
			return new BasicCMCompressor(false, compress);
		}

		public CMEncrypter getCMEncrypter(byte encryptType)
		{
			return new BasicCMEncrypter(m_crypto, encryptType) {};
		}
	};

	/** A session from the keys of a START: the app's send key is our receive key and vice versa. */
	private Sess newSession(StartPacket3 p, short clientSeq) throws Exception
	{
		// The keys blob holds three byte arrays in this order: app send key, app receive key,
		// shared secret.
		EncodableInput keys = new VariableEncodableInput(false, new com.telrebex.common.toolkit.bl.io.ByteArrayInputStream(p.getKeys()));
		byte[] appSend = keys.decodeByteArray();
		byte[] appReceive = keys.decodeByteArray();
		byte[] secret = keys.decodeByteArray();
		Sess s = new Sess();
		s.m_enc = new BasicCMEncrypter(m_crypto, p.getPublicEncryptionType(), p.getMacType(), appReceive, appSend, secret) {};
		s.m_comp = new BasicCMCompressor(false, p.getCompressionType());
		// Random starting sequence number, truncated to 16 bits; later increments wrap as a short.
		s.m_seq = (short) m_random.nextInt();
		// The first client sequence number that data will accept as new.
		s.m_expected = clientSeq;
		synchronized (m_sessions)
		{
			// Draws until the GSID is non-zero and unused; doing it inside the lock keeps two
			// connections from claiming the same value.
			do
			{
				s.m_gsid = m_random.nextInt();
			}
			while (s.m_gsid == 0 || m_sessions.containsKey(s.m_gsid));
			m_sessions.put(s.m_gsid, s);
		}
		return s;
	}

	/** START on the authentication socket: START_ACK, then the piggy-backed message. */
	private Sess start(StartHeader2 hdr, EncodableInput ei, DataOutputStream out) throws Exception
	{
		StartPacket3 p = new StartPacket3(ei, hdr, m_helper, true);
		// Example: a START with seq 10 that carries a login message uses up seq 10, so the next
		// new DATA must be 11; without a message the next new DATA is 10.
		Sess s = newSession(p, (short) (hdr.getSeqNo() + (p.isHasMessage() ? 1 : 0)));
		s.m_out = out;
		int nonce = m_random.nextInt();
		// The START_ACK carries the new GSID and our nonce and returns the client's nonce plus
		// one. It is written before the piggy-backed message is handled, so the client reads the
		// ack before any reply DATA.
		send(s, new StartAckPacket3(new ConnectedHeader(Packet.START_ACK, s.m_seq, s.m_expected), 0, s.m_gsid, 0, true, nonce, p.getNonce() + 1), (byte) 4);
		s.m_expectNonce = p.isHasMessage();
		if (p.isHasMessage())
		{
			// The login in the START body is answered at once through handle, on the new session.
			handle(s, decode(p.getMessageID(), p.getIncomingMessageData()));
		}
		return s;
	}

	/** RESTART of a known session on a new socket. */
	private Sess restart(GSIDHeader hdr, EncodableInput ei, byte[] pkt, DataOutputStream out) throws Exception
	{
		Sess s;
		synchronized (m_sessions)
		{
			// An unknown GSID leaves s null; the next line then throws, and serve drops the
			// connection.
			s = m_sessions.get(hdr.getGSID());
		}
		// The packet object only consumes its fields from ei using the session's compressor and
		// encrypter; the MAC is then checked over the raw packet bytes.
		new RestartPacket3(ei, hdr, s.m_comp, s.m_enc);
		if (!s.m_enc.checkMac(pkt))
		{
			throw new EncryptionException("bad MAC", 0);
		}
		// From here on, every send for this session, from any connection thread, writes to this
		// socket.
		s.m_out = out;
		// The RESTART_ACK reports the current sequence and expected numbers unchanged, so
		// numbering carries on from before the reconnect.
		send(s, new RestartAckPacket3(new ConnectedHeader(Packet.RESTART_ACK, s.m_seq, s.m_expected), 0, m_random.nextInt()), (byte) 4);
		return s;
	}

	private void data(Sess s, ConnectedHeader ch, EncodableInput ei, byte[] pkt) throws Exception
	{
		// The nonce flag is consumed by the first DATA whatever happens next, including a MAC
		// failure.
		DataPacket dp = new DataPacket(ei, ch, m_registry, true, s.m_expectNonce);
		s.m_expectNonce = false;
		// A packet whose MAC fails is dropped without an acknowledgement.
		if (dp.hasMAC() && !s.m_enc.checkMac(pkt))
		{
			return;
		}
		// Example: with m_expected 11, DATA 11 is new, so expected becomes 12, the ack says 12 and
		// the body is handled. A resent DATA 11 is acked with 12 again but not delivered twice.
		boolean isNew = ch.getSeqNo() == s.m_expected;
		if (isNew)
		{
			s.m_expected++;
		}
		// The ack goes out before the body is handled, so it precedes any reply DATA on the
		// socket.
		send(s, new DataAckPacket(new ConnectedHeader(Packet.DATA_ACK, s.m_seq, s.m_expected)), (byte) 0);
		if (isNew)
		{
			// Decrypts with type 4 when the packet carries a MAC and 0 otherwise, mirroring the
			// choice sendData makes when sending.
			InputStream body = s.m_comp.uncompress(s.m_enc.decrypt(dp.hasMAC() ? (byte) 4 : (byte) 0, dp.getIncomingData()));
			handle(s, decode(dp.getMessageID(), body));
		}
	}

	/**
	 * Only login, service request and VRPCMessage2 ids get a message object; any other id returns
	 * null, which handle ignores.
	 */
	private static Message decode(int id, InputStream body) throws Exception
	{
		Message m;
		switch (id)
		{
		case LoginMessage.MSG_ID: m = new LoginMessage(); break;
		case RequestServiceMessage4.MSG_ID: m = new RequestServiceMessage4(); break;
		case VRPCMessage2.MSG_ID: m = new VRPCMessage2(); break;
		default: m = null;
		}
		try
		{
			if (m != null)
			{
				m.decode(new VariableEncodableInput(false, body));
			}
		}
		finally
		{
			// the session's decrypt stream takes the next packet only once this one is closed
			body.close();
		}
		return m;
	}

	private void handle(Sess s, Message m) throws Exception
	{
		if (m instanceof LoginMessage)
		{
			// The reply echoes the username and device ID from the login, with a fixed status and
			// expiration interval.
			LoginReplyMessage reply = new LoginReplyMessage();
			reply.setStatus(67108865);
			reply.setUsername(((LoginMessage) m).getUsername());
			reply.setClientDeviceID(((LoginMessage) m).getClientDeviceID());
			reply.setAppExpirationInterval(86400);
			sendData(s, reply);
		}
		else if (m instanceof RequestServiceMessage4)
		{
			sendData(s, serviceReply((RequestServiceMessage4) m));
		}
		else if (m instanceof VRPCMessage2)
		{
			// Recorded before the optional reply, so a test can check the route even with
			// m_answerVrpc false.
			m_lastVrpcBrokered = s.m_brokered;
			if (m_answerVrpc)
			{
				// The reply reuses the request's UID with an empty name array and empty Array as
				// contents.
				sendData(s, new VRPCMessage2(((VRPCMessage2) m).getUID(), new String[0], new Array()));
			}
		}
	}

	/** The 1043 for the current mode; a grant sets up the application session of connectInfo. */
	private RequestServiceReplyMessage4 serviceReply(RequestServiceMessage4 req) throws Exception
	{
		RequestServiceReplyMessage4 reply = new RequestServiceReplyMessage4();
		String name = req.getServiceName();
		switch (m_serviceMode)
		{
		case GRANT:
			// The request's connection info holds a complete START packet for the application
			// session; it is unpacked like one read off the wire.
			EncodableInput ei = CMSessionImpl.getEncodableInput(req.getConnectionInfo());
			StartHeader2 hdr = (StartHeader2) PreviewHeader.decode(ei);
			StartPacket3 p = new StartPacket3(ei, hdr, m_helper, false);
			// Unlike start, expected is the START's own sequence number, with no +1.
			Sess app = newSession(p, hdr.getSeqNo());
			app.m_brokered = true;
			// This START_ACK is never written to a socket. It is encoded with type 0 and returned
			// inside the 1043, together with this peer's address, so the client's RESTART lands in
			// restart and finds this session by GSID.
			StartAckPacket3 ack = new StartAckPacket3(new ConnectedHeader(Packet.START_ACK, app.m_seq, app.m_expected), 0, app.m_gsid, 0, false,
				m_random.nextInt(), p.getNonce() + 1);
			reply.setContents(req.getRequestId(), encode(app, ack, (byte) 0), new CMRawAddress("127.0.0.1", getPort()), NodeAddress.getInstance("BANK", name));
			reply.setApplicationPermission(new ApplicationPermission(name, ApplicationPermission.STATUS_NO_CHANGE, null, null, null, null, 0));
			break;
		case MUST_UPGRADE:
			reply.setContents(req.getRequestId(), 790535);
			ApplicationVersion v = new ApplicationVersion(9, 0, 0);
			// Both version arguments get 9.0.0.
			reply.setApplicationPermission(new ApplicationPermission(name, ApplicationPermission.STATUS_MUST_UPGRADE, "upgrade", v, v, "http://127.0.0.1/", 0));
			break;
		// Covers FAIL and any mode value other than GRANT and MUST_UPGRADE.
		default:
			reply.setContents(req.getRequestId(), FAIL_CODE);
			break;
		}
		return reply;
	}

	private void sendData(Sess s, Message m) throws Exception
	{
		ByteArrayIOStream body = new ByteArrayIOStream();
		EncodableOutput eo = new VariableEncodableOutput(false);
		eo.setSink(body);
		m.encode(eo);
		eo.seal();
		// The packet takes the current m_seq and then advances it; example: m_seq 5 sends packet 5
		// and leaves 6 for the next one. The ack field is the current m_expected.
		DataPacket dp = new DataPacket(new ConnectedHeader(Packet.DATA, s.m_seq++, s.m_expected), m.getID(), body.flip(), m_registry, true);
		send(s, dp, dp.hasMAC() ? (byte) 4 : (byte) 0);
	}

	private void send(Sess s, Packet p, byte encryptType) throws Exception
	{
		// Encoding runs outside the lock; only the write of length, bytes and flush is serialized
		// on the session, so two threads sending for one session after a RESTART never interleave
		// frames.
		byte[] bytes = encode(s, p, encryptType);
		synchronized (s)
		{
			s.m_out.writeInt(bytes.length);
			s.m_out.write(bytes);
			s.m_out.flush();
		}
	}

	/** The packet bytes as CMSessionImpl.sendPacket makes them (without the length), MAC included. */
	private byte[] encode(Sess s, Packet p, byte encryptType) throws Exception
	{
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		OutputStream sink = buf;
		// With a MAC, the packet is written through the session's MAC appender, which is pointed
		// at a fresh buffer on every call.
		if (p.hasMAC())
		{
			if (s.m_mac == null)
			{
				s.m_mac = s.m_enc.getMacAppender();
			}
			s.m_mac.setSink(buf);
			sink = s.m_mac;
		}
		// Closing the sink afterwards makes any output held by the appender reach buf before
		// toByteArray.
		CMSessionImpl.encodePacket(p, m_log, sink, CMSessionImpl.getEncodableOutput(), s.m_comp, encryptType, s.m_enc);
		sink.close();
		return buf.toByteArray();
	}

	/**
	 * Encryption manager of the test (both ends): the shared RC4 and SHA-256 MAC of
	 * SecEncryptionManager with 16-byte keys and a 60-byte secret; public encryption type 0, so the
	 * START body is compressed but not encrypted and no certificate is needed.
	 */
	static final class Crypto extends SecEncryptionManager
	{
		Crypto(WrapperLog log)
		{
			super(log, false);
		}

		/**
		 * Key and secret bytes come from the inherited m_rnd, sized by getSessionKeySize and
		 * getSessionSecretSize.
		 */
		public void generateSessionKey(byte[] dest)
		{
			m_rnd.nextBytes(dest);
		}

		public void generateSessionSecret(byte[] dest)
		{
			m_rnd.nextBytes(dest);
		}

		/**
		 * Reporting a signed key as present, while setAuthSignedKey discards whatever it is given,
		 * lets both ends skip any certificate step.
		 */
		public boolean hasAuthSignedKey()
		{
			return true;
		}

		public void setAuthSignedKey(byte[] blob)
		{
		}

		public int getSessionKeySize()
		{
			return 16;
		}

		public int getSessionSecretSize()
		{
			return 60;
		}

		public byte getPublicEncryptionType()
		{
			return 0;
		}

		public byte getMacType()
		{
			return 3;
		}

		/**
		 * With public encryption type 0 no public cipher is expected; asking for one throws.
		 */
		protected Cipher getPublicEncryptCipher() throws EncryptionException
		{
			throw new EncryptionException("public encryption type 0 has no cipher", 327680);
		}
	}
}
