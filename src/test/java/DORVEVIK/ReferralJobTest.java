/*
 * Signs in, then follows refer-a-friend from the slider to its confirmation, driving each panel's
 * handlers directly and pumping until the expected panel is selected. The savings account is
 * chosen as the deposit account and the first product is used. A malformed address is tried first,
 * then a unique valid one.
 */
package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * J12 Refer a friend, from the slider through the app's own panels against the stand-in server:
 * AccountGetMoveMoneyList(RAF) → GetReferralCounts → v_vms_validateEmailAddress → AddReferrals; an
 * address the server calls invalid keeps the user on the friend form.
 */
public class ReferralJobTest extends AppHarness
{
    @Test
    public void refersAFriendThroughTheAppsPanels() throws Exception
    {
        startToSignInPanel();
        signIn(CIF, PIN);
        app.scrStart.rdGrpSlider.fireToolBarButtonClicked(app.scrStart.RAF_INDEX, app.scrStart.tlBrBtnReferFriend, true);
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.tblPnlReferAFriend; } },
            "the refer-a-friend panel");
        // The choice list follows the order of the RAF call's Summary rows, so the row index of
        // SAVINGS is also its choice index.
        List<String> accounts = values(app.vrpcAccountGetMoveMoneyListRAF, "Summary", "AccountNo");
        app.tblPnlReferAFriend.chMdlDepositedAcct.setSelectedIndex(accounts.indexOf(SAVINGS));
        app.tblPnlReferAFriend.chMdlReferringProduct.setSelectedIndex(0);
        app.tblPnlReferAFriend.btnHeckYeah_onClick(app.tblPnlReferAFriend.btnHeckYeah);
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.tblPnlFriendInfo; } },
            "the friend form");

        app.tblPnlFriendInfo.txtFldFirstName.setText("Dana");
        app.tblPnlFriendInfo.txtFldLastName.setText("Friend");
        // There is no domain after the @, so the server's address check is expected to refuse it.
        app.tblPnlFriendInfo.emailFldEmail.setText("dana.friend@");
        app.tblPnlFriendInfo.btnContinue_onClick(app.tblPnlFriendInfo.btnContinue);
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "the invalid e-mail message");
        assertTrue(messageBox(), messageBox().contains(app.Strings.MSG_RAF_INVALID_EMAIL_ADDRESS.getString()));
        dismissMessageBox(0);
        // After the refusal is dismissed, the friend form stays selected with its fields kept, so
        // only the address needs retyping.
        assertTrue(app.scrStart.pnlSelected == app.tblPnlFriendInfo);

        // The current time makes the address new on every run, so the server sees a friend not
        // referred before.
        String friend = "dana" + System.currentTimeMillis() + "@mail.example";
        app.tblPnlFriendInfo.emailFldEmail.setText(friend);
        app.tblPnlFriendInfo.btnContinue_onClick(app.tblPnlFriendInfo.btnContinue);
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.tblPnlVerifyInfo; } },
            "the verify panel");
        app.tblPnlVerifyInfo.btnYes_onClick(app.tblPnlVerifyInfo.btnYes);
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.tblPnlPaymentDone; } },
            "the referral confirmation");
        // The reply counts this one friend added, not a running total.
        assertEquals("1", value(app.vrpcAddReferrals, "SubmitReferralCounts", "ReferredCount"));
    }
}
