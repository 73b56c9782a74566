/*
 * Runs the client side of a TCP session: the start handshake, the restart after a lost socket, and
 * the session-specific data packet form. A session made without a remote address starts through
 * startConnect, which returns the encoded start packet, and then completeConnect, which processes
 * the server's reply and stores the address. A session that has an address starts in onSend, which
 * opens a socket and sends the start packet carrying the first pending message. Replies pass from
 * onReceiveCreatePacket to onReceiveProcessPacket, which check the numbered states and update
 * sequence numbers, nonces and the confirmed carrier. The stored remote address also blocks a
 * second startConnect.
 */
package com.telrebex.client.core.bl.comm;

import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.common.core.bl.comm.CMBufferedSocket;
import com.telrebex.common.core.bl.comm.CMChannel;
import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMFormat;
import com.telrebex.common.core.bl.comm.CMLink;
import com.telrebex.common.core.bl.comm.CMRawAddress;
import com.telrebex.common.core.bl.comm.CMSessionImpl;
import com.telrebex.common.core.bl.comm.CMSessionSendInfo;
import com.telrebex.common.core.bl.comm.CMSubscribers;
import com.telrebex.common.core.bl.comm.MessageRegistry;
import com.telrebex.common.core.bl.comm.RecreateInfo;
import com.telrebex.common.core.bl.comm.packet.ConnectedHeader;
import com.telrebex.common.core.bl.comm.packet.DataPacket;
import com.telrebex.common.core.bl.comm.packet.DevicePushInfo;
import com.telrebex.common.core.bl.comm.packet.GSIDHeader;
import com.telrebex.common.core.bl.comm.packet.Packet;
import com.telrebex.common.core.bl.comm.packet.PacketHeader;
import com.telrebex.common.core.bl.comm.packet.PreviewHeader;
import com.telrebex.common.core.bl.comm.packet.RestartAckPacket;
import com.telrebex.common.core.bl.comm.packet.RestartAckPacket3;
import com.telrebex.common.core.bl.comm.packet.RestartPacket3;
import com.telrebex.common.core.bl.comm.packet.StartAckPacket;
import com.telrebex.common.core.bl.comm.packet.StartAckPacket3;
import com.telrebex.common.core.bl.comm.packet.StartHeader2;
import com.telrebex.common.core.bl.comm.packet.StartPacket3;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.comm.CMDisconnectedException;
import com.telrebex.common.toolkit.bl.comm.CMDisconnectedExceptionErrorCodes;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMIllegalOperationException;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.comm.SocketOptions;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.ByteArrayIOStream;
import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.thread.ClosedInterruptedException;

public final class ClientTCPSession extends CMSessionImpl implements ClientCMSession
{
	private int m_nonceClient;
	private int m_nonceServer;
	/**
	 * Carrier named in the latest start or restart request. It is copied to m_confirmedCarrier
	 * only when that request is acknowledged.
	 */
	private String m_sentCarrier = null;
	private String m_confirmedCarrier = null;
	private static final int RECONNECT_TIMEOUT = 120000;
	/**
	 * A null value means the connection is not yet complete: checkNotCompleted allows a start, and
	 * createCMBufferedSocket refuses.
	 */
	private volatile CMRawAddress m_rawAddrRemote;
	private final CMSubscribers m_subscribers;

	ClientTCPSession(WrapperLog wl, byte nSessionType, ClientCMManagerImpl clientCMManagerImpl, 
		MessageRegistry msgreg, CMLink link, ClientCMEncrypter encrypter,
		CMCompressor compressor, int nMaxSendMessageSize, int nMaxRecvMessageSize, int nMaxRecvSize,
		int nIdleTimeout, CMRawAddress rawaddrRemote, SocketOptions opts)
	{
		super(wl, new RecreateInfo(
				PreviewHeader.VERSION, true /*bIsClient*/, nSessionType, link,
				0, 65535, clientCMManagerImpl.createNewSeqNo()), 
				clientCMManagerImpl, msgreg, encrypter, 
				compressor, nMaxSendMessageSize, nMaxRecvMessageSize, 
				nMaxRecvSize, RECONNECT_TIMEOUT, nIdleTimeout, null /*con*/, opts);
		m_rawAddrRemote = rawaddrRemote;
		m_subscribers = new CMSubscribers(clientCMManagerImpl);
	}

