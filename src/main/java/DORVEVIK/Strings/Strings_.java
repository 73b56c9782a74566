/*
 * Gives the rest of the program one public StringResource field per string key, filled in a single
 * pass. The constructor only passes its two arguments up to Strings, so every field is still null
 * until _Strings_ runs. That method builds each resource with this instance as owner and a key
 * spelled exactly like its field, then returns this so construction and initialization can be
 * chained in one expression. Any Throwable raised during the pass reaches the caller as a
 * VScriptRuntimeException labelled "_Strings_", and _D_Strings_ hands back this without touching a
 * field.
 */
package DORVEVIK.Strings;

import com.telrebex.clientvdsc.application.services.ProjectService;
import com.telrebex.clientvdsc.application.strings.StringResource;
import com.telrebex.clientvdsc.application.strings.Strings;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Declares 264 StringResource fields, and _Strings_ makes 264 matching assignments, one per field
 * in the same order. Callers read the fields directly, since there are no getters. The fields are
 * public and not final, so any code holding the instance can replace a resource, and a later
 * _Strings_ call would overwrite that replacement.
 */
public class Strings_ extends Strings {
  /**
   * The twenty BUTTON_ fields starting here are set by the first twenty assignments in _Strings_,
   * in this order. Like every field in the class, each reads as null between construction and a
   * completed _Strings_ call, so callers must run that method before using them.
   */
  public StringResource BUTTON_DEPOSIT_IT;

  public StringResource BUTTON_DOWNLOAD_NOW;

  public StringResource BUTTON_GET;

  public StringResource BUTTON_LET_RIP;

  public StringResource BUTTON_MAKE_ANOTHER_TRANSFER;

  public StringResource BUTTON_NEW_DEPOSIT;

  public StringResource BUTTON_PAY_ANOTHER_BILL;

  public StringResource BUTTON_PAY_IT;

  public StringResource BUTTON_PICK_A_FRIEND;

  public StringResource BUTTON_RDC_IMAGE_TIPS;

  public StringResource BUTTON_RDC_TERMS_CONDITIONS;

  public StringResource BUTTON_REFER_ANOTHER_FRIEND;

  public StringResource BUTTON_SEND_ANOTHER_P2P;

  public StringResource BUTTON_SEND_IT;

  public StringResource BUTTON_SEND_ME_MORE_INFO;

  public StringResource BUTTON_SHIP_IT;

  public StringResource BUTTON_TAKE_PICTURE;

  public StringResource BUTTON_TEXT_CANCEL;

  public StringResource BUTTON_TEXT_OPEN;

  public StringResource BUTTON_TEXT_SIGN_IN;

  /**
   * The eight CHOICE_ fields, CHOICE_CALL through CHOICE_YES, follow the buttons both here and in
   * _Strings_. Each key matches its field exactly, so CHOICE_OK is built with the key "CHOICE_OK".
   */
  public StringResource CHOICE_CALL;

  public StringResource CHOICE_CANCEL;

  public StringResource CHOICE_GET_IT;

  public StringResource CHOICE_NO;

  public StringResource CHOICE_OK;

  public StringResource CHOICE_RETAKE;

  public StringResource CHOICE_TRY_AGAIN;

  public StringResource CHOICE_YES;

  /**
   * This field and the next stand alone between the CHOICE_ and LBL_ groups, keeping the list in
   * the same sorted order that _Strings_ follows when it assigns them.
   */
  public StringResource DEFAULT_PICKER_PLACEHOLDER;

  public StringResource HOME_ING_DIRECT_URL;

  /**
   * The thirty-eight LBL_ fields run from LBL_ACCOUNT_NO to LBL_WE_ALSO_RECOMMEND. Fields with
   * similar names are still distinct resources: LBL_REMEMBER_DEVICE and LBL_REMEMBER_ME each get
   * their own key and object, and LBL_CANCEL is separate from CHOICE_CANCEL and
   * BUTTON_TEXT_CANCEL.
   */
  public StringResource LBL_ACCOUNT_NO;

  public StringResource LBL_AMOUNT;

  public StringResource LBL_ARRIVES;

  public StringResource LBL_AVAILABLE;

  public StringResource LBL_BACK_CHECK_OVERLAY;

  public StringResource LBL_BALANCE;

  public StringResource LBL_BILLER;

  public StringResource LBL_BONUS_ACCT;

  public StringResource LBL_CANCEL;

  public StringResource LBL_CHECK_AMOUNT;

  public StringResource LBL_CIF;

  public StringResource LBL_COMMENT;

  public StringResource LBL_CONTINUE;

  public StringResource LBL_DATE;

  public StringResource LBL_DEPOSITED_ACCOUNT;

  public StringResource LBL_EMAIL;

  public StringResource LBL_ENTER_PIN;

  public StringResource LBL_FIRST_NAME;

  public StringResource LBL_FLIP_FOR_FUN;

  public StringResource LBL_FREQUENCY;

  public StringResource LBL_FROM;

  public StringResource LBL_FRONT_CHECK_OVERLAY;

  public StringResource LBL_LAST_NAME;

  public StringResource LBL_MEMO;

  public StringResource LBL_NAME;

  public StringResource LBL_PAY;

  public StringResource LBL_PENDING_ON_HOLD;

  public StringResource LBL_PRODUCT;

  public StringResource LBL_QUICK_MONEY;

  public StringResource LBL_RECOMMEND_PRODUCT;

  public StringResource LBL_REMEMBER_DEVICE;

  public StringResource LBL_REMEMBER_ME;

  public StringResource LBL_SELECT_AMOUNT;

  public StringResource LBL_SEND;

  public StringResource LBL_SOUND;

  public StringResource LBL_TO;

  public StringResource LBL_VERSION;

  public StringResource LBL_WE_ALSO_RECOMMEND;

  /**
   * The thirty-six MENU_ fields run from MENU_ACCOUNTS to MENU_TWEET. Near-duplicates such as
   * MENU_BACK and MENU_GO_BACK, or MENU_EXIT and MENU_SHUTDOWN, are built with different keys into
   * different objects, so changing one key literal in _Strings_ leaves the other field as it was.
   */
  public StringResource MENU_ACCOUNTS;

  public StringResource MENU_AGREE;

  public StringResource MENU_ATM_FINDER;

  public StringResource MENU_BACK;

  public StringResource MENU_BILLPAY;

  public StringResource MENU_BUTTON_TRANSACTIONS;

  public StringResource MENU_CALL;

  public StringResource MENU_CHANGE;

  public StringResource MENU_CLOSE;

  public StringResource MENU_CONTACT;

  public StringResource MENU_DETAILS;

