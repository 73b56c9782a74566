/*
 * Drives the signed-in app through its own panels and checks what they show against the replies of
 * the app's requests. Tables are read through shown(), which walks the table model's rows and then
 * restores the selection. Panels are opened with tap() followed by next(), which waits until the
 * start screen's selected panel changes, and left with back(). The steps depend on order: the
 * details panel object is reused for the second account, and the last step signs a second customer
 * into the same running app.
 */
package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrebex.application.toolkit.ui.component.RichTableComponent;
import com.telrebex.application.toolkit.ui.control.RichTableControl;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

import DORVEVIK.Accounts.AccountDetailsTablePanel.AccountDetailsTablePanel_;
import DORVEVIK.Accounts.AccountSummaryTablePanel.AccountSummaryTablePanel_;
import DORVEVIK.Transactions.PendingDetailTablePanel.PendingDetailTablePanel_;
import DORVEVIK.Transactions.PendingTransactionViewTablePanel.PendingTransactionViewTablePanel_;
import DORVEVIK.Transactions.PostedDetailTablePanel.PostedDetailTablePanel_;
import DORVEVIK.Transactions.PostedTransactionViewTablePanel.PostedTransactionViewTablePanel_;
import DORVEVIK.Transactions.ScheduledDetailTablePanel.ScheduledDetailTablePanel_;
import DORVEVIK.Transactions.ScheduledTransactionViewTablePanel.ScheduledTransactionViewTablePanel_;
import FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.SummaryDocument_24_Summary.SummaryDocument_24_Summary_;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J2-J5 through the app's own panels: the accounts shown after sign-in and from slider 1, one
 * account's details, its scheduled / pending / posted transactions and one transaction's detail
 * each, and the trading app offered for an investment account.
 */
