/*
 * Starts the app through its launcher under Robolectric and checks where it lands, which depends
 * on whether anything accepts connections on the local port the test probes: the sign-in panel if
 * so, the service-failure message otherwise. It then reflects over the public fields of the app's
 * image and string holders to check that each image loads and each string is non-empty and not
 * left in quotes, and spot-checks one client string and one error-code message.
 */
package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.clientvdsc.application.strings.StringResource;
import com.telrebex.common.toolkit.platform.ErrorCodes;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app starts through its launcher to its first screen, with its images and texts found. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = UITestHost.class) // an AndroidClient that can start again in this JVM
public class DORVEVIKLauncherTest {

	@Test
	public void startsToFirstScreenThroughLauncher() throws Exception {
		// Probed before start-up, so the expected last screen is fixed before the launch.
		boolean server = listening();
		String shown = StartExample.startToFirstScreen();
		DORVEVIK_ app = StartExample.app();
		assertTrue(shown, shown.startsWith("screen: SplashScreen_\n"));
		assertTrue(shown, shown.endsWith(server ? "screen: StartScreen_\npanel: LoginTablePanel_"
				: "message: " + app.Strings.MSG_SERVICE_FAILURE.getString() + " [OK]"));
		// getFields returns public fields only, inherited ones included; fields of other types are
		// skipped.
		for (Field f : app.Images.getClass().getFields()) {
			if (f.getType() == ImageReference.class) {
				assertNotNull(f.getName(), ((ImageReference) f.get(app.Images)).getImage());
			}
		}
		for (Field f : app.Strings.getClass().getFields()) {
			// Each public field of the strings holder is read as a StringResource.
			String text = ((StringResource) f.get(app.Strings)).getString();
			assertTrue(f.getName() + ": " + text, !text.startsWith("\"") && text.length() > 0);
		}
		assertEquals("Yes", app.getClientString("Label_BooleanYes"));
		assertTrue(ErrorCodes.getMessage(ErrorCodes.ERR_MISSING_PROPERTY, "X").endsWith("Missing property X."));
	}

	/** Whether the stand-in bank server (client.properties: 127.0.0.1:11011) is up. */
	private static boolean listening() throws java.io.IOException {
		Socket socket = new Socket();
		try {
			// A one-second connect; a refusal or a timeout lands in the catch as false, and the
			// finally closes the socket either way.
			socket.connect(new InetSocketAddress("127.0.0.1", 11011), 1000);
			return true;
		} catch (java.io.IOException e) {
			return false;
		} finally {
			socket.close();
		}
	}
}