	public boolean isInitialPingRequired()
	{
		return ((ClientCMManager)m_mgr).isInitialPingRequired();
	}

	public void appendToUndecorated(StringBuffer sb, int nLevel)
	{
		// nLevel++ passes the current level to the superclass and then the next level to the
		// subscribers.
		super.appendToUndecorated(sb, nLevel++);
		sb.append(' ');
		if (m_subscribers == null)
		{
			sb.append((String)null);
		}
		else
		{
			m_subscribers.appendTo(sb, nLevel++);
		}
	}

	public CMSubscribers getSubscribers() throws CMException
	{
		checkNotClosed();

		return m_subscribers;
	}

	/**
	 * Returns the bytes which should be transmitted to the server.
	 */
	public byte[] startConnect() throws CMException
	{
		// Valid only while m_rawAddrRemote is null, so a session built with a remote address
		// cannot start this way.
		checkUsable();
		checkNotCompleted();
		try
		{
			return startSession(false);
		}
		catch (EncryptionException e)
		{
			throw CMException.convertToCMException(e);
		}
		catch (IOException e)
		{
			throw CMException.convertToCMException(e);
		}
		catch (ClosedInterruptedException e)
		{
			throw CMException.convertToCMException(e);
		}
	}

	/**
	 * Called after socket connection response is received from the server.
	 */
	public void completeConnect(CMRawAddress rawaddr, byte[] abConnResponse,
		NodeAddress naddrLocal) throws CMException
	{
		checkUsable();
		checkNotCompleted();
		try
		{
			// Replaces the local node address in the link with naddrLocal and keeps the remote
			// one.
			CMLink link = new CMLink(m_rci.m_link.getLocalNodeAddress(), naddrLocal);
			setCMLink(link);
			// The response must be handled fully as a single packet, which shows as a result of 1.
			// Any other result is reported as an error.
			int nRes = processReceive(abConnResponse, null /*abTail*/, false /*bPeek*/);
			if (nRes != 1)
			{
				throw new CMException("Cannot handle connection response: " + 
					toStringProcessResult(nRes));
			}
			// Storing the address marks the connection complete; a later startConnect or
			// completeConnect then fails.
			m_rawAddrRemote = rawaddr;
		}
		catch (Throwable t)
		{
			throw CMException.convertToCMException(t);
		}
	}

	private CMBufferedSocket createCMBufferedSocket() throws CMException
	{
		if (m_rawAddrRemote == null)
		{
			throw createCMIllegalOperationException("Premature connect");
		}
		return ((ClientCMManagerImpl)m_mgr).createCMBufferedSocket(m_log,
			this, m_rawAddrRemote);
	}

	protected void concludeCloseInternalNoRTE()
	{
		m_rawAddrRemote = null;
		m_subscribers.clear();
		super.concludeCloseInternalNoRTE();
	}

	protected Packet onReceiveCreatePacket(PacketHeader header, EncodableInput in,
		boolean bEncrypted) throws IOException, EncryptionException
	{
		Packet packet;
		int ntype = header.getPacketType();
		switch (ntype)
		{
		case 1:
			{
				// A start ack is decoded only in state 4, the state set by startSession.
				assertState(4, header);
				ConnectedHeader conhdr = (ConnectedHeader)header;
				// The packet is decoded as encrypted only when symmetric keys are already present.
				boolean bEnc = bEncrypted && m_encrypter.hasSymmetricKeys();
				StartAckPacket3 p = new StartAckPacket3(in, conhdr, 
					m_compressor, m_encrypter, bEnc);
				packet = p;
				break;
			}
		case 4:
			{
				// A restart ack is accepted only in state 32, the state set by
				// restartSessionPart2.
				assertState(32, header);
				RestartAckPacket3 pkt = new RestartAckPacket3(in,
					header, m_compressor, m_encrypter);
				packet = pkt;
				break;
			}
		default:
			{
				packet = super.onReceiveCreatePacket(header, in, bEncrypted);
				break;
			}
		}
		return packet;
	}

	protected void onReceiveProcessPacket(PacketHeader header, Packet packet,
		CMChannel channel) throws CMException, EncryptionException
	{
		switch (header.getPacketType())
		{
		case 1:
			{
				// A non-null channel tells processReceiveStartAck that the start packet carried a
				// pending message.
				processReceiveStartAck((StartAckPacket)packet, channel != null);
				break;
			}
		case 4:
			{
				processReceiveRestartAck((RestartAckPacket)packet);
				break;
			}
		default:
			{
				super.onReceiveProcessPacket(header, packet, channel);
				break;
			}
		}
	}