  public StringResource MENU_EMAIL;

  public StringResource MENU_EXIT;

  public StringResource MENU_FACEBOOK;

  public StringResource MENU_GO_BACK;

  public StringResource MENU_HISTORY;

  public StringResource MENU_LOOKOUT;

  public StringResource MENU_MAKE_ANOTHER;

  public StringResource MENU_NEW_DEPOSIT;

  public StringResource MENU_OPTIONS;

  public StringResource MENU_OUR_APPS;

  public StringResource MENU_P2P;

  public StringResource MENU_PAY_ANOTHER;

  public StringResource MENU_PENDING;

  public StringResource MENU_RAF;

  public StringResource MENU_RDC;

  public StringResource MENU_REFER_ANOTHER;

  public StringResource MENU_SCHEDULED;

  public StringResource MENU_SEND_ANOTHER;

  public StringResource MENU_SHAREBUILDER;

  public StringResource MENU_SHUTDOWN;

  public StringResource MENU_SIGN_IN;

  public StringResource MENU_SIGN_OUT;

  public StringResource MENU_SUBMIT;

  public StringResource MENU_TRANSFER;

  public StringResource MENU_TWEET;

  /**
   * MOBILSAVERS_RSS_LIST_ERR is the only field between the MENU_ and MSG_ groups, and its key is
   * passed to StringResource exactly as spelled here.
   */
  public StringResource MOBILSAVERS_RSS_LIST_ERR;

  /**
   * The 120 MSG_ fields, the largest group, run from MSG_ACCOUNT_LEVEL_ERROR to
   * MSG_WRONG_SECURITY_QUESTION_ANSWER and are assigned in one unbroken run inside _Strings_. That
   * method assigns in order. A failure partway through this run therefore leaves the earlier MSG_
   * fields set and the later ones at their previous values, which are null on a first call.
   */
  public StringResource MSG_ACCOUNT_LEVEL_ERROR;

  public StringResource MSG_BP_DOWN;

  public StringResource MSG_BP_DUPLICATE;

  public StringResource MSG_BP_FAILED;

  public StringResource MSG_BP_MRKT_EMAIL1;

  public StringResource MSG_BP_MRKT_EMAIL2;

  public StringResource MSG_BP_MRKT_EMAIL3;

  public StringResource MSG_BP_MRKT_EMAIL4;

  public StringResource MSG_BP_MRKT_EMAIL_BB1;

  public StringResource MSG_BP_MRKT_TXT;

  public StringResource MSG_BP_MRKT_TXT2;

  public StringResource MSG_BP_NO_PAYEE;

  public StringResource MSG_BP_NO_PAYEE_SELECTED;

  public StringResource MSG_BP_OVER_THE_LIMIT;

  /**
   * MSG_BP_PAID1 and MSG_BP_PAID2 are two separate keys. The digit is part of each key string, so
   * code that needs both parts must read both fields. MSG_P2P_PAID_MSG1 and MSG_P2P_PAID_MSG2
   * follow the same pattern.
   */
  public StringResource MSG_BP_PAID1;

  public StringResource MSG_BP_PAID2;

  public StringResource MSG_BP_PAY_BOUNCE;

  public StringResource MSG_BP_PAY_FAIL;

  public StringResource MSG_BP_SETUP_BOUNCE;

  public StringResource MSG_BP_SETUP_FAIL;

  public StringResource MSG_BP_VALIDATE_BOUNCE;

  public StringResource MSG_BP_VALIDATE_FAIL;

  public StringResource MSG_BUMP_EXECUTE_FAILURE;

  public StringResource MSG_CALL_ING;

  public StringResource MSG_CANCEL;

  public StringResource MSG_CHECKFREE_DOWN;

  public StringResource MSG_CONTACT_US_EMAIL;

  public StringResource MSG_DOWNLOAD_SB;

  public StringResource MSG_EMPTY_FROM_ACCOUNT;

  public StringResource MSG_EMPTY_TO_ACCOUNT;

  public StringResource MSG_FROM_TO_IDENTICAL;

  public StringResource MSG_INACTIVITY_LOGOUT;

  public StringResource MSG_INCORRECT_ANSWER;

  public StringResource MSG_INSUFFICIENT_FUNDS;

  /**
   * The _OLOC_004 and _OLOC_004_CALL variants are keys in their own right, not suffixes appended
   * at run time. Each gets its own StringResource alongside plain MSG_INSUFFICIENT_FUNDS.
   */
  public StringResource MSG_INSUFFICIENT_FUNDS_OLOC_004;

  public StringResource MSG_INSUFFICIENT_FUNDS_OLOC_004_CALL;

  public StringResource MSG_INVALID_AMOUNT;

  public StringResource MSG_INVALID_EMAIL_ADDRESS;

  public StringResource MSG_LEAVE_APP;

  public StringResource MSG_LOCATION_SERVICE;

  public StringResource MSG_LOGIN_ANOTHER_DEVICE;

  public StringResource MSG_LOGOUT;

  public StringResource MSG_MAXED_OUT;

  public StringResource MSG_MAXED_OUT_IPODTOUCH;

  public StringResource MSG_MAX_REFERRAL_REACHED;

  public StringResource MSG_MEMO_TOO_LONG;

  public StringResource MSG_NO_ACCOUNTS_RETURNED;

  public StringResource MSG_NO_APP;

  public StringResource MSG_NO_CAMERA;

  public StringResource MSG_NO_DEVICE_EMAIL_CONFIGURED;

  public StringResource MSG_NO_EMAI_TO_REFER;

  public StringResource MSG_NO_FRIEND_EMAIL;

  public StringResource MSG_NO_FRIEND_FIRST_NAME;

  public StringResource MSG_NO_FRIEND_LAST_NAME;

  public StringResource MSG_NO_REFERRAL_ACCOUNT;

  public StringResource MSG_NO_TRANSFER_FROM_ACCOUNT;

  public StringResource MSG_NO_TRANSFER_TO_ACCOUNT;

  public StringResource MSG_OUT_OF_DATA_SIGNAL;

  public StringResource MSG_OUT_OF_NETWORK_COVERAGE;

  /**
   * The 1M in this name is part of the key literal, and no amount is computed from it in this
   * class.
   */
  public StringResource MSG_OVER_1M;

  public StringResource MSG_P2P_COMMENT_TOO_LONG;

  public StringResource MSG_P2P_DELINQUENT;

  public StringResource MSG_P2P_DOWN;

  public StringResource MSG_P2P_FAILED;

  public StringResource MSG_P2P_MRKT_EMAIL1;

  public StringResource MSG_P2P_MRKT_EMAIL2;

