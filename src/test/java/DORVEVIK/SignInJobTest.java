package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telrebex.android.core.ui.AndroidClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * J1 sign in through the sign-in panel, the security questions (this device is not bound) and the
 * PIN screen, with what the user can hit: an ID the app refuses itself, an ID the bank does not
 * know (speed-bump box), a wrong PIN, no network at the PIN. §3.3: five idle minutes signed in sign the user out. J17
 * Sign Out from the banner; J18 Exit from the menu.
 */
public class SignInJobTest extends AppHarness
{
    @Test
    public void signInTimeOutSignOutExit() throws Exception
    {
        startToSignInPanel();
        assertTrue(typeId("1002#0300").startsWith(app.Strings.MSG_WRONG_CIF.getString()));
        dismissMessageBox(0);
        assertTrue(typeId("999999999").startsWith(app.Strings.MSG_SPEED_BUMP.getString()));
        dismissMessageBox(1);
        assertEquals(null, typeId(CIF));
        answerQuestions();
        assertEquals("Sunflowers at noon", app.scrPassword.lblPhrase.getText());
        assertTrue(pin("1111").startsWith(app.Strings.MSG_WRONG_PIN.getString()));
        dismissMessageBox(0);
        assertEquals(null, pin(PIN));

        // the screen comes on after five minutes without a touch
        AndroidClient.getInstance().setLastActivityTime(System.currentTimeMillis() - 5 * 60000 - 1000);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "the inactivity sign-out");
        assertTrue(messageBox().startsWith(app.Strings.MSG_INACTIVITY_LOGOUT.getString()));
        assertEquals(app.tblPnlLogin, app.scrStart.pnlSelected);
        assertFalse(app.gbIsINGLoggedIn);
        dismissMessageBox(0);

        typeId(CIF);
        answerQuestions();
        // no network at Continue: the notice; back online the same PIN signs in
        ConnectivityManager network = (ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        assertTrue(pin(PIN).startsWith(app.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString() + " "));
        dismissMessageBox(0);
        shadowOf(network).setActiveNetworkInfo(online);
        assertEquals(null, pin(PIN));
        assertEquals("Sign Out", app.scrStart.tblPnlBanner.getRightBtnText());
        app.scrStart.tblPnlBanner.onClick(app.scrStart.tblPnlBanner.btnRight);
        assertEquals(app.tblPnlLogin, app.scrStart.pnlSelected);
        assertFalse(app.gbIsINGLoggedIn);
        assertEquals("#####", app.USER_CIF);

        app.scrStart.onRun(app.scrStart.actShutdown);
        assertFalse(app.isLoggedIn());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Types the ID on the sign-in panel and taps Continue: the message box shown, or null on the next screen. */
    private String typeId(String id) throws Exception
    {
        app.tblPnlLogin.txtFldCIF.setText(id);
        app.tblPnlLogin.bIsValueChanged = true;
        app.tblPnlLogin.continueBtnClicked();
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null || app.scrStart.pnlSelected != app.tblPnlLogin; } }, id);
        return messageBox();
    }

    private void answerQuestions() throws Exception
    {
        assertEquals(app.scrSecurityQuestion, app.scrStart.pnlSelected);
        app.scrSecurityQuestion.txtFldQuestion1.setText(answer(app.scrSecurityQuestion.lblQuestion1.getText()));
        app.scrSecurityQuestion.txtFldQuestion2.setText(answer(app.scrSecurityQuestion.lblQuestion2.getText()));
        app.scrSecurityQuestion.continueBtnClicked();
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.scrPassword; } }, "PIN screen");
    }

    /** Enters the PIN and taps Continue: the message box shown, or null with the accounts shown. */
    private String pin(String pin) throws Exception
    {
        app.scrPassword.pinFldEnterPIN.setText(pin);
        app.scrPassword.continueBtnClicked();
        pumpUntil(new Check() { public boolean ok() {
            return messageBox() != null || app.gbIsINGLoggedIn && app.scrStart.pnlSelected == app.tblPnlAccountSummary; } }, "PIN " + pin);
        return messageBox();
    }
}