	/**
	 * Processes the initial server response to a socket start connection request.
	 */
	private void processReceiveStartAck(StartAckPacket pkt, boolean bSendPending)
		throws CMException, EncryptionException
	{
		PacketHeader header = pkt.getPacketHeader();
		switch (pkt.getErrorCode())
		{
		case StartAckPacket.ERR_SUCCESS:
			{
				short nServerAckNo = header.getAckNo();
				short nServerSeqNo = header.getSeqNo();
				// The server must acknowledge exactly the sequence number this session started
				// with.
				if (nServerAckNo != m_rci.getSeqNo())
				{
					throw new CMException("Bad START_ACK ack no: " + 
						CMFormat.toStringSeqNo(nServerAckNo) + " != " +
						CMFormat.toStringSeqNo(m_rci.getSeqNo()));
				}
				int nResponseNonce = pkt.getResponseNonce();
				// The server has to echo the transformed client nonce. The server's own nonce is
				// stored transformed, for use in restart packets and in data packets sent in state
				// 512.
				if (nResponseNonce != getNonceTransform(m_nonceClient))
				{
					throw new CMException("Bad nonce response: " +
						nResponseNonce + " != " + 
						getNonceTransform(m_nonceClient));
				}
				m_nonceServer = getNonceTransform(pkt.getNonce());
				m_rci.setAckNo(nServerSeqNo);
				m_rci.setAckNoLastSent(nServerSeqNo);
				m_confirmedCarrier = m_sentCarrier;
				m_rci.m_gsid = pkt.getGSID();
				m_rci.m_idleTimeout = pkt.getIdleTimeout();
				// State 512 makes the next data packet carry the server nonce (see
				// createDataPacket); state 16 is used when the start packet carried no message.
				setState(bSendPending? 512: 16);
				onReconnectDone(true);
				m_mgr.registerSession(m_rci.m_gsid, this);
				// Retires sent packets up to the server's ack. A ping is sent only if something
				// was retired and socket testing is enabled.
				if (m_retConfirmer.retireSentNoException(pkt.getPacketHeader().getAckNo())
					> 0 && isSocketTestEnabled())
				{
					// Test the socket once sent packets were retired by the ack.
					sendPing();
				}
				resendSent(m_rci.getSeqNo());
				break;
			}
		case StartAckPacket.ERR_BAD_VERSION:
			{
				throw new CMDisconnectedException(CMDisconnectedExceptionErrorCodes.BAD_VERSION,
					"Unsupported protocol version: " +
					(int) PreviewHeader.VERSION);
			}
		default:
			{
				throw new CMDisconnectedException("Bad negotiated: errcode=" + 
					StringTools.toPaddedHexString(pkt.getErrorCode()));
			}
		}
	}