  public StringResource MSG_P2P_MRKT_EMAIL3;

  public StringResource MSG_P2P_MRKT_EMAIL4;

  public StringResource MSG_P2P_MRKT_EMAIL_BB1;

  public StringResource MSG_P2P_MRKT_EMAIL_BB2;

  public StringResource MSG_P2P_MRKT_EMAIL_BB3;

  public StringResource MSG_P2P_MRKT_EMAIL_BB4;

  public StringResource MSG_P2P_MRKT_EMAIL_BB5;

  public StringResource MSG_P2P_MRKT_EMAIL_BB6;

  public StringResource MSG_P2P_MRKT_EMAIL_SUBJ;

  public StringResource MSG_P2P_MRKT_TXT;

  public StringResource MSG_P2P_MRKT_TXT2;

  public StringResource MSG_P2P_NO_EMAIL;

  public StringResource MSG_P2P_NO_PAYEES;

  public StringResource MSG_P2P_NO_PAYEE_SELECTED;

  public StringResource MSG_P2P_OVER_THE_LIMIT;

  public StringResource MSG_P2P_PAID_MSG1;

  public StringResource MSG_P2P_PAID_MSG2;

  public StringResource MSG_P2P_PAY_BOUNCE;

  public StringResource MSG_P2P_PAY_FAIL;

  public StringResource MSG_P2P_SETUP_BOUNCE;

  public StringResource MSG_P2P_SETUP_FAIL;

  public StringResource MSG_P2P_VALIDATE_BOUNCE;

  public StringResource MSG_P2P_VALIDATE_FAIL;

  public StringResource MSG_RAF_CONFIRMATION;

  public StringResource MSG_RAF_INVALID_EMAIL_ADDRESS;

  public StringResource MSG_RDC_AMOUNT_EXCEEDED;

  public StringResource MSG_RDC_CONFIRMATION;

  public StringResource MSG_RDC_FAILURE;

  public StringResource MSG_RDC_NO_PAYEE;

  public StringResource MSG_RDC_OFF;

  public StringResource MSG_RDC_TERMS;

  public StringResource MSG_RDC_UPLOAD_TIMEOUT;

  public StringResource MSG_RDC_VERIFICATION_NOTE;

  public StringResource MSG_REFERRAL_OPT_OUT;

  public StringResource MSG_REFER_NO_BONUS_ACCOUNT;

  public StringResource MSG_REFER_NO_PRODUCT_RECOMMENDED;

  public StringResource MSG_RETRY;

  /**
   * MSG_R_VRPCError is one of only three fields whose name is not all capitals. The key passed for
   * it keeps the same mixed case, "MSG_R_VRPCError", character for character.
   */
  public StringResource MSG_R_VRPCError;

  public StringResource MSG_SENDRECEIVE_ERROR;

  public StringResource MSG_SEND_FAILED;

  public StringResource MSG_SERVER_NOTAVAIL;

  public StringResource MSG_SERVICE_FAILURE;

  public StringResource MSG_SHAREBUILDER_SERVICE_FAILURE;

  public StringResource MSG_SPEED_BUMP;

  public StringResource MSG_TRANSFER_CONFIRMATION1;

  public StringResource MSG_TRANSFER_CONFIRMATION2;

  public StringResource MSG_TRANSFER_EXTERNALS;

  public StringResource MSG_TRANSFER_FAILED;

  public StringResource MSG_UPGRADE;

  public StringResource MSG_VERIFY;

  public StringResource MSG_WAITCURSOR;

  public StringResource MSG_WRONG_CIF;

  public StringResource MSG_WRONG_PIN;

  public StringResource MSG_WRONG_SECURITY_QUESTION_ANSWER;

  /**
   * PLACEHOLDER_BACK_CHECK and PLACEHOLDER_FRONT_CHECK sit apart from LBL_BACK_CHECK_OVERLAY and
   * LBL_FRONT_CHECK_OVERLAY in sorted order, but each of the four is its own key and object.
   */
  public StringResource PLACEHOLDER_BACK_CHECK;

  public StringResource PLACEHOLDER_FRONT_CHECK;

  /**
   * The six numbered keys, RDC_IMAGE_TIP_1 through RDC_IMAGE_TIP_6, are each held in their own
   * field rather than in an array. Adding a seventh means declaring RDC_IMAGE_TIP_7 and adding its
   * assignment in _Strings_.
   */
  public StringResource RDC_IMAGE_TIP_1;

  public StringResource RDC_IMAGE_TIP_2;

  public StringResource RDC_IMAGE_TIP_3;

  public StringResource RDC_IMAGE_TIP_4;

  public StringResource RDC_IMAGE_TIP_5;

  public StringResource RDC_IMAGE_TIP_6;

  /**
   * RETURN_TO_CIF and RETURN_TO_CURR_PAGE are set together in _Strings_, directly after the six
   * tip fields.
   */
  public StringResource RETURN_TO_CIF;

  public StringResource RETURN_TO_CURR_PAGE;

  /**
   * Its key is the field name unchanged, so the spelling here and in its assignment in _Strings_
   * must stay identical.
   */
  public StringResource SECURE_DORVEVIK_URL;

  /**
   * The seventeen TITLE_ fields run from TITLE_ACCOUNTS to TITLE_TRANSACTION_DETAILS and are
   * assigned as one block in _Strings_.
   */
  public StringResource TITLE_ACCOUNTS;

  public StringResource TITLE_ACCOUNT_DETAILS;

  public StringResource TITLE_CONTACT_US;

  public StringResource TITLE_EDIT_SETTINGS;

  public StringResource TITLE_HISTORY_TRANSACTIONS;

  public StringResource TITLE_LOGIN;

  public StringResource TITLE_MARKETING;

  public StringResource TITLE_OUR_APPS;

  public StringResource TITLE_P2P_VS_BUMP;

  public StringResource TITLE_PASSWORD;

  public StringResource TITLE_PENDING_TRANSACTIONS;

  public StringResource TITLE_QUESTIONS;

  public StringResource TITLE_RDC_AGREEMENT;

  public StringResource TITLE_RDC_MARKETING;

  public StringResource TITLE_SCHEDULED_TRANSACTIONS;

  public StringResource TITLE_TERMS_CONDITIONS;

  public StringResource TITLE_TRANSACTION_DETAILS;

  /**
   * The nine URL_ fields hold per-platform variants as separate keys. Nothing in this class falls
   * back from one variant to another: URL_ATM_FINDER_ and URL_SHAREBUILDER_ come in three suffixed
   * forms, URL_LOOKOUT_ in two, and URL_RDC_TERMS in one.
   */
  public StringResource URL_ATM_FINDER_ANDROID;

