/*
 * Stand-in bank server (stubs/server): one platform session (GSID) seen from the server. It is
 * the server half of ClientTCPSession/CMSessionImpl: START -> START_ACK, RESTART -> RESTART_ACK,
 * DATA/DATA_ACK with 16-bit sequence and ack numbers, resending what the app has not acknowledged
 * after a reconnect, dropping DATA the app sends twice, PING -> PONG, nonces, RC4 + MAC through
 * the shared encrypter. Packets, compressor and messages are the shared classes.
 */
package bankserver;

import com.telrebex.common.core.bl.comm.CMSessionImpl;
import com.telrebex.common.core.bl.comm.compress.BasicCMCompressor;
import com.telrebex.common.core.bl.comm.packet.ConnectedHeader;
import com.telrebex.common.core.bl.comm.packet.DataAckPacket;
import com.telrebex.common.core.bl.comm.packet.DataPacket;
import com.telrebex.common.core.bl.comm.packet.GSIDHeader;
import com.telrebex.common.core.bl.comm.packet.Packet;
import com.telrebex.common.core.bl.comm.packet.PongPacket;
import com.telrebex.common.core.bl.comm.packet.RestartAckPacket3;
import com.telrebex.common.core.bl.comm.packet.RestartPacket3;
import com.telrebex.common.core.bl.comm.packet.StartAckPacket3;
import com.telrebex.common.core.bl.comm.packet.StartPacket3;
import com.telrebex.common.core.bl.encryption.AppendMacOutputStream;
import com.telrebex.common.core.messages.BasicLoginMessageRegistry;
import com.telrebex.common.toolkit.bl.io.ByteArrayIOStream;
import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.VariableEncodableInput;
import com.telrebex.common.toolkit.bl.io.VariableEncodableOutput;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.messages.Message;

import static com.telrebex.common.core.bl.encryption.EncryptionManagerConstants.ENCRYPT_TYPE_NONE;
import static com.telrebex.common.core.bl.encryption.EncryptionManagerConstants.ENCRYPT_TYPE_SYMMETRIC;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

final class ServerSession
{
    private static final BasicLoginMessageRegistry REGISTRY = new BasicLoginMessageRegistry();

    final BankServer m_server;
    final int m_gsid;
    private final ServerCrypto.Encrypter m_encrypter;
    private final BasicCMCompressor m_compressor;
    private final boolean m_keyed;
    final NodeAddress m_appAddress;

    private short m_seq;            // our next sequence number
    private short m_expected;       // the app's next sequence number
    private final LinkedList<Outgoing> m_unacked = new LinkedList<Outgoing>();
    private int m_nonce;            // our last nonce
    private boolean m_expectNonce;  // the first DATA after a START_ACK on a socket carries nonce + 1
    private BankServer.Connection m_connection;

    /** Platform login of this session (auth sessions). */
    String m_user;
    String m_deviceId;
    /** Bank sign-in state of this session (application sessions). */
    final Bank.SignOn m_signOn = new Bank.SignOn();
    /** Replies by VRPC UID, so a request the app sends again is answered, not run, again. */
    private final Map<String, Message> m_replies = new LinkedHashMap<String, Message>() {
        protected boolean removeEldestEntry(Map.Entry<String, Message> eldest)
        {
            return size() > 64;
        }
    };

    private static final class Outgoing
    {
        final short m_seqNo;
        final int m_msgId;
        final byte[] m_body;

        Outgoing(short seqNo, int msgId, byte[] body)
        {
            m_seqNo = seqNo;
            m_msgId = msgId;
            m_body = body;
        }
    }

    private ServerSession(BankServer server, StartPacket3 start, ServerCrypto.Encrypter encrypter)
    {
        m_server = server;
        m_gsid = server.newGsid();
        m_encrypter = encrypter;
        m_keyed = encrypter.hasSymmetricKeys();
        m_compressor = new BasicCMCompressor(false, start.getCompressionType());
        m_appAddress = start.getSourceAddress();
        m_seq = (short)server.random().nextInt();
        m_expected = start.getPacketHeader().getSeqNo();
        if (start.isHasMessage())
            m_expected++;
        m_nonce = server.random().nextInt();
    }