	/**
	 * Processes the server response to a socket re-start connection request.
	 */
	private void processReceiveRestartAck(RestartAckPacket pkt)
		throws CMException, EncryptionException
	{
		ConnectedHeader header = (ConnectedHeader)pkt.getPacketHeader();
		switch (pkt.getErrorCode())
		{
		case RestartAckPacket.ERR_SUCCESS:
			{
				m_nonceServer = getNonceTransform(pkt.getNonce());
				short nServerSeqNo = header.getSeqNo();
				// A server sequence number behind our ack number cannot be recovered, so the
				// session is dropped.
				if (cmpSeqNo(nServerSeqNo, m_rci.getAckNo()) < 0)
				{
					throw new CMDisconnectedException(
						"Bad renegotiated due to bad seq # " +
						CMFormat.toStringSeqNo(nServerSeqNo) + " < " +
						CMFormat.toStringSeqNo(m_rci.getAckNo()));
				}
				if (nServerSeqNo != m_rci.getAckNo())
				{
					// Allow for missed bounces on server
					if (m_log.isPrintable(LogConstants.FINE))
					{
						m_log.println(LogConstants.FINE, "Burning ack # due to missed bounce; " +
							CMFormat.toStringSeqNo(m_rci.getAckNo()) + " => " +
							CMFormat.toStringSeqNo(nServerSeqNo));
					}
					// Moves the ack number forward to the server's, for example from 10 to 12, so
					// that the skipped numbers are not waited for.
					m_rci.setAckNo(nServerSeqNo);
				}
				short nServerAckNo = header.getAckNo();
				// A server ack ahead of our oldest unacked packet retires the packets up to it. An
				// equal ack needs nothing, and a lower ack is an error.
				if (cmpSeqNo(nServerAckNo, m_rci.getSeqNoUnacked()) > 0)
				{
					// Server acked beyond our oldest unacked packet; retire those.
					m_retConfirmer.retireSentNoException(nServerAckNo);
				}
				else if (nServerAckNo != m_rci.getSeqNoUnacked())
				{
					throw new CMDisconnectedException(
						"Bad renegotiated due to bad ack # " +
						CMFormat.toStringSeqNo(nServerAckNo) + " < " +
						CMFormat.toStringSeqNo(m_rci.getSeqNoUnacked()));
				}
				// Records the ack number now in effect as already sent, since the restart exchange
				// carried it.
				m_rci.setAckNoLastSent(m_rci.getAckNo());
				m_confirmedCarrier = m_sentCarrier;
				setState(8);
				onReconnectDone(true);
				resendSent(m_rci.getSeqNo());
				break;
			}
		case RestartAckPacket.ERR_BAD_VERSION:
			{
				throw new CMDisconnectedException(CMDisconnectedExceptionErrorCodes.BAD_VERSION,
					"Unsupported protocol version: " +
					(int) PreviewHeader.VERSION);
			}
		default:
			{
				throw new CMDisconnectedException("Bad renegotiated: errcode=" + 
					StringTools.toPaddedHexString(pkt.getErrorCode()));
			}
		}
	}

	protected void onSend() throws CMException
	{
		switch (m_state)
		{
		// In state 1, only pending data triggers a new connection. A failure there disconnects the
		// session with the cause.
		case 1:
			if (isPendingSend())
			{
				try
				{
					startSession(true /*bSendPending*/);
					scheduleReconnectTimeout();
				}
				catch (Throwable t)
				{
					disconnect(t);
				}
			}
			break;
		default:
			super.onSend();
			break;
		}
	}

	/**
	 * Starts the session.  When bSendPending is set, reconnects and sends the
	 * start packet; otherwise returns the encoded start packet.
	 */
	byte[] startSession(boolean bSendPending) throws EncryptionException, 
		IOException, ClosedInterruptedException
	{
		// The oldest unacked number must not be ahead of the next sequence number; otherwise the
		// start header would be inconsistent.
		if (cmpSeqNo(m_rci.getSeqNoUnacked(), m_rci.getSeqNo()) > 0)
		{
			throw new CMException("Unexpected seq #: " +
				CMFormat.toStringSeqNo(m_rci.getSeqNoUnacked()) +
				" > " + CMFormat.toStringSeqNo(m_rci.getSeqNo()));
		}
		if (bSendPending)
		{
			// When sending, a fresh socket is opened first, which needs m_rawAddrRemote to be set.
			onReconnectAttempt();
			replaceCMSocket(createCMBufferedSocket());
		}
		ClientCMManagerImpl clientCMManagerImpl = (ClientCMManagerImpl)m_mgr;
		byte nPublicEncryptionType = m_encrypter.getPublicEncryptionType();
		byte nTransformType = m_compressor.getType();
		DevicePushInfo dpi = clientCMManagerImpl.getDevicePushInfo();
		NodeAddress nLocalAddress = m_rci.m_link.getLocalNodeAddress();
		NodeAddress nRemoteAddress = m_rci.m_link.getRemoteNodeAddress();
		byte abSymmetricKeys[] = ((ClientCMEncrypter) m_encrypter).getSymmetricKeys();
		byte nMACType = m_encrypter.getMacType();
		String sHomeCarrier = getHomeCarrier();
		String sCurrentCarrier = getCurrentCarrier();
		m_sentCarrier = sCurrentCarrier;
		StartHeader2 header = new StartHeader2((byte) 0, 
			m_rci.getSeqNoUnacked(), m_rci.getAckNo());
		// The current carrier is sent only when it differs from the home carrier.
		String sSentCarrier = StringTools.equals(sHomeCarrier, sCurrentCarrier)? null:
			sCurrentCarrier;
		// A fresh nonce for each start. processReceiveStartAck checks the server's echo against
		// it.
		m_nonceClient = m_mgr.createNewNonce();
		// Takes the next pending message so that it travels inside the start packet.
		CMSessionSendInfo sndinfo = bSendPending? prepareNextSendInfo(): null;
		StartPacket3 packet = new StartPacket3(header, nTransformType,
			nPublicEncryptionType, m_rci.m_sessType, dpi, 
			nLocalAddress, nRemoteAddress, abSymmetricKeys, 
			sHomeCarrier, sSentCarrier, nMACType, m_nonceClient,
			bSendPending? sndinfo.m_msgID: 0,
			bSendPending? sndinfo.m_data: null);
		if (bSendPending)
		{
			sendPacket(packet);
		}
		// State 4 is set only after sendPacket returns, so a failed send leaves the earlier state
		// in place.
		setState(4);
		byte[] abConnRequest = null;
		if (!bSendPending)
		{
			// Without a socket, the packet is encoded into memory so that startConnect's caller
			// can transmit the bytes.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			encodePacket(packet, baos, getEncodableOutput(), (byte) 0);
			abConnRequest = baos.toByteArray();
		}
		return abConnRequest;
	}

