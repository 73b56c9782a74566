/*
 * Signs in once through the app's screens, then runs one step per family of requests in a fixed
 * order. Each step builds a request from app.dp and fills it with sendVRPC, prepareVRPC or row().
 * It then sends it with send(), which fails unless a reply arrives, and reads reply rows with
 * value() and values(). Server-side state carries across steps: balance() re-queries the summary
 * before and after each money movement, so amounts are checked against the server's own figures.
 * signInErrorsAndBoundDevice must run last, because it needs the device token kept from the first
 * sign-in.
 */
package DORVEVIK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telrebex.common.toolkit.platform.Platform;

import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.AcceptServiceTermsAndConditions_;
import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;
import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;
import FENMEBEX.VRPC.AddReferrals.AddReferrals_;
import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;
import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;
import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;
import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;
import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;
import FENMEBEX.VRPC.CheckDepositVerify.CheckDepositVerify_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;
import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;
import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;
import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;
import FENMEBEX.VRPC.InitiateCheckDeposit.InitiateCheckDeposit_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;
import FENMEBEX.VRPC.UploadFile.UploadFile_;
import FENMEBEX.VRPC.v_vms_getRSSEntries.v_vms_getRSSEntries_;
import FENMEBEX.VRPC.v_vms_validateEmailAddress.v_vms_validateEmailAddress_;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

/**
 * The app against the stand-in bank server (stubs/server), which must be running on the port of
 * client.properties (127.0.0.1:11011, with stubs/bank-seed.properties; the build's bank-server execution). The
 * app is started once (it can start only once per JVM), signs in through its own screens, then
 * each family of VRPC calls goes through the app's request classes (dp = VRPC_, and
 * VPlaceVRPCRequest_ where the app sends that way) with one error reply the app checks.
 */
public class BankServerTest extends AppHarness
{
    /**
     * The client address sent with the two authentication requests in the last step.
     */
    static final String IP = "10.152.15.16";

    /** Cents that make this run's payments differ from an earlier run's on the same server. */
    private final String m_cents = String.format("%02d", new java.util.Random().nextInt(100));

    /**
     * A single method, because the app can be started once; each step continues in the session the
     * previous steps left.
     */
    @Test
    public void theAppBanksWithTheStandInServer() throws Exception
    {
        startToSignInPanel();
        signInShowsTheAccounts();
        accountDetails();
        transferMovesMoneyBetweenBothAccounts();
        billPayment();
        p2pPayment();
        checkDeposit();
        referral();
        feeds();
        signInErrorsAndBoundDevice();
    }

    private void signInShowsTheAccounts() throws Exception
    {
        app.tblPnlLogin.txtFldCIF.setText(CIF);
        app.tblPnlLogin.bIsValueChanged = true;
        app.tblPnlLogin.continueBtnClicked();
        // Unlike signIn, this requires the question screen, and the next line asserts exactly two
        // questions.
        pumpUntil(new Check() { public boolean ok() { return app.scrSecurityQuestion != null; } }, "security questions");
        List<String> questions = values(app.vrpcAuthenticateId, "QuestionAnswer", "StringValue");
        assertEquals(2, questions.size());
        app.scrSecurityQuestion.txtFldQuestion1.setText(answer(questions.get(0)));
        app.scrSecurityQuestion.txtFldQuestion2.setText(answer(questions.get(1)));
        // Checking this makes the app keep the device token that signInErrorsAndBoundDevice reads
        // later.
        app.scrSecurityQuestion.chkBxRememberThisDevice.setChecked(Platform.createBoolean(true));
        app.scrSecurityQuestion.continueBtnClicked();
        pumpUntil(new Check() { public boolean ok() { return app.scrPassword != null; } }, "PIN screen");
        app.scrPassword.pinFldEnterPIN.setText("2468");
        app.scrPassword.continueBtnClicked();
        pumpUntil(new Check() { public boolean ok() {
            return app.tblPnlAccountSummary != null && app.scrStart.pnlSelected == app.tblPnlAccountSummary; } }, "accounts");
        // The PIN step's own reply must report "Pass", not only the summary panel appearing.
        assertEquals("Pass", value(app.vrpcAuthenticatePin, "AuthenRes", "AuthenState"));
        List<String> shown = values(app.vrpcRetrieveAggregatedAccountSummary, "SummaryDocument_24_Summary", "AccountNo");
        // Uses contains rather than equality, so other accounts may appear in any order.
        assertTrue(shown.toString(), shown.contains(EO) && shown.contains(SAVINGS) && shown.contains("35012345"));
        assertEquals(2, values(app.vrpcBrokerageAccountsValues, "Account", "BrokerageNickName").size());
    }