public class AccountsJobTest extends AppHarness
{
    /**
     * One test method, so every step runs in the single app started at its beginning; a failed
     * assertion skips all later steps.
     */
    @Test
    public void accountsDetailsTransactionsAndTradingApp() throws Exception
    {
        startToSignInPanel();
        signIn(CIF, PIN);
        AccountSummaryTablePanel_ summary = app.tblPnlAccountSummary;
        // The summary reply's data object whose attributes name the columns that shown() reads
        // from each table row.
        SummaryDocument_24_Summary_ sum = app.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary;
        assertEquals("What's up, Ann?", summary.tblPnlTitle.lblTitle1.getText().trim());
        // J2: the bank's accounts in order, the overdraft line not listed, then the investment accounts
        List<String> names = Arrays.asList("Electric Orange", "Orange Savings", "Orange CD", "SB - Individual", "SB - Roth IRA");
        // List equality checks order and count together, so an extra, missing or duplicated row
        // fails here.
        assertEquals(names, shown(summary.rchTblAccounts, summary.rchTblMdlAccounts, sum.vStrAccountName));
        List<String> balances = shown(summary.rchTblAccounts, summary.rchTblMdlAccounts, sum.vStrAccountSummaryBalanceFormatted);
        // Index 3 is "SB - Individual" in the names list above; its balance is compared as a
        // whole-dollar string.
        assertEquals("$10,500", balances.get(3));
        // the EO account shows its available funds less the overdraft line's credit limit
        RetrieveAggregatedAccountSummary_ reply = app.vrpcRetrieveAggregatedAccountSummary;
        // values() walks the same row set in the same order for each attribute, so an index into
        // numbers selects the matching row in the other lists.
        List<String> numbers = values(reply, "SummaryDocument_24_Summary", "AccountNo");
        // If either account number is missing, indexOf returns -1 and get throws. For example, an
        // available amount of 1000.00 less a limit of 500.00 gives 500.00.
        BigDecimal eoAvailable = new BigDecimal(values(reply, "SummaryDocument_24_Summary", "v_AVAIL_Amount_StringValue").get(numbers.indexOf(EO)))
            .subtract(new BigDecimal(values(reply, "SummaryDocument_24_Summary", "v_CRLMT_Amount_StringValue").get(numbers.indexOf("66012345"))));
        // Strips "$" and commas (e.g. "$1,234.56" becomes 1234.56) and accepts any difference
        // under one dollar, so display rounding passes; the shown string becomes the failure
        // message.
        assertTrue(balances.get(0), eoAvailable.subtract(new BigDecimal(balances.get(0).replaceAll("[$,]", ""))).abs().compareTo(BigDecimal.ONE) < 0);

        // slider 1 loads them again: the investment accounts are not added twice
        app.scrStart.rdGrpSlider_onToolBarButtonClicked(app.scrStart.rdGrpSlider, app.scrStart.ACCOUNTS_INDEX, null, true);
        // Waits for the reply of the app's vrpcBrokerageAccountsValues request before the table is
        // read again.
        await(app.vrpcBrokerageAccountsValues);
        // Besides the panel check, pumpUntil also waits for any screen start to finish.
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.tblPnlAccountSummary; } }, "accounts again");
        // The same five names after the reload show that no rows were appended twice.
        assertEquals(names, shown(summary.rchTblAccounts, summary.rchTblMdlAccounts, sum.vStrAccountName));

        // J3: the EO account's details
        tap(summary.rchTblAccounts, 0);
        // The cast fails with a ClassCastException if some other panel appears first.
        AccountDetailsTablePanel_ details = (AccountDetailsTablePanel_)next(summary, "account details");
        // The details panel is the app's shared field, which the CD step below relies on when it
        // reads the same object.
        assertEquals(app.tblPnlAccountDetails, details);
        assertEquals("Details: Electric Orange", details.tblPnlTitle.lblTitle1.getText().trim());
        // An exact match here, unlike the summary's one-dollar tolerance: "$%,.2f" turns 1234.5
        // into "$1,234.50".
        assertEquals(String.format("$%,.2f", eoAvailable), details.lblvailableBalanceAmount.getText());
        assertEquals(EO, details.lblAccountNoNumber.getText());
        assertTrue(details.btnScheduled.isVisible() && details.btnPending.isVisible() && details.btnHistory.isVisible());

        // J4: each list, then one transaction's detail, and back to the account's details
        RetrieveAccountDetails_ d = app.vrpcRetrieveAccountDetails;
        details.btnScheduled.fireOnClick();
        ScheduledTransactionViewTablePanel_ scheduled = (ScheduledTransactionViewTablePanel_)next(details, "scheduled");
        // If the description is absent, indexOf gives -1 and tap() fails with "no such row".
        tap(scheduled.rchTblTransactions, shown(scheduled.rchTblTransactions, scheduled.rchTblMdlTransactions,
            d.ScheduledTransaction.TxnDesc).indexOf("Transfer to Orange Savings"));
        ScheduledDetailTablePanel_ one = (ScheduledDetailTablePanel_)next(scheduled, "scheduled detail");
        assertEquals("($150.00) Monthly Transfer to Orange Savings",
            one.lblAmountValue.getText() + " " + one.lblFrequencyValue.getText() + " " + one.lblDescription.getText());
        // Returns through the banner's previous-panel button, at most three presses.
        back(details);
        details.btnPending.fireOnClick();
        PendingTransactionViewTablePanel_ pending = (PendingTransactionViewTablePanel_)next(details, "pending");
        tap(pending.rchTblTransactions, shown(pending.rchTblTransactions, pending.rchTblMdlTransactions,
            d.PendingTransaction.TxnDesc).indexOf("Card purchase - bookstore"));
        PendingDetailTablePanel_ pend = (PendingDetailTablePanel_)next(pending, "pending detail");
        assertEquals("($50.00) Card purchase - bookstore", pend.lblAmountValue.getText() + " " + pend.lblDescription.getText());
        back(details);
        details.btnHistory.fireOnClick();
        PostedTransactionViewTablePanel_ posted = (PostedTransactionViewTablePanel_)next(details, "history");
        tap(posted.rchTblTransactions, shown(posted.rchTblTransactions, posted.rchTblMdlTransactions,
            d.PostedTransaction.TxnDesc).indexOf("Grocery store"));
        PostedDetailTablePanel_ post = (PostedDetailTablePanel_)next(posted, "posted detail");
        assertEquals("($45.10) Grocery store", post.lblAmountValue.getText() + " " + post.lblDescription.getText());
        // The date's value depends on the server, so only a non-empty label is required.
        assertTrue(post.lblDateValue.getText().length() > 0);
        back(details);

        // J3 for the CD, which has no transactions: no list buttons
        back(summary);
        // Row 2 is Orange CD.
        tap(summary.rchTblAccounts, 2);
        // The returned panel is not needed: details still refers to the same shared panel, which
        // now shows the CD.
        next(summary, "CD details");
        assertEquals("35012345", details.lblAccountNoNumber.getText());
        assertFalse(details.btnScheduled.isVisible() || details.btnPending.isVisible() || details.btnHistory.isVisible());

        // J5: an investment account offers the trading app; Cancel opens nothing, Get it the store
        back(summary);
        // Row 3 is the first investment account; it raises a prompt instead of opening a panel.
        tap(summary.rchTblAccounts, 3);
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "download prompt");
        assertEquals(summary, app.scrStart.pnlSelected);
        // Choice 1 is Cancel, so no activity may have been started.
        dismissMessageBox(1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(summary.rchTblAccounts, 3);
        pumpUntil(new Check() { public boolean ok() { return messageBox() != null; } }, "download prompt");
        // Choice 0 accepts and must start a VIEW intent whose data string matches exactly.
        dismissMessageBox(0);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=TradingMobile.android", store.getDataString());

        // J2 for the next customer on this phone: his EO account has no overdraft line, nothing is taken off
        app.scrStart.tblPnlBanner.onClick(app.scrStart.tblPnlBanner.btnRight);
        // As in signIn, the activity is marked as touched before typing.
        touch();
        app.tblPnlLogin.txtFldCIF.setText("100200301");
        app.tblPnlLogin.bIsValueChanged = true;
        app.tblPnlLogin.continueBtnClicked();
        // The question screen field may already be set from the first sign-in, so the wait
        // compares the selected panel instead of testing for null.
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.scrSecurityQuestion; } }, "his questions");
        // The two questions may come in either order; the label that mentions "car" decides which
        // answer goes first.
        boolean carFirst = app.scrSecurityQuestion.lblQuestion1.getText().contains("car");
        app.scrSecurityQuestion.txtFldQuestion1.setText(carFirst ? "beetle" : "smith");
        app.scrSecurityQuestion.txtFldQuestion2.setText(carFirst ? "smith" : "beetle");
        app.scrSecurityQuestion.continueBtnClicked();
        // Likewise, scrPassword already exists, so only the selected panel shows that the PIN
        // screen is up.
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected == app.scrPassword; } }, "his PIN screen");
        app.scrPassword.pinFldEnterPIN.setText("1357");
        app.scrPassword.continueBtnClicked();
        // Waits for both the app's logged-in flag and the summary panel.
        pumpUntil(new Check() { public boolean ok() { return app.gbIsINGLoggedIn && app.scrStart.pnlSelected == app.tblPnlAccountSummary; } }, "his accounts");
        AccountSummaryTablePanel_ his = app.tblPnlAccountSummary;
        // The column attribute comes from the first reply object; shown() reads it from the rows
        // the table now holds.
        String eo = shown(his.rchTblAccounts, his.rchTblMdlAccounts, sum.vStrAccountSummaryBalanceFormatted).get(0);
        // No credit limit is subtracted for this customer: the balance must be within a dollar of
        // 820.40.
        assertTrue(eo, new BigDecimal("820.40").subtract(new BigDecimal(eo.replaceAll("[$,]", ""))).abs().compareTo(BigDecimal.ONE) < 0);
    }

    /** A tap on a table row, as the Android table does it: the row selected, then Enter. */
    private static void tap(RichTableControl table, int row)
    {
        // Guards against an indexOf result of -1 from a missing description.
        assertTrue("no such row", row >= 0);
        // Focus must come first, because the Enter event acts on the focused row.
        table.setFocusedUIRow(row);
        table.fireEnterKeyDown(row);
    }

    /** Waits until the start screen shows another panel; returns it. */
    private Container next(final Container before, String what) throws Exception
    {
        // before must be final for the anonymous Check; if the panel never changes, pumpUntil
        // fails after 90 s with the given label.
        pumpUntil(new Check() { public boolean ok() { return app.scrStart.pnlSelected != before; } }, what);
        return app.scrStart.pnlSelected;
    }

    /** The banner's back button until the panel shows. */
    private void back(Container to) throws Exception
    {
        // Stops as soon as the target shows, so zero to three presses.
        for (int i = 0; i < 3 && app.scrStart.pnlSelected != to; i++)
            app.scrStart.tblPnlBanner.showPreviousPanel();
        // Three presses are allowed; reaching any other panel fails here.
        assertEquals(to, app.scrStart.pnlSelected);
        // A check that always holds still runs the looper at least once and waits for screen
        // starts to finish.
        pumpUntil(new Check() { public boolean ok() { return true; } }, "back");
    }

    /** The attribute's value in each row the table shows (the selection left as it was). */
    private static List<String> shown(RichTableControl table, RichTableComponent model, DataSourceAttribute attr) throws Exception
    {
        List<String> list = new ArrayList<String>();
        // The model's selection is saved so that reading the rows leaves the table as it was.
        int selected = model.getSelectedItem();
        for (int i = 0; i < table.getUIRowCount(); i++) {
            // getRow() returns the selected row, so each row is selected before it is read.
            model.setSelectedItem(i);
            DataRow row = model.getRow();
            list.add(attr.getValue(row));
        }
        // Restores the saved selection after the last row.
        model.setSelectedItem(selected);
        return list;
    }
}
