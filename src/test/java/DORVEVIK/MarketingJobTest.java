package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J10 Learn about the EO account: a customer without one (100200302 in the seed) taps Bill Pay
 * and P2P and gets the marketing panel; "Send me more info" asks for a mail account on the
 * device when there is none, else opens the mail composer with the bill-pay text.
 */
public class MarketingJobTest extends AppHarness
{
    @Test
    public void customerWithoutEOAccountGetsTheMarketingPanel() throws Exception
    {
        startToSignInPanel();
        signIn("100200302", "8642");
        app.scrStart.rdGrpSlider.fireToolBarButtonClicked(app.scrStart.P2P_INDEX, app.scrStart.tlBrBtnP2P, true);
        assertEquals(app.pnlMrktMsg, app.scrStart.pnlSelected);
        assertEquals(app.Strings.MSG_P2P_MRKT_TXT.getString() + "\n" + app.Strings.MSG_P2P_MRKT_TXT2.getString(),
            app.pnlMrktMsg.txtMsg.getText());
        app.scrStart.rdGrpSlider.fireToolBarButtonClicked(app.scrStart.BP_INDEX, app.scrStart.tlBrBtnBillPay, true);
        assertEquals(app.pnlMrktMsg, app.scrStart.pnlSelected);
        assertEquals(app.Strings.MSG_BP_MRKT_TXT.getString() + "\n" + app.Strings.MSG_BP_MRKT_TXT2.getString(),
            app.pnlMrktMsg.txtMsg.getText());
        assertNull(value(app.vrpcBillPayRetrievePayeeListDetails, "BillPayResult", "Status"));

        app.pnlMrktMsg.btnSendMoreInfo.fireOnClick();
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "no mail account message");
        assertTrue(messageBox(), messageBox().contains(app.Strings.MSG_NO_DEVICE_EMAIL_CONFIGURED.getString()));
        dismissMessageBox(0);

        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("cara.lake@mail.example", "com.google"));
        app.pnlMrktMsg.btnSendMoreInfo.fireOnClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(app.Strings.MSG_P2P_MRKT_EMAIL_SUBJ.getString(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.Strings.MSG_BP_MRKT_EMAIL_BB1.getString() + "\n\n"));
    }
}
