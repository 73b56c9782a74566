package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;

import com.telrebex.android.core.ui.controls.PickerControlImpl;
import com.telrebex.application.toolkit.ui.control.PickerControl;
import com.telrebex.common.toolkit.platform.Platform;

import DORVEVIK.Transfer.TransferTablePanel.TransferTablePanel_;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * J6: a transfer through the app's own panels (slider 2 → AccountGetMoveMoneyList, the transfer
 * form → AccountQueryMoveMoneyWithDates, the verify panel → AccountMoveMoney), then My Accounts;
 * the confirmation's sound only with Options → Sound on.
 */
public class TransferJobTest extends AppHarness
{
    private final List<ShadowMediaPlayer> m_players = new ArrayList<ShadowMediaPlayer>();

    @Test
    public void transferMovesMoneyBetweenTheAccountsShown() throws Exception
    {
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) { m_players.add(shadow); } });
        startToSignInPanel();
        signIn(CIF, PIN);
        BigDecimal eo = shown(EO), savings = shown(SAVINGS);
        slider(app.scrStart.TRANSFER_INDEX);
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.tblPnlTransfer; } }, "transfer form");
        final TransferTablePanel_ form = app.tblPnlTransfer;
        // the app's own check: more than the from-account has
        pick(form.pickerFromAccount, SAVINGS);
        pick(form.pickerToAccount, EO);
        form.numFldAmount.setText("999999");
        form.btnContinue_onClick(form.btnContinue);
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "a message");
        assertTrue(messageBox(), messageBox().startsWith(app.Strings.MSG_INSUFFICIENT_FUNDS.getString()));
        dismissMessageBox(0);
        assertEquals(form, app.scrStart.pnlSelected);
        // $25 with Options → Sound off: no sound; $25 with Sound on: the confirmation's sound (to savings: applause)
        sound(false);
        transfer25();
        assertFalse(applauseStarted());
        sound(true);
        transfer25();
        assertTrue(applauseStarted());
        // My Accounts: the summary is shown once the brokerage values are in
        slider(app.scrStart.ACCOUNTS_INDEX);
        await(app.vrpcBrokerageAccountsValues);
        assertEquals(app.tblPnlAccountSummary, app.scrStart.pnlSelected);
        assertEquals(eo.subtract(new BigDecimal(50)), shown(EO));
        assertEquals(savings.add(new BigDecimal(50)), shown(SAVINGS));
    }

    /** $25 from the quick amounts, EO to savings, from the slider: verify, send, the confirmation. */
    private void transfer25() throws Exception
    {
        slider(app.scrStart.TRANSFER_INDEX);
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.tblPnlTransfer; } }, "transfer form");
        TransferTablePanel_ form = app.tblPnlTransfer;
        pick(form.pickerFromAccount, EO);
        pick(form.pickerToAccount, SAVINGS);
        form.bgBtnQuickMoney_onClick(form.bgBtnQuickMoney);
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "quick amounts");
        dismissMessageBox(0);
        form.btnContinue_onClick(form.btnContinue);
        pumpUntil(new Check() { public boolean ok() { return app.tblPnlVerify != null && app.scrStart.pnlSelected == app.tblPnlVerify; } },
            "verify panel");
        app.tblPnlVerify.btnYes_onClick(app.tblPnlVerify.btnYes);
        pumpUntil(new Check() { public boolean ok() { return app.tblPnlPaymentDone != null && app.scrStart.pnlSelected == app.tblPnlPaymentDone; } },
            "confirmation");
    }

    /** Turns Options → Sound on or off as the user's tap does. */
    private void sound(boolean on) throws Exception
    {
        slider(app.scrStart.OPTIONS_INDEX);
        assertEquals(app.tblPnlOptions, app.scrStart.pnlSelected);
        app.tblPnlOptions.chkBxSound.setChecked(Platform.createBoolean(on));
        app.tblPnlOptions.chkBxSound.fireControlValueChangeEvent(1);
    }

    /** Whether one of the app's media players started applause.wav (it may have ended since). */
    private boolean applauseStarted()
    {
        for (ShadowMediaPlayer p : m_players)
            if (DataSource.toDataSource("applause.wav").equals(p.getDataSource())
                && (p.getState() == ShadowMediaPlayer.State.STARTED || p.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED))
                return true;
        return false;
    }

    /** Picks the account from the picker's list as the user's tap does. */
    private void pick(PickerControl picker, String account) throws Exception
    {
        PickerControlImpl impl = (PickerControlImpl)picker.getControl();
        for (int i = 0; i < impl.getSize(); i++) {
            impl.onButtonClick();
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(list).clickOnItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            String key = picker == app.tblPnlTransfer.pickerFromAccount ? app.tblPnlTransfer.chMdlFromAccounts.getKeyValue()
                : app.tblPnlTransfer.chMdlToAccounts.getKeyValue();
            if (account.equals(key))
                return;
        }
        throw new AssertionError("no " + account + " in the picker");
    }

    /** Taps a slider button. */
    private void slider(int index) throws Exception
    {
        app.scrStart.onToolBarButtonClicked(app.scrStart.rdGrpSlider, index, null, true);
    }

    /** The balance My Accounts shows for the account. */
    private BigDecimal shown(String account) throws Exception
    {
        List<String> numbers = values(app.vrpcRetrieveAggregatedAccountSummary, "SummaryDocument_24_Summary", "AccountNo");
        String text = values(app.vrpcRetrieveAggregatedAccountSummary, "SummaryDocument_24_Summary", "vStrAccountSummaryBalanceFormatted")
            .get(numbers.indexOf(account));
        return new BigDecimal(text.replace("$", "").replace(",", ""));
    }
}
