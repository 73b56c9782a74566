package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ScreenActivity;
import com.telrebex.application.toolkit.bl.vrpc.VRPCDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper for the app's jobs: starts the app through its launcher as the Android host does
 * (one ScreenActivity for each screen the app pushes, the main looper run), against the stand-in
 * bank server (stubs/server), which must be running on the port of client.properties
 * (127.0.0.1:11011, with stubs/bank-seed.properties; the build's bank-server execution). The app can start
 * only once per JVM: one test class, one start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppHarness
{
    static final String CIF = "100200300", PIN = "2468", EO = "40012345", SAVINGS = "30012345";

    protected ShadowActivity m_launcher;
    protected final List<ActivityController<ScreenActivity>> m_screens = new ArrayList<ActivityController<ScreenActivity>>();
    protected DORVEVIK_ app;

    /** Starts the app through its launcher until the sign-in panel shows: the server granted access. */
    protected void startToSignInPanel() throws Exception
    {
        java.net.Socket probe = new java.net.Socket();
        try {
            probe.connect(new java.net.InetSocketAddress("127.0.0.1", 11011), 2000);
        } catch (java.io.IOException e) {
            throw new AssertionError("no stand-in bank server on 127.0.0.1:11011 (mvn -B verify starts it, or bash stubs/bank-server.sh)", e);
        } finally {
            probe.close();
        }
        // as StartExample: message boxes wait on AsyncTasks, which must not share one thread; the
        // app's sounds for the media player
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        StartExample.addSounds();
        m_launcher = shadowOf(Robolectric.buildActivity(DORVEVIKLauncher.class).setup().get());
        pumpUntil(new Check() { public boolean ok() {
            app = (DORVEVIK_)AndroidClient.getInstance().getApplication();
            return app != null && app.scrStart != null && app.scrStart.pnlSelected == app.tblPnlLogin; } },
            "the sign-in panel: access granted by the server");
    }

    /**
     * Signs in through the app's own screens: the ID on the sign-in panel, the security questions
     * when the server asks them (this device then remembered), the PIN; waits for the accounts.
     */
    protected void signIn(String cif, String pin) throws Exception
    {
        touch();
        app.tblPnlLogin.txtFldCIF.setText(cif);
        app.tblPnlLogin.bIsValueChanged = true;
        app.tblPnlLogin.continueBtnClicked();
        pumpUntil(new Check() { public boolean ok() { return app.scrSecurityQuestion != null || app.scrPassword != null; } },
            "security questions or PIN screen");
        if (app.scrPassword == null) {
            List<String> questions = values(app.vrpcAuthenticateId, "QuestionAnswer", "StringValue");
            app.scrSecurityQuestion.txtFldQuestion1.setText(answer(questions.get(0)));
            app.scrSecurityQuestion.txtFldQuestion2.setText(answer(questions.get(1)));
            app.scrSecurityQuestion.chkBxRememberThisDevice.setChecked(Platform.createBoolean(true));
            app.scrSecurityQuestion.continueBtnClicked();
            pumpUntil(new Check() { public boolean ok() { return app.scrPassword != null; } }, "PIN screen");
        }
        touch();
        app.scrPassword.pinFldEnterPIN.setText(pin);
        app.scrPassword.continueBtnClicked();
        pumpUntil(new Check() { public boolean ok() {
            return app.tblPnlAccountSummary != null && app.scrStart.pnlSelected == app.tblPnlAccountSummary; } }, "accounts");
    }

    /** What Android tells the screen on each touch: the user is active (else the app signs out). */
    protected void touch()
    {
        ((ApplicationUI)app.getUI()).getCurrentActivity().onUserInteraction();
    }

    /** The message box shown now: its text and its choices, or null. */
    protected String messageBox()
    {
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        if (box == null || !box.isShowing())
            return null;
        return StartExample.text(shadowOf(box).getCustomTitleView()) + " " + java.util.Arrays.toString(shadowOf(box).getItems());
    }

    /** Picks a choice of the message box shown now, as the user's tap does. */
    protected void dismissMessageBox(int choice) throws Exception
    {
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no message box", box != null && box.isShowing());
        shadowOf(box).clickOnItem(choice);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final String[][] ANSWERS = { { "pet", "rex" }, { "city", "springfield" }, { "color", "orange" } };

    protected static String answer(String question)
    {
        for (String[] a : ANSWERS)
            if (question.contains(a[0]))
                return a[1];
        throw new AssertionError("no answer for " + question);
    }

    protected BigDecimal balance(String account) throws Exception
    {
        RetrieveAggregatedAccountSummary_ summary = app.dp.RetrieveAggregatedAccountSummary();
        summary.sendVRPC(CIF);
        send(summary);
        List<String> numbers = values(summary, "SummaryDocument_24_Summary", "AccountNo");
        return new BigDecimal(values(summary, "SummaryDocument_24_Summary", "v_BAL_Amount_StringValue")
            .get(numbers.indexOf(account)));
    }

    /** Sends a request of the app and waits for its reply. */
    protected void send(VRPCRequest request) throws Exception
    {
        request.setReplyTimeout(0, 30);
        assertTrue(request.getName() + " not sent", request.send());
        await(request);
    }

    /** Waits (running the app's main thread) until the request is answered; fails otherwise. */
    protected void await(VRPCRequest request) throws Exception
    {
        final String[] outcome = new String[1];
        VRPCDataRequestListener listener = (VRPCDataRequestListener)Proxy.newProxyInstance(
            VRPCDataRequestListener.class.getClassLoader(), new Class<?>[] { VRPCDataRequestListener.class },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    String name = method.getName();
                    if (name.equals("equals"))
                        return Boolean.valueOf(proxy == args[0]);
                    if (name.equals("hashCode"))
                        return Integer.valueOf(System.identityHashCode(proxy));
                    if (name.equals("onReplyReceived") || name.equals("onRequestFailed") || name.equals("onReplyTimeout")
                        || name.equals("onRequestBounced"))
                        outcome[0] = name + (args.length > 1 ? " " + args[1] : "");
                    return null;
                }
            });
        request.addListener(listener);
        try {
            pumpUntil(new Check() { public boolean ok() { return outcome[0] != null; } }, request.getName());
        } finally {
            request.removeListener(listener);
        }
        assertEquals(request.getName(), "onReplyReceived", outcome[0]);
    }

    interface Check
    {
        boolean ok() throws Exception;
    }

    /** Runs the main looper, resumes the screens the app pushes, until the check holds (90 s). */
    protected void pumpUntil(Check check, String what) throws Exception
    {
        for (long end = System.currentTimeMillis() + 90000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            List<Intent> pushed = new ArrayList<Intent>();
            for (Intent i; (i = m_launcher.getNextStartedActivity()) != null; )
                pushed.add(0, i);
            for (Intent intent : pushed)
                m_screens.add(Robolectric.buildActivity(ScreenActivity.class, intent).setup());
            boolean closed = false;
            for (ActivityController<ScreenActivity> c : m_screens)
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                    closed = true;
                }
            if (closed)
                resumeUncoveredScreen();
            if (check.ok() && !((ApplicationUI)app.getUI()).isActivityStartInProgress()
                && ((ApplicationUI)app.getUI()).getCurrentActivity() instanceof ScreenActivity)
                return;
        }
        throw new AssertionError("waited 90 s for " + what);
    }

    /** Adds an input row to one of a request's objects: name/value pairs. */
    protected static void row(VRPCRequest request, String object, String... values) throws Exception
    {
        VRPCInputDataObject in = (VRPCInputDataObject)request.getClass().getField(object).get(request);
        DataRow row = in.getNewRow();
        for (int i = 0; i < values.length; i += 2)
            ((DataSourceAttribute)in.getClass().getField(values[i]).get(in)).setValue(values[i + 1], row);
        row.applyUpdates();
    }

    protected static String value(VRPCRequest request, String object, String attribute) throws Exception
    {
        List<String> all = values(request, object, attribute);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The attribute's values in the reply rows of one of the request's objects. */
    protected static List<String> values(VRPCRequest request, String object, String attribute) throws Exception
    {
        VRPCDataObject out = (VRPCDataObject)request.getClass().getField(object).get(request);
        DataSourceAttribute attr = (DataSourceAttribute)out.getClass().getField(attribute).get(out);
        List<String> list = new ArrayList<String>();
        DataRowSet rows = out.getRowSet();
        for (DataRow r = rows == null ? null : rows.first(); r != null; r = rows.next())
            list.add(attr.getValue(r));
        return list;
    }

    /**
     * Does what Android does when the screen above closes: resumes the topmost screen still open,
     * which the app then takes for its current one (a message box waits for that).
     */
    private void resumeUncoveredScreen() throws Exception
    {
        for (int i = m_screens.size() - 1; i >= 0; i--) {
            ScreenActivity top = m_screens.get(i).get();
            if (!top.isFinishing()) {
                if (((ApplicationUI)app.getUI()).getCurrentActivity() != top)
                    m_screens.get(i).pause().resume();
                return;
            }
        }
    }
}