    /** A session from a START packet whose body is already decoded; its keys come with it. */
    static ServerSession create(BankServer server, StartPacket3 start) throws Exception
    {
        byte[] keys = start.getKeys();
        ServerCrypto.Encrypter encrypter;
        if (keys == null) {
            encrypter = server.crypto().createEncrypter(start.getPublicEncryptionType());
        } else {
            VariableEncodableInput in = new VariableEncodableInput(false,
                new com.telrebex.common.toolkit.bl.io.ByteArrayInputStream(keys));
            byte[] appSend = in.decodeByteArray();
            byte[] appReceive = in.decodeByteArray();
            byte[] secret = in.decodeByteArray();
            encrypter = server.crypto().createEncrypter(start.getMacType(), appSend, appReceive, secret);
        }
        ServerSession session = new ServerSession(server, start, encrypter);
        server.register(session);
        return session;
    }

    /** The START_ACK for the START this session was made from; nonceC is the app's nonce. */
    synchronized byte[] startAck(int appNonce, boolean overSocket) throws Exception
    {
        boolean mac = m_keyed && overSocket;
        StartAckPacket3 ack = new StartAckPacket3(new ConnectedHeader(Packet.START_ACK, m_seq, m_expected), StartAckPacket3.ERR_SUCCESS,
            m_gsid, 0, mac, m_nonce, appNonce + 1);
        m_expectNonce = overSocket;
        return encode(ack, mac ? ENCRYPT_TYPE_SYMMETRIC : ENCRYPT_TYPE_NONE, mac);
    }

    /** Answers a START received on a socket, then handles its piggy-backed message. */
    void started(BankServer.Connection connection, StartPacket3 start) throws Exception
    {
        synchronized (this) {
            m_connection = connection;
            connection.write(startAck(start.getNonce(), true));
        }
        if (start.isHasMessage()) {
            Message message = decode(start.getMessageID(), start.getIncomingMessageData());
            if (message != null)
                m_server.handle(this, message);
        }
    }

    /** A RESTART on a new connection: same keys, sequence numbers and RC4 streams. */
    synchronized void restart(BankServer.Connection connection, GSIDHeader header, EncodableInput in, byte[] packet)
        throws Exception
    {
        RestartPacket3 restart = new RestartPacket3(in, header, m_compressor, m_encrypter);
        if (!m_encrypter.checkMac(packet))
            throw new java.io.IOException("RESTART with a bad MAC");
        if (restart.getNonce() != m_nonce + 1)
            m_server.log("session " + m_gsid + ": RESTART nonce " + restart.getNonce() + " != " + (m_nonce + 1));
        retire(header.getAckNo());
        m_connection = connection;
        m_expectNonce = false;
        m_nonce = m_server.random().nextInt();
        short seq = m_unacked.isEmpty() ? m_seq : m_unacked.getFirst().m_seqNo;
        RestartAckPacket3 ack = new RestartAckPacket3(new ConnectedHeader(Packet.RESTART_ACK, seq, m_expected), RestartAckPacket3.ERR_SUCCESS, m_nonce);
        connection.write(encode(ack, ENCRYPT_TYPE_SYMMETRIC, true));
        for (Outgoing o : m_unacked)
            transmit(o);
    }

    synchronized void detach(BankServer.Connection connection)
    {
        if (m_connection == connection)
            m_connection = null;
    }