  public StringResource URL_ATM_FINDER_BLACKBERRY;

  public StringResource URL_ATM_FINDER_IPHONE;

  public StringResource URL_LOOKOUT_ANDROID;

  public StringResource URL_LOOKOUT_BLACKBERRY;

  public StringResource URL_RDC_TERMS;

  public StringResource URL_SHAREBUILDER_ANDROID;

  public StringResource URL_SHAREBUILDER_BLACKBERRY;

  public StringResource URL_SHAREBUILDER_IPHONE;

  /**
   * strReceiver and strSender close the list. Unlike the capitalized keys above, their keys are
   * the lower-camel strings "strReceiver" and "strSender", which match the field names exactly.
   */
  public StringResource strReceiver;

  public StringResource strSender;

  /**
   * Only forwards the ProjectService and the string unchanged to the Strings constructor. No
   * resource is created here, so a fresh instance has all 264 fields null until _Strings_ is
   * called on it.
   */
  public Strings_(ProjectService projectservice, String s) {
    super(projectservice, s);
  }

  /**
   * Returns this and does nothing else. It neither creates resources nor checks that _Strings_ has
   * run, so on a fresh instance the returned object still has every field null, and the method
   * cannot throw.
   */
  public Strings_ _D_Strings_() {
    return this;
  }