    private void accountDetails() throws Exception
    {
        // Sent through the app's own placement helper; await() then listens on the app's request
        // object for the reply.
        app.vPlaceVRPCRequest.retrieveAccountDetails(EO);
        await(app.vrpcRetrieveAccountDetails);
        assertTrue(values(app.vrpcRetrieveAccountDetails, "PostedTransaction", "TxnDesc").contains("Grocery store"));
        // Exactly one scheduled transaction is expected.
        assertEquals(1, values(app.vrpcRetrieveAccountDetails, "ScheduledTransaction", "TxnFreq").size());
        // another customer's accounts: the VRPCError the app answers with MSG_SERVICE_FAILURE
        RetrieveAggregatedAccountSummary_ other = app.dp.RetrieveAggregatedAccountSummary();
        // Another customer's ID under this session. send() still requires onReplyReceived, so the
        // error arrives as rows of the VRPCError object.
        other.sendVRPC("100200301");
        send(other);
        assertNotNull(value(other, "VRPCError", "Message"));
    }

    private void transferMovesMoneyBetweenBothAccounts() throws Exception
    {
        // Fresh summary requests capture both balances before the transfer.
        BigDecimal eo = balance(EO), savings = balance(SAVINGS);
        AccountQueryMoveMoneyWithDates_ query = app.dp.AccountQueryMoveMoneyWithDates();
        // Arguments: customer, interaction ID, source account, target account, amount.
        query.sendVRPC(CIF, app.INTERACTION_ID, EO, SAVINGS, "100.00");
        send(query);
        assertNotNull(value(query, "TransactionConfWithDates", "ArrivesDate"));
        AccountMoveMoney_ move = app.dp.AccountMoveMoney();
        move.sendVRPC(CIF, app.INTERACTION_ID, EO, SAVINGS, "100.00");
        send(move);
        assertNotNull(value(move, "TransactionConfDocument", "TransactionConf"));
        // BigDecimal equality also compares scale, so 500.00 and 500.0 would differ; the server's
        // balances must keep two decimals.
        assertEquals(eo.subtract(new BigDecimal("100.00")), balance(EO));
        assertEquals(savings.add(new BigDecimal("100.00")), balance(SAVINGS));
        AccountMoveMoney_ tooMuch = app.dp.AccountMoveMoney();
        // The too-large amount must be rejected with an error message that contains that code.
        tooMuch.sendVRPC(CIF, app.INTERACTION_ID, EO, SAVINGS, "9000.00");
        send(tooMuch);
        assertTrue(value(tooMuch, "VRPCError", "Message").contains("RFLG_RC_0004"));
        AccountQueryMoveMoneyWithDates_ million = app.dp.AccountQueryMoveMoneyWithDates();
        // One million dollars, from savings to EO, checked only by the query request.
        million.sendVRPC(CIF, app.INTERACTION_ID, SAVINGS, EO, "1000000.00");
        send(million);
        assertEquals("root message: movemoney.violated.million.dollar.rule", value(million, "VRPCError", "Message"));
        // Neither rejection moved money: EO is still the original balance less 100.00.
        assertEquals(eo.subtract(new BigDecimal("100.00")), balance(EO));
    }

