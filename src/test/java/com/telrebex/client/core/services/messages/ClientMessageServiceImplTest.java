/*
 * Runs a real ClientImpl under Robolectric against a LoopbackPeer on a local port and checks the
 * message service's listener events, status codes and VRPC callbacks. setUp swaps in a platform
 * that uses the peer's encryption manager, writes a properties file that points the client service
 * at the peer with the other services off, and starts the client. tearDown stops the client,
 * closes the peer and puts the earlier platform back. Each test sets the peer's mode before the
 * service starts and the user logs in. Callbacks arrive on other threads, so two recorders queue
 * them and each read waits up to 20 seconds.
 */
package com.telrebex.client.core.services.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telrebex.android.core.platform.ClientCorePlatformImpl;
import bankserver.VrpcConfigMaker;
import com.telrebex.client.core.bl.ClientImpl;
import com.telrebex.client.core.bl.vrpc.BaseVRPCDriver;
import com.telrebex.client.core.services.ClientServiceImpl;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.ClientVRPC;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCInvokeCallback;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.common.core.bl.encryption.EncryptionManager;
import com.telrebex.common.core.bl.vrpc.VRPCMessage2;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.ApplicationInfo;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.comm.SendMode;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.messages.GenericMessageException;
import com.telrebex.common.toolkit.bl.vrpc.VRPCInput;
import com.telrebex.common.toolkit.bl.vrpc.VRPCOutput;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.services.Service;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The message service of a started, logged-in client against {@link LoopbackPeer}: the service
 * request (started before the login, as the app does) is granted, denied or fails, and a VRPC
 * invoked with a reply expected is confirmed and answered on the brokered application session, or
 * times out when no reply comes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ClientMessageServiceImplTest
{
	/**
	 * The application id is written into the properties and used to look up the message service.
	 */
	private static final String APP = "TESTAPP";

	/**
	 * The platform held by the registry before setUp, put back in tearDown so later tests see it.
	 */
	private Object m_previousPlatform;
	private ClientImpl m_client;
	private LoopbackPeer m_peer;
	/**
	 * The recorder is one per test instance and is added as listener in startAndLogin.
	 */
	private final Recorder m_events = new Recorder();

	/** The Android platform with the test's encryption manager (no certificates). */
	static final class TestPlatform extends ClientCorePlatformImpl
	{
		/**
		 * The peer's Crypto replaces the platform's encryption manager, logging under an
		 * ENCRYPTION tag of the given log.
		 */
		public EncryptionManager createEncryptionManager(Log log, Properties config)
		{
			return new LoopbackPeer.Crypto(new WrapperLog("ENCRYPTION", log));
		}
	}

	@Before
	public void setUp() throws Exception
	{
		// Set first, so that the platform and client built below have Robolectric's application as
		// context.
		ClientCorePlatformImpl.setApplicationContext(RuntimeEnvironment.getApplication());
		m_previousPlatform = swapPlatform(new TestPlatform());
		m_client = new ClientImpl(null, null, null);
		m_peer = new LoopbackPeer(new WrapperLog("PEER", m_client.getLog()));
		// Points the client service at the peer's loopback address and port and names APP as the
		// application id.
		String props = "CLIENTSERVICE$AUTH_SERVER=127.0.0.1\nCLIENTSERVICE$AUTH_PORT=" + m_peer.getPort()
			+ "\nCLIENTSERVICE$APP_ID=" + APP + "\n";
		// Each name becomes a flag such as DISABLE_STRINGS_SERVICE=true, so the client starts
		// without those services.
		String[] off = { "STRINGS", "DATA", "REPOSITORY", "SYNC", "VRPC", "VSSC", "REPOSITORY_TRANSFER", "UPGRADE", "GPS" };
		for (int i = 0; i < off.length; i++)
		{
			props += "DISABLE_" + off[i] + "_SERVICE=true\n";
		}
		// The properties are written to the files directory before m_client.start(), so they are
		// in place when the client starts.
		FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "null"));
		out.write(props.getBytes("UTF-8"));
		out.close();
		m_client.start();
	}

	@After
	public void tearDown() throws Exception
	{
		// The client stops before the peer closes, and the platform is restored last, once nothing
		// here uses it.
		m_client.stop();
		m_peer.close();
		swapPlatform(m_previousPlatform);
	}

	/**
	 * The registry takes no second platform, and a sandbox may already hold one from an earlier
	 * test: the field is set directly, and restored afterwards.
	 */
	private static Object swapPlatform(Object platform) throws Exception
	{
		Field f = CorePlatformRegistry.class.getDeclaredField("s_platform");
		f.setAccessible(true);
		// The old value is returned so the caller can put it back.
		Object previous = f.get(null);
		f.set(null, platform);
		return previous;
	}

	/** The app's order: the service is started first, then the client logs in. */
	private ClientMessageService startAndLogin(int serviceMode) throws Exception
	{
		// Set before start, so the peer answers the coming service request in this mode.
		m_peer.m_serviceMode = serviceMode;
		ClientMessageService svc = m_client.getMessageService(APP, ApplicationInfo.parse(APP));
		svc.addServiceListener(m_events);
		svc.start(true);
		// Starting alone must not make the service available: status 1, which the granted test
		// reads later, comes only after the login.
		assertFalse(svc.getMessageServiceStatus() == 1);
		ClientServiceImpl cs = (ClientServiceImpl) m_client.getClientService();
		cs.setCurrentUser("tester");
		// Logging in as "tester" lets the service request go out; the caller reads the resulting
		// events afterwards.
		cs.login();
		return svc;
	}

	@Test
	public void grantedServiceCarriesVrpcAnsweredOrTimedOut() throws Exception
	{
		ClientMessageService svc = startAndLogin(LoopbackPeer.GRANT);
		// The events come in the order attempted, granted, available, and the permission carries
		// STATUS_NO_CHANGE.
		assertEquals("attempted", m_events.next()[0]);
		Object[] granted = m_events.next();
		assertEquals("granted", granted[0]);
		assertEquals(ApplicationPermission.STATUS_NO_CHANGE, ((ApplicationPermission) granted[1]).getStatus());
		assertEquals("available", m_events.next()[0]);
		// Status 1 goes with the available event, and the connection counts as valid.
		assertEquals(1, svc.getMessageServiceStatus());
		assertTrue(((ClientMessageServiceImpl) svc).isValidConnection());

		// The VRPC definitions are built from the VRPC source directory, relative to the working
		// directory, then written to bytes for the driver to read.
		byte[] config = VrpcConfigMaker.write(VrpcConfigMaker.build(new File("src/main/java/FENMEBEX/VRPC")));
		ClientVRPC vrpc = new BaseVRPCDriver(svc, new ByteArrayInputStream(config), new WrapperLog("VRPC", m_client.getLog()))
			.getVRPC("GetBusinessDays");
		Calls calls = new Calls();
		// With a reply expected and a limit of 10, the callbacks arrive as sent, delivered, reply.
		vrpc.invokeVRPC(vrpc.getInput(), calls, true, true, false, 10);
		assertEquals("sent", calls.next());
		assertEquals("delivered", calls.next());
		assertEquals("reply", calls.next());
		// The peer notes whether the last VRPC came over the brokered application session.
		assertTrue("not on the brokered session", m_peer.m_lastVrpcBrokered);

		// With the peer no longer answering and a limit of 1, the call ends in sent, then timeout.
		m_peer.m_answerVrpc = false;
		vrpc.invokeVRPC(vrpc.getInput(), calls, false, true, false, 1);
		assertEquals("sent", calls.next());
		assertEquals("timeout", calls.next());
	}

	/** Parked calls without confirmation or reply are all sent once the server is available. */
	@Test
	public void parkedVrpcsWithoutReplyAreAllSent() throws Exception
	{
		// No login happens before the calls below, so the service is started but the server is not
		// yet available.
		ClientMessageService svc = m_client.getMessageService(APP, ApplicationInfo.parse(APP));
		svc.start(true);
		byte[] config = VrpcConfigMaker.write(VrpcConfigMaker.build(new File("src/main/java/FENMEBEX/VRPC")));
		ClientVRPC vrpc = new BaseVRPCDriver(svc, new ByteArrayInputStream(config), new WrapperLog("VRPC", m_client.getLog()))
			.getVRPC("GetBusinessDays");
		Calls calls = new Calls();
		// Cancelling a call that was never invoked returns false.
		assertFalse(vrpc.cancelVRPC(vrpc.getInput(), calls));
		// While the server is unavailable each invoke returns false and the call is parked; after
		// the login each one reports sent.
		assertFalse(vrpc.invokeVRPC(vrpc.getInput(), calls, false, false, true, 0));
		assertFalse(vrpc.invokeVRPC(vrpc.getInput(), calls, false, false, true, 0));
		ClientServiceImpl cs = (ClientServiceImpl) m_client.getClientService();
		cs.setCurrentUser("tester");
		cs.login();
		assertEquals("sent", calls.next());
		assertEquals("sent", calls.next());
	}

	@Test
	public void deniedServiceReachesListener() throws Exception
	{
		// A must-upgrade answer gives attempted, then denied, with status -8 and no session.
		ClientMessageService svc = startAndLogin(LoopbackPeer.MUST_UPGRADE);
		assertEquals("attempted", m_events.next()[0]);
		Object[] denied = m_events.next();
		assertEquals("denied", denied[0]);
		assertEquals(ApplicationPermission.STATUS_MUST_UPGRADE, ((ApplicationPermission) denied[1]).getStatus());
		assertEquals(-8, svc.getMessageServiceStatus());
		assertEquals(null, ((ClientMessageServiceImpl) svc).getCMSession());
	}

	@Test
	public void failedServiceReachesListenerAndRefusesMessages() throws Exception
	{
		// A failure gives attempted, then failed with the peer's FAIL_CODE as argument, and status
		// -2.
		ClientMessageService svc = startAndLogin(LoopbackPeer.FAIL);
		assertEquals("attempted", m_events.next()[0]);
		Object[] failed = m_events.next();
		assertEquals("failed", failed[0]);
		assertEquals(LoopbackPeer.FAIL_CODE, ((Integer) failed[1]).intValue());
		assertEquals(-2, svc.getMessageServiceStatus());
		try
		{
			// Sending on the failed service must throw GenericMessageException; reaching fail
			// means the message went out.
			svc.sendMessage(new VRPCMessage2("Echo", new Array(), "doc", "1", 1L), new SendMode(SendMode.NO_BLOCK));
			fail("sent without access");
		}
		catch (GenericMessageException expected)
		{
		}
	}

	/** Records the VRPC callbacks by name. */
	static final class Calls implements VRPCInvokeCallback
	{
		private final LinkedBlockingQueue<String> m_queue = new LinkedBlockingQueue<String>();

		String next() throws InterruptedException
		{
			// Returns null if nothing comes within 20 seconds, which the test's equality check
			// then reports.
			return m_queue.poll(20, TimeUnit.SECONDS);
		}

		public void replyReceived(VRPCInput input, VRPCOutput output) { m_queue.add("reply"); }
		public void replyTimeout(VRPCInput input) { m_queue.add("timeout"); }
		public void requestBounced(VRPCInput input, int errorNumber) { m_queue.add("bounced"); }
		public void requestDelivered(VRPCInput input) { m_queue.add("delivered"); }
		public void requestFailed(VRPCInput input, String reason) { m_queue.add("failed " + reason); }
		public void requestSent(VRPCInput input) { m_queue.add("sent"); }
	}

	/** Records the callbacks as {name, argument}. */
	static final class Recorder implements ClientMessageServiceListener
	{
		private final LinkedBlockingQueue<Object[]> m_queue = new LinkedBlockingQueue<Object[]>();

		Object[] next() throws InterruptedException
		{
			// Unlike Calls, a missing event fails right here with "no event".
			Object[] e = m_queue.poll(20, TimeUnit.SECONDS);
			assertNotNull("no event", e);
			return e;
		}

		private void add(String name, Object arg)
		{
			m_queue.add(new Object[] { name, arg });
		}

		public void messageDelivered(ClientMessageService source, Message msg) { add("delivered", msg); }
		public void messageBounced(ClientMessageService source, Message msg, int errorCode) { add("bounced", msg); }
		public void messageReceived(ClientMessageService source, Message msg) { add("received", msg); }
		/**
		 * Callbacks the tests do not check record nothing, so they cannot shift the order of the
		 * queued events.
		 */
		public void messageStatusChanged(ClientMessageService source, Message msg) { }
		public void serverAvailable(ClientMessageService source) { add("available", null); }
		public void serverUnavailable(ClientMessageService source, int reason) { add("unavailable", reason); }
		public void serverStarting(ClientMessageService source) { }
		public void serverRecovering(ClientMessageService source) { }
		public void serverConnectionRequestGranted(ClientMessageService source, ApplicationPermission p) { add("granted", p); }
		public void serverConnectionRequestDenied(ClientMessageService source, ApplicationPermission p) { add("denied", p); }
		public void serverConnectionRequestFailed(ClientMessageService source, int errorCode) { add("failed", errorCode); }
		public void serverConnectionRequestAttempted(ClientMessageService source) { add("attempted", null); }
		public void pushNotificationRegistrationSucceeded(ClientMessageService source) { }
		public void pushNotificationRegistrationCancelled(ClientMessageService source) { }
		public void pushNotificationRegistrationFailed(ClientMessageService source, int errorNumber, String errorMessage) { }
		public void pushedDataWereReceived(ClientMessageService source, IProperty data, int type) { }
		public void serviceStarted(Service service) { }
		public void serviceStopped(Service service) { }
	}
}
