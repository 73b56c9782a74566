package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.common.core.platform.CorePlatformRegistry;

import java.io.File;
import java.io.FileWriter;
import java.util.Properties;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import bankserver.BankServer;

/**
 * J19: a bank that requires a newer app than this one (its seed's minAppVersion above the app's
 * version) refuses access with permission status 3; the app shows UpgradeScreen_, whose button
 * opens the store page. The shared server lets this app in, so the test starts its own stand-in
 * server with such a seed and points the app at it through the app's writable settings (the
 * properties file over client.properties, as on an installed app).
 */
public class UpgradeJobTest extends AppHarness
{
    @Test
    public void serverRequiresUpgrade() throws Exception
    {
        File seed = File.createTempFile("upgrade-seed", ".properties");
        seed.deleteOnExit();
        FileWriter w = new FileWriter(seed);
        w.write("settings = minAppVersion=9.0.0; latestAppVersion=9.0.0\n");
        w.close();
        Properties settings = new Properties();
        settings.setProperty("port", "0");
        settings.setProperty("seed", seed.getPath());
        CorePlatformRegistry.getPlatform(); // the app's platform, which the in-JVM server then shares
        BankServer server = BankServer.start(settings);
        try {
            w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "null"));
            w.write("CLIENTSERVICE$AUTH_PORT=" + server.getPort() + "\n");
            w.close();
            ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
            m_launcher = shadowOf(Robolectric.buildActivity(DORVEVIKLauncher.class).setup().get());
            pumpUntil(new Check() { public boolean ok() {
                app = (DORVEVIK_)AndroidClient.getInstance().getApplication();
                return app != null && app.scrUpgrade != null && app.scrUpgrade.isValid(); } }, "the upgrade screen");
            assertEquals(null, app.scrStart);

            app.scrUpgrade.onClick(app.scrUpgrade.btnUpgrade);
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("http://market.android.com/details?id=DORVEVIK.android", store.getDataString());
        } finally {
            server.stop();
        }
    }
}