    /** A connected packet (DATA, DATA_ACK, PING, PONG) from the app. */
    void received(BankServer.Connection connection, ConnectedHeader header, EncodableInput in, byte[] packet) throws Exception
    {
        Message message;
        synchronized (this) {
            m_connection = connection;
            switch (header.getPacketType()) {
            case Packet.DATA:
                break;
            case Packet.DATA_ACK:
                retire(header.getAckNo());
                return;
            case Packet.PING:
                retire(header.getAckNo());
                connection.write(encode(new PongPacket(m_seq, m_expected), ENCRYPT_TYPE_NONE, false));
                return;
            default:
                return;
            }
            DataPacket data = new DataPacket(in, header, REGISTRY, true, m_expectNonce);
            if (data.hasMAC() && !m_encrypter.checkMac(packet)) {
                m_server.log("session " + m_gsid + ": dropped DATA with a bad MAC");
                return;
            }
            if (m_expectNonce && data.getNonce() != m_nonce + 1)
                m_server.log("session " + m_gsid + ": DATA nonce " + data.getNonce() + " != " + (m_nonce + 1));
            m_expectNonce = false;
            retire(header.getAckNo());
            short seq = header.getSeqNo();
            boolean fresh = (short)(seq - m_expected) >= 0;
            if (fresh)
                m_expected = (short)(seq + 1);
            connection.write(encode(new DataAckPacket(new ConnectedHeader(Packet.DATA_ACK, m_seq, m_expected)),
                ENCRYPT_TYPE_NONE, false));
            if (!fresh)
                return; // sent again after a reconnect: already handled
            int msgId = data.getMessageID();
            byte type = REGISTRY.messageHasMAC(msgId, true) ? ENCRYPT_TYPE_SYMMETRIC : ENCRYPT_TYPE_NONE;
            // one RC4 decryption at a time: the stream is closed before the next packet
            InputStream decrypted = m_encrypter.decrypt(type, data.getIncomingData());
            try {
                message = decode(msgId, m_compressor.uncompress(decrypted));
            } finally {
                decrypted.close();
            }
        }
        if (message != null)
            m_server.handle(this, message);
    }

    private Message decode(int msgId, InputStream body) throws Exception
    {
        Message message = m_server.createMessage(msgId);
        if (message == null) {
            m_server.log("session " + m_gsid + ": ignored message " + msgId);
            return null;
        }
        message.decode(new VariableEncodableInput(false, body));
        return message;
    }

    /** Sends a message as DATA; it is kept until the app acknowledges it. */
    synchronized void send(Message message) throws Exception
    {
        ByteArrayIOStream data = new ByteArrayIOStream();
        EncodableOutput out = new VariableEncodableOutput(false, data);
        message.encode(out);
        out.seal();
        Outgoing o = new Outgoing(m_seq, message.getID(), data.toByteArray());
        m_seq++;
        m_unacked.add(o);
        transmit(o);
    }

    synchronized Message cachedReply(String uid)
    {
        return m_replies.get(uid);
    }

    synchronized void cacheReply(String uid, Message reply)
    {
        m_replies.put(uid, reply);
    }

    private void transmit(Outgoing o) throws Exception
    {
        if (m_connection == null)
            return; // goes out again after the app's RESTART
        ByteArrayIOStream data = new ByteArrayIOStream(o.m_body.length + 1);
        data.write(o.m_body, 0, o.m_body.length);
        data.flip();
        DataPacket packet = new DataPacket(new ConnectedHeader(Packet.DATA, o.m_seqNo, m_expected), o.m_msgId, data,
            REGISTRY, true);
        byte type = packet.hasMAC() ? ENCRYPT_TYPE_SYMMETRIC : ENCRYPT_TYPE_NONE;
        try {
            m_connection.write(encode(packet, type, packet.hasMAC()));
        } catch (java.io.IOException e) {
            m_connection = null;
        }
    }

    /** Drops what the app has acknowledged: every sequence number before ack. */
    private void retire(short ack)
    {
        for (Iterator<Outgoing> i = m_unacked.iterator(); i.hasNext();) {
            if ((short)(i.next().m_seqNo - ack) < 0)
                i.remove();
        }
    }

    /** Packet bytes as CMSessionImpl.sendPacket makes them (without the length prefix). */
    private byte[] encode(Packet packet, byte encryptionType, boolean mac) throws Exception
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        OutputStream sink = buffer;
        if (mac) {
            AppendMacOutputStream macOut = m_encrypter.getMacAppender();
            macOut.setSink(buffer);
            sink = macOut;
        }
        EncodableOutput enc = CMSessionImpl.getEncodableOutput();
        CMSessionImpl.encodePacket(packet, m_server.wrapperLog(), sink, enc, m_compressor, encryptionType, m_encrypter);
        enc.seal();
        sink.close();
        return buffer.toByteArray();
    }

    void close()
    {
        m_encrypter.close();
    }
}
