package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

/**
 * J8: pay a person by e-mail through the P2P slider, the setup and verify panels; the EO balance
 * the accounts then show drops by the amount. Over the $5000 limit the form stops; over the money
 * in the account the server's validate message is shown. J9 (Bump) on Android: even with Bump on
 * at the bank (seed bumpOn=true) the app offers no Bump chooser, only the e-mail form.
 */
public class P2PJobTest extends AppHarness
{
    @Test
    public void payAPersonByEmail() throws Exception
    {
        startToSignInPanel();
        signIn(CIF, PIN);
        BigDecimal before = shownEOBalance();
        touch();
        app.scrStart.rdGrpSlider_onToolBarButtonClicked(app.scrStart.rdGrpSlider, app.scrStart.P2P_INDEX, app.scrStart.tlBrBtnP2P, true);
        pumpUntil(new Check() { public boolean ok() {
            return app.tblPnlP2PBumpChooser != null || app.pnlP2P_Setup != null && app.scrStart.pnlSelected == app.pnlP2P_Setup; } }, "the P2P form");
        assertNull("Bump chooser offered on Android", app.tblPnlP2PBumpChooser);

        assertTrue(continueWith("Carol", "5000.01").startsWith(app.Strings.MSG_P2P_OVER_THE_LIMIT.getString()));
        dismissMessageBox(0);
        // within the app's limit, over the money in the account: the server's message, no verify panel
        String shown = continueWith("Carol", "4999.99");
        String refused = value(app.vrpcElectricCheckValidateTransaction, "MoveMoneyResponseMessages", "MessageText");
        assertTrue(shown, refused != null && shown.startsWith(refused));
        dismissMessageBox(0);

        // whole dollars: the accounts show whole dollars
        String amount = (1 + new java.util.Random().nextInt(40)) + ".00";
        assertNull(continueWith("Carol", amount));
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.pnlP2P_Verify && app.pnlP2P_Verify != null; } },
            "the verify panel");
        assertEquals("carol@mail.example", app.pnlP2P_Verify.lEmailVal.getText());
        touch();
        app.pnlP2P_Verify.onClick(app.pnlP2P_Verify.btnDoIt);
        pumpUntil(new Check() { public boolean ok() { return app.tblPnlPaymentDone != null && app.scrStart.pnlSelected == app.tblPnlPaymentDone; } },
            "the payment done panel");

        touch();
        app.scrStart.rdGrpSlider_onToolBarButtonClicked(app.scrStart.rdGrpSlider, app.scrStart.ACCOUNTS_INDEX, app.scrStart.tlBrBtnMyAccounts, true);
        await(app.vrpcBrokerageAccountsValues);
        assertEquals(app.tblPnlAccountSummary, app.scrStart.pnlSelected);
        assertEquals(0, before.subtract(new BigDecimal(amount)).compareTo(shownEOBalance()));
    }

    /** Fills the form as the user does and taps Continue; the message box then shown, or null. */
    private String continueWith(String payee, String amount) throws Exception
    {
        touch();
        app.pnlP2P_Setup.chModPayees.setSelectedIndex(app.pnlP2P_Setup.chModPayees.getChoices().indexOf(payee));
        app.pnlP2P_Setup.txtAmnt.setText(amount);
        app.pnlP2P_Setup.onClick(app.pnlP2P_Setup.btnContinue);
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null || app.scrStart.pnlSelected != app.pnlP2P_Setup; } },
            "the validation of " + amount);
        return messageBox();
    }

    private BigDecimal shownEOBalance() throws Exception
    {
        List<String> numbers = values(app.vrpcRetrieveAggregatedAccountSummary, "SummaryDocument_24_Summary", "AccountNo");
        return new BigDecimal(values(app.vrpcRetrieveAggregatedAccountSummary, "SummaryDocument_24_Summary", "vStrAccountSummaryBalanceFormatted")
            .get(numbers.indexOf(EO)).replace("$", "").replace(",", ""));
    }
}