	private String getHomeCarrier()
	{
		return ClientCorePlatformRegistry.getPlatform().getHomeNetworkCarrier();
	}

	private String getCurrentCarrier()
	{
		return ClientCorePlatformRegistry.getPlatform().getCurrentNetworkCarrier();
	}

	protected InputStream postProcessDecryptStream(InputStream is) throws IOException
	{
		return is;
	}

	protected void restartSessionPart1Real() throws CMException
	{
		// Any existing socket is closed before it is replaced, because the old connection may be
		// dead.
		if (m_bsock != null)
		{
			if (m_log.isPrintable(LogConstants.FINE))
			{
				m_log.println(LogConstants.FINE, "Releasing possibly stale connection");
			}
			closeCMSocketNoException();
		}
		replaceCMSocket(createCMBufferedSocket());
	}

	protected void restartSessionPart2() throws CMException
	{
		String sCurrentCarrier = getCurrentCarrier();
		m_sentCarrier = sCurrentCarrier;
		GSIDHeader header = new GSIDHeader(3,
			m_rci.m_gsid, m_rci.getSeqNoUnacked(), m_rci.getAckNo());
		// Unlike the start packet, the carrier is compared with the last one the server confirmed
		// and is omitted when unchanged.
		String sSentCarrier = StringTools.equals(sCurrentCarrier, m_confirmedCarrier)? null:
			sCurrentCarrier;
		try
		{
			// Send request and change state.
			sendPacket(new RestartPacket3(header, m_nonceServer, 
				sSentCarrier));
		}
		catch (IOException e)
		{
			throw CMException.convertToCMException(e);
		}
		catch (EncryptionException e)
		{
			throw CMException.convertToCMException(e);
		}
		// Set after the send; onReceiveCreatePacket accepts a restart ack only in this state.
		setState(32);
	}

	private void checkNotCompleted() throws CMIllegalOperationException
	{
		if (m_rawAddrRemote != null)
		{
			throw createCMIllegalOperationException("MainConnection already completed");
		}
	}

	public void receiveAndDispatch(EncodableInput in) throws CMException
	{
		receive().dispatch(m_subscribers, in);
	}

	protected DataPacket createDataPacket(ByteArrayIOStream msgbody,
		int nMsgID, short nSeqNo)
	{
		// In state 512, the data packet uses header type 5 and carries the server nonce.
		if (m_state == 512)
		{
			return new DataPacket(new ConnectedHeader(
				5, nSeqNo, m_rci.getAckNo()),
				nMsgID, msgbody, m_msgReg, true, m_nonceServer);
		}
		return super.createDataPacket(msgbody, nMsgID, nSeqNo);
	}

	protected void sendDataPacket(ByteArrayIOStream msgbody, int nMsgID,
		short nSeqNo) throws CMException, EncryptionException
	{
		super.sendDataPacket(msgbody, nMsgID, nSeqNo);
		// After any data packet is sent the state becomes 8, so the state 512 form in
		// createDataPacket applies only until the first data send.
		setState(8);
	}
}