    private void billPayment() throws Exception
    {
        BillPayRetrievePayeeListDetails_ payees = app.dp.BillPayRetrievePayeeListDetails();
        payees.sendVRPC(CIF, EO);
        send(payees);
        // The payee list must succeed and include payee BP100, which both payments use.
        assertEquals("Success", value(payees, "BillPayResult", "Status"));
        assertTrue(values(payees, "BillPayPayee", "Id").contains("BP100"));
        BillPayValidate_ validate = app.dp.BillPayValidate();
        // The document row is prepared before row() adds rows to its child objects.
        validate.BillPayValidateRequestDocument.prepareVRPCRow();
        // The Amount attribute is set to an underscore; the currency and value go into the
        // separate Amount object on the next line.
        row(validate, "BillPayValidateRequest", "Amount", "_", "LeadDays", "3", "Memo", "December");
        // For example, an m_cents of "07" gives "75.07".
        row(validate, "Amount", "Currency", "USD", "StringValue", "75." + m_cents);
        send(validate);
        // The validated send-on date is reused for both payments, so the second payment repeats
        // the first exactly.
        String sendOn = value(validate, "BillPayValidateResponse", "SendOnDate");
        assertNotNull(sendOn);
        BillPayAddPayments_ pay = billPay(sendOn);
        assertEquals("Success", value(pay, "BillPayResult", "Status"));
        // the same payment again: the duplicate the app tells apart
        BillPayAddPayments_ again = billPay(sendOn);
        assertNotEquals("Success", value(again, "BillPayResult", "Status"));
        // The reason is read from the first row of the row set that getCorrectError() returns.
        assertEquals("Duplicate payment.", again.BillPayResultDetails.DetailedDescription.getStringValue(
            again.BillPayResultDetails.getCorrectError().getRowSet().first()));
    }

    private BillPayAddPayments_ billPay(String date) throws Exception
    {
        BillPayAddPayments_ pay = app.dp.BillPayAddPayments();
        // The request and document rows are prepared before row() adds the payment row.
        pay.BillPayAddModPaymentsRequest.prepareVRPCRow(EO);
        pay.BillPayAddModPaymentsRequestDocument.prepareVRPCRow();
        row(pay, "BillPayPayment", "AccountNumber", EO, "PayeeId", "BP100", "PaymentAmount", "75." + m_cents, "PaymentDate", date,
            "PaymentMemo", "December", "PaymentNote", "December", "SequenceNumber", "1");
        send(pay);
        return pay;
    }

    private void p2pPayment() throws Exception
    {
        ElectricCheckGetSetupData_ setup = app.dp.ElectricCheckGetSetupData();
        setup.sendVRPC(CIF);
        send(setup);
        // The setup reply must report zero days delinquent and list EO as the payee account.
        assertEquals("0", value(setup, "ElectricCheckGetSetupDataResponse", "DaysDelinquent"));
        assertEquals(EO, value(setup, "ElectricCheckPayee", "AccountNumber"));
        BigDecimal eo = balance(EO);
        ElectricCheckPayment_ pay = app.dp.ElectricCheckPayment();
        // The amount carries this run's cents, e.g. "20.42".
        row(pay, "ElectricCheckPaymentRequest", "CustomerNumber", CIF, "TransactionAmount", "20." + m_cents, "ConsumerPayeeId",
            "EC200", "FromAccountNumber", EO, "Comments", "lunch", "Frequency", "NOW", "TransactionExecutionTiming", "NOW");
        send(pay);
        assertEquals("0", value(pay, "MoveMoneyResponseMessages", "MessageId"));
        // Sending NOW debits EO at once, by exactly the sent amount.
        assertEquals(eo.subtract(new BigDecimal("20." + m_cents)), balance(EO));
        ElectricCheckValidateTransaction_ over = app.dp.ElectricCheckValidateTransaction();
        // Only the validate request is sent for 6000.00, so no money moves.
        row(over, "ElectricCheckPaymentRequest", "CustomerNumber", CIF, "TransactionAmount", "6000.00", "ConsumerPayeeId",
            "EC201", "FromAccountNumber", EO, "Frequency", "NOW");
        send(over);
        assertEquals("electric.check.over.limit", value(over, "MoveMoneyResponseMessages", "MessageId"));
    }

