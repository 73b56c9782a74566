/*
 * Stand-in bank server (stubs/server): the bank itself, in memory. It loads customers, accounts,
 * transactions, payees, linked accounts, brokerage values, business days, referral settings and
 * the RSS feeds from the seed file (stubs/bank-seed.properties) and does the work the app's VRPC
 * calls ask for: sign-in (ID, security questions, PIN through a per-sign-in PinMap, device
 * binding), account lists and details, transfers, bill payments, P2P payments, check deposits,
 * referrals, e-mail validation and the feeds. Replies carry, character for character, the values
 * and error texts the app compares literally to tell success from failure.
 */
package bankserver;

import com.telrebex.common.toolkit.platform.Platform;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

public final class Bank
{
    // Texts and codes the app compares literally
    static final String CONTINUE = "Continue";
    static final String PASS = "Pass";
    static final String LOCKED = "Locked";
    static final String MILLION_DOLLAR_RULE = "root message: movemoney.violated.million.dollar.rule";
    static final String INSUFFICIENT_FUNDS = "root message: RFLG_RC_0004 insufficient funds in the from account";
    static final String DUPLICATE_P2P = "electric.check.duplicate.transaction";
    static final String DUPLICATE_BILL = "Duplicate payment.";
    static final String NOT_ELIGIBLE = "CDE002";
    static final String NOT_SIGNED_IN = "root message: the customer is not signed in";

    private static final BigDecimal MILLION = new BigDecimal("1000000");
    private static final int MAX_ATTEMPTS = 3;
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

    /** Sign-in state of one application session. */
    static final class SignOn
    {
        Customer m_customer;
        String m_continuationKey;
        String m_interactionId;
        String m_pinMap;
        List<Question> m_asked = new ArrayList<Question>();
        boolean m_questionsPassed;
        boolean m_signedIn;
        int m_failures;
    }

    static final class Customer
    {
        String cif, saverId, pin, first, last, email, phrase, image, restriction;
        boolean brokerage, rdcEligible, rdcTerms, locked;
        int rafCompleted, rafPending;
        final List<Question> questions = new ArrayList<Question>();
        final Set<String> boundTokens = new HashSet<String>();
        final Set<String> referred = new HashSet<String>();
    }

    static final class Question
    {
        String id, text, answer;
    }

    static final class Account
    {
        String no, cif, type, ira = "0", trust = "0", name, status = "open", ood;
        BigDecimal balance = BigDecimal.ZERO, available, creditLimit = BigDecimal.ZERO;
        int order;
        final List<Txn> posted = new ArrayList<Txn>(), pending = new ArrayList<Txn>(), scheduled = new ArrayList<Txn>();
    }

    static final class Txn
    {
        LocalDate date;
        BigDecimal amount;
        String desc, freq, type;
    }

    static final class Payee
    {
        String cif, id, name, nick, account, email, aba;
        int leadDays;
    }

    static final class External
    {
        String cif, account, bank, bankNo;
        int order;
    }

    static final class Brokerage
    {
        String cif, type, name;
        BigDecimal value;
        int order;
    }

    static final class Entry
    {
        String site, title, link, image, content;
        LocalDateTime date;
    }

    private final Map<String, String> m_settings = new HashMap<String, String>();
    private final Map<String, Customer> m_customers = new LinkedHashMap<String, Customer>();
    private final Map<String, Account> m_accounts = new LinkedHashMap<String, Account>();
    private final List<Payee> m_payees = new ArrayList<Payee>();
    private final List<Payee> m_p2pPayees = new ArrayList<Payee>();
    private final List<External> m_externals = new ArrayList<External>();
    private final List<Brokerage> m_brokerage = new ArrayList<Brokerage>();
    private final Set<LocalDate> m_holidays = new HashSet<LocalDate>();
    private final List<String[]> m_products = new ArrayList<String[]>();
    private final Set<String> m_optedOut = new HashSet<String>();
    private final List<Entry> m_entries = new ArrayList<Entry>();
    private final Map<String, String> m_rssConstants = new LinkedHashMap<String, String>();
    private final Map<String, String> m_images = new HashMap<String, String>();
    private final Map<String, byte[]> m_uploads = new HashMap<String, byte[]>();
    private final Map<String, String> m_uploadOwner = new HashMap<String, String>();
    private final Set<String> m_payments = new HashSet<String>();
    private final Random m_random = new SecureRandom();
    private int m_confirmation = 100000;

    // ------------------------------------------------------------------ seed

