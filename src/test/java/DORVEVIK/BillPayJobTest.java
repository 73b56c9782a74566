package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DORVEVIK.BillPay.BillPaySetupPanel.BillPaySetupPanel_;

import org.junit.Test;

/**
 * J7 Pay a bill, through the app's own bill-pay panels: the slider's Bill Pay button, the form
 * (a biller must be picked), the verify panel, the confirmation; then "Pay another bill" with the
 * same payment, which the bank refuses as a duplicate and the app sends back to the form.
 */
public class BillPayJobTest extends AppHarness
{
    @Test
    public void payABill() throws Exception
    {
        startToSignInPanel();
        signIn(CIF, PIN);
        app.scrStart.rdGrpSlider.fireToolBarButtonClicked(app.scrStart.BP_INDEX, app.scrStart.tlBrBtnBillPay, true);
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.pnlBP_Setup; } }, "bill-pay form");
        assertEquals(EO, app.EO_ACCOUNT_NO);

        app.pnlBP_Setup.btnContinue.fireOnClick();
        assertMessage(app.Strings.MSG_BP_NO_PAYEE_SELECTED.getString());

        String amount = (100 + new java.util.Random().nextInt(900)) + "." + (10 + new java.util.Random().nextInt(90));
        fillAndContinue(amount);
        assertEquals(app.pnlBP_Setup.pickPayee.getChoice(0), app.pnlBP_Verify.lNameVal.getText());
        assertEquals("$" + amount, app.pnlBP_Verify.lAmntVal.getText());
        app.pnlBP_Verify.btnDoIt.fireOnClick();
        pumpUntil(new Check() { public boolean ok() {
            return app.tblPnlPaymentDone != null && app.scrStart.pnlSelected == app.tblPnlPaymentDone
                && app.tblPnlPaymentDone.txtMsg.getText().length() > 0; } }, "bill paid");
        String paid = app.tblPnlPaymentDone.txtMsg.getText();
        assertTrue(paid, paid.equals(app.Strings.MSG_BP_PAID1.getString()) || paid.equals(app.Strings.MSG_BP_PAID2.getString()));

        app.tblPnlPaymentDone.btnAnother.fireOnClick();
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.pnlBP_Setup; } }, "bill-pay form again");
        fillAndContinue(amount);
        app.pnlBP_Verify.btnDoIt.fireOnClick();
        assertMessage(app.Strings.MSG_BP_DUPLICATE.getString());
        assertEquals(app.pnlBP_Setup, app.scrStart.pnlSelected);
    }

    /** Picks the first biller as the picker's dialog does, types amount and memo, continues to verify. */
    private void fillAndContinue(String amount) throws Exception
    {
        BillPaySetupPanel_ form = app.pnlBP_Setup;
        form.pickPayee.setSelectedIndex(0);
        form.pickPayee.fireControlValueChangeEvent(1);
        form.txtAmnt.setText(amount);
        form.txtComment.setText("December");
        form.btnContinue.fireOnClick();
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.pnlBP_Verify; } }, "bill-pay verify");
    }

    private void assertMessage(final String text) throws Exception
    {
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "message " + text);
        assertTrue(messageBox(), messageBox().contains(text));
        dismissMessageBox(0);
    }
}