    private void checkDeposit() throws Exception
    {
        CheckDepositEligibility_ eligible = app.dp.CheckDepositEligibility();
        eligible.prepareVRPC(CIF);
        send(eligible);
        // The customer must be eligible, and savings must be among the deposit accounts.
        assertEquals("T", value(eligible, "CheckDepositEligibilityResponse", "CustomerEligible"));
        assertTrue(values(eligible, "DepositCheckAccountSummary", "AccountNo").contains(SAVINGS));
        AcceptServiceTermsAndConditions_ terms = app.dp.AcceptServiceTermsAndConditions();
        terms.prepareVRPC(CIF);
        send(terms);
        assertEquals("T", value(terms, "AcceptServiceTermsAndConditionsRes", "Successful"));
        // Each upload returns a token; both tokens are passed to InitiateCheckDeposit.
        String front = upload("frontCheck.jpeg"), back = upload("backImage.jpeg");
        CheckDepositVerify_ verify = app.dp.CheckDepositVerify();
        // Arguments: customer, amount, memo.
        verify.prepareVRPC(CIF, "150.00", "rent");
        send(verify);
        assertEquals("T", value(verify, "CheckDepositVerifyResponse", "Acceptable"));
        BigDecimal savings = balance(SAVINGS);
        InitiateCheckDeposit_ deposit = app.dp.InitiateCheckDeposit();
        deposit.prepareVRPC(CIF, "150.00", SAVINGS, "rent", front, back, "ann.saver@mail.example");
        send(deposit);
        assertEquals("0", value(deposit, "CheckDepositStatus", "Code"));
        assertNotNull(value(deposit, "InitiateCheckDepositResponse", "AvailableDate"));
        // The deposited 150.00 must show in the savings balance immediately.
        assertEquals(savings.add(new BigDecimal("150.00")), balance(SAVINGS));
        CheckDepositVerify_ over = app.dp.CheckDepositVerify();
        // 2500.00 must be refused ("F") with a status message.
        over.prepareVRPC(CIF, "2500.00", "car");
        send(over);
        assertEquals("F", value(over, "CheckDepositVerifyResponse", "Acceptable"));
        assertNotNull(value(over, "CheckDepositStatus", "Message"));
    }

    private String upload(String name) throws Exception
    {
        UploadFile_ upload = app.dp.UploadFile();
        // The bytes are sent as the file body; the step only requires a non-empty token in reply.
        upload.prepareVRPC(CIF, name, new byte[] { (byte)0xff, (byte)0xd8, (byte)0xff, (byte)0xe0, 0, 16, 'J', 'F', 'I', 'F' });
        send(upload);
        String token = value(upload, "FileUploadResponse", "Token");
        // The file name is used as the failure message.
        assertTrue(name, token != null && token.length() > 0);
        return token;
    }

    private void referral() throws Exception
    {
        GetReferralCounts_ counts = app.dp.GetReferralCounts();
        counts.sendVRPC(CIF);
        send(counts);
        // The server's referral maximum must be 25.
        assertEquals("25", value(counts, "ReferralCounts", "MaximumCount"));
        assertEquals("T", validEmail("dana.friend@mail.example"));
        assertEquals("F", validEmail("dana.friend@"));
        // Cents plus the current milliseconds make the address new on every run, so it counts as
        // submitted and referred once.
        AddReferrals_ add = refer("dana.friend" + m_cents + System.currentTimeMillis() + "@mail.example");
        assertEquals("1", value(add, "SubmitReferralCounts", "SubmittedCount"));
        assertEquals("1", value(add, "SubmitReferralCounts", "ReferredCount"));
        // A fixed address, which the server must count as opted out.
        AddReferrals_ optedOut = refer("no.thanks@mail.example");
        assertEquals("1", value(optedOut, "SubmitReferralCounts", "OptedOutCount"));
    }