    /** Reads the seed file: "kind.N = field=value; field=value" lines, '#' comments. */
    public static Bank load(File seed) throws java.io.IOException
    {
        Bank bank = new Bank();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.length() == 0 || line.startsWith("#") || eq < 0)
                    continue;
                String key = line.substring(0, eq).trim();
                bank.add(key.indexOf('.') < 0 ? key : key.substring(0, key.indexOf('.')), fields(line.substring(eq + 1)));
            }
        } finally {
            in.close();
        }
        return bank;
    }

    private static Map<String, String> fields(String text)
    {
        Map<String, String> f = new HashMap<String, String>();
        for (String part : text.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0)
                f.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        return f;
    }

    private void add(String kind, Map<String, String> f)
    {
        if (kind.equals("settings")) {
            m_settings.putAll(f);
        } else if (kind.equals("customer")) {
            Customer c = new Customer();
            c.cif = f.get("cif");
            c.saverId = f.get("saverId");
            c.pin = f.get("pin");
            c.first = f.get("first");
            c.last = f.get("last");
            c.email = f.get("email");
            c.phrase = f.get("phrase");
            c.image = f.get("image");
            c.restriction = f.get("restriction");
            c.brokerage = "true".equals(f.get("brokerage"));
            c.rdcEligible = !"false".equals(f.get("rdcEligible"));
            c.rdcTerms = "true".equals(f.get("rdcTerms"));
            c.rafCompleted = integer(f.get("rafCompleted"));
            c.rafPending = integer(f.get("rafPending"));
            if (f.get("device") != null)
                c.boundTokens.add(f.get("device"));
            m_customers.put(c.cif, c);
        } else if (kind.equals("question")) {
            Question q = new Question();
            q.id = f.get("id");
            q.text = f.get("text");
            q.answer = f.get("answer");
            m_customers.get(f.get("cif")).questions.add(q);
        } else if (kind.equals("account")) {
            Account a = new Account();
            a.no = f.get("no");
            a.cif = f.get("cif");
            a.type = f.get("type");
            a.name = f.get("name");
            if (f.get("ira") != null)
                a.ira = f.get("ira");
            if (f.get("trust") != null)
                a.trust = f.get("trust");
            if (f.get("status") != null)
                a.status = f.get("status");
            a.ood = f.get("ood");
            a.balance = money(f.get("balance"));
            a.available = f.get("available") != null ? money(f.get("available")) : a.balance;
            if (f.get("creditLimit") != null)
                a.creditLimit = money(f.get("creditLimit"));
            a.order = m_accounts.size() + 1;
            m_accounts.put(a.no, a);
        } else if (kind.equals("posted") || kind.equals("pending") || kind.equals("scheduled")) {
            Txn t = new Txn();
            t.date = date(f.get("date"));
            t.amount = money(f.get("amount"));
            t.desc = f.get("desc");
            t.freq = f.get("freq");
            Account a = m_accounts.get(f.get("account"));
            (kind.equals("posted") ? a.posted : kind.equals("pending") ? a.pending : a.scheduled).add(t);
        } else if (kind.equals("payee") || kind.equals("p2ppayee")) {
            Payee p = new Payee();
            p.cif = f.get("cif");
            p.id = f.get("id");
            p.name = f.get("name");
            p.nick = f.get("nick");
            p.account = f.get("account");
            p.email = f.get("email");
            p.aba = f.get("aba");
            p.leadDays = integer(f.get("leadDays"));
            (kind.equals("payee") ? m_payees : m_p2pPayees).add(p);
        } else if (kind.equals("external")) {
            External e = new External();
            e.cif = f.get("cif");
            e.account = f.get("account");
            e.bank = f.get("bank");
            e.bankNo = f.get("bankNo");
            e.order = m_externals.size() + 1;
            m_externals.add(e);
        } else if (kind.equals("brokerage")) {
            Brokerage b = new Brokerage();
            b.cif = f.get("cif");
            b.type = f.get("type");
            b.name = f.get("name");
            b.value = money(f.get("value"));
            b.order = m_brokerage.size() + 1;
            m_brokerage.add(b);
        } else if (kind.equals("holiday")) {
            m_holidays.add(date(f.get("date")));
        } else if (kind.equals("product")) {
            m_products.add(new String[] { f.get("type"), f.get("name") });
        } else if (kind.equals("optout")) {
            m_optedOut.add(f.get("email").toLowerCase());
        } else if (kind.equals("rss")) {
            Entry e = new Entry();
            e.site = f.get("site");
            e.title = f.get("title");
            e.link = f.get("link");
            e.image = f.get("image");
            e.content = f.get("content");
            String when = f.get("date");
            int space = when.indexOf(' ');
            e.date = date(space < 0 ? when : when.substring(0, space))
                .atTime(java.time.LocalTime.parse(space < 0 ? "09:00" : when.substring(space + 1)));
            m_entries.add(e);
        } else if (kind.equals("rssconstant")) {
            m_rssConstants.put(f.get("name"), f.get("value"));
        } else if (kind.equals("image")) {
            m_images.put(f.get("name"), f.get("base64"));
        }
    }

    /** "2026-12-25", or "today", "today-3", "today+7". */
    private static LocalDate date(String s)
    {
        if (s.startsWith("today"))
            return LocalDate.now().plusDays(s.length() > 5 ? Integer.parseInt(s.substring(5).replace("+", "")) : 0);
        return LocalDate.parse(s);
    }

    private static BigDecimal money(String s)
    {
        return new BigDecimal(s.trim()).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    private static int integer(String s)
    {
        return s == null || s.length() == 0 ? 0 : Integer.parseInt(s.trim());
    }

    private String setting(String name, String def)
    {
        String v = m_settings.get(name);
        return v != null ? v : def;
    }

    com.telrebex.common.toolkit.bl.ApplicationVersion getMinimumAppVersion() throws Exception
    {
        return com.telrebex.common.toolkit.bl.ApplicationVersion.valueOf(setting("minAppVersion", "1.0.0"));
    }

    com.telrebex.common.toolkit.bl.ApplicationVersion getLatestAppVersion() throws Exception
    {
        return com.telrebex.common.toolkit.bl.ApplicationVersion.valueOf(setting("latestAppVersion", "4.0.1"));
    }

    String getUpgradeUrl()
    {
        return setting("upgradeUrl", null);
    }

    // ------------------------------------------------------------------ queries used by tests

    public synchronized BigDecimal balance(String accountNo)
    {
        return m_accounts.get(accountNo).balance;
    }

    public synchronized BigDecimal available(String accountNo)
    {
        return m_accounts.get(accountNo).available;
    }

    // ------------------------------------------------------------------ dispatch

    synchronized void handle(String name, Vrpc.Call c, SignOn s) throws Exception
    {
        if (name.equals("AuthenticateId"))
            authenticateId(c, s);
        else if (name.equals("AuthenticateMFAQuestions"))
            authenticateQuestions(c, s);
        else if (name.equals("AuthenticatePin"))
            authenticatePin(c, s);
        else if (name.equals("v_vms_validateEmailAddress"))
            c.add("response").put("isValid", bool(c.in("request", "email_address") != null
                && EMAIL.matcher(c.in("request", "email_address").trim()).matches()));
        else if (name.startsWith("v_vms_getRSS"))
            rss(name, c);
        else if (!s.m_signedIn)
            c.error(NOT_SIGNED_IN);
        else if (name.equals("RetrieveAggregatedAccountSummary"))
            summary(c, s, c.in("Id", "CIF"));
        else if (name.equals("BrokerageAccountsValues"))
            brokerageValues(c, s, c.in("BrokerageAccountsValuesRequest", "Cif"));
        else if (name.equals("BrokerageGetAccounts"))
            brokerageAccounts(c, s, c.in("BrokerageGetAccountsRequest", "Cif"));
        else if (name.equals("RetrieveAccountDetails"))
            accountDetails(c, s);
        else if (name.equals("AccountGetMoveMoneyList"))
            moveMoneyList(c, s, c.in("Id", "CIF"));
        else if (name.equals("GetBusinessDays"))
            businessDays(c);
        else if (name.equals("AccountQueryMoveMoneyWithDates") || name.equals("AccountMoveMoney"))
            moveMoney(c, s, name.equals("AccountMoveMoney"));
        else if (name.equals("BillPayRetrievePayeeListDetails"))
            billPayees(c, s, c.in("Id", "CIF"));
        else if (name.equals("BillPayValidate"))
            billPayValidate(c);
        else if (name.equals("BillPayAddPayments"))
            billPay(c, s);
        else if (name.equals("ElectricCheckGetSetupData"))
            p2pSetup(c, s, c.in("Id", "CIF"));
        else if (name.equals("ElectricCheckValidateTransaction") || name.equals("ElectricCheckPayment"))
            p2pPayment(c, s, name.equals("ElectricCheckPayment"));
        else if (name.equals("BumpPaymentValidateTransaction"))
            bumpValidate(c, s);
        else if (name.equals("InstantP2PPayment"))
            instantPayment(c, s);
        else if (name.equals("CheckDepositEligibility"))
            depositEligibility(c, s, c.in("CheckDepositEligibilityRequest", "Cif"));
        else if (name.equals("AcceptServiceTermsAndConditions"))
            acceptTerms(c, s);
        else if (name.equals("UploadFile"))
            upload(c, s);
        else if (name.equals("CheckDepositVerify"))
            depositVerify(c, s);
        else if (name.equals("InitiateCheckDeposit"))
            deposit(c, s);
        else if (name.equals("GetReferralCounts"))
            referralCounts(c, s, c.in("GetReferralCountsRequest", "PartyId"));
        else if (name.equals("AddReferrals"))
            addReferrals(c, s);
        else
            throw new IllegalArgumentException("no handler for VRPC " + name);
    }

    /** The signed-in customer, if the CIF the app sent is this session's; else a VRPCError row. */
    private Customer owner(Vrpc.Call c, SignOn s, String cif)
    {
        if (cif != null && !cif.equals(s.m_customer.cif)) {
            c.error("root message: CIF " + cif + " does not belong to this session");
            return null;
        }
        return s.m_customer;
    }

    private Account ownAccount(Customer cust, String no)
    {
        Account a = no == null ? null : m_accounts.get(no);
        return a != null && a.cif.equals(cust.cif) ? a : null;
    }

    // ------------------------------------------------------------------ sign-in

    private Customer findCustomer(String id)
    {
        if (id == null)
            return null;
        Customer c = m_customers.get(id.trim());
        if (c != null)
            return c;
        for (Customer each : m_customers.values())
            if (each.saverId != null && each.saverId.equalsIgnoreCase(id.trim()))
                return each;
        return null;
    }

    private static String deviceToken(String deviceInfo)
    {
        if (deviceInfo == null)
            return null;
        int at = deviceInfo.indexOf("fsoToken=");
        if (at < 0)
            return null;
        String token = deviceInfo.substring(at + "fsoToken=".length());
        int end = token.indexOf('&');
        return end < 0 ? token : token.substring(0, end);
    }

    private void authenticateId(Vrpc.Call c, SignOn s)
    {
        Customer cust = findCustomer(c.in("AuthenReq", "UserId"));
        s.m_signedIn = false;
        s.m_questionsPassed = false;
        s.m_failures = 0;
        s.m_asked.clear();
        Map<String, String> res = c.add("AuthenRes");
        if (cust == null || cust.locked) {
            s.m_customer = null;
            res.put("AuthenState", LOCKED);
            return;
        }
        s.m_customer = cust;
        s.m_continuationKey = token(24);
        s.m_interactionId = "IA" + token(10);
        res.put("AuthenState", CONTINUE);
        res.put("Cif", cust.cif);
        res.put("ContinuationKey", s.m_continuationKey);
        res.put("InteractionId", s.m_interactionId);
        name(c.add("CustName"), cust);
        String deviceInfo = c.in("DeviceDef", "DeviceInfo");
        String token = deviceToken(deviceInfo);
        if (token != null && cust.boundTokens.contains(token)) {
            // a bound device goes straight to the PIN
            s.m_questionsPassed = true;
            Map<String, String> device = c.add("DeviceDef");
            device.put("DeviceInfo", deviceInfo);
            device.put("DeviceToken", token);
            identity(c, s, cust);
        } else {
            askQuestions(c, s, cust, 0);
        }
    }

    /** Two of the customer's questions, starting at the given one. */
    private void askQuestions(Vrpc.Call c, SignOn s, Customer cust, int start)
    {
        s.m_asked.clear();
        for (int i = 0; i < 2 && i < cust.questions.size(); i++) {
            Question q = cust.questions.get((start + i) % cust.questions.size());
            s.m_asked.add(q);
            Map<String, String> row = c.add("QuestionAnswer");
            row.put("Id", q.id);
            row.put("StringValue", q.text);
        }
    }

    /** The security image and phrase, and a fresh PIN substitution map. */
    private void identity(Vrpc.Call c, SignOn s, Customer cust)
    {
        List<Character> digits = new ArrayList<Character>();
        for (char d = '0'; d <= '9'; d++)
            digits.add(Character.valueOf(d));
        Collections.shuffle(digits, m_random);
        StringBuilder map = new StringBuilder();
        for (Character d : digits)
            map.append(d.charValue());
        s.m_pinMap = map.toString();
        c.add("Pin").put("PinMap", s.m_pinMap);
        Map<String, String> mark = c.add("IdentityMark");
        mark.put("IdentPhrase", cust.phrase);
        mark.put("IdentImage", "_");
        if (cust.image != null && m_images.containsKey(cust.image))
            c.add("IdentImage").put("v_vms_image_", m_images.get(cust.image));
    }

    private boolean continues(Vrpc.Call c, SignOn s)
    {
        return s.m_customer != null && s.m_continuationKey != null
            && s.m_continuationKey.equals(c.in("AuthenReq", "ContinuationKey"));
    }

    private void authenticateQuestions(Vrpc.Call c, SignOn s)
    {
        Map<String, String> res = c.add("AuthenRes");
        if (!continues(c, s) || s.m_customer.locked) {
            res.put("AuthenState", LOCKED);
            return;
        }
        Customer cust = s.m_customer;
        res.put("AuthenState", CONTINUE);
        res.put("Cif", cust.cif);
        res.put("ContinuationKey", s.m_continuationKey);
        res.put("InteractionId", s.m_interactionId);
        boolean right = !s.m_asked.isEmpty();
        for (Question q : s.m_asked) {
            String answer = null;
            for (Map<String, String> row : c.rows("QuestionAnswer"))
                if (q.id.equals(row.get("Id")))
                    answer = row.get("StringValue");
            if (answer == null || !answer.trim().equalsIgnoreCase(q.answer))
                right = false;
        }
        if (!right) {
            if (++s.m_failures >= MAX_ATTEMPTS) {
                cust.locked = true;
                res.put("AuthenState", LOCKED);
                return;
            }
            c.add("StateInfo").put("InfoType", "ERR");
            askQuestions(c, s, cust, cust.questions.indexOf(s.m_asked.get(s.m_asked.size() - 1)) + 1);
            return;
        }
        s.m_failures = 0;
        s.m_questionsPassed = true;
        if ("T".equals(c.in("DeviceDef", "Bind"))) {
            String token = token(32);
            cust.boundTokens.add(token);
            Map<String, String> device = c.add("DeviceDef");
            device.put("Bind", "T");
            device.put("Bound", "T");
            device.put("DeviceToken", token);
            device.put("DeviceInfo", "pm_fpua=&amp;cookieToken=&amp;pm_fpsc=&amp;pm_fpsw=&amp;fsoToken=" + token
                + "&amp;ipAddress=" + c.in("AuthenReq", "IpAddress") + "&amp;browserString=");
        }
        identity(c, s, cust);
    }

    private void authenticatePin(Vrpc.Call c, SignOn s)
    {
        Map<String, String> res = c.add("AuthenRes");
        if (!continues(c, s) || !s.m_questionsPassed || s.m_customer.locked) {
            res.put("AuthenState", LOCKED);
            return;
        }
        Customer cust = s.m_customer;
        res.put("Cif", cust.cif);
        res.put("InteractionId", s.m_interactionId);
        String sent = c.in("Pin", "StringValue");
        StringBuilder pin = new StringBuilder();
        if (sent != null) {
            for (int i = 0; i < sent.length(); i++) {
                int digit = s.m_pinMap.indexOf(sent.charAt(i));
                pin.append(digit >= 0 ? (char)('0' + digit) : sent.charAt(i));
            }
        }
        if (!pin.toString().equals(cust.pin)) {
            if (++s.m_failures >= MAX_ATTEMPTS) {
                cust.locked = true;
                res.put("AuthenState", LOCKED);
            } else {
                res.put("AuthenState", CONTINUE); // the app's "wrong PIN, try again"
            }
            return;
        }
        s.m_signedIn = true;
        s.m_failures = 0;
        res.put("AuthenState", PASS);
        res.put("Name", cust.first + " " + cust.last);
        name(c.add("CustName"), cust);
    }

    private static void name(Map<String, String> row, Customer cust)
    {
        row.put("FirstName", cust.first);
        row.put("LastName", cust.last);
    }

    // ------------------------------------------------------------------ accounts

    private List<Account> accounts(Customer cust)
    {
        List<Account> list = new ArrayList<Account>();
        for (Account a : m_accounts.values())
            if (a.cif.equals(cust.cif))
                list.add(a);
        return list;
    }

    private void summary(Vrpc.Call c, SignOn s, String cif)
    {
        Customer cust = owner(c, s, cif);
        if (cust == null)
            return;
        Map<String, String> res = c.add("RetrieveAggregatedAccountSummaryRes");
        res.put("Detail", "_");
        res.put("Summaries", "_");
        Map<String, String> detail = c.add("Detail");
        detail.put("EmailArray", "_");
        if (cust.email != null) {
            Map<String, String> email = c.add("Email");
            email.put("Relationship", "personal");
            email.put("StringValue", cust.email);
        }
        if (cust.restriction != null) {
            Map<String, String> r = c.add("Restriction");
            r.put("RestrictionCode", cust.restriction);
            r.put("RestrictionName", "Customer restriction " + cust.restriction);
        }
        if (cust.brokerage) {
            detail.put("LatestAcquisitionData", "_");
            c.add("LatestAcquisitionData").put("AcquisitionDataArray", "_");
            Map<String, String> acq = c.add("AcquisitionData");
            acq.put("Cif", cust.cif);
            acq.put("EntityDescription", "ShareBuilder");
            acq.put("EntityId", "2");
            acq.put("StateId", "5");
            acq.put("AcquisitionFlag", "Y");
        }
        c.add("Summaries").put("SummaryArray", "_");
        for (Account a : accounts(cust)) {
            Map<String, String> row = c.add("SummaryDocument_24_Summary");
            row.put("AccountNo", a.no);
            row.put("Type", a.type);
            row.put("Ira", a.ira);
            row.put("TrustFlag", a.trust);
            row.put("NickName", a.name);
            row.put("Status", a.status);
            row.put("v_BAL_Amount_StringValue", a.balance.toPlainString());
            row.put("v_AVAIL_Amount_StringValue", shownAvailable(a).toPlainString());
            row.put("v_CRLMT_Amount_StringValue", a.creditLimit.toPlainString());
            row.put("v_SortOrder", String.valueOf(a.order));
            if (a.ood != null)
                row.put("OodAccountNo", a.ood);
        }
        Map<String, String> rdc = c.add("v_RDC_Settings");
        rdc.put("is_RDC_On_For_Android", bool(!"false".equals(setting("rdcAndroid", "true"))));
        rdc.put("is_RDC_On_For_Iphone", bool(!"false".equals(setting("rdcIphone", "true"))));
        rdc.put("is_RDC_On_For_Blackberry", bool("true".equals(setting("rdcBlackberry", "false"))));
    }

    /** Available funds as the app shows them: an EO account's include its overdraft line. */
    private BigDecimal shownAvailable(Account a)
    {
        Account ood = a.ood != null ? m_accounts.get(a.ood) : null;
        return ood != null ? a.available.add(ood.creditLimit) : a.available;
    }

    private void brokerageValues(Vrpc.Call c, SignOn s, String cif)
    {
        Customer cust = owner(c, s, cif);
        if (cust == null)
            return;
        c.add("BrokerageAccountsValuesResponse").put("AccountValues", "_");
        c.add("AccountValues").put("AccountValueArray", "_");
        for (Brokerage b : m_brokerage) {
            if (!b.cif.equals(cust.cif))
                continue;
            Map<String, String> value = c.add("AccountValue");
            value.put("Account", "_");
            value.put("TotalAccountValue", "_");
            Map<String, String> account = c.add("Account", value, null);
            account.put("BrokerageLegalAccountType", b.type);
            account.put("BrokerageNickName", b.name);
            // after the bank's own accounts, which the app lists in the same v_SortOrder
            account.put("v_SortOrder", String.valueOf(m_accounts.size() + b.order));
            c.add("LocalString", value, "AccountValue.TotalAccountValue").put("StringValue", b.value.toPlainString());
        }
    }

    private void brokerageAccounts(Vrpc.Call c, SignOn s, String cif)
    {
        Customer cust = owner(c, s, cif);
        if (cust == null)
            return;
        for (Brokerage b : m_brokerage) {
            if (!b.cif.equals(cust.cif))
                continue;
            Map<String, String> row = c.add("BrokerageAccount");
            row.put("BrokerageLegalAccountType", b.type);
            row.put("BrokerageNickName", b.name);
            row.put("CurrentFundsBalance", b.value.toPlainString());
            row.put("FundsAvailable", b.value.toPlainString());
            row.put("v_SortOrder", String.valueOf(b.order));
        }
    }

    private void accountDetails(Vrpc.Call c, SignOn s)
    {
        Account a = ownAccount(s.m_customer, c.in("RetrieveAccountDetailRequest", "AccountNumber"));
        if (a == null) {
            c.error("root message: account not found");
            return;
        }
        int posted = limit(c.in("RetrieveAccountDetailRequest", "PostedInterval"));
        int pending = limit(c.in("RetrieveAccountDetailRequest", "PendingInterval"));
        int scheduled = limit(c.in("RetrieveAccountDetailRequest", "ScheduledInterval"));
        Map<String, String> res = c.add("RetrieveAccountDetailResponse");
        res.put("MorePostedTransactionsBack", bool(a.posted.size() > posted));
        res.put("MorePostedTransactionsForward", "F");
        res.put("MorePendingTransactions", bool(a.pending.size() > pending));
        res.put("MoreScheduledTransactions", bool(a.scheduled.size() > scheduled));
        res.put("Summary", "_");
        Map<String, String> sum = c.add("Summary");
        sum.put("Type", a.type);
        sum.put("Ira", a.ira);
        sum.put("NickName", a.name);
        sum.put("Status", a.status);
        sum.put("DetailLevel", "3");
        List<Txn> newestFirst = new ArrayList<Txn>(a.posted);
        Collections.reverse(newestFirst);
        for (Txn t : newestFirst.subList(0, Math.min(posted, newestFirst.size()))) {
            Map<String, String> row = c.add("PostedTransaction");
            row.put("Time", timestamp(t.date));
            row.put("TxnDesc", t.desc);
            row.put("v_Amount_StringValue", t.amount.toPlainString());
            row.put("v_PRIN_Amount_StringValue", t.amount.toPlainString());
        }
        for (Txn t : a.pending.subList(0, Math.min(pending, a.pending.size()))) {
            Map<String, String> row = c.add("PendingTransaction");
            row.put("TxnDate", timestamp(t.date));
            row.put("TxnDesc", t.desc);
            row.put("TxnAmt", t.amount.toPlainString());
            row.put("v_Amount_StringValue", t.amount.toPlainString());
            row.put("v_Amount_BigDecimalValue", t.amount.toPlainString());
            row.put("AmountDueFlag", "F");
        }
        for (Txn t : a.scheduled.subList(0, Math.min(scheduled, a.scheduled.size()))) {
            Map<String, String> row = c.add("ScheduledTransaction");
            row.put("TxnDate", timestamp(t.date));
            row.put("TxnDesc", t.desc);
            row.put("TxnAmt", t.amount.toPlainString());
            row.put("TxnFreq", t.freq != null ? t.freq : "Once");
            row.put("v_Amount_StringValue", t.amount.toPlainString());
            row.put("AmountDueFlag", "F");
        }
        Map<String, String> source = c.add("TransactionSource");
        source.put("Source", "1");
        source.put("Result", "0");
        source.put("v_vms_link_field_attr_", "RetrieveAccountDetailResponse.TransactionSourceArray");
    }

    private static int limit(String interval)
    {
        try {
            return Math.max(0, Integer.parseInt(interval));
        } catch (Exception e) {
            return 25;
        }
    }

    // ------------------------------------------------------------------ transfers

    /** Accounts money can move from and to: deposit accounts that are open. */
    private static boolean movable(Account a)
    {
        return !"closed".equals(a.status) && (a.type.equals("4000") || a.type.equals("3000"));
    }

    private void moveMoneyList(Vrpc.Call c, SignOn s, String cif)
    {
        Customer cust = owner(c, s, cif);
        if (cust == null)
            return;
        boolean from = "T".equals(c.in("AccountGetMoveMoneyListReq", "IncludeFrom"));
        boolean to = "T".equals(c.in("AccountGetMoveMoneyListReq", "IncludeTo"));
        boolean raf = "T".equals(c.in("AccountGetMoveMoneyListReq", "FilterForRaf"));
        Map<String, String> res = c.add("AccountGetMoveMoneyListRes");
        res.put("EOAvailableBalance", "_");
        Account eo = eoAccount(cust);
        if (eo != null)
            c.add("Amount", res, "AccountGetMoveMoneyListRes.EOAvailableBalance").put("StringValue",
                shownAvailable(eo).toPlainString());
        if (from) {
            res.put("MoveMoneyFromSummaries", "_");
            moveMoneySide(c, cust, c.add("MoveMoneyFromSummaries"), "MoveMoneyFromSummaries", false);
        }
        if (to) {
            res.put("MoveMoneyToSummaries", "_");
            moveMoneySide(c, cust, c.add("MoveMoneyToSummaries"), "MoveMoneyToSummaries", raf);
        }
    }

    private void moveMoneySide(Vrpc.Call c, Customer cust, Map<String, String> side, String sideName, boolean raf)
    {
        side.put("Summaries", "_");
        Map<String, String> summaries = c.add("Summaries", side, sideName + ".Summaries");
        summaries.put("SummaryArray", "_");
        for (Account a : accounts(cust)) {
            if (!movable(a))
                continue;
            Map<String, String> row = c.add("Summary", summaries, null);
            row.put("AccountNo", a.no);
            row.put("Type", a.type);
            row.put("Ira", a.ira);
            row.put("TrustFlag", a.trust);
            row.put("NickName", a.name);
            row.put("Status", a.status);
            row.put("v_AVAIL_Amount_StringValue", shownAvailable(a).toPlainString());
            row.put("v_BAL_Amount_StringValue", a.balance.toPlainString());
            row.put("v_AccountOrder_Order", String.valueOf(a.order));
        }
        if (raf)
            return;
        side.put("ExternalLinks", "_");
        Map<String, String> links = c.add("ExternalLinks", side, sideName + ".ExternalLinks");
        links.put("ExternalLinkArray", "_");
        for (External e : m_externals) {
            if (!e.cif.equals(cust.cif))
                continue;
            Map<String, String> row = c.add("ExternalLink", links, null);
            row.put("AccountNo", e.account);
            row.put("BankName", e.bank);
            row.put("BankNo", e.bankNo);
            row.put("v_AccountOrder_Order", String.valueOf(e.order));
        }
    }

    private Account eoAccount(Customer cust)
    {
        for (Account a : accounts(cust))
            if (a.type.equals("4000") && !"closed".equals(a.status))
                return a;
        return null;
    }

    private External external(Customer cust, String account, String bankNo)
    {
        for (External e : m_externals)
            if (e.cif.equals(cust.cif) && e.account.equals(account) && (bankNo == null || e.bankNo.equals(bankNo)))
                return e;
        return null;
    }

    private void businessDays(Vrpc.Call c)
    {
        LocalDate day;
        try {
            String[] p = c.in("BusinessDaysReq", "StartDate").split("-");
            day = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (Exception e) {
            c.error("root message: bad StartDate");
            return;
        }
        int count = Math.max(1, limit(c.in("BusinessDaysReq", "Number")));
        boolean back = "B".equals(c.in("BusinessDaysReq", "Direction"));
        Map<String, String> days = c.add("Days");
        days.put("DayArray", "_");
        while (!isBusinessDay(day))
            day = day.plusDays(back ? -1 : 1);
        for (int i = 0; i < count; i++) {
            c.add("DayArray", days, null).put("DayArray", day.toString());
            do {
                day = day.plusDays(back ? -1 : 1);
            } while (!isBusinessDay(day));
        }
    }

    boolean isBusinessDay(LocalDate day)
    {
        return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY
            && !m_holidays.contains(day);
    }

    /** The business day on or after the given one, plus n further business days. */
    LocalDate businessDay(LocalDate from, int n)
    {
        LocalDate day = from;
        while (!isBusinessDay(day))
            day = day.plusDays(1);
        for (int i = 0; i < n; i++) {
            do {
                day = day.plusDays(1);
            } while (!isBusinessDay(day));
        }
        return day;
    }

    /** Validates (query) or makes (execute) a transfer between own and linked accounts. */
    private void moveMoney(Vrpc.Call c, SignOn s, boolean execute)
    {
        Customer cust = owner(c, s, c.in("TrackedRequest", "RequestingCif"));
        if (cust == null)
            return;
        Map<String, String> debit = c.linked("DebitCreditDef", "TransactionDef.DebitDef");
        Map<String, String> credit = c.linked("DebitCreditDef", "TransactionDef.CreditDef");
        BigDecimal amount = amount(c.in("Amount", "StringValue"));
        if (debit == null || credit == null || amount == null || amount.signum() <= 0) {
            c.error("root message: movemoney.invalid.request");
            return;
        }
        if (amount.compareTo(MILLION) >= 0) {
            c.error(MILLION_DOLLAR_RULE);
            return;
        }
        Account from = ownAccount(cust, debit.get("AccountNo"));
        Account to = ownAccount(cust, credit.get("AccountNo"));
        External fromExt = from == null ? external(cust, debit.get("AccountNo"), debit.get("BankNo")) : null;
        External toExt = to == null ? external(cust, credit.get("AccountNo"), credit.get("BankNo")) : null;
        if ((from == null && fromExt == null) || (to == null && toExt == null) || (from == null && to == null)
            || (from != null && from == to)) {
            c.error("root message: movemoney.invalid.account");
            return;
        }
        if (from != null && from.available.add(overdraft(from)).compareTo(amount) < 0) {
            c.error(INSUFFICIENT_FUNDS);
            return;
        }
        LocalDate today = LocalDate.now();
        LocalDate arrives = fromExt != null || toExt != null ? businessDay(today, 1) : today;
        LocalDate available = fromExt != null ? businessDay(arrives, 2) : arrives;
        String conf = confirmation();
        if (!execute) {
            Map<String, String> row = c.add("TransactionConfWithDates");
            row.put("TransactionConf", conf);
            row.put("ArrivesDate", timestamp(arrives));
            row.put("AvailableDate", timestamp(available));
            return;
        }
        String toName = to != null ? to.name : toExt.bank;
        String fromName = from != null ? from.name : fromExt.bank;
        if (from != null) {
            from.balance = from.balance.subtract(amount);
            from.available = from.available.subtract(amount);
            record(to != null ? from.posted : from.pending, today, amount.negate(), "Transfer to " + toName + " " + conf);
        }
        if (to != null) {
            to.balance = to.balance.add(amount);
            if (from != null) {
                to.available = to.available.add(amount);
                record(to.posted, today, amount, "Transfer from " + fromName + " " + conf);
            } else {
                record(to.pending, today, amount, "Transfer from " + fromName + " " + conf);
            }
        }
        c.add("TransactionConfDocument").put("TransactionConf", conf);
    }

    private BigDecimal overdraft(Account a)
    {
        Account ood = a.ood != null ? m_accounts.get(a.ood) : null;
        return ood != null ? ood.creditLimit : BigDecimal.ZERO;
    }

    private static void record(List<Txn> list, LocalDate date, BigDecimal amount, String desc)
    {
        Txn t = new Txn();
        t.date = date;
        t.amount = amount;
        t.desc = desc;
        list.add(t);
    }

    // ------------------------------------------------------------------ bill pay

    private void billPayees(Vrpc.Call c, SignOn s, String cif)
    {
        Customer cust = owner(c, s, cif);
        if (cust == null)
            return;
        Account eo = ownAccount(cust, c.in("BillPayRetrievePayeeListRequest", "AccountNumber"));
        if (eo == null)
            eo = eoAccount(cust);
        c.add("BillPayResult").put("Status", eo != null ? "Success" : "Failure");
        if (eo == null)
            return;
        Map<String, String> amount = c.add("Amount");
        amount.put("BigDecimalValue", shownAvailable(eo).toPlainString());
        amount.put("StringValue", shownAvailable(eo).toPlainString());
        amount.put("Currency", "USD");
        Map<String, String> res = c.add("BillPayRetrievePayeeListDetailsResponse");
        res.put("BillPayRetrievePayeeListResponse", "_");
        res.put("DisplayAvailBalance", "_");
        c.add("BillPayRetrievePayeeListResponse").put("BillPayPayeeList", "_");
        c.add("BillPayPayeeList").put("BillPayPayeeArray", "_");
        for (Payee p : m_payees) {
            if (!p.cif.equals(cust.cif))
                continue;
            Map<String, String> row = c.add("BillPayPayee");
            row.put("Id", p.id);
            row.put("Name", p.name);
            row.put("NickName", p.nick);
            row.put("AccountNumber", p.account);
            row.put("LeadDays", String.valueOf(p.leadDays));
        }
    }

    private BigDecimal limitSetting(String name, String def)
    {
        return new BigDecimal(setting(name, def));
    }

    private void billPayValidate(Vrpc.Call c)
    {
        BigDecimal amount = amount(c.in("Amount", "StringValue"));
        String memo = c.in("BillPayValidateRequest", "Memo");
        String problem = null;
        if (amount == null || amount.signum() <= 0)
            problem = "Please enter a valid amount.";
        else if (amount.compareTo(limitSetting("billPayLimit", "100000")) > 0)
            problem = "The amount is over the bill pay limit of $" + setting("billPayLimit", "100000") + ".";
        else if (memo != null && memo.length() > 32)
            problem = "The memo can have at most 32 characters.";
        if (problem != null) {
            Map<String, String> msg = c.add("ValidationMessages");
            msg.put("MessageId", "billpay.validation");
            msg.put("MessageText", problem);
            return;
        }
        LocalDate send = businessDay(LocalDate.now(), 0);
        Map<String, String> res = c.add("BillPayValidateResponse");
        res.put("SendOnDate", timestamp(send));
        res.put("DeliveryDate", timestamp(businessDay(send, limit(c.in("BillPayValidateRequest", "LeadDays")))));
    }

    private void billPay(Vrpc.Call c, SignOn s)
    {
        Customer cust = s.m_customer;
        Account eo = ownAccount(cust, c.in("BillPayAddModPaymentsRequest", "AccountNumber"));
        Map<String, String> response = c.add("BillPayAddModPaymentsResponse");
        response.put("BillPayResult", "_");
        response.put("BillPayPaymentResultArray", "_");
        Map<String, String> result = c.add("BillPayResult");
        result.put("BillPayResultDetailsArray", "_");
        String failure = null;
        for (Map<String, String> p : c.rows("BillPayPayment")) {
            Payee payee = null;
            for (Payee each : m_payees)
                if (each.cif.equals(cust.cif) && each.id.equals(p.get("PayeeId")))
                    payee = each;
            BigDecimal amount = amount(p.get("PaymentAmount"));
            LocalDate date = dateOf(p.get("PaymentDate"));
            String key = cust.cif + "|" + p.get("PayeeId") + "|" + amount + "|" + date;
            if (eo == null)
                failure = "Unknown pay-from account.";
            else if (payee == null)
                failure = "Unknown payee.";
            else if (amount == null || amount.signum() <= 0 || date == null)
                failure = "Invalid payment.";
            else if (amount.compareTo(limitSetting("billPayLimit", "100000")) > 0)
                failure = "Amount over the bill pay limit.";
            else if (m_payments.contains(key))
                failure = DUPLICATE_BILL;
            if (failure != null)
                break;
            m_payments.add(key);
            c.add("BillPayPaymentResult");
            if (date.isAfter(LocalDate.now())) {
                Txn t = new Txn();
                t.date = date;
                t.amount = amount.negate();
                t.desc = "Bill payment to " + payee.name;
                t.freq = "Once";
                eo.scheduled.add(t);
            } else {
                eo.balance = eo.balance.subtract(amount);
                eo.available = eo.available.subtract(amount);
                record(eo.posted, date, amount.negate(), "Bill payment to " + payee.name);
            }
        }
        result.put("Status", failure == null ? "Success" : "Failure");
        if (failure != null) {
            Map<String, String> detail = c.add("BillPayResultDetails");
            detail.put("DetailedDescription", failure);
            detail.put("v_vms_link_field_attr_", "BillPayResult.BillPayResultDetailsArray");
        }
    }

    // ------------------------------------------------------------------ P2P

    private void p2pSetup(Vrpc.Call c, SignOn s, String cif)
    {
        Customer cust = owner(c, s, cif);
        if (cust == null)
            return;
        Account eo = eoAccount(cust);
        Map<String, String> res = c.add("ElectricCheckGetSetupDataResponse");
        res.put("DaysDelinquent", "0");
        res.put("DisplayAvailBalance", "_");
        res.put("ElectricCheckRetrievePayeesResponseList", "_");
        if (eo != null) {
            Map<String, String> amount = c.add("Amount");
            amount.put("BigDecimalValue", shownAvailable(eo).toPlainString());
            amount.put("StringValue", shownAvailable(eo).toPlainString());
            amount.put("Currency", "USD");
        }
        c.add("ElectricCheckRetrievePayeesResponseList").put("PayeeList", "_");
        c.add("PayeeList").put("ElectricCheckPayeeArray", "_");
        for (Payee p : m_p2pPayees) {
            if (!p.cif.equals(cust.cif) || eo == null)
                continue;
            Map<String, String> row = c.add("ElectricCheckPayee");
            row.put("ConsumerPayeeId", p.id);
            row.put("PayeeId", p.id);
            row.put("PayeeName", p.name);
            row.put("NickName", p.nick);
            row.put("EmailAddress", p.email);
            row.put("ABA", p.aba);
            row.put("RecipientAccount", p.account);
            row.put("AccountNumber", eo.no); // the account the app pays this person from
            row.put("InternalRecipient", "F");
        }
        Map<String, String> settings = c.add("v_P2P_Settings");
        settings.put("bump_key", setting("bumpKey", ""));
        settings.put("is_bump_on", bool("true".equals(setting("bumpOn", "false"))));
    }

    private String p2pProblem(Customer cust, Account from, BigDecimal amount)
    {
        if (from == null)
            return "electric.check.invalid.account|The pay-from account is not one of your accounts.";
        if (amount == null || amount.signum() <= 0)
            return "electric.check.invalid.amount|Please enter a valid amount.";
        if (amount.compareTo(limitSetting("p2pLimit", "5000")) > 0)
            return "electric.check.over.limit|The amount is over the limit of $" + setting("p2pLimit", "5000") + " per payment.";
        if (from.available.add(overdraft(from)).compareTo(amount) < 0)
            return "electric.check.insufficient.funds|There is not enough money in your account for this payment.";
        return null;
    }

    private void p2pPayment(Vrpc.Call c, SignOn s, boolean execute)
    {
        Customer cust = owner(c, s, c.in("ElectricCheckPaymentRequest", "CustomerNumber"));
        if (cust == null)
            return;
        Account from = ownAccount(cust, c.in("ElectricCheckPaymentRequest", "FromAccountNumber"));
        BigDecimal amount = amount(c.in("ElectricCheckPaymentRequest", "TransactionAmount"));
        String payeeId = c.in("ElectricCheckPaymentRequest", "ConsumerPayeeId");
        Payee payee = null;
        for (Payee p : m_p2pPayees)
            if (p.cif.equals(cust.cif) && p.id.equals(payeeId))
                payee = p;
        String problem = payee == null ? "electric.check.unknown.payee|The recipient is not one of your payees."
            : p2pProblem(cust, from, amount);
        String key = payee == null ? null : "p2p|" + cust.cif + "|" + payeeId + "|" + amount + "|" + LocalDate.now();
        if (problem == null && key != null && m_payments.contains(key))
            problem = DUPLICATE_P2P + "|You already sent this payment today.";
        Map<String, String> response = c.add("MoveMoneyResponse");
        response.put("MoveMoneyResponseMessageList", "_");
        c.add("MoveMoneyResponseMessageList").put("MoveMoneyResponseMessagesArray", "_");
        if (problem != null) {
            message(c, problem);
            return;
        }
        if (!execute)
            return; // valid: no message
        m_payments.add(key);
        from.balance = from.balance.subtract(amount);
        from.available = from.available.subtract(amount);
        record(from.posted, LocalDate.now(), amount.negate(), "Payment to " + payee.name);
        String conf = confirmation();
        response.put("ConfirmationNumber", conf);
        response.put("EffectiveDate", timestamp(LocalDate.now()));
        message(c, "0|Your payment to " + payee.name + " was sent. Confirmation " + conf + ".");
    }

    private static void message(Vrpc.Call c, String idAndText)
    {
        Map<String, String> row = c.add("MoveMoneyResponseMessages");
        row.put("MessageId", idAndText.substring(0, idAndText.indexOf('|')));
        row.put("MessageText", idAndText.substring(idAndText.indexOf('|') + 1));
    }

    private void bumpValidate(Vrpc.Call c, SignOn s)
    {
        Customer cust = owner(c, s, c.in("ElectricCheckPaymentRequest", "CustomerNumber"));
        if (cust == null)
            return;
        Account from = ownAccount(cust, c.in("ElectricCheckPaymentRequest", "FromAccountNumber"));
        String problem = p2pProblem(cust, from, amount(c.in("ElectricCheckPaymentRequest", "TransactionAmount")));
        c.add("MoveMoneyResponse").put("MoveMoneyResponseMessageList", "_");
        if (problem != null)
            message(c, problem);
    }

    private void instantPayment(Vrpc.Call c, SignOn s)
    {
        Customer cust = owner(c, s, c.in("InstantP2PPaymentRequest", "SenderCif"));
        if (cust == null)
            return;
        Account from = ownAccount(cust, c.in("InstantP2PPaymentRequest", "SenderAccountNumber"));
        BigDecimal amount = amount(c.in("InstantP2PPaymentRequest", "TransactionAmount"));
        Account to = m_accounts.get(c.in("InstantP2PPaymentRequest", "ReceiverAccountNumber"));
        String problem = to == null || !to.type.equals("4000") || to == from
            ? "p2p.instant.unknown.receiver|The receiver's account could not be found." : p2pProblem(cust, from, amount);
        Map<String, String> response = c.add("MoveMoneyResponse");
        response.put("MoveMoneyResponseMessageList", "_");
        if (problem != null) {
            message(c, problem);
            return;
        }
        from.balance = from.balance.subtract(amount);
        from.available = from.available.subtract(amount);
        to.balance = to.balance.add(amount);
        to.available = to.available.add(amount);
        Customer receiver = m_customers.get(to.cif);
        record(from.posted, LocalDate.now(), amount.negate(), "Bump payment to " + receiver.first + " " + receiver.last);
        record(to.posted, LocalDate.now(), amount, "Bump payment from " + cust.first + " " + cust.last);
        String conf = confirmation();
        response.put("ConfirmationNumber", conf);
        response.put("EffectiveDate", timestamp(LocalDate.now()));
        message(c, "0|Payment sent. Confirmation " + conf + ".");
    }

    // ------------------------------------------------------------------ check deposit

    private void status(Vrpc.Call c, String code, String message)
    {
        Map<String, String> row = c.add("CheckDepositStatus");
        row.put("Code", code);
        row.put("Message", message);
    }

    private void depositEligibility(Vrpc.Call c, SignOn s, String cif)
    {
        Customer cust = owner(c, s, cif);
        if (cust == null)
            return;
        Map<String, String> res = c.add("CheckDepositEligibilityResponse");
        res.put("CustomerEligible", bool(cust.rdcEligible));
        res.put("TermsAndConditionsAccepted", bool(cust.rdcTerms));
        if (!cust.rdcEligible) {
            res.put("RejectionReason", "Not eligible");
            status(c, NOT_ELIGIBLE, "Mobile check deposit is not available for your accounts yet. Please sign in to the website.");
            return;
        }
        status(c, "0", "");
        res.put("DepositCheckAccountSummaries", "_");
        Map<String, String> summaries = c.add("DepositCheckAccountSummaries", res, "CheckDepositEligibilityResponse.DepositCheckAccountSummaries");
        summaries.put("DepositCheckAccountSummaryArray", "_");
        for (Account a : accounts(s.m_customer)) {
            if (!movable(a))
                continue;
            Map<String, String> row = c.add("DepositCheckAccountSummary", summaries, "DepositCheckAccountSummaries.DepositCheckAccountSummaryArray");
            row.put("AccountNo", a.no);
            row.put("DisplayName", a.name);
            row.put("Type", a.type);
            row.put("BalanceArray", "_");
            Map<String, String> balance = c.add("Balance", row, "DepositCheckAccountSummary.BalanceArray");
            balance.put("BalanceType", "BAL");
            balance.put("v_Amount_StringValue", a.balance.toPlainString());
            balance.put("v_Amount_BigDecimalValue", a.balance.toPlainString());
            balance.put("v_Amount_Currency", "USD");
        }
    }

    private void acceptTerms(Vrpc.Call c, SignOn s)
    {
        Customer cust = owner(c, s, c.in("ServiceTermsAndConditionsReq", "PartyId"));
        if (cust == null)
            return;
        boolean ok = "CHECK_DEP".equals(c.in("ServiceTermsAndConditionsReq", "ServiceTypeCode"));
        if (ok)
            cust.rdcTerms = true;
        c.add("AcceptServiceTermsAndConditionsRes").put("Successful", bool(ok));
    }

    private void upload(Vrpc.Call c, SignOn s)
    {
        Customer cust = owner(c, s, c.in("FileUploadRequest", "Cif"));
        if (cust == null)
            return;
        byte[] bytes = null;
        try {
            String data = c.in("FileUploadRequest", "FileBinary");
            bytes = data == null ? null : Platform.parseBase64String(data);
        } catch (Exception e) {
            bytes = null;
        }
        Map<String, String> res = c.add("FileUploadResponse");
        res.put("FileName", c.in("FileUploadRequest", "FileName"));
        // a JPEG starts with FF D8
        if (bytes == null || bytes.length < 4 || (bytes[0] & 0xff) != 0xff || (bytes[1] & 0xff) != 0xd8) {
            res.put("Failure", "The check image could not be read. Please take the picture again.");
            res.put("Token", "");
            return;
        }
        String token = "IMG" + token(16);
        m_uploads.put(token, bytes);
        m_uploadOwner.put(token, cust.cif);
        res.put("Token", token);
    }

    private void depositVerify(Vrpc.Call c, SignOn s)
    {
        Customer cust = owner(c, s, c.in("CheckDepositVerifyRequest", "Cif"));
        if (cust == null)
            return;
        BigDecimal amount = amount(c.in("CheckDepositVerifyRequest", "TransactionAmount"));
        String problem = depositProblem(amount);
        c.add("CheckDepositVerifyResponse").put("Acceptable", bool(problem == null));
        if (problem != null)
            status(c, "CDE010", problem);
        else
            status(c, "0", "");
    }

    private String depositProblem(BigDecimal amount)
    {
        if (amount == null || amount.signum() <= 0)
            return "Please enter the amount of the check.";
        if (amount.compareTo(limitSetting("depositLimit", "2000")) > 0)
            return "The check amount is over the mobile deposit limit of $" + setting("depositLimit", "2000") + ".";
        return null;
    }

    private void deposit(Vrpc.Call c, SignOn s)
    {
        Customer cust = owner(c, s, c.in("InitiateCheckDepositRequest", "Cif"));
        if (cust == null)
            return;
        BigDecimal amount = amount(c.in("InitiateCheckDepositRequest", "CheckAmount"));
        Account to = ownAccount(cust, c.in("InitiateCheckDepositRequest", "AccountNumber"));
        String front = c.in("InitiateCheckDepositRequest", "FrontImageId");
        String back = c.in("InitiateCheckDepositRequest", "BackImageId");
        if (to == null || !movable(to)) {
            status(c, "CDE004", "The deposit account is not one of your accounts.");
            return;
        }
        if (front == null || back == null || front.equals(back) || !cust.cif.equals(m_uploadOwner.get(front))
            || !cust.cif.equals(m_uploadOwner.get(back))) {
            status(c, "CDE005", "The pictures of the check are missing. Please take them again.");
            return;
        }
        String problem = depositProblem(amount);
        if (problem != null) {
            status(c, "CDE010", problem);
            return;
        }
        m_uploadOwner.remove(front); // an image goes with one deposit only
        m_uploadOwner.remove(back);
        LocalDate availableDate = businessDay(LocalDate.now(), 2);
        to.balance = to.balance.add(amount);
        record(to.pending, LocalDate.now(), amount, "Mobile check deposit");
        String conf = confirmation();
        status(c, "0", "Your deposit was received.");
        Map<String, String> res = c.add("InitiateCheckDepositResponse");
        res.put("AvailableDate", timestamp(availableDate));
        res.put("ConfirmationNumber", conf);
        res.put("FrontImageId", front);
        res.put("BackImageId", back);
    }

    // ------------------------------------------------------------------ referrals

    private void referralCounts(Vrpc.Call c, SignOn s, String cif)
    {
        Customer cust = owner(c, s, cif);
        if (cust == null)
            return;
        c.add("GetReferralCountsResponse").put("ReferralCounts", "_");
        Map<String, String> counts = c.add("ReferralCounts");
        counts.put("CompletedCount", String.valueOf(cust.rafCompleted));
        counts.put("PendingCount", String.valueOf(cust.rafPending));
        counts.put("MaximumCount", setting("rafMaximum", "10"));
        c.add("v_RAF_Bonus").put("bonus_amount", setting("rafBonus", "25"));
        for (String[] p : m_products) {
            Map<String, String> row = c.add("v_RAF_Products_To_Recommend");
            row.put("acct_type", p[0]);
            row.put("acct_displayName", p[1]);
        }
    }

    private void addReferrals(Vrpc.Call c, SignOn s)
    {
        Customer cust = s.m_customer;
        int submitted = 0, referred = 0, optedOut = 0;
        int maximum = Integer.parseInt(setting("rafMaximum", "10"));
        for (Map<String, String> r : c.rows("Referral")) {
            submitted++;
            String email = r.get("EmailAddress") == null ? "" : r.get("EmailAddress").trim().toLowerCase();
            if (!cust.cif.equals(r.get("PartyId"))) {
                c.error("root message: referral.party.mismatch");
                return;
            }
            if (m_optedOut.contains(email))
                optedOut++;
            else if (EMAIL.matcher(email).matches() && !cust.referred.contains(email)
                && cust.rafCompleted + cust.rafPending < maximum
                && ownAccount(cust, r.get("PartyAccountNumber")) != null) {
                cust.referred.add(email);
                cust.rafPending++;
                referred++;
            }
        }
        c.add("AddReferralsResponse").put("SubmitReferralCounts", "_");
        Map<String, String> counts = c.add("SubmitReferralCounts");
        counts.put("SubmittedCount", String.valueOf(submitted));
        counts.put("ReferredCount", String.valueOf(referred));
        counts.put("OptedOutCount", String.valueOf(optedOut));
    }

    // ------------------------------------------------------------------ feeds

    private void rss(String name, Vrpc.Call c)
    {
        if (name.equals("v_vms_getRSSConstants")) {
            for (Map.Entry<String, String> e : m_rssConstants.entrySet()) {
                Map<String, String> row = c.add("response");
                row.put("Name", e.getKey());
                row.put("Value", e.getValue());
            }
        } else if (name.equals("v_vms_getRSSEntries")) {
            String site = c.in("request", "rss_site");
            List<Entry> entries = new ArrayList<Entry>();
            for (Entry e : m_entries)
                if (e.site.equals(site))
                    entries.add(e);
            if (entries.isEmpty()) {
                c.error("root message: unknown feed " + site);
                return;
            }
            int from = Math.min(entries.size(), limitOr(c.in("request", "nIndex"), 0));
            int to = Math.min(entries.size(), from + limitOr(c.in("request", "nCount"), 20));
            for (Entry e : entries.subList(from, to)) {
                Map<String, String> row = c.add("SyndEntryImpl");
                row.put("Title", e.title);
                row.put("Link", e.link);
                row.put("PublishedDate", e.date.format(TIMESTAMP));
                if (e.image != null)
                    row.put("v_vms_image_link_", e.image);
            }
            Map<String, String> res = c.add("response");
            res.put("entries_returned", String.valueOf(to - from));
            res.put("total_entries", String.valueOf(entries.size()));
        } else if (name.equals("v_vms_getRSSEntryContent")) {
            String link = c.in("request", "entry_link");
            for (Entry e : m_entries) {
                if (e.link.equals(link) && e.content != null) {
                    Map<String, String> row = c.add("SyndContentImpl");
                    row.put("Type", "text/html");
                    row.put("Value", e.content);
                    row.put("v_vms_link_field_attr_", "Contents");
                    return;
                }
            }
            c.error("root message: no content for " + link);
        } else if (name.equals("v_vms_getRSSImageContent")) {
            String image = m_images.get(c.in("request", "image_url"));
            if (image == null)
                c.error("root message: no image " + c.in("request", "image_url"));
            else
                c.add("response").put("image_content", image);
        }
    }

    private static int limitOr(String s, int def)
    {
        try {
            return Math.max(0, Integer.parseInt(s));
        } catch (Exception e) {
            return def;
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String bool(boolean b)
    {
        return b ? "T" : "F";
    }

    private static String timestamp(LocalDate date)
    {
        return date.atStartOfDay().format(TIMESTAMP);
    }

    /** A date from a timestamp or date string ("2026-12-17 00:00:00.0", "2026-12-17"). */
    private static LocalDate dateOf(String s)
    {
        try {
            return LocalDate.parse(s.trim().substring(0, 10));
        } catch (Exception e) {
            return null;
        }
    }

    /** A money amount with at most two decimals, or null. */
    private static BigDecimal amount(String s)
    {
        try {
            BigDecimal v = new BigDecimal(s.trim().replace("$", "").replace(",", ""));
            return v.scale() > 2 ? null : v.setScale(2);
        } catch (Exception e) {
            return null;
        }
    }

    private String confirmation()
    {
        return "C" + (++m_confirmation);
    }

    private String token(int length)
    {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++)
            b.append(chars.charAt(m_random.nextInt(chars.length())));
        return b.toString();
    }
}
