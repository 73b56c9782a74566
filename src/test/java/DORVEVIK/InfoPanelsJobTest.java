package DORVEVIK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.res.Configuration;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ScreenActivity;
import com.telrebex.common.toolkit.platform.Platform;

import DORVEVIK.ContactUs.ContactUsTablePanel.ContactUsTablePanel_;
import DORVEVIK.OptionsTablePanel.OptionsTablePanel_;
import DORVEVIK.OurApps.OurAppsTablePanel.OurAppsTablePanel_;
import DORVEVIK.StartScreen.StartScreen_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The panels shown signed out: Contact Us (J13), Our Apps (J14), Options (J15), and the bank
 * website from the custom message box of the sign-in speed bump (J20), through the slider and the
 * panels' buttons; what leaves the app is the Intent Robolectric records.
 */
public class InfoPanelsJobTest extends AppHarness
{
    @Test
    public void infoPanelsOpenTheDialerMailBrowserAndKeepSettings() throws Exception
    {
        // a phone without a hardware keyboard (Robolectric leaves it undefined): sensor turns count
        RuntimeEnvironment.getApplication().getResources().getConfiguration().hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
        startToSignInPanel();
        StartScreen_ s = app.scrStart;

        // J13: no mail account on the device -> notice, nothing composed; with one -> composer
        s.rdGrpSlider.fireToolBarButtonClicked(8, s.tlBrBtnContactUs, true);
        ContactUsTablePanel_ contact = app.tblPnlContactUs;
        assertTrue(s.pnlSelected == contact);
        contact.btnEmail.fireOnClick();
        assertEquals(app.Strings.MSG_NO_DEVICE_EMAIL_CONFIGURED.getString(), shownText());
        dismissMessageBox(0);
        assertNull(m_launcher.getNextStartedActivity());
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ann@mail.example", "com.google"));
        contact.btnEmail.fireOnClick();
        Intent mail = m_launcher.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] { "sales@bank.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // the call is placed only on "Yes"
        contact.btnCall.fireOnClick();
        assertEquals(app.Strings.MSG_CALL_ING.getString(), shownText());
        dismissMessageBox(1);
        assertNull(m_launcher.getNextStartedActivity());
        contact.btnCall.fireOnClick();
        shownText();
        dismissMessageBox(0);
        assertEquals("tel:18005550100", m_launcher.getNextStartedActivity().getDataString());
        contact.btnFacebook.fireOnClick();
        assertEquals("http://www.facebook.com/examplebank", m_launcher.getNextStartedActivity().getDataString());
        contact.btnTweet.fireOnClick();
        assertEquals("http://www.twitter.com/examplebank", m_launcher.getNextStartedActivity().getDataString());

        // J14: the Android store pages
        s.rdGrpSlider.fireToolBarButtonClicked(7, s.tlBrBtnOurApps, true);
        OurAppsTablePanel_ apps = app.tblPnlOurApps;
        assertTrue(s.pnlSelected == apps);
        apps.btnATMFinder.fireOnClick();
        assertView(app.Strings.URL_ATM_FINDER_ANDROID.getString());
        apps.btnShareBuilder.fireOnClick();
        assertView(app.Strings.URL_SHAREBUILDER_ANDROID.getString());
        apps.btnLookoutMobileSecurity.fireOnClick();
        assertView(app.Strings.URL_LOOKOUT_ANDROID.getString());

        // J15: the version, and Flip for fun turned off: turning to landscape shows no feeds
        s.rdGrpSlider.fireToolBarButtonClicked(9, s.tlBrBtnOptions, true);
        OptionsTablePanel_ options = app.tblPnlOptions;
        assertTrue(s.pnlSelected == options);
        String id = app.getApplicationID();
        assertEquals(id.substring(id.indexOf('.') + 1), options.lblVersionValue.getText());
        options.chkBxFlipForFun.setChecked(Platform.createBoolean(false));
        options.chkBxFlipForFun.fireControlValueChangeEvent(1);
        assertFalse(app.getProperties().getBoolean("FlipForFunProperty", true));
        ScreenActivity start = (ScreenActivity)((ApplicationUI)app.getUI()).getCurrentActivity();
        start.onSensorChanged(0f);
        start.onSensorChanged(-90f);
        assertEquals(2, s.lastStartOrientationChangeValue);
        assertNull(app.scrMobileSavers);

        // J20: an ID the bank doesn't know -> speed bump; "Sign In" opens the full site
        s.rdGrpSlider.fireToolBarButtonClicked(0, s.tlBrBtnSignIn, true);
        app.tblPnlLogin.txtFldCIF.setText("999999999");
        app.tblPnlLogin.bIsValueChanged = true;
        app.tblPnlLogin.continueBtnClicked();
        assertEquals(app.Strings.MSG_SPEED_BUMP.getString(), shownText());
        dismissMessageBox(0);
        assertView(app.Strings.SECURE_DORVEVIK_URL.getString());
    }

    /** Waits for the message box and returns its text. */
    private String shownText() throws Exception
    {
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "a message box");
        String shown = messageBox();
        return shown.substring(0, shown.lastIndexOf(" ["));
    }

    private void assertView(String url)
    {
        Intent view = m_launcher.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