  /**
   * Creates a resource for every string key and returns this instance.
   */
  public Strings_ _Strings_() {
    // The whole block sits in one try, so a failure in any single StringResource constructor stops
    // the pass at that line. The assignments are plain field writes, so nothing already assigned
    // is rolled back.
    try {
      // Each line follows one rule: new StringResource(this, key), where key is the field's own
      // name as a literal. Here BUTTON_DEPOSIT_IT receives a resource built with the key
      // "BUTTON_DEPOSIT_IT" and this instance as owner. Calling _Strings_ a second time replaces
      // this field and every other field with a new object. References taken after the first call
      // keep pointing at the earlier objects.
      BUTTON_DEPOSIT_IT = new StringResource(this, "BUTTON_DEPOSIT_IT");
      BUTTON_DOWNLOAD_NOW = new StringResource(this, "BUTTON_DOWNLOAD_NOW");
      BUTTON_GET = new StringResource(this, "BUTTON_GET");
      BUTTON_LET_RIP = new StringResource(this, "BUTTON_LET_RIP");
      BUTTON_MAKE_ANOTHER_TRANSFER = new StringResource(this, "BUTTON_MAKE_ANOTHER_TRANSFER");
      BUTTON_NEW_DEPOSIT = new StringResource(this, "BUTTON_NEW_DEPOSIT");
      BUTTON_PAY_ANOTHER_BILL = new StringResource(this, "BUTTON_PAY_ANOTHER_BILL");
      BUTTON_PAY_IT = new StringResource(this, "BUTTON_PAY_IT");
      BUTTON_PICK_A_FRIEND = new StringResource(this, "BUTTON_PICK_A_FRIEND");
      BUTTON_RDC_IMAGE_TIPS = new StringResource(this, "BUTTON_RDC_IMAGE_TIPS");
      BUTTON_RDC_TERMS_CONDITIONS = new StringResource(this, "BUTTON_RDC_TERMS_CONDITIONS");
      BUTTON_REFER_ANOTHER_FRIEND = new StringResource(this, "BUTTON_REFER_ANOTHER_FRIEND");
      BUTTON_SEND_ANOTHER_P2P = new StringResource(this, "BUTTON_SEND_ANOTHER_P2P");
      BUTTON_SEND_IT = new StringResource(this, "BUTTON_SEND_IT");
      BUTTON_SEND_ME_MORE_INFO = new StringResource(this, "BUTTON_SEND_ME_MORE_INFO");
      BUTTON_SHIP_IT = new StringResource(this, "BUTTON_SHIP_IT");
      BUTTON_TAKE_PICTURE = new StringResource(this, "BUTTON_TAKE_PICTURE");
      BUTTON_TEXT_CANCEL = new StringResource(this, "BUTTON_TEXT_CANCEL");
      BUTTON_TEXT_OPEN = new StringResource(this, "BUTTON_TEXT_OPEN");
      BUTTON_TEXT_SIGN_IN = new StringResource(this, "BUTTON_TEXT_SIGN_IN");
      // The eight CHOICE_ assignments start here. The order of writes matters only when a
      // constructor throws, because it decides which fields are already set when the exception
      // leaves.
      CHOICE_CALL = new StringResource(this, "CHOICE_CALL");
      CHOICE_CANCEL = new StringResource(this, "CHOICE_CANCEL");
      CHOICE_GET_IT = new StringResource(this, "CHOICE_GET_IT");
      CHOICE_NO = new StringResource(this, "CHOICE_NO");
      CHOICE_OK = new StringResource(this, "CHOICE_OK");
      CHOICE_RETAKE = new StringResource(this, "CHOICE_RETAKE");
      CHOICE_TRY_AGAIN = new StringResource(this, "CHOICE_TRY_AGAIN");
      CHOICE_YES = new StringResource(this, "CHOICE_YES");
      // The two stand-alone keys between CHOICE_ and LBL_ are assigned here, matching where their
      // fields are declared.
      DEFAULT_PICKER_PLACEHOLDER = new StringResource(this, "DEFAULT_PICKER_PLACEHOLDER");
      HOME_ING_DIRECT_URL = new StringResource(this, "HOME_ING_DIRECT_URL");
      // Thirty-eight LBL_ assignments follow. A new LBL_ field needs its own line here too, or the
      // field stays null after _Strings_ returns.
      LBL_ACCOUNT_NO = new StringResource(this, "LBL_ACCOUNT_NO");
      LBL_AMOUNT = new StringResource(this, "LBL_AMOUNT");
      LBL_ARRIVES = new StringResource(this, "LBL_ARRIVES");
      LBL_AVAILABLE = new StringResource(this, "LBL_AVAILABLE");
      LBL_BACK_CHECK_OVERLAY = new StringResource(this, "LBL_BACK_CHECK_OVERLAY");
      LBL_BALANCE = new StringResource(this, "LBL_BALANCE");
      LBL_BILLER = new StringResource(this, "LBL_BILLER");
      LBL_BONUS_ACCT = new StringResource(this, "LBL_BONUS_ACCT");
      LBL_CANCEL = new StringResource(this, "LBL_CANCEL");
      LBL_CHECK_AMOUNT = new StringResource(this, "LBL_CHECK_AMOUNT");
      LBL_CIF = new StringResource(this, "LBL_CIF");
      LBL_COMMENT = new StringResource(this, "LBL_COMMENT");
      LBL_CONTINUE = new StringResource(this, "LBL_CONTINUE");
      LBL_DATE = new StringResource(this, "LBL_DATE");
      LBL_DEPOSITED_ACCOUNT = new StringResource(this, "LBL_DEPOSITED_ACCOUNT");
      LBL_EMAIL = new StringResource(this, "LBL_EMAIL");
      LBL_ENTER_PIN = new StringResource(this, "LBL_ENTER_PIN");
      LBL_FIRST_NAME = new StringResource(this, "LBL_FIRST_NAME");
      LBL_FLIP_FOR_FUN = new StringResource(this, "LBL_FLIP_FOR_FUN");
      LBL_FREQUENCY = new StringResource(this, "LBL_FREQUENCY");
      LBL_FROM = new StringResource(this, "LBL_FROM");
      LBL_FRONT_CHECK_OVERLAY = new StringResource(this, "LBL_FRONT_CHECK_OVERLAY");
      LBL_LAST_NAME = new StringResource(this, "LBL_LAST_NAME");
      LBL_MEMO = new StringResource(this, "LBL_MEMO");
      LBL_NAME = new StringResource(this, "LBL_NAME");
      LBL_PAY = new StringResource(this, "LBL_PAY");
      LBL_PENDING_ON_HOLD = new StringResource(this, "LBL_PENDING_ON_HOLD");
      LBL_PRODUCT = new StringResource(this, "LBL_PRODUCT");
      LBL_QUICK_MONEY = new StringResource(this, "LBL_QUICK_MONEY");
      LBL_RECOMMEND_PRODUCT = new StringResource(this, "LBL_RECOMMEND_PRODUCT");
      LBL_REMEMBER_DEVICE = new StringResource(this, "LBL_REMEMBER_DEVICE");
      LBL_REMEMBER_ME = new StringResource(this, "LBL_REMEMBER_ME");
      LBL_SELECT_AMOUNT = new StringResource(this, "LBL_SELECT_AMOUNT");
      LBL_SEND = new StringResource(this, "LBL_SEND");
      LBL_SOUND = new StringResource(this, "LBL_SOUND");
      LBL_TO = new StringResource(this, "LBL_TO");
      LBL_VERSION = new StringResource(this, "LBL_VERSION");
      LBL_WE_ALSO_RECOMMEND = new StringResource(this, "LBL_WE_ALSO_RECOMMEND");
      // Thirty-six MENU_ assignments follow. As elsewhere, each key literal is the field name, so
      // renaming a field while keeping the same key means leaving the literal unchanged.
      MENU_ACCOUNTS = new StringResource(this, "MENU_ACCOUNTS");
      MENU_AGREE = new StringResource(this, "MENU_AGREE");
      MENU_ATM_FINDER = new StringResource(this, "MENU_ATM_FINDER");
      MENU_BACK = new StringResource(this, "MENU_BACK");
      MENU_BILLPAY = new StringResource(this, "MENU_BILLPAY");
      MENU_BUTTON_TRANSACTIONS = new StringResource(this, "MENU_BUTTON_TRANSACTIONS");
      MENU_CALL = new StringResource(this, "MENU_CALL");
      MENU_CHANGE = new StringResource(this, "MENU_CHANGE");
      MENU_CLOSE = new StringResource(this, "MENU_CLOSE");
      MENU_CONTACT = new StringResource(this, "MENU_CONTACT");
      MENU_DETAILS = new StringResource(this, "MENU_DETAILS");
      MENU_EMAIL = new StringResource(this, "MENU_EMAIL");
      MENU_EXIT = new StringResource(this, "MENU_EXIT");
      MENU_FACEBOOK = new StringResource(this, "MENU_FACEBOOK");
      MENU_GO_BACK = new StringResource(this, "MENU_GO_BACK");
      MENU_HISTORY = new StringResource(this, "MENU_HISTORY");
      MENU_LOOKOUT = new StringResource(this, "MENU_LOOKOUT");
      MENU_MAKE_ANOTHER = new StringResource(this, "MENU_MAKE_ANOTHER");
      MENU_NEW_DEPOSIT = new StringResource(this, "MENU_NEW_DEPOSIT");
      MENU_OPTIONS = new StringResource(this, "MENU_OPTIONS");
      MENU_OUR_APPS = new StringResource(this, "MENU_OUR_APPS");
      MENU_P2P = new StringResource(this, "MENU_P2P");
      MENU_PAY_ANOTHER = new StringResource(this, "MENU_PAY_ANOTHER");
      MENU_PENDING = new StringResource(this, "MENU_PENDING");
      MENU_RAF = new StringResource(this, "MENU_RAF");
      MENU_RDC = new StringResource(this, "MENU_RDC");
      MENU_REFER_ANOTHER = new StringResource(this, "MENU_REFER_ANOTHER");
      MENU_SCHEDULED = new StringResource(this, "MENU_SCHEDULED");
      MENU_SEND_ANOTHER = new StringResource(this, "MENU_SEND_ANOTHER");
      MENU_SHAREBUILDER = new StringResource(this, "MENU_SHAREBUILDER");
      MENU_SHUTDOWN = new StringResource(this, "MENU_SHUTDOWN");
      MENU_SIGN_IN = new StringResource(this, "MENU_SIGN_IN");
      MENU_SIGN_OUT = new StringResource(this, "MENU_SIGN_OUT");
      MENU_SUBMIT = new StringResource(this, "MENU_SUBMIT");
      MENU_TRANSFER = new StringResource(this, "MENU_TRANSFER");
      MENU_TWEET = new StringResource(this, "MENU_TWEET");
      // This single assignment separates the MENU_ and MSG_ runs.
      MOBILSAVERS_RSS_LIST_ERR = new StringResource(this, "MOBILSAVERS_RSS_LIST_ERR");
      // The 120 MSG_ assignments start here and end with MSG_WRONG_SECURITY_QUESTION_ANSWER. As an
      // example of a partial run, suppose the constructor threw while building MSG_BP_DOWN on a
      // first call. Every field up to MSG_ACCOUNT_LEVEL_ERROR would already hold a resource,
      // MSG_BP_DOWN and every later field would still be null, and the caller would receive the
      // wrapped exception.
      MSG_ACCOUNT_LEVEL_ERROR = new StringResource(this, "MSG_ACCOUNT_LEVEL_ERROR");
      MSG_BP_DOWN = new StringResource(this, "MSG_BP_DOWN");
      MSG_BP_DUPLICATE = new StringResource(this, "MSG_BP_DUPLICATE");
      MSG_BP_FAILED = new StringResource(this, "MSG_BP_FAILED");
      MSG_BP_MRKT_EMAIL1 = new StringResource(this, "MSG_BP_MRKT_EMAIL1");
      MSG_BP_MRKT_EMAIL2 = new StringResource(this, "MSG_BP_MRKT_EMAIL2");
      MSG_BP_MRKT_EMAIL3 = new StringResource(this, "MSG_BP_MRKT_EMAIL3");
      MSG_BP_MRKT_EMAIL4 = new StringResource(this, "MSG_BP_MRKT_EMAIL4");
      MSG_BP_MRKT_EMAIL_BB1 = new StringResource(this, "MSG_BP_MRKT_EMAIL_BB1");
      MSG_BP_MRKT_TXT = new StringResource(this, "MSG_BP_MRKT_TXT");
      MSG_BP_MRKT_TXT2 = new StringResource(this, "MSG_BP_MRKT_TXT2");
      MSG_BP_NO_PAYEE = new StringResource(this, "MSG_BP_NO_PAYEE");
      MSG_BP_NO_PAYEE_SELECTED = new StringResource(this, "MSG_BP_NO_PAYEE_SELECTED");
      MSG_BP_OVER_THE_LIMIT = new StringResource(this, "MSG_BP_OVER_THE_LIMIT");
      MSG_BP_PAID1 = new StringResource(this, "MSG_BP_PAID1");
      MSG_BP_PAID2 = new StringResource(this, "MSG_BP_PAID2");
      MSG_BP_PAY_BOUNCE = new StringResource(this, "MSG_BP_PAY_BOUNCE");
      MSG_BP_PAY_FAIL = new StringResource(this, "MSG_BP_PAY_FAIL");
      MSG_BP_SETUP_BOUNCE = new StringResource(this, "MSG_BP_SETUP_BOUNCE");
      MSG_BP_SETUP_FAIL = new StringResource(this, "MSG_BP_SETUP_FAIL");
      MSG_BP_VALIDATE_BOUNCE = new StringResource(this, "MSG_BP_VALIDATE_BOUNCE");
      MSG_BP_VALIDATE_FAIL = new StringResource(this, "MSG_BP_VALIDATE_FAIL");
      MSG_BUMP_EXECUTE_FAILURE = new StringResource(this, "MSG_BUMP_EXECUTE_FAILURE");
      MSG_CALL_ING = new StringResource(this, "MSG_CALL_ING");
      MSG_CANCEL = new StringResource(this, "MSG_CANCEL");
      MSG_CHECKFREE_DOWN = new StringResource(this, "MSG_CHECKFREE_DOWN");
      MSG_CONTACT_US_EMAIL = new StringResource(this, "MSG_CONTACT_US_EMAIL");
      MSG_DOWNLOAD_SB = new StringResource(this, "MSG_DOWNLOAD_SB");
      MSG_EMPTY_FROM_ACCOUNT = new StringResource(this, "MSG_EMPTY_FROM_ACCOUNT");
      MSG_EMPTY_TO_ACCOUNT = new StringResource(this, "MSG_EMPTY_TO_ACCOUNT");
      MSG_FROM_TO_IDENTICAL = new StringResource(this, "MSG_FROM_TO_IDENTICAL");
      MSG_INACTIVITY_LOGOUT = new StringResource(this, "MSG_INACTIVITY_LOGOUT");
      MSG_INCORRECT_ANSWER = new StringResource(this, "MSG_INCORRECT_ANSWER");
      MSG_INSUFFICIENT_FUNDS = new StringResource(this, "MSG_INSUFFICIENT_FUNDS");
      // These two keys share the MSG_INSUFFICIENT_FUNDS prefix but get separate objects, and
      // nothing here derives one from the other.
      MSG_INSUFFICIENT_FUNDS_OLOC_004 = new StringResource(this, "MSG_INSUFFICIENT_FUNDS_OLOC_004");
      MSG_INSUFFICIENT_FUNDS_OLOC_004_CALL = new StringResource(this, "MSG_INSUFFICIENT_FUNDS_OLOC_004_CALL");
      MSG_INVALID_AMOUNT = new StringResource(this, "MSG_INVALID_AMOUNT");
      MSG_INVALID_EMAIL_ADDRESS = new StringResource(this, "MSG_INVALID_EMAIL_ADDRESS");
      MSG_LEAVE_APP = new StringResource(this, "MSG_LEAVE_APP");
      MSG_LOCATION_SERVICE = new StringResource(this, "MSG_LOCATION_SERVICE");
      MSG_LOGIN_ANOTHER_DEVICE = new StringResource(this, "MSG_LOGIN_ANOTHER_DEVICE");
      MSG_LOGOUT = new StringResource(this, "MSG_LOGOUT");
      MSG_MAXED_OUT = new StringResource(this, "MSG_MAXED_OUT");
      MSG_MAXED_OUT_IPODTOUCH = new StringResource(this, "MSG_MAXED_OUT_IPODTOUCH");
      MSG_MAX_REFERRAL_REACHED = new StringResource(this, "MSG_MAX_REFERRAL_REACHED");
      MSG_MEMO_TOO_LONG = new StringResource(this, "MSG_MEMO_TOO_LONG");
      MSG_NO_ACCOUNTS_RETURNED = new StringResource(this, "MSG_NO_ACCOUNTS_RETURNED");
      MSG_NO_APP = new StringResource(this, "MSG_NO_APP");
      MSG_NO_CAMERA = new StringResource(this, "MSG_NO_CAMERA");
      MSG_NO_DEVICE_EMAIL_CONFIGURED = new StringResource(this, "MSG_NO_DEVICE_EMAIL_CONFIGURED");
      MSG_NO_EMAI_TO_REFER = new StringResource(this, "MSG_NO_EMAI_TO_REFER");
      MSG_NO_FRIEND_EMAIL = new StringResource(this, "MSG_NO_FRIEND_EMAIL");
      MSG_NO_FRIEND_FIRST_NAME = new StringResource(this, "MSG_NO_FRIEND_FIRST_NAME");
      MSG_NO_FRIEND_LAST_NAME = new StringResource(this, "MSG_NO_FRIEND_LAST_NAME");
      MSG_NO_REFERRAL_ACCOUNT = new StringResource(this, "MSG_NO_REFERRAL_ACCOUNT");
      MSG_NO_TRANSFER_FROM_ACCOUNT = new StringResource(this, "MSG_NO_TRANSFER_FROM_ACCOUNT");
      MSG_NO_TRANSFER_TO_ACCOUNT = new StringResource(this, "MSG_NO_TRANSFER_TO_ACCOUNT");
      MSG_OUT_OF_DATA_SIGNAL = new StringResource(this, "MSG_OUT_OF_DATA_SIGNAL");
      MSG_OUT_OF_NETWORK_COVERAGE = new StringResource(this, "MSG_OUT_OF_NETWORK_COVERAGE");
      MSG_OVER_1M = new StringResource(this, "MSG_OVER_1M");
      MSG_P2P_COMMENT_TOO_LONG = new StringResource(this, "MSG_P2P_COMMENT_TOO_LONG");
      MSG_P2P_DELINQUENT = new StringResource(this, "MSG_P2P_DELINQUENT");
      MSG_P2P_DOWN = new StringResource(this, "MSG_P2P_DOWN");
      MSG_P2P_FAILED = new StringResource(this, "MSG_P2P_FAILED");
      MSG_P2P_MRKT_EMAIL1 = new StringResource(this, "MSG_P2P_MRKT_EMAIL1");
      MSG_P2P_MRKT_EMAIL2 = new StringResource(this, "MSG_P2P_MRKT_EMAIL2");
      MSG_P2P_MRKT_EMAIL3 = new StringResource(this, "MSG_P2P_MRKT_EMAIL3");
      MSG_P2P_MRKT_EMAIL4 = new StringResource(this, "MSG_P2P_MRKT_EMAIL4");
      MSG_P2P_MRKT_EMAIL_BB1 = new StringResource(this, "MSG_P2P_MRKT_EMAIL_BB1");
      MSG_P2P_MRKT_EMAIL_BB2 = new StringResource(this, "MSG_P2P_MRKT_EMAIL_BB2");
      MSG_P2P_MRKT_EMAIL_BB3 = new StringResource(this, "MSG_P2P_MRKT_EMAIL_BB3");
      MSG_P2P_MRKT_EMAIL_BB4 = new StringResource(this, "MSG_P2P_MRKT_EMAIL_BB4");
      MSG_P2P_MRKT_EMAIL_BB5 = new StringResource(this, "MSG_P2P_MRKT_EMAIL_BB5");
      MSG_P2P_MRKT_EMAIL_BB6 = new StringResource(this, "MSG_P2P_MRKT_EMAIL_BB6");
      MSG_P2P_MRKT_EMAIL_SUBJ = new StringResource(this, "MSG_P2P_MRKT_EMAIL_SUBJ");
      MSG_P2P_MRKT_TXT = new StringResource(this, "MSG_P2P_MRKT_TXT");
      MSG_P2P_MRKT_TXT2 = new StringResource(this, "MSG_P2P_MRKT_TXT2");
      MSG_P2P_NO_EMAIL = new StringResource(this, "MSG_P2P_NO_EMAIL");
      MSG_P2P_NO_PAYEES = new StringResource(this, "MSG_P2P_NO_PAYEES");
      MSG_P2P_NO_PAYEE_SELECTED = new StringResource(this, "MSG_P2P_NO_PAYEE_SELECTED");
      MSG_P2P_OVER_THE_LIMIT = new StringResource(this, "MSG_P2P_OVER_THE_LIMIT");
      MSG_P2P_PAID_MSG1 = new StringResource(this, "MSG_P2P_PAID_MSG1");
      MSG_P2P_PAID_MSG2 = new StringResource(this, "MSG_P2P_PAID_MSG2");
      MSG_P2P_PAY_BOUNCE = new StringResource(this, "MSG_P2P_PAY_BOUNCE");
      MSG_P2P_PAY_FAIL = new StringResource(this, "MSG_P2P_PAY_FAIL");
      MSG_P2P_SETUP_BOUNCE = new StringResource(this, "MSG_P2P_SETUP_BOUNCE");
      MSG_P2P_SETUP_FAIL = new StringResource(this, "MSG_P2P_SETUP_FAIL");
      MSG_P2P_VALIDATE_BOUNCE = new StringResource(this, "MSG_P2P_VALIDATE_BOUNCE");
      MSG_P2P_VALIDATE_FAIL = new StringResource(this, "MSG_P2P_VALIDATE_FAIL");
      MSG_RAF_CONFIRMATION = new StringResource(this, "MSG_RAF_CONFIRMATION");
      MSG_RAF_INVALID_EMAIL_ADDRESS = new StringResource(this, "MSG_RAF_INVALID_EMAIL_ADDRESS");
      MSG_RDC_AMOUNT_EXCEEDED = new StringResource(this, "MSG_RDC_AMOUNT_EXCEEDED");
      MSG_RDC_CONFIRMATION = new StringResource(this, "MSG_RDC_CONFIRMATION");
      MSG_RDC_FAILURE = new StringResource(this, "MSG_RDC_FAILURE");
      MSG_RDC_NO_PAYEE = new StringResource(this, "MSG_RDC_NO_PAYEE");
      MSG_RDC_OFF = new StringResource(this, "MSG_RDC_OFF");
      MSG_RDC_TERMS = new StringResource(this, "MSG_RDC_TERMS");
      MSG_RDC_UPLOAD_TIMEOUT = new StringResource(this, "MSG_RDC_UPLOAD_TIMEOUT");
      MSG_RDC_VERIFICATION_NOTE = new StringResource(this, "MSG_RDC_VERIFICATION_NOTE");
      MSG_REFERRAL_OPT_OUT = new StringResource(this, "MSG_REFERRAL_OPT_OUT");
      MSG_REFER_NO_BONUS_ACCOUNT = new StringResource(this, "MSG_REFER_NO_BONUS_ACCOUNT");
      MSG_REFER_NO_PRODUCT_RECOMMENDED = new StringResource(this, "MSG_REFER_NO_PRODUCT_RECOMMENDED");
      MSG_RETRY = new StringResource(this, "MSG_RETRY");
      // The mixed-case literal "MSG_R_VRPCError" is passed exactly as written. An all-capitals
      // spelling would be a different key.
      MSG_R_VRPCError = new StringResource(this, "MSG_R_VRPCError");
      MSG_SENDRECEIVE_ERROR = new StringResource(this, "MSG_SENDRECEIVE_ERROR");
      MSG_SEND_FAILED = new StringResource(this, "MSG_SEND_FAILED");
      MSG_SERVER_NOTAVAIL = new StringResource(this, "MSG_SERVER_NOTAVAIL");
      MSG_SERVICE_FAILURE = new StringResource(this, "MSG_SERVICE_FAILURE");
      MSG_SHAREBUILDER_SERVICE_FAILURE = new StringResource(this, "MSG_SHAREBUILDER_SERVICE_FAILURE");
      MSG_SPEED_BUMP = new StringResource(this, "MSG_SPEED_BUMP");
      MSG_TRANSFER_CONFIRMATION1 = new StringResource(this, "MSG_TRANSFER_CONFIRMATION1");
      MSG_TRANSFER_CONFIRMATION2 = new StringResource(this, "MSG_TRANSFER_CONFIRMATION2");
      MSG_TRANSFER_EXTERNALS = new StringResource(this, "MSG_TRANSFER_EXTERNALS");
      MSG_TRANSFER_FAILED = new StringResource(this, "MSG_TRANSFER_FAILED");
      MSG_UPGRADE = new StringResource(this, "MSG_UPGRADE");
      MSG_VERIFY = new StringResource(this, "MSG_VERIFY");
      MSG_WAITCURSOR = new StringResource(this, "MSG_WAITCURSOR");
      MSG_WRONG_CIF = new StringResource(this, "MSG_WRONG_CIF");
      MSG_WRONG_PIN = new StringResource(this, "MSG_WRONG_PIN");
      MSG_WRONG_SECURITY_QUESTION_ANSWER = new StringResource(this, "MSG_WRONG_SECURITY_QUESTION_ANSWER");
      // The two PLACEHOLDER_ keys come next, followed by the numbered tips.
      PLACEHOLDER_BACK_CHECK = new StringResource(this, "PLACEHOLDER_BACK_CHECK");
      PLACEHOLDER_FRONT_CHECK = new StringResource(this, "PLACEHOLDER_FRONT_CHECK");
      // Six tip keys, _1 through _6, are each assigned by their own line. Nothing loops over the
      // numbers, so these lines alone fix the count.
      RDC_IMAGE_TIP_1 = new StringResource(this, "RDC_IMAGE_TIP_1");
      RDC_IMAGE_TIP_2 = new StringResource(this, "RDC_IMAGE_TIP_2");
      RDC_IMAGE_TIP_3 = new StringResource(this, "RDC_IMAGE_TIP_3");
      RDC_IMAGE_TIP_4 = new StringResource(this, "RDC_IMAGE_TIP_4");
      RDC_IMAGE_TIP_5 = new StringResource(this, "RDC_IMAGE_TIP_5");
      RDC_IMAGE_TIP_6 = new StringResource(this, "RDC_IMAGE_TIP_6");
      RETURN_TO_CIF = new StringResource(this, "RETURN_TO_CIF");
      RETURN_TO_CURR_PAGE = new StringResource(this, "RETURN_TO_CURR_PAGE");
      SECURE_DORVEVIK_URL = new StringResource(this, "SECURE_DORVEVIK_URL");
      // The seventeen TITLE_ assignments are in the same order as their declarations, so a gap or
      // an extra line shows up when the two lists are compared side by side.
      TITLE_ACCOUNTS = new StringResource(this, "TITLE_ACCOUNTS");
      TITLE_ACCOUNT_DETAILS = new StringResource(this, "TITLE_ACCOUNT_DETAILS");
      TITLE_CONTACT_US = new StringResource(this, "TITLE_CONTACT_US");
      TITLE_EDIT_SETTINGS = new StringResource(this, "TITLE_EDIT_SETTINGS");
      TITLE_HISTORY_TRANSACTIONS = new StringResource(this, "TITLE_HISTORY_TRANSACTIONS");
      TITLE_LOGIN = new StringResource(this, "TITLE_LOGIN");
      TITLE_MARKETING = new StringResource(this, "TITLE_MARKETING");
      TITLE_OUR_APPS = new StringResource(this, "TITLE_OUR_APPS");
      TITLE_P2P_VS_BUMP = new StringResource(this, "TITLE_P2P_VS_BUMP");
      TITLE_PASSWORD = new StringResource(this, "TITLE_PASSWORD");
      TITLE_PENDING_TRANSACTIONS = new StringResource(this, "TITLE_PENDING_TRANSACTIONS");
      TITLE_QUESTIONS = new StringResource(this, "TITLE_QUESTIONS");
      TITLE_RDC_AGREEMENT = new StringResource(this, "TITLE_RDC_AGREEMENT");
      TITLE_RDC_MARKETING = new StringResource(this, "TITLE_RDC_MARKETING");
      TITLE_SCHEDULED_TRANSACTIONS = new StringResource(this, "TITLE_SCHEDULED_TRANSACTIONS");
      TITLE_TERMS_CONDITIONS = new StringResource(this, "TITLE_TERMS_CONDITIONS");
      TITLE_TRANSACTION_DETAILS = new StringResource(this, "TITLE_TRANSACTION_DETAILS");
      // Nine URL_ assignments follow: three suffixed keys each for URL_ATM_FINDER_ and
      // URL_SHAREBUILDER_, two for URL_LOOKOUT_, and one for URL_RDC_TERMS. A suffix without a
      // field here has no resource in this class.
      URL_ATM_FINDER_ANDROID = new StringResource(this, "URL_ATM_FINDER_ANDROID");
      URL_ATM_FINDER_BLACKBERRY = new StringResource(this, "URL_ATM_FINDER_BLACKBERRY");
      URL_ATM_FINDER_IPHONE = new StringResource(this, "URL_ATM_FINDER_IPHONE");
      URL_LOOKOUT_ANDROID = new StringResource(this, "URL_LOOKOUT_ANDROID");
      URL_LOOKOUT_BLACKBERRY = new StringResource(this, "URL_LOOKOUT_BLACKBERRY");
      URL_RDC_TERMS = new StringResource(this, "URL_RDC_TERMS");
      URL_SHAREBUILDER_ANDROID = new StringResource(this, "URL_SHAREBUILDER_ANDROID");
      URL_SHAREBUILDER_BLACKBERRY = new StringResource(this, "URL_SHAREBUILDER_BLACKBERRY");
      URL_SHAREBUILDER_IPHONE = new StringResource(this, "URL_SHAREBUILDER_IPHONE");
      // These are the last two assignments, with lower-camel keys matching their field names.
      // After the second one, every field declared above holds a resource built during this call.
      strReceiver = new StringResource(this, "strReceiver");
      strSender = new StringResource(this, "strSender");
      // Returning this lets a caller write new Strings_(service, name)._Strings_() and keep the
      // result. The return is reached only if all 264 constructions succeed, so at that moment
      // every field holds a resource from this pass.
      return this;
    }
    catch(Throwable throwable) {
      // Catching Throwable turns any failure, including Error subclasses and unchecked exceptions
      // from StringResource, into a VScriptRuntimeException. That exception carries "_Strings_"
      // and the original throwable, so callers handle one exception type. Fields written before
      // the failure keep their new values, the rest keep their old ones, and the instance is not
      // returned.
      throw new VScriptRuntimeException("_Strings_", throwable);
    }
  }
}
