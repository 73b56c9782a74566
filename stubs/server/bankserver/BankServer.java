/*
 * Stand-in bank server (stubs/server): a small working replacement for the bank's server that the
 * app reaches over one TCP connection with the platform's protocol. It listens on 127.0.0.1 (port
 * from the setting bankserver.port / --port, default the app's 11011), answers the platform
 * messages (key request 1046 -> 1047, login 1020 -> 1021, service request 1042 -> 1043, logout)
 * and the app's VRPC calls (VRPCMessage2, 1802) from an in-memory bank loaded from a seed file.
 *
 * Start from the project folder: bash stubs/bank-server.sh [--name value ...]. Settings (also as
 * -Dbankserver.<name>=...): port (11011), bind (127.0.0.1), advertise (host:port given to the app
 * for its application session, default bind:port), seed (stubs/bank-seed.properties),
 * vrpc-config (src/main/assets/FENMEBEX_VRPC, the app's asset), keystore
 * (stubs/server/keys/bank.p12) and keystore-password, verbose (false: true logs each call).
 */
package bankserver;

import com.telrebex.common.core.bl.comm.CMRawAddress;
import com.telrebex.common.core.bl.comm.CMSessionImpl;
import com.telrebex.common.core.bl.comm.compress.BasicCMCompressor;
import com.telrebex.common.core.bl.comm.packet.ConnectedHeader;
import com.telrebex.common.core.bl.comm.packet.GSIDHeader;
import com.telrebex.common.core.bl.comm.packet.Packet;
import com.telrebex.common.core.bl.comm.packet.PreviewHeader;
import com.telrebex.common.core.bl.comm.packet.StartHeader2;
import com.telrebex.common.core.bl.comm.packet.StartPacket3;
import com.telrebex.common.core.bl.comm.packet.StartPacketUnpackerHelper;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.vrpc.VRPCMessage2;
import com.telrebex.common.core.messages.auth.LoginMessage;
import com.telrebex.common.core.messages.auth.LoginReplyMessage;
import com.telrebex.common.core.messages.auth.LogoutMessage;
import com.telrebex.common.core.messages.auth.RequestKeyMessage2;
import com.telrebex.common.core.messages.auth.RequestKeyReplyMessage2;
import com.telrebex.common.core.messages.auth.RequestServiceMessage4;
import com.telrebex.common.core.messages.auth.RequestServiceReplyMessage4;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.messages.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public final class BankServer
{
    /** LoginReplyMessage status of a successful platform login. */
    static final int LOGIN_OK = 0x04000001;
    /** RequestServiceReplyMessage4 error code that carries a refusing ApplicationPermission. */
    static final int SERVICE_DENIED = 790535;
    private static final int MAX_PACKET = 8323072;

    private final Properties m_settings;
    private final ConsoleLog m_log;
    private final WrapperLog m_wrapperLog;
    private final ServerCrypto m_crypto;
    private final Vrpc m_vrpc;
    private final Bank m_bank;
    private final Random m_random = new SecureRandom();
    private final Map<Integer, ServerSession> m_sessions = new HashMap<Integer, ServerSession>();
    private ServerSocket m_listener;
    private String m_advertiseHost;
    private int m_advertisePort;

    public static void main(String[] args) throws Exception
    {
        Properties settings = new Properties();
        for (String name : System.getProperties().stringPropertyNames())
            if (name.startsWith("bankserver."))
                settings.setProperty(name.substring("bankserver.".length()), System.getProperty(name));
        for (int i = 0; i + 1 < args.length; i += 2)
            if (args[i].startsWith("--"))
                settings.setProperty(args[i].substring(2), args[i + 1]);
        BankServer server = start(settings);
        System.out.println("bank server listening on " + server.m_listener.getInetAddress().getHostAddress() + ":"
            + server.getPort());
        synchronized (server) {
            server.wait();
        }
    }

    /** Loads keys, metadata and seed, and starts accepting connections. */
    public static BankServer start(Properties settings) throws Exception
    {
        ServerPlatform.install();
        BankServer server = new BankServer(settings);
        server.listen();
        return server;
    }

    private BankServer(Properties settings) throws Exception
    {
        m_settings = settings;
        m_log = new ConsoleLog(Boolean.parseBoolean(setting("verbose", "false")) ? LogConstants.INFO : LogConstants.WARNING);
        m_wrapperLog = new WrapperLog("BANK_SERVER", m_log);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = setting("keystore-password", "bankstub").toCharArray();
        FileInputStream in = new FileInputStream(setting("keystore", "stubs/server/keys/bank.p12"));
        try {
            keys.load(in, password);
        } finally {
            in.close();
        }
        m_crypto = new ServerCrypto(m_wrapperLog, (PrivateKey)keys.getKey("auth", password),
            (X509Certificate)keys.getCertificate("auth"));
        m_vrpc = Vrpc.load(setting("vrpc-config", "src/main/assets/" + VrpcConfigMaker.ASSET_NAME));
        m_bank = Bank.load(new java.io.File(setting("seed", "stubs/bank-seed.properties")));
    }

    private void listen() throws Exception
    {
        String bind = setting("bind", "127.0.0.1");
        m_listener = new ServerSocket(Integer.parseInt(setting("port", "11011")), 50, InetAddress.getByName(bind));
        String advertise = setting("advertise", bind + ":" + m_listener.getLocalPort());
        m_advertiseHost = advertise.substring(0, advertise.lastIndexOf(':'));
        m_advertisePort = Integer.parseInt(advertise.substring(advertise.lastIndexOf(':') + 1));
        Thread accept = new Thread("bank-server-accept") {
            public void run()
            {
                acceptLoop();
            }
        };
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort()
    {
        return m_listener.getLocalPort();
    }

    public Bank getBank()
    {
        return m_bank;
    }

    public void stop()
    {
        try {
            m_listener.close();
        } catch (java.io.IOException e) {
            // closing anyway
        }
        synchronized (this) {
            notifyAll();
        }
    }

    private String setting(String name, String def)
    {
        return m_settings.getProperty(name, def);
    }

    ServerCrypto crypto()
    {
        return m_crypto;
    }

    Random random()
    {
        return m_random;
    }

    WrapperLog wrapperLog()
    {
        return m_wrapperLog;
    }

    void log(String line)
    {
        m_log.println(line, LogConstants.WARNING);
    }

    synchronized int newGsid()
    {
        int gsid;
        do {
            gsid = m_random.nextInt() & 0x7fffffff;
        } while (gsid == 0 || m_sessions.containsKey(Integer.valueOf(gsid)));
        return gsid;
    }

    synchronized void register(ServerSession session)
    {
        m_sessions.put(Integer.valueOf(session.m_gsid), session);
    }

    private synchronized ServerSession find(int gsid)
    {
        return m_sessions.get(Integer.valueOf(gsid));
    }

    private void acceptLoop()
    {
        while (!m_listener.isClosed()) {
            try {
                final Socket socket = m_listener.accept();
                Thread t = new Thread("bank-server-connection") {
                    public void run()
                    {
                        serve(new Connection(socket));
                    }
                };
                t.setDaemon(true);
                t.start();
            } catch (java.io.IOException e) {
                if (!m_listener.isClosed())
                    log("accept failed: " + e);
            }
        }
    }

    /** Reads the packets of one TCP connection: START or RESTART first, then connected packets. */
    private void serve(Connection connection)
    {
        ServerSession session = null;
        try {
            byte[] packet = connection.read();
            EncodableInput in = CMSessionImpl.getEncodableInput(packet);
            PreviewHeader preview = PreviewHeader.decode(in);
            if (preview.getPacketType() == Packet.START) {
                StartPacket3 start = new StartPacket3(in, (StartHeader2)preview, m_unpacker, true);
                session = ServerSession.create(this, start);
                session.started(connection, start);
            } else if (preview.getPacketType() == Packet.RESTART) {
                session = find(((GSIDHeader)preview).getGSID());
                if (session == null) {
                    log("RESTART of unknown session " + ((GSIDHeader)preview).getGSID());
                    return;
                }
                session.restart(connection, (GSIDHeader)preview, in, packet);
            } else {
                return;
            }
            while (true) {
                packet = connection.read();
                in = CMSessionImpl.getEncodableInput(packet);
                session.received(connection, ConnectedHeader.decode(in), in, packet);
            }
        } catch (EOFException e) {
            // the app closed the connection
        } catch (java.net.SocketException e) {
            // the app dropped the connection; it reconnects with a RESTART
        } catch (Throwable t) {
            if (!connection.isClosed())
                m_log.println("connection failed", LogConstants.WARNING, t);
        } finally {
            if (session != null)
                session.detach(connection);
            connection.close();
        }
    }

    /** Helper the START decoder asks for the compressor and the private-key decrypter. */
    private final StartPacketUnpackerHelper m_unpacker = new StartPacketUnpackerHelper() {
        public CMCompressor getCMCompressor(byte compress)
        {
            return new BasicCMCompressor(false, compress);
        }

        public CMEncrypter getCMEncrypter(byte encryptType)
        {
            return m_crypto.createEncrypter(ServerCrypto.PUB_RSA_BIG);
        }
    };

    Message createMessage(int msgId)
    {
        switch (msgId) {
        case LoginMessage.MSG_ID:
            return new LoginMessage();
        case RequestKeyMessage2.MSG_ID:
            return new RequestKeyMessage2();
        case RequestServiceMessage4.MSG_ID:
            return new RequestServiceMessage4();
        case VRPCMessage2.MSG_ID:
            return new VRPCMessage2();
        case 4401:
            return new LogoutMessage();
        default:
            return null;
        }
    }

    void handle(ServerSession session, Message message) throws Exception
    {
        if (message instanceof RequestKeyMessage2) {
            RequestKeyReplyMessage2 reply = new RequestKeyReplyMessage2();
            reply.setErrorCode(0);
            reply.setAuthSignedKey(m_crypto.getCertificate());
            session.send(reply);
        } else if (message instanceof LoginMessage) {
            session.send(login(session, (LoginMessage)message));
        } else if (message instanceof RequestServiceMessage4) {
            session.send(requestService((RequestServiceMessage4)message));
        } else if (message instanceof LogoutMessage) {
            session.m_user = null;
        } else if (message instanceof VRPCMessage2) {
            VRPCMessage2 request = (VRPCMessage2)message;
            m_log.println("session " + session.m_gsid + ": VRPC " + request.getVRPCName(), LogConstants.INFO);
            Message reply = session.cachedReply(request.getUID());
            if (reply == null) {
                reply = m_vrpc.call(m_bank, session.m_signOn, request);
                session.cacheReply(request.getUID(), reply);
            }
            session.send(reply);
        }
    }

    /** Platform (device) login: any user is let in, under the name it gave. */
    private LoginReplyMessage login(ServerSession session, LoginMessage login)
    {
        session.m_user = login.getUsername();
        session.m_deviceId = login.getClientDeviceID();
        LoginReplyMessage reply = new LoginReplyMessage();
        reply.setType(login.getType());
        for (int i = 0; i < login.getNumPanels(); i++)
            reply.addPanelInfo(login.getPanelID(i), login.getPanelVersion(i), login.getPanelVersion(i), "", "", 0);
        reply.setStatus(LOGIN_OK);
        reply.setUsername(login.getUsername());
        reply.setClientDeviceID(login.getClientDeviceID());
        reply.setUserExpirationInterval(86400);
        reply.setAppExpirationInterval(86400);
        return reply;
    }

    /**
     * Access to the application server. The connection info is the app's START for its
     * application session (unencrypted, carried inside the RC4 of the 1042); the reply carries the
     * raw START_ACK, this server's address and the permission. An app below the seed's minimum
     * version is refused with MUST_UPGRADE.
     */
    private RequestServiceReplyMessage4 requestService(RequestServiceMessage4 request) throws Exception
    {
        RequestServiceReplyMessage4 reply = new RequestServiceReplyMessage4();
        ApplicationVersion version = request.getApplicationVersion();
        ApplicationVersion minimum = m_bank.getMinimumAppVersion();
        if (version == null || older(version, minimum)) {
            reply.setContents(request.getRequestId(), SERVICE_DENIED);
            reply.setApplicationPermission(new ApplicationPermission(request.getServiceName(),
                ApplicationPermission.STATUS_MUST_UPGRADE, "Please upgrade to version " + minimum, minimum,
                m_bank.getLatestAppVersion(), m_bank.getUpgradeUrl(), 0));
            return reply;
        }
        EncodableInput in = CMSessionImpl.getEncodableInput(request.getConnectionInfo());
        StartPacket3 start = new StartPacket3(in, (StartHeader2)PreviewHeader.decode(in), m_unpacker, false);
        ServerSession appSession = ServerSession.create(this, start);
        byte[] startAck = appSession.startAck(start.getNonce(), false);
        reply.setContents(request.getRequestId(), startAck, new CMRawAddress(m_advertiseHost, m_advertisePort),
            start.getDestinationAddress());
        reply.setApplicationPermission(new ApplicationPermission(request.getServiceName(),
            ApplicationPermission.STATUS_NO_CHANGE, null, null, null, null, 0));
        return reply;
    }

    private static boolean older(ApplicationVersion v, ApplicationVersion min)
    {
        if (v.getMajor() != min.getMajor())
            return v.getMajor() < min.getMajor();
        if (v.getMinor() != min.getMinor())
            return v.getMinor() < min.getMinor();
        return v.getMicro() < min.getMicro();
    }

    /** One TCP connection: 4-byte big-endian length, then the packet. */
    static final class Connection
    {
        private final Socket m_socket;
        private final DataInputStream m_in;
        private final DataOutputStream m_out;

        Connection(Socket socket)
        {
            m_socket = socket;
            try {
                socket.setTcpNoDelay(true);
                m_in = new DataInputStream(new java.io.BufferedInputStream(socket.getInputStream()));
                m_out = new DataOutputStream(new java.io.BufferedOutputStream(socket.getOutputStream()));
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }

        byte[] read() throws java.io.IOException
        {
            int len = m_in.readInt();
            if (len < 0 || len > MAX_PACKET)
                throw new java.io.IOException("bad packet length " + len);
            byte[] packet = new byte[len];
            m_in.readFully(packet);
            return packet;
        }

        synchronized void write(byte[] packet) throws java.io.IOException
        {
            m_out.writeInt(packet.length);
            m_out.write(packet);
            m_out.flush();
        }

        boolean isClosed()
        {
            return m_socket.isClosed();
        }

        void close()
        {
            try {
                m_socket.close();
            } catch (java.io.IOException e) {
                // already gone
            }
        }
    }
}