    private String validEmail(String email) throws Exception
    {
        v_vms_validateEmailAddress_ check = app.dp.v_vms_validateEmailAddress();
        check.sendVRPC(email);
        send(check);
        // Returns the isValid string, "T" or "F", or null when the reply has no rows.
        return value(check, "response", "isValid");
    }

    private AddReferrals_ refer(String email) throws Exception
    {
        AddReferrals_ add = app.dp.AddReferrals();
        add.prepareAddReferralVRPC(CIF, SAVINGS, "ann.saver@mail.example", "Ann", "Saver", "Dana", "Friend", email,
            "Orange Savings Account");
        send(add);
        return add;
    }

    private void feeds() throws Exception
    {
        v_vms_getRSSEntries_ facebook = app.dp.v_vms_getRSSEntries();
        facebook.sendVRPCForSite("facebook", 0, 20);
        send(facebook);
        // The known site must return two entries.
        assertEquals(2, values(facebook, "SyndEntryImpl", "Title").size());
        v_vms_getRSSEntries_ unknown = app.dp.v_vms_getRSSEntries();
        // An unknown site name must come back as a VRPCError.
        unknown.sendVRPCForSite("nosuchsite", 0, 20);
        send(unknown);
        assertNotNull(value(unknown, "VRPCError", "Message"));
    }

    /**
     * Last, as it starts a new sign-in: an unknown ID; the device bound at sign-in ("remember this
     * device", its token kept by the app) goes to the PIN at once; a wrong PIN, then the right one.
     */
    private void signInErrorsAndBoundDevice() throws Exception
    {
        AuthenticateId_ unknown = app.dp.AuthenticateId();
        // An empty first argument and an ID the server does not know.
        unknown.sendVRPC("", "999999999", IP);
        send(unknown);
        assertNotEquals("Continue", value(unknown, "AuthenRes", "AuthenState"));
        // Stored by the app when the first sign-in remembered this device; null if it never was.
        String token = app.getProperties().getString("TokenProperty", null);
        assertNotNull(token);
        AuthenticateId_ bound = app.dp.AuthenticateId();
        // Embeds the kept token and the client address in the first argument, with the separators
        // written as "&amp;".
        bound.sendVRPC("pm_fpua=&amp;cookieToken=&amp;pm_fpsc=&amp;pm_fpsw=&amp;fsoToken=" + token + "&amp;ipAddress=" + IP
            + "&amp;browserString=", CIF, IP);
        send(bound);
        // No questions are returned, which shows that the bound device skips them.
        assertEquals(0, values(bound, "QuestionAnswer", "StringValue").size());
        // The PIN map and continuation key from this reply serve both PIN attempts.
        String map = value(bound, "Pin", "PinMap");
        String key = value(bound, "AuthenRes", "ContinuationKey");
        // The wrong PIN yields "Continue" rather than "Pass".
        assertEquals("Continue", pin(map, key, "1111"));
        assertEquals("Pass", pin(map, key, "2468"));
    }

    private String pin(String map, String key, String digits) throws Exception
    {
        // Each digit d is replaced by map.charAt(d): with map "5820371946", "2468" becomes "2314".
        // A non-digit character gives an out-of-range index and throws.
        StringBuilder mapped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++)
            mapped.append(map.charAt(digits.charAt(i) - '0'));
        AuthenticatePin_ pin = app.dp.AuthenticatePin();
        // Arguments: empty string, customer, continuation key, client address, map, mapped digits.
        pin.prepareRequest("", CIF, key, IP, map, mapped.toString());
        send(pin);
        return value(pin, "AuthenRes", "AuthenState");
    }
}
