/*
 * Declares only public static final String fields, each holding the text of one tracked action or
 * null, so that other classes can name an action instead of retyping its string. Nothing is
 * computed: there are no methods, no instance fields and no declared constructor, so the compiler
 * supplies a public no-argument one and an instance holds no state. A value reaches a caller
 * exactly as written here, with its case, spaces, brackets, digits and spelling, and it often
 * differs from the constant's name. Most values are lower-case snake_case, but some are camelCase
 * or capitalized, some hold null, a few end in an underscore and act as prefixes, and several
 * constants share one string.
 */
package me.syvovik.app.im.tracker;

// String constants naming tracked user actions, such as ad loads, activation steps and app wall events.
public class ActionType {
    //---------------act启动--------------
    public static final String APP_RESTART_START_TIMER = "app_restart_start_timer";


    //--------Activate--------
    public static final String ACTIVATE_INTERCEPTED_ACTIVATE_CODE = "intercepted_activation_code";
    /**
     * The value drops the prefix the name carries: ACTIVATE_CHECK_PHONE_DUPLICATE holds
     * "phone_duplicate", and the three below hold "phone_zero", "phone_null" and "phone_invalid".
     * A test such as value.startsWith("activate") rejects all four, so any grouping of activation
     * actions has to list them one by one. "phone_null" is an ordinary ten-character string, not a
     * null reference.
     */
    public static final String ACTIVATE_CHECK_PHONE_DUPLICATE = "phone_duplicate";
    public static final String ACTIVATE_CHECK_PHONE_ZERO = "phone_zero";
    public static final String ACTIVATE_CHECK_PHONE_NULL = "phone_null";
    public static final String ACTIVATE_CHECK_PHONE_INVALID = "phone_invalid";
    /**
     * The bare word "activate" is the stem of the ACTIVATE_ACTIVATE_* values below
     * ("activate_success", "activate_fail_api" and so on). equals(ACTIVATE_ACTIVATE) matches only
     * this exact string, while startsWith(ACTIVATE_ACTIVATE) also accepts those outcomes and many
     * unrelated activation values such as "activate_phone" and "activate_device_email".
     */
    public static final String ACTIVATE_ACTIVATE = "activate";
    public static final String ACTIVATE_ACTIVATE_SUCCESS = "activate_success";
    public static final String ACTIVATE_ACTIVATE_FAIL_API = "activate_fail_api";
    /**
     * The value shortens the name's ERROR_CODE to "errcode" ("activate_fail_with_errcode").
     * Comparisons go by the string, so "activate_fail_with_error_code" is a different text that no
     * constant in this class holds.
     */
    public static final String ACTIVATE_ACTIVATE_FAIL_WITH_ERROR_CODE = "activate_fail_with_errcode";
    /**
     * "activate_fail_retry" is a prefix of the value on the next line, so
     * startsWith(ACTIVATE_ACTIVATE_FAIL_RETRY) also accepts the retry variant that ends in
     * "_facebook"; only equals tells the two apart.
     */
    public static final String ACTIVATE_ACTIVATE_FAIL_RETRY = "activate_fail_retry";
    public static final String ACTIVATE_ACTIVATE_FAIL_RETRY_FACEBOOK = "activate_fail_retry_facebook";
    /**
     * Holds "continue", the same string as REGISTER_MAIN_CONTINUE and WELCOME_CONTINUE. String
     * literals are interned, so even ActionType.ACTIVATE_CONTINUE == ActionType.WELCOME_CONTINUE
     * is true, and a switch listing two of these three as case labels fails to compile with a
     * duplicate label. The text alone does not show which screen produced it.
     */
    public static final String ACTIVATE_CONTINUE = "continue";
    /**
     * The value adds "_now" ("continue_no_code_activate_now"), which the name leaves out;
     * ACTIVATE_CONTINUE_WRONG_CODE_ACTIVATE does the same. startsWith("continue") accepts the six
     * continue_ values in this block, the three constants that hold plain "continue", and also
     * "continue_ckeck_in_lottery" and "continue_show_next_end_ad" from other sections.
     */
    public static final String ACTIVATE_CONTINUE_NO_CODE_ACTIVATE = "continue_no_code_activate_now";
    public static final String ACTIVATE_CONTINUE_NO_CODE_OK = "continue_no_code_ok";
    public static final String ACTIVATE_CONTINUE_NO_CONNECT = "continue_no_connect";
    public static final String ACTIVATE_CONTINUE_WRONG_CODE_ACTIVATE = "continue_wrong_code_activate_now";
    public static final String ACTIVATE_CONTINUE_WRONG_CODE_OK = "continue_wrong_code_ok";
    public static final String ACTIVATE_GET_NEW_CODE_OK = "get_new_code_ok";
    public static final String ACTIVATE_GET_NEW_CODE_CANCEL = "get_new_code_cancel";
    /**
     * The name spells DIVICES while both values say "devices" ("devices_dialog_ok" and
     * "devices_dialog_deactive_others"). A text search for the string finds these constants; a
     * search for a DEVICES name does not.
     */
    public static final String ACTIVATE_DIVICES_DIALOG_OK = "devices_dialog_ok";
    public static final String ACTIVATE_DIVICES_DIALOG_DEACTIVE_OTHERS = "devices_dialog_deactive_others";
    public static final String ACTIVATE_GET_CODE_VIA_PHONE = "get_code_via_phone";
    public static final String ACTIVATE_GET_CODE_VIA_EMAIL = "get_code_via_email";
    public static final String ACTIVATE_FACEBOOK = "activate_facebook";
    public static final String ACTIVATE_FACEBOOK_FAILED = "activate_facebook_failed";
    public static final String ACTIVATE_FACEBOOK_SUCCESS = "activate_facebook_success";
    public static final String ACTIVATE_EMAIL = "activate_email";
    public static final String ACTIVATE_EMAIL_FAILED = "activate_email_failed";
    public static final String ACTIVATE_EMAIL_SUCCESS = "activate_email_success";
    public static final String ACTIVATE_PASSWORD_PRIVATE_NUMBER = "activate_password_private_number";
    public static final String ACTIVATE_PASSWORD_SUCCESS = "activate_password_success";
    public static final String ACTIVATE_PASSWORD_FAILED = "activate_password_failed";
    /**
     * "activate_phone" is a prefix of every value from here down to ACTIVATE_PHONE_BYCALL_B,
     * including the _change, _later and _bycall families, and of "activate_phone_less_15s" and
     * "activate_phone_after_15s" further down. startsWith(ACTIVATE_PHONE) therefore cannot isolate
     * plain phone activation; equals can.
     */
    public static final String ACTIVATE_PHONE = "activate_phone";
    public static final String ACTIVATE_PHONE_FAILED = "activate_phone_failed";
    public static final String ACTIVATE_PHONE_SUCCESS = "activate_phone_success";
    public static final String ACTIVATE_PHONE_CHANGE = "activate_phone_change";
    public static final String ACTIVATE_PHONE_CHANGE_FAILED = "activate_phone_change_failed";
    public static final String ACTIVATE_PHONE_CHANGE_SUCCESS = "activate_phone_change_success";
    public static final String ACTIVATE_PHONE_CHANGE_BYCALL_A = "activate_phone_change_bycall_a";
    public static final String ACTIVATE_PHONE_CHANGE_BYCALL_B = "activate_phone_change_bycall_b";
    public static final String ACTIVATE_PHONE_LATER = "activate_phone_later";
    public static final String ACTIVATE_PHONE_LATER_FAILED = "activate_phone_later_failed";
    public static final String ACTIVATE_PHONE_LATER_SUCCESS = "activate_phone_later_success";
    /**
     * Unlike its neighbours this value has no _a or _b letter, and "activate_phone_later_bycall"
     * is itself a prefix of the two lettered values that follow, so a startsWith test on it counts
     * all three. ACTIVATE_PHONE_BYCALL has the same relation to its _a and _b values, while the
     * phone-change and second-phone families have only the lettered values.
     */
    public static final String ACTIVATE_PHONE_LATER_BYCALL = "activate_phone_later_bycall";
    public static final String ACTIVATE_PHONE_LATER_BYCALL_A = "activate_phone_later_bycall_a";
    public static final String ACTIVATE_PHONE_LATER_BYCALL_B = "activate_phone_later_bycall_b";
    public static final String ACTIVATE_PHONE_BYCALL = "activate_phone_bycall";
    public static final String ACTIVATE_PHONE_BYCALL_A = "activate_phone_bycall_a";
    public static final String ACTIVATE_PHONE_BYCALL_B = "activate_phone_bycall_b";
    /**
     * "activate_email_later" is a prefix of the _failed and _success values after it, and
     * ACTIVATE_EMAIL's "activate_email" is a prefix of all three as well as of
     * "activate_email_failed", "activate_email_success", "activate_email_replace" and
     * "activate_email_request".
     */
    public static final String ACTIVATE_EMAIL_LATER = "activate_email_later";
    public static final String ACTIVATE_EMAIL_LATER_FAILED = "activate_email_later_failed";
    public static final String ACTIVATE_EMAIL_LATER_SUCCESS = "activate_email_later_success";
    public static final String ACTIVATE_SECOND_PHONE = "activate_second_phone";
    public static final String ACTIVATE_SECOND_PHONE_FAILED = "activate_second_phone_failed";
    public static final String ACTIVATE_SECOND_PHONE_SUCCESS = "activate_second_phone_success";
    public static final String ACTIVATE_SECOND_PHONE_BYCALL_A = "activate_second_phone_bycall_a";
    public static final String ACTIVATE_SECOND_PHONE_BYCALL_B = "activate_second_phone_bycall_b";
    /**
     * The value's letters run "eamil" ("activate_eamil_onquery"), so it does not start with
     * "activate_email" and escapes every email-prefix test; a lookup for "activate_email_onquery"
     * finds no constant.
     */
    public static final String ACTIVATE_EMAIL_ONQUERY = "activate_eamil_onquery";
    public static final String ACTIVATE_EMAIL_REPLACE = "activate_email_replace";
    public static final String ACTIVATE_EMAIL_REQUEST = "activate_email_request";
    /**
     * "activate_device" is a prefix of all eleven values after it, through ACTIVATE_DEVICE_FAILED,
     * and the channel values nest further: "activate_device_phone" prefixes its _success and
     * _failed values, and likewise for the facebook and email channels. endsWith("_success") would
     * match four of these, so the plain device outcome needs equals(ACTIVATE_DEVICE_SUCCESS).
     */
    public static final String ACTIVATE_DEVICE = "activate_device";
    public static final String ACTIVATE_DEVICE_PHONE = "activate_device_phone";
    public static final String ACTIVATE_DEVICE_PHONE_SUCCESS = "activate_device_phone_success";
    public static final String ACTIVATE_DEVICE_PHONE_FAILED = "activate_device_phone_failed";
    public static final String ACTIVATE_DEVICE_FACEBOOK = "activate_device_facebook";
    public static final String ACTIVATE_DEVICE_FACEBOOK_SUCCESS = "activate_device_facebook_success";
    public static final String ACTIVATE_DEVICE_FACEBOOK_FAILED = "activate_device_facebook_failed";
    public static final String ACTIVATE_DEVICE_EMAIL = "activate_device_email";
    public static final String ACTIVATE_DEVICE_EMAIL_SUCCESS = "activate_device_email_success";
    public static final String ACTIVATE_DEVICE_EMAIL_FAILED = "activate_device_email_failed";
    public static final String ACTIVATE_DEVICE_SUCCESS = "activate_device_success";
    public static final String ACTIVATE_DEVICE_FAILED = "activate_device_failed";
    public static final String ACTIVATE_TO_MAIN = "activate_to_main";
    /**
     * Name and value both say "activation", not "activate":
     * "activation_timeout".startsWith("activate_") is false, because the eighth character is 'i'
     * where "activate_" has 'e'.
     */
    public static final String ACTIVATION_TIMEOUT = "activation_timeout";
    /**
     * These two values start with "dialog_", not with any activate prefix. They share the
     * "dialog_no_" stem with the two ACTIVATION_MAIN_PHONE_DIALOG_* values below and the two
     * FACEBOOK_DIALOG_NO_CODE_* values, so startsWith("dialog_no_") mixes all six.
     */
    public static final String ACTIVATE_NO_ACCESS_CODE_ONE_MINUTE_JOIN_NOW = "dialog_no_access_code_one_minute_join_now";
    public static final String ACTIVATE_NO_ACCESS_CODE_ONE_MINUTE_WAIT = "dialog_no_access_code_one_minute_wait";
    /**
     * Both values begin "wrong_access_code_" with no activate prefix, and the second ends in
     * "wrongnumber" as one word, unlike the "wrong_num" ending of the dialog values a few lines
     * down; a search for either spelling misses the other.
     */
    public static final String ACTIVATE_WRONG_ACCESS_CODE_CONFIRM = "wrong_access_code_confirm";
    public static final String ACTIVATE_WRONG_ACCESS_CODE_WRONGNUMBER = "wrong_access_code_wrongnumber";
    public static final String ACTIVATE_PHONE_LESS_15S = "activate_phone_less_15s";
    /**
     * "auto_sms_activate" is a prefix of "auto_sms_activate_no_connect" and of
     * ACTIVATE_AUTO_SMS_ACTIVATE_LATER's "auto_sms_activate_later", so only equals picks out the
     * plain automatic activation.
     */
    public static final String ACTIVATE_AUTO_SMS_ACTIVATE = "auto_sms_activate";
    public static final String ACTIVATE_AUTO_SMS_ACTIVATE_NO_CONNECT = "auto_sms_activate_no_connect";
    public static final String ACTIVATE_PHONE_AFTER_15S = "activate_phone_after_15s";
    /**
     * The ACTIVATION_MAIN_PHONE_* values keep none of the name: "dialog_no_code_time_wrong_num",
     * "dialog_no_code_wrong_num", "why_back_activate" and "why_back_back". The first two share
     * "dialog_no_code_" and then differ, so neither is a prefix of the other.
     */
    public static final String ACTIVATION_MAIN_PHONE_DIALOG_NO_CODE_TIME_WRONG_NUM = "dialog_no_code_time_wrong_num";
    public static final String ACTIVATION_MAIN_PHONE_DIALOG_NO_CODE_WRONG_NUM = "dialog_no_code_wrong_num";
    public static final String ACTIVATION_MAIN_PHONE_WHY_BACK_ACTIVATE = "why_back_activate";
    public static final String ACTIVATION_MAIN_PHONE_WHY_BACK_BACK = "why_back_back";
    /**
     * Holds "back", which CHECK_IN_BACK, RETRIEVE_BACK and REGISTER_MAIN_BACK also hold. The four
     * are interchangeable as strings: equals and == both return true between any two of them, so a
     * received "back" cannot be traced to one screen from its text.
     */
    public static final String ACTIVATE_BACK = "back";
    public static final String ACTIVATE_AUTO_SMS_ACTIVATE_LATER = "auto_sms_activate_later";

    //------adcolony------
    public static final String ADCOLONY_VIDEO_SHOW_MAX_COUNT_REACHED = "adcolony_video_show_max_count_reached";
    //-----------account kit --------------------
    public static final String ACCOUNTKIT_ACTIVATE_NOW = "account_device_activate_now";
    /**
     * From here on the values spell the name's ACCOUNTKIT as "account_kit_";
     * ACCOUNTKIT_ACTIVATE_NOW just above holds "account_device_activate_now" instead, so
     * startsWith("account_kit") skips it.
     */
    public static final String ACCOUNTKIT_CHECK_SUCCESS = "account_kit_check_success";
    public static final String ACCOUNTKIT_USER_CANCEL = "account_kit_user_cancel";
    public static final String ACCOUNTKIT_CONFIG_NULL = "account_kit_config_null";
    public static final String ACCOUNTKIT_USER_CANCEL_SHOW_DEVICE_ACTIVATE = "account_kit_user_cancel_show_device_activate";
    public static final String ACCOUNTKIT_LOGIN_ERROR = "account_kit_login_error";
    public static final String ACCOUNTKIT_LOGIN_FAIL = "account_kit_login_fail";
    public static final String ACCOUNTKIT_DEVICE_ACTIVATE_SUCCESS = "account_kit_device_activate_success";
    public static final String ACCOUNTKIT_DEVICE_ACTIVATE_FAIL = "account_kit_device_activate_fail";
    public static final String ACCOUNTKIT_ACTIVATE_SUCCESS = "account_kit_activate_success";

    //-------account kit permission--------
    public static final String ACCOUNT_KIT_NO_PERMISSION = "no_permission";
    /**
     * Like ACCOUNT_KIT_NO_PERMISSION above it, these values carry no prefix ("has_permission",
     * "un_need_permission"). ACCOUNTKIT_ACTIVATE_FAIL after them does carry "account_kit_" and
     * pairs by value with ACCOUNTKIT_ACTIVATE_SUCCESS in the previous block despite sitting here.
     */
    public static final String ACCOUNT_KIT_HAS_PERMISSION = "has_permission";
    public static final String ACCOUNT_KIT_UN_NEED_PERMISSION = "un_need_permission";
    public static final String ACCOUNTKIT_ACTIVATE_FAIL = "account_kit_activate_fail";

    //--------Apply Private phone case-------
    public static final String APPLY_SUPERSONICADS = "apply_supersonicads";
    /**
     * APPLY_SUPERSONICADS's value is a prefix of the three values from here down, so startsWith on
     * it counts all four. APPLY_SUPERSONICADS_NULL holds an ordinary string ending in "_null", not
     * a null reference.
     */
    public static final String APPLY_SUPERSONICADS_NO_OFFER = "apply_supersonicads_no_offer";
    public static final String APPLY_SUPERSONICADS_HAS_OFFER = "apply_supersonicads_has_offer";
    public static final String APPLY_SUPERSONICADS_NULL = "apply_supersonicads_null";

    //-------Private_number type
    public static final String APPLY_PRIVATE_PHONE_CONTINUE = "apply_private_phone_continue";
    public static final String APPLY_PRIVATE_PHONE_COMPLETED = "apply_private_phone_completed";
    public static final String APPLY_PRIVATE_PHONE_EMPTY = "apply_private_phone_empty";
    public static final String APPLY_PRIVATE_PHONE_TYPE = "apply_private_phone_type";
    /**
     * "apply_free_private_phone_for_us_show_dialog" is a prefix of the three _click_ values after
     * it, so startsWith counts a shown dialog together with its call, SMS and cancel clicks;
     * endsWith("_click_cancel") picks out only the last.
     */
    public static final String APPLY_FREE_PRIVATE_PHONE_FOR_US_SHOW_DIALOG = "apply_free_private_phone_for_us_show_dialog";
    public static final String APPLY_FREE_PRIVATE_PHONE_FOR_US_SHOW_DIALOG_CLICK_CALL = "apply_free_private_phone_for_us_show_dialog_click_call";
    public static final String APPLY_FREE_PRIVATE_PHONE_FOR_US_SHOW_DIALOG_CLICK_SEND_SMS = "apply_free_private_phone_for_us_show_dialog_click_send_sms";
    public static final String APPLY_FREE_PRIVATE_PHONE_FOR_US_SHOW_DIALOG_CLICK_CANCEL = "apply_free_private_phone_for_us_show_dialog_click_cancel";

    //--------app flyer-----------------
    public static final String APPFLYER_REPORT_FINISHED = "appflyer_report_finished";
    public static final String APPFLYER_REPORT_FAIL = "appflyer_report_fail";
    public static final String APPFLYER_REPORT_SUCCESS = "appflyer_report_success";
    /**
     * The name says UNENABLE but the value says "appflyer_report_unable". All six APPFLYER_ values
     * start with "appflyer_report_", and "appflyer_report_" plus the words of the name gives the
     * value for every one but this.
     */
    public static final String APPFLYER_REPORT_UNENABLE = "appflyer_report_unable";
    public static final String APPFLYER_REPORT_LISTENER = "appflyer_report_listener";
    public static final String APPFLYER_REPORT_ACTION = "appflyer_report_action";

    //--------ad action--------------------
    public static final String ADFREE_TYPE = "adfree_type";
    /**
     * These values begin with "ad_", as do AD_CLICK through AD_LOAD_ALL_FAILED further down and
     * FREE_CALL_POLICY values such as "ad_interstitial_show_success", so startsWith("ad_") reaches
     * well beyond this block. ADFREE_TYPE's "adfree_type" does not match, since its third
     * character is 'f'.
     */
    public static final String AD_CALL_TO_ACTION = "ad_call_to_action";
    public static final String AD_LAYOUT_CLICK = "ad_layout_click";
    public static final String AD_IMPRESSION = "ad_impression";
    /**
     * "admob_load" is a prefix of "admob_load_failed" and "admob_load_success", so
     * startsWith(ADMOB_LOAD) counts a load request together with both outcomes.
     */
    public static final String ADMOB_LOAD = "admob_load";
    public static final String ADMOB_LOAD_FAILED = "admob_load_failed";
    public static final String ADMOB_LOAD_SUCCESS = "admob_load_success";

    //-----analytic get action source ----------------
    public static final String ACTION_LOAD = "Load";
    public static final String ACTION_SHOW = "Show";
    public static final String ACTION_RECORD = "Record";
    public static final String ACTION_CLICK = "Click";
    public static final String ACTION_RESPONSE = "Response";

    /**
     * "Alert" starts with a capital like the ACTION_* values: "alert".equals(ALERT) is false while
     * "alert".equalsIgnoreCase(ALERT) is true.
     */
    public static final String ALERT = "Alert";

    //--------admob interstitial ------------------
    public static final String ADMOBINTERSTITIAL_LOAD_START = "admobinterstitial_load_start";
    /**
     * These values run two words together with no separator ("admobinterstitial_..."), while
     * ADMOB_LOAD uses "admob_". "admobinterstitial_load_start".startsWith("admob_") is false,
     * because the sixth character is 'i', not '_'.
     */
    public static final String ADMOBINTERSTITIAL_LOAD_FAILED= "admobinterstitial_load_failed";
    public static final String ADMOBINTERSTITIAL_LOAD_SUCCESS = "admobinterstitial_load_success";
    /**
     * "admobinterstitial_all_failed" has no "load", unlike AD_LOAD_ALL_FAILED's
     * "ad_load_all_failed". endsWith("_all_failed") matches both and also placement values such as
     * "checkin_ad_all_failed".
     */
    public static final String ADMOBINTERSTITIAL_ALL_FAILED = "admobinterstitial_all_failed";
    public static final String ADMOBINTERSTITIAL_SHOW_START = "admobinterstitial_show_start";
    public static final String ADMOBINTERSTITIAL_SHOW_CLICK = "admobinterstitial_show_click";
    public static final String ADMOBINTERSTITIAL_SHOW_CLOSE = "admobinterstitial_show_close";
    public static final String ADMOBINTERSTITIAL_SHOW_SUCCESS = "admobinterstitial_show_success";
    public static final String ADMOBINTERSTITIAL_SHOW_FAILED = "admobinterstitial_show_failed";

    //--------appnext ad video action----------------
    public static final String APPNEXT_VIDEO_INIT = "appnext_video_init";
    public static final String APPNEXT_VIDEO_OPEN = "appnext_video_open";
    public static final String APPNEXT_VIDEO_END = "appnext_video_end";
    public static final String APPNEXT_VIDEO_UNAVAILABLE = "appnext_video_unavailable";
    public static final String APPNEXT_VIDEO_SHOW = "appnext_video_show";
    /**
     * Seven values end in "_video_show_max_count_reached": this one and those of ADCOLONY_,
     * APPLOVIN_, FLURRY_VIDEO_, HYPRMX_, SUPERSONIC_ and YUME_..._SHOW_MAX_COUNT_REACHED, so an
     * endsWith test on that text finds all of them. KIIP_MAX_REWARD_REACHED and
     * FLURRY_NATIVE_VIDEO_MAX_REWARD_REACHED say "reward" instead and do not match.
     */
    public static final String APPNEXT_VIDEO_SHOW_MAX_COUNT_REACHED = "appnext_video_show_max_count_reached";
    /**
     * The word "false" at the end is part of the text, not a boolean; the string compares equal
     * only to itself.
     */
    public static final String APPNEXT_VIDEO_CAN_SHOW_FALSE="appnext_video_can_show_false";

    //-------applovin ad video action
    public static final String APPLOVIN_VIDEO_SHOW="applovin_video_show";
    /**
     * APPLOVIN_VIDEO_SHOW's value on the line above is a prefix of all eight values from here to
     * APPLOVIN_VIDEO_SHOW_SERVER_OVERTIME_FAILED, so startsWith on it counts the show attempt
     * together with every outcome.
     */
    public static final String APPLOVIN_VIDEO_SHOW_CLOSE="applovin_video_show_close";
    public static final String APPLOVIN_VIDEO_SHOW_MAX_COUNT_REACHED="applovin_video_show_max_count_reached";
    public static final String APPLOVIN_VIDEO_SHOW_SUCCESS="applovin_video_show_success";
    public static final String APPLOVIN_VIDEO_SHOW_START="applovin_video_show_start";
    public static final String APPLOVIN_VIDEO_SHOW_END="applovin_video_show_end";
    public static final String APPLOVIN_VIDEO_SHOW_OVERTIME_SUCCESS="applovin_video_show_overtime_success";
    public static final String APPLOVIN_VIDEO_SHOW_SERVER_FAILED="applovin_video_show_server_failed";
    public static final String APPLOVIN_VIDEO_SHOW_SERVER_OVERTIME_FAILED="applovin_video_show_server_overtime_failed";
    /**
     * These AD_* values carry no placement, and each is the tail of a placement family's value:
     * "checkin_ad_load_start".endsWith(AD_LOAD_START) is true, and so are the FREECALL_AD_,
     * LOTTERY_AD_, SECRETARY_AD_, SUPEROFFERWALL_AD_, FEELINGLUCKY_AD_ and WATCHVIDEO_AD_
     * counterparts. endsWith on these constants therefore sweeps in every placement.
     */
    public static final String AD_CLICK = "ad_click";
    public static final String AD_COMPLETE = "ad_complete";
    public static final String AD_CLOSE = "ad_close";
    public static final String AD_CANCEL = "ad_cancel";
    public static final String AD_LOAD_START = "ad_load_start";
    public static final String AD_LOAD_FAILED = "ad_load_failed";
    public static final String AD_LOAD_SUCCESS = "ad_load_success";
    public static final String AD_SHOW_START = "ad_show_start";
    public static final String AD_SHOW_SUCCESS = "ad_show_success";
    /**
     * "ad_load_all_failed" keeps "load", unlike "admobinterstitial_all_failed" and the placement
     * "..._ad_all_failed" values, so endsWith(AD_LOAD_ALL_FAILED) matches only this one.
     */
    public static final String AD_LOAD_ALL_FAILED="ad_load_all_failed";

    //--------app wall action----------------
    public static final String APPWALL_INSERT_SOW_IN_BLACK = "appwall_insert_in_black";
    /**
     * This value and the six after it end in '_'; by the note near the VIDEO_ constants, such a
     * value is a group prefix that gets a suffix appended. For a suffix "abc", APP_WALL_ITEM_CLICK
     * + "abc" gives "appwall_item_click_abc", so equals against the bare constant never matches a
     * completed action; a startsWith test does.
     */
    public static final String APP_WALL_ITEM_CLICK = "appwall_item_click_";
    public static final String APP_WALL_ITEM_IMPRESSION = "appwall_item_impression_";
    public static final String APP_WALL_REQUEST_OFFER = "appwall_request_offer_";
    /**
     * APP_WALL_REQUEST_OFFER's "appwall_request_offer_" is itself a prefix of
     * "appwall_request_offer_success_" and "appwall_request_offer_failed_", so
     * startsWith(APP_WALL_REQUEST_OFFER) also accepts every success and failure action built from
     * these two.
     */
    public static final String APP_WALL_REQUEST_OFFER_SUCCESS = "appwall_request_offer_success_";
    public static final String APP_WALL_REQUEST_OFFER_FAILED = "appwall_request_offer_failed_";
    public static final String APP_WALL_RISK_REGION = "appwall_risk_region_";
    public static final String APP_WALL_SDK_MISS = "appwall_sdk_miss_";
    /**
     * This value has no trailing underscore, unlike the seven above, and is a prefix of the two
     * values after it. The failure value ends in "faied", so a comparison against text ending in
     * "_failed" never matches it.
     */
    public static final String APP_WALL_UPLOAD_OFFER_TO_SERVER = "appwall_upload_offer_to_server";
    public static final String APP_WALL_UPLOAD_OFFER_TO_SERVER_FAIED = "appwall_upload_offer_to_server_faied";
    public static final String APP_WALL_UPLOAD_OFFER_TO_SERVER_SUCCESS = "appwall_upload_offer_to_server_success";

    /**
     * From here the values use "app_wall_" with an underscore, while the block above uses
     * "appwall": "app_wall_send_activity".startsWith("appwall") is false, so one prefix test
     * cannot cover both spellings.
     */
    public static final String APP_WALL_SEND_ACTIVITY = "app_wall_send_activity";
    public static final String APP_WALL_SEND_BY_FB = "app_wall_send_by_fb";
    public static final String APP_WALL_SEND_BY_TW = "app_wall_send_by_tw";
    public static final String APP_WALL_SEND_BY_SMS = "app_wall_send_by_sms";
    public static final String APP_WALL_SELECT_CONTACTS = "app_wall_select_contacts";

    public static final String APP_WALL_SEND_BY_FB_SUCCESS = "app_wall_send_by_fb_success";
    public static final String APP_WALL_SEND_BY_TW_SUCCESS = "app_wall_send_by_tw_success";

    /**
     * "app_wall_enter_" begins these two values and APP_WALL_ENTER_CREDITS's
     * "app_wall_enter_credits" further down; "app_wall_enter_credits" is not
     * "app_wall_enter_from_credits", so the two credits entries stay distinct under equals.
     */
    public static final String APP_WALL_ENTER_FROM_CREDITS = "app_wall_enter_from_credits";
    public static final String APP_WALL_ENTER_FROM_CHAT = "app_wall_enter_from_chat";

    public static final String APP_WALL_PULL_UP_CHAT_DEFAULT = "app_wall_pull_up_chat_default";

    /**
     * The open and quit pairs end in "_chat" or "_credits". endsWith("_chat") also matches
     * APP_WALL_ENTER_FROM_CHAT, APP_WALL_SEND_CHAT and APP_WALL_CHANGE_SEND_TEXT_CHAT, so
     * selecting one screen's webview events needs the full value.
     */
    public static final String APP_WALL_OPEN_WEBVIEW_CHAT = "app_wall_open_webview_chat";
    public static final String APP_WALL_OPEN_WEBVIEW_CREDITS = "app_wall_open_webview_credits";

    public static final String APP_WALL_QUIT_WEBVIEW_CHAT = "app_wall_quit_webview_chat";
    public static final String APP_WALL_QUIT_WEBVIEW_CREDITS = "app_wall_quit_webview_credits";

    public static final String APP_WALL_WEBVIEW_BACK_TO_CHAT = "app_wall_webview_back_to_chat";
    public static final String APP_WALL_WEBVIEW_PAGE_FINISH = "app_wall_webview_page_finish";

    /**
     * Both values insert "try_" after "app_wall_" ("app_wall_try_change_send_text_chat"), which
     * the names leave out, so text built from the name's words does not equal them.
     */
    public static final String APP_WALL_CHANGE_SEND_TEXT_CHAT = "app_wall_try_change_send_text_chat";
    public static final String APP_WALL_CHANGE_SEND_TEXT_CREDITS = "app_wall_try_change_send_text_credits";

    public static final String APP_WALL_CLICK_SEND_BTN = "app_wall_click_send_btn";

    public static final String APP_WALL_SEND_CHAT = "app_wall_send_chat";
    public static final String APP_WALL_INSERT_SOW_PREPARE = "app_wall_insert_sow_prepare";
    public static final String APP_WALL_CREDITS_SEND_TYPE = "app_wall_credits_send_type";
    public static final String APP_WALL_CREDITS_RECEIVED = "app_wall_credits_received";
    public static final String APP_WALL_ENTER_CREDITS = "app_wall_enter_credits";

    /**
     * The name writes ClIENT with a lower-case l, and the value drops the app wall prefix:
     * "offer_completed_client". The server twin is "offer_completed_server"; both start with
     * "offer_completed_", which is not a prefix of the "offer_complete_ad_upload" values below.
     */
    public static final String APP_WALL_OFFER_COMPLETED_ClIENT = "offer_completed_client";
    public static final String APP_WALL_OFFER_COMPLETED_SERVER= "offer_completed_server";
    public static final String APP_WALL_OFFER_COMPLETE_AD_UPLOAD = "offer_complete_ad_upload";
    /**
     * "offer_complete_ad_upload" on the line above is a prefix of both outcome values. The name
     * says SECCESS while the value says "success", and the failure value on the next line ends in
     * "faield"; comparisons must use those exact texts.
     */
    public static final String APP_WALL_OFFER_COMPLETE_AD_UPLOAD_SECCESS = "offer_complete_ad_upload_success";
    public static final String APP_WALL_OFFER_COMPLETE_AD_UPLOAD_FAIELD = "offer_complete_ad_upload_faield";


    /**
     * These two values return to "appwall_" without a middle underscore, so
     * "appwall_list_view_show_more" matches startsWith("appwall") while the APP_WALL_SEND_* values
     * do not.
     */
    public static final String APP_WALL_LIST_VIEW_SHOW_MORE = "appwall_list_view_show_more";
    public static final String APP_WALL_LIST_VIEW_CLICK_MORE = "appwall_list_view_click_more";

    /**
     * The four dialog values have no app wall prefix at all ("item_click_dialog_init" and so on);
     * "item_click_dialog_click_open" shares the "item_click_dialog_" stem with the others.
     */
    public static final String APP_WALL_ITEM_CLICK_DIALOG_INIT = "item_click_dialog_init";
    public static final String APP_WALL_ITEM_CLICK_DIALOG_SHOW = "item_click_dialog_show";
    public static final String APP_WALL_ITEM_CLICK_DIALOG_CLOSE = "item_click_dialog_close";
    public static final String APP_WALL_ITEM_CLICK_DIALOG_CLICK_OPEN = "item_click_dialog_click_open";

    //----------------c.r.e------------------------
    public static final String ADD_MESSAGE_FAVORITE = "add_message_favorite";
    public static final String ABOUT_CLICK_UPDATE = "about_click_update";
    public static final String ABOUT_SHOW_UPDATE = "about_show_update";

    //----------------allow activity----------------------
    public static final String ALLOW_CONTINUE = "allowactivity_continue";
    /**
     * The ALLOW_* values are prefixed "allowactivity_" as one word, not "allow_":
     * "allowactivity_agree".startsWith("allow_") is false.
     */
    public static final String ALLOW_AGREE = "allowactivity_agree";
    public static final String ALLOW_CANCEL = "allowactivity_cancel";


// Public static final String constants that name tracking actions for calls, check-in,
// boss push, blocked items and Braintree purchases.
    public static final String BLOCKED_MESSAGES_DETAIL_PAGE = "blocked_messages_detail_page";
    /**
     * "blocked_messages_detail_" begins five of these six values; BLOCKED_MESSAGES_ITEM_DELETE is
     * "blocked_messages_item_delete". "blocked_messages_detail_retrieve" is a prefix of
     * "..._retrieve_success", so startsWith counts a retrieve attempt with its success.
     */
    public static final String BLOCKED_MESSAGES_DETAIL_CLICK = "blocked_messages_detail_click";
    public static final String BLOCKED_MESSAGES_ITEM_DELETE = "blocked_messages_item_delete";
    public static final String BLOCKED_MESSAGES_DETAIL_CLEAR = "blocked_messages_detail_clear";
    public static final String BLOCKED_MESSAGES_DETAIL_RETRIEVE = "blocked_messages_detail_retrieve";
    public static final String BLOCKED_MESSAGES_DETAIL_RETRIEVE_SUCCESS = "blocked_messages_detail_retrieve_success";

    /**
     * The blocked-calls values mirror the messages block above with "calls" in place of
     * "messages", but no retrieve value exists for calls, so code that builds one by swapping the
     * word produces a string no constant holds.
     */
    public static final String BLOCKED_CALLS_DETAIL_PAGE = "blocked_calls_detail_page";
    public static final String BLOCKED_CALLS_DETAIL_CLICK = "blocked_calls_detail_click";
    public static final String BLOCKED_CALLS_ITEM_DELETE = "blocked_calls_item_delete";
    public static final String BLOCKED_CALLS_DETAIL_CLEAR = "blocked_calls_detail_clear";

    public static final String BLOCKED_DIALOG_CLICK_CHECK_TIP = "blocked_dialog_click_check_tip";
    public static final String BLOCKED_DIALOG_CLICK_REPORT_ISSUE = "blocked_dialog_click_report_issue";

    /**
     * BIND_EMAIL_SUCCESS and BIND_EMAIL_CONTINUE share "bind_email_"; BIND_PHONE_SUCCESS's
     * "bind_phone_success" is the only phone value in this pair of lines.
     */
    public static final String BIND_PHONE_SUCCESS = "bind_phone_success";
    public static final String BIND_EMAIL_SUCCESS = "bind_email_success";
    public static final String BIND_EMAIL_CONTINUE = "bind_email_continue";
    /**
     * The BOSS_PUSH_* values drop the prefix the names carry: "use_local_image", "check_image",
     * "show_tips" and so on. A startsWith("boss_push") test finds only the four 181 values further
     * down, so these have to be grouped by listing them.
     */
    public static final String BOSS_PUSH_USE_LOCAL_IMAGE = "use_local_image";
    public static final String BOSS_PUSH_USE_NET_IMAGE = "use_net_image";
    public static final String BOSS_PUSH_CHECK_IMAGE = "check_image";
    public static final String BOSS_PUSH_IMAGE_DOWNLOAD_SUCCESS = "image_download_success";
    public static final String BOSS_PUSH_IMAGE_DOWNLOAD_FAIL = "image_download_fail";
    /**
     * "download_push" is a prefix of the five values after it ("download_push_exception" through
     * "download_push_download_cancel"), so startsWith(BOSS_PUSH_DOWNLOAD_PUSH) counts the download
     * and every one of its outcomes.
     */
    public static final String BOSS_PUSH_DOWNLOAD_PUSH = "download_push";
    public static final String BOSS_PUSH_DOWNLOAD_PUSH_EXCEPTION = "download_push_exception";
    public static final String BOSS_PUSH_START_DOWNLOAD = "download_push_start_download";
    public static final String BOSS_PUSH_DOWNLOAD_COMPLETE = "download_push_download_complete";
    public static final String BOSS_PUSH_DOWNLOAD_SAVE_EXCEPTION = "download_push_download_save_exception";
    public static final String BOSS_PUSH_DOWNLOAD_CANCEL = "download_push_download_cancel";
    /**
     * "show_tips" is a prefix of BOSS_PUSH_SHOW_TIPS_CLICK's "show_tips_click", and "show_credits"
     * likewise of "show_credits_click"; "show_old" of "show_old_click". Only equals separates a
     * shown item from its click.
     */
    public static final String BOSS_PUSH_SHOW_TIPS = "show_tips";
    public static final String BOSS_PUSH_SHOW_SECRETARY = "show_secretary";
    public static final String BOSS_PUSH_SHOW_NEW_OPT = "show_new_opt";
    public static final String BOSS_PUSH_SHOW_OLD = "show_old";
    public static final String BOSS_PUSH_SHOW_OLD_CLICK = "show_old_click";
    public static final String BOSS_PUSH_SHOW_TIPS_CLICK = "show_tips_click";
    public static final String BOSS_PUSH_SHOW_CREDITS = "show_credits";
    public static final String BOSS_PUSH_SHOW_CREDITS_CLICK = "show_credits_click";
    /**
     * The five values from here start with "click_invite": "click_invite_friend_bounds" uses
     * "friend" where the name says FRIENDS, and BOSS_PUSH_CLICK_CHEIN_IN holds
     * "click_invite_check_in". CHECK_IN_SHARE_CLICK_INVITE holds exactly "click_invite", so
     * startsWith("click_invite") matches all six.
     */
    public static final String BOSS_PUSH_CLICK_INVITE_FRIENDS_BOUNDS = "click_invite_friend_bounds";
    public static final String BOSS_PUSH_CLICK_INVITE_FRIENDS_NO_BOUNDS = "click_invite_friend_no_bounds";
    public static final String BOSS_PUSH_CLICK_CHEIN_IN = "click_invite_check_in";
    public static final String BOSS_PUSH_CLICK_GET_PRIVATE_PHONE_NUMBER = "click_invite_get_private_phone_number";
    public static final String BOSS_PUSH_CLICK_PHONE_NUMBER = "click_invite_phone_number";
    public static final String BOSS_PUSH_CLICK_PURCHASE = "click_purchase";

    /**
     * The names spell ASSITANCE while both values say "assistance" ("click_assistance_number",
     * "click_assistance_credits").
     */
    public static final String BOSS_PUSH_CLICK_ASSITANCE_NUMBER = "click_assistance_number";
    public static final String BOSS_PUSH_CLICK_ASSITANCE_CREDITS = "click_assistance_credits";

    /**
     * Only four 181 values keep "boss_push_181_" (receive_push, show_dialog, offline_msg,
     * push_update); the rest are "user_clicked...", "user_click_..." or "click_innerlink_...", so
     * a prefix test on "boss_push_181_" misses most of this group.
     */
    public static final String BOSS_PUSH_181_RECEIVE_PUSH = "boss_push_181_receive_push";
    public static final String BOSS_PUSH_181_SHOW_DIALOG = "boss_push_181_show_dialog";
    /**
     * "user_clicked" is a prefix of "user_clicked_dialog" on the next line, so
     * startsWith(BOSS_PUSH_181_USERCLICK) counts both; it is not a prefix of
     * "user_click_update_app", which lacks the "ed".
     */
    public static final String BOSS_PUSH_181_USERCLICK = "user_clicked";
    public static final String BOSS_PUSH_181_USERCLICK_DIALOG = "user_clicked_dialog";
    public static final String BOSS_PUSH_181_TAPJOY_FROM_DIALOG = "click_innerlink_tapjoy_dialog";
    public static final String BOSS_PUSH_181_KAZOO_FROM_DIALOG = "click_innerlink_kazoo_dialog";
    public static final String BOSS_PUSH_181_GETCREDIT_FROM_DIALOG = "click_innerlink_getcredits_dialog";
    /**
     * Each plain innerlink value here is a prefix of its "_dialog" twin above:
     * "click_innerlink_tapjoy" of "click_innerlink_tapjoy_dialog", and likewise for kazoo and
     * getcredits. startsWith on these three constants therefore also matches the dialog-originated
     * clicks.
     */
    public static final String BOSS_PUSH_181_TAPJOY = "click_innerlink_tapjoy";
    public static final String BOSS_PUSH_181_KAZOO = "click_innerlink_kazoo";
    public static final String BOSS_PUSH_181_GETCREDIT = "click_innerlink_getcredits";
    public static final String BOSS_PUSH_181_OFFLINE_MSG = "boss_push_181_offline_msg";
    public static final String BOSS_PUSH_181_PUSH_UPDATE = "boss_push_181_push_update";
    public static final String BOSS_PUSH_181_CLICK_UPDATE_APP = "user_click_update_app";
    public static final String BOSS_PUSH_181_CLICK_PLAY_VIDEO = "user_click_play_video";
    public static final String BOSS_PUSH_181_CLICK_ASSISTANCE_CREDITS = "click_innerlink_assistance_credits";
    /**
     * "click_innerlink_lottery" is a prefix of "click_innerlink_lottery_coupon" on the next line,
     * so only equals distinguishes the two lottery links.
     */
    public static final String BOSS_PUSH_181_CLICK_LOTTERY = "click_innerlink_lottery";
    public static final String BOSS_PUSH_181_CLICK_LOTTERY_COUPON = "click_innerlink_lottery_coupon";

    /**
     * "auto_send_free_us_phone" is a prefix of the _success and _error values after it.
     */
    public static final String AUTO_SEND_FREE_US_PHONE = "auto_send_free_us_phone";
    public static final String AUTO_SEND_FREE_US_PHONE_SUCCESS = "auto_send_free_us_phone_success";
    public static final String AUTO_SEND_FREE_US_PHONE_ERROR = "auto_send_free_us_phone_error";

    /**
     * These two values begin with an extra 's' ("sauto_send_free_us_phone_by_ip"), so
     * "sauto_...".startsWith(AUTO_SEND_FREE_US_PHONE) is false and the by-IP actions are not
     * caught by a prefix test on the plain constant.
     */
    public static final String AUTO_SEND_FREE_US_PHONE_BY_IP = "sauto_send_free_us_phone_by_ip";
    public static final String AUTO_SEND_FREE_US_PHONE_BY_IP_SUCCESS = "sauto_send_free_us_phone_by_ip_success";

    /**
     * "auto_get_user_name_success" is a prefix of the _contacts_name and _google_name values, so
     * startsWith counts all three successes; AUTO_GET_USER_NAME_FAIL shares only
     * "auto_get_user_name_".
     */
    public static final String AUTO_GET_USER_NAME_SUCCESS = "auto_get_user_name_success";
    public static final String AUTO_GET_USER_NAME_SUCCESS_CONTACTS_NAME = "auto_get_user_name_success_contacts_name";
    public static final String AUTO_GET_USER_NAME_SUCCESS_GOOGLE_NAME = "auto_get_user_name_success_google_name";

    public static final String AUTO_GET_USER_NAME_FAIL = "auto_get_user_name_fail";


    /**
     * The names say INVIE while the values say "invite": "auto_invite_fail" and
     * "auto_invite_success". AUTO_INVIE below holds "auto_invite", a prefix of both.
     */
    public static final String AUTO_INVIE_FAILED = "auto_invite_fail";
    public static final String AUTO_INVIE_SUCCESS = "auto_invite_success";
    
    public static final String AUTO_ACCESS_PHONE_ACTIVATE_CODE_FOR_PHONE_TYPE_B_AT_30S = "auto_access_phone_activate_code_for_phone_type_b_at_30s";
    
    public static final String AUTO_INVIE = "auto_invite";


    public static final String CALL_RECENT_START_CALL = "call_recent_start_call";
    public static final String CALL_RECENT_SHOW_AD_BANNER = "call_recent_show_ad_banner";

    /**
     * Several values here come in request/response pairs, and each request value is a prefix of
     * its response ("call_recordings_get_list" and "call_recordings_get_list_response").
     * "call_recordings_forward" is also a prefix of "call_recordings_forward_view", so
     * startsWith(CALL_RECORDINGS_FORWARD) matches three values.
     */
    public static final String CALL_RECORDINGS_VIEW = "call_recordings_view";
    public static final String CALL_RECORDINGS_FORWARD_VIEW = "call_recordings_forward_view";
    public static final String CALL_RECORDINGS_GET_LIST = "call_recordings_get_list";
    public static final String CALL_RECORDINGS_GET_LIST_RESPONSE = "call_recordings_get_list_response";
    public static final String CALL_RECORDINGS_BUY_RECORD = "call_recordings_buy_record";
    public static final String CALL_RECORDINGS_BUY_RECORD_RESPONSE = "call_recordings_buy_record_response";
    public static final String CALL_RECORDINGS_FORWARD = "call_recordings_forward";
    public static final String CALL_RECORDINGS_FORWARD_RESPONSE = "call_recordings_forward_response";
    public static final String CALL_RECORDINGS_RESIGN_URL = "call_recordings_resign_url";
    public static final String CALL_RECORDINGS_RESIGN_URL_RESPONSE = "call_recordings_resign_url_response";
    public static final String CALL_RECORDINGS_ERROR = "call_recordings_error";
    public static final String CALL_RECORDINGS_DELETE_RECORD = "call_recordings_delete_record";
    public static final String CALL_RECORDINGS_PROCESSING_TIMEOUT = "call_recordings_processing_timeout";
    /**
     * This value starts "chat_voicemail_", so a startsWith("call_recordings") grouping leaves it
     * out even though it sits in this block and pairs with CALL_RECORDINGS_RESIGN_URL.
     */
    public static final String CHAT_VOICEMAIL_RESIGN_URL = "chat_voicemail_resign_url";
    public static final String BLOCKED_SENSITIVE_SMS_RECEIVED = "blocked_sensitive_sms_received";
    public static final String BLOCKED_SENSITIVE_SMS_CLICK_MESSAGE = "blocked_sensitive_sms_click_message";
    /**
     * The extend flow has a tip dialog and a confirm dialog, each with _extend and _cancel values;
     * endsWith("_extend") matches both dialogs' extend choices, so telling them apart needs the
     * full value.
     */
    public static final String BLOCKED_SENSITIVE_SMS_EXTEND_TIP_DIALOG_EXTEND = "blocked_sensitive_sms_extend_tip_dialog_extend";
    public static final String BLOCKED_SENSITIVE_SMS_EXTEND_TIP_DIALOG_CANCEL = "blocked_sensitive_sms_extend_tip_dialog_cancel";
    public static final String BLOCKED_SENSITIVE_SMS_EXTEND_CONFIRM_DIALOG_EXTEND = "blocked_sensitive_sms_extend_confirm_dialog_extend";
    public static final String BLOCKED_SENSITIVE_SMS_EXTEND_CONFIRM_DIALOG_CANCEL = "blocked_sensitive_sms_extend_confirm_dialog_cancel";
    public static final String BLOCKED_SENSITIVE_SMS_ORDER_SUCCESS = "blocked_sensitive_sms_order_success";
    public static final String BLOCKED_SENSITIVE_SMS_ORDER_FAILED = "blocked_sensitive_sms_order_failed";
    
    /**
     * The values spell the name's BRAINTREE as "brain_tree_", and the first one ends in
     * "_enter_purchase_ui" rather than the name's ENTER. BRAINTREE_PURCHASE_SUCCESS holds
     * "..._succeed", not "..._success".
     */
    public static final String BRAINTREE_PURCHASE_ENTER = "brain_tree_purchase_enter_purchase_ui";
    public static final String BRAINTREE_PURCHASE_CLICK_SUBMIT = "brain_tree_purchase_click_submit";
    public static final String BRAINTREE_PURCHASE_SUBMIT_REQUEST = "brain_tree_purchase_submit_request";
    public static final String BRAINTREE_PURCHASE_FAIL = "brain_tree_purchase_failed";
    /**
     * "brain_tree_purchase_failed" on the line above is a prefix of this value, so
     * startsWith(BRAINTREE_PURCHASE_FAIL) also matches it; equals separates them.
     */
    public static final String BRAINTREE_PURCHASE_FAIL_63 = "brain_tree_purchase_failed_63";
    public static final String BRAINTREE_PURCHASE_SUCCESS = "brain_tree_purchase_succeed";
    public static final String BRAINTREE_PURCHASE_PENDING = "brain_tree_purchase_pending";
    public static final String BRAINTREE_PURCHASE_BLACKLIST = "brain_tree_purchase_blacklist";
    public static final String BRAINTREE_PURCHASE_BLOCKED = "brain_tree_purchase_blocked";
    /**
     * The device-collector values drop "purchase" ("brain_tree_start_device_collector"), so
     * startsWith("brain_tree_purchase") misses these three.
     */
    public static final String BRAINTREE_PURCHASE_START_DEVICE_COLLECT = "brain_tree_start_device_collector";
    public static final String BRAINTREE_PURCHASE_DEVICE_COLLECT_SUCCESS = "brain_tree_device_collector_success";
    public static final String BRAINTREE_PURCHASE_DEVICE_COLLECT_FAILED = "brain_tree_device_collector_failed";
    /**
     * The BLACK_AD_* values follow "black_ad_" plus the provider; each ends with text used
     * elsewhere, for example "black_ad_admob" ends with "admob", the tail of no other value here.
     */
    public static final String BLACK_AD_ADMOB = "black_ad_admob";
    public static final String BLACK_AD_FLURRY_NATIVE = "black_ad_flurry_native";
    public static final String BLACK_AD_MEDIABRIX = "black_ad_mediabrix";
    public static final String BLACK_AD_KIIP = "black_ad_kiip";
    public static final String CHANGE_LOAD_END_AD = "change_load_end_ad";
    public static final String CHANGE_FRIEND_NICK_NAME = "change_friend_nick_name";
    public static final String CHAT_SETTING_STICKY_ON_TOP = "chat_setting_sticky_on_top";

    /**
     * The BOTTOM_SURPRISE_* values mirror RIGHT_SURPRISE_*: endsWith("surprise_show") matches both
     * "bottom_surprise_show" and "right_surprise_show".
     */
    public static final String BOTTOM_SURPRISE_SHOW = "bottom_surprise_show";
    public static final String BOTTOM_SURPRISE_CLICK = "bottom_surprise_click";
    public static final String BOTTOM_SURPRISE_DISMISS = "bottom_surprise_dismiss";

    /**
     * This value begins with digits ("35_dialog_buy_success") rather than with "buy", and the next
     * one with "expire_"; both end in "_dialog_buy_success", which an endsWith test can use to
     * find both.
     */
    public static final String BUY_PHONE_SUCCESS_FROM_35_DAYS_DIALOG = "35_dialog_buy_success";
    public static final String BUY_PHONE_SUCCESS_FROM_EXPIRE_DIALOG = "expire_dialog_buy_success";

    public static final String CALLBACK_CALL_ENTRANCE = "callback_call_entrance";

    /**
     * The five caller-ID values start with "callerid_" as one word, while CALLID_LENGTH_ISZERO's
     * value starts with "callid_"; neither prefix matches the other.
     */
    public static final String CALLERID_SHOW_SELECT_DIALOG = "callerid_show_select_dialog";
    public static final String CALLERID_SELECT_USER_CANCEL = "callerid_select_user_cancel";
    public static final String CALLERID_USER_SET_CALLERID_ANONYMOUS = "callerid_user_set_callerid_anonymous";
    public static final String CALLERID_USER_SET_CALLERID_BIND_PHONE = "callerid_user_set_callerid_bind_phone";
    public static final String CALLERID_USER_SET_CALLERID_PRIVATE_PHONE = "callerid_user_set_callerid_private_phone";

    public static final String CALLID_LENGTH_ISZERO = "callid_length_iszero";

    public static final String CALLING_CLICK_RECORDING = "calling_click_recording";
    public static final String CALLING_START_RECORDING = "calling_start_recording";

    /**
     * "call_failed_" begins both the three plain dialog values and the four low-balance dialog
     * values, so startsWith("call_failed_dialog") finds only the first three while
     * startsWith("call_failed_") finds all seven.
     */
    public static final String CALL_FAILED_DIALOG_SHOW = "call_failed_dialog_show";
    public static final String CALL_FAILED_DIALOG_CALL_AGAIN = "call_failed_dialog_call_again";
    public static final String CALL_FAILED_DIALOG_CANCEL = "call_failed_dialog_cancel";
    public static final String CALL_FAILED_LOW_BALANCE_DIALOG_SHOW = "call_failed_low_balance_dialog_show";
    public static final String CALL_FAILED_LOW_BALANCE_DIALOG_CANCEL = "call_failed_low_balance_dialog_cancel";
    public static final String CALL_FAILED_LOW_BALANCE_DIALOG_GET_CREDITS = "call_failed_low_balance_dialog_get_credits";
    public static final String CALL_FAILED_LOW_BALANCE_DIALOG_GO_FREE_CREDITS = "call_failed_low_balance_dialog_go_free_credits";

    /**
     * "call_listener_success" is a prefix of its _a and _b variants, so startsWith counts all
     * three successes.
     */
    public static final String CALL_LISTENER_START = "call_listener_start";
    public static final String CALL_LISTENER_STOP = "call_listener_stop";
    public static final String CALL_LISTENER_SUCCESS = "call_listener_success";
    public static final String CALL_LISTENER_SUCCESS_A = "call_listener_success_a";
    public static final String CALL_LISTENER_SUCCESS_B = "call_listener_success_b";
    public static final String CALL_LISTENER_TIMEOUT = "call_listener_timeout";

    /**
     * The CALL_PROCESS_* values drop the prefix ("click_free_call", "create_pstn_call"). The name
     * CALL_PROCESS_APPLY_PSNT_CALL says PSNT while its value says "apply_pstn_call".
     */
    public static final String CALL_PROCESS_CLICK_FREE_CALL = "click_free_call";
    public static final String CALL_PROCESS_CREATE_FREE_CALL = "create_free_call";
    public static final String CALL_PROCESS_START_FREE_CALL = "start_free_call";
    public static final String CALL_PROCESS_CLICK_PSTN_CALL = "click_pstn_call";
    public static final String CALL_PROCESS_APPLY_PSNT_CALL = "apply_pstn_call";
    public static final String CALL_PROCESS_CREATE_PSTN_CALL = "create_pstn_call";
    public static final String CALL_PROCESS_START_PSTN_CALL = "start_pstn_call";
    public static final String CALL_PROCESS_CREATE_NATIVE_CALL = "create_native_call";

    public static final String CANT_GET_PACKAGE_NAME = "cant_get_package_name";

    /**
     * These values use "checkin_" as one word, while the CHECK_IN_* values further down use
     * "check_in_"; "checkin_ad_load_start".startsWith("check_in") is false.
     */
    public static final String CHECKIN_AD_LOAD_START = "checkin_ad_load_start";
    public static final String CHECKIN_AD_LOAD_SUCCESS = "checkin_ad_load_success";
    public static final String CHECKIN_AD_LOAD_FAILED = "checkin_ad_load_failed";
    public static final String CHECKIN_AD_ALL_FAILED = "checkin_ad_all_failed";
    public static final String CHECKIN_AD_SHOW_START = "checkin_ad_show_start";
    public static final String CHECKIN_AD_SHOW_SUCCESS = "checkin_ad_show_success";
    public static final String CHECKIN_AD_SHOW_FAILED = "checkin_ad_show_failed";
    public static final String CHECKIN_AD_NOT_SHOW = "checkin_ad_not_show";
    public static final String CHECKIN_AD_COMPLETE = "checkin_ad_complete";
    public static final String CHECKIN_AD_CLOSE = "checkin_ad_close";
    public static final String CHECKIN_AD_CANCEL = "checkin_ad_cancel";
    public static final String CHECKIN_CLICK_CHECKIN = "checkin_click_checkin";
    public static final String CHECKIN_CLICK_CHECKIN_NO_LOGIN = "checkin_click_checkin_no_login";
    /**
     * "checkin_end_pre_load_end_ad" is the only value in this five-line group with a prefix; the
     * four after it are bare ("start_load", "on_load", "load_failed" and the all-failed value).
     */
    public static final String CHECKIN_END_PRE_LOAD_END_AD = "checkin_end_pre_load_end_ad";
    public static final String CHECKIN_END_PRE_LOAD_END_AD_START_LOAD = "start_load";
    public static final String CHECKIN_END_PRE_LOAD_END_AD_ON_LOAD = "on_load";
    public static final String CHECKIN_END_PRE_LOAD_END_AD_LOAD_FAILED = "load_failed";
    /**
     * The value has a double underscore ("load__all_failed"), so "load_all_failed" with one
     * underscore does not equal it.
     */
    public static final String CHECKIN_END_PRE_LOAD_END_AD_LOAD_ALL_FAILED = "load__all_failed";
    public static final String CHECKIN_END_SHOW_END_AD = "checkin_end_show_end_ad";
    public static final String CHECKIN_ONE_MONTH_OPEN_ELRANIA_PUSH = "checkin_one_month_open_elrania_push";
    public static final String CHECKIN_ONE_MONTH_OPEN_ELRANIA_PUSH_CLICK = "checkin_one_month_open_elrania_push_click";

    /**
     * "check_device" is a prefix of "check_device_timeout", so only equals separates the check
     * from its timeout.
     */
    public static final String CHECK_DEVICE = "check_device";
    public static final String CHECK_DEVICE_TIMEOUT = "check_device_timeout";

    public static final String CHECK_IN_ONCREATE = "check_in_oncreate";
    /**
     * Holds "back", the same string as ACTIVATE_BACK, RETRIEVE_BACK and REGISTER_MAIN_BACK;
     * nothing in the text marks it as a check-in action.
     */
    public static final String CHECK_IN_BACK = "back";
    public static final String CHECK_IN_END = "check_in_end";
    public static final String CHECK_IN_FAIL = "check_in_fail";
    public static final String CHECK_IN_ENTER_BACKGROUND = "check_in_enter_background";
    public static final String CHECK_IN_HISTORY_SUCCESS = "check_in_history_success";
    public static final String CHECK_IN_HISTORY_FAIL = "check_in_history_fail";
    /**
     * The BOUNDS names map to unlike values: CHECK_IN_BOUNDS_CREDITS keeps
     * "check_in_bounds_credits", while the next three are "continue_ckeck_in_lottery",
     * "lottery_show" and "lottery_click" with no check-in prefix.
     */
    public static final String CHECK_IN_BOUNDS_CREDITS = "check_in_bounds_credits";
    public static final String CHECK_IN_BOUNDS_CONTINUE_LOTTERY = "continue_ckeck_in_lottery";
    public static final String CHECK_IN_BOUNDS_LOTTERY_SHOW = "lottery_show";
    public static final String CHECK_IN_BOUNDS_LOTTERY_CLICK = "lottery_click";
    public static final String CHECK_IN_CLICK_NEW_RULES = "check_in_click_new_rules";
    /**
     * "check_in_new_rules_show" is a prefix of the one, two and three star values after it, so
     * startsWith counts all four showings.
     */
    public static final String CHECK_IN_NEW_RULES_SHOW = "check_in_new_rules_show";
    public static final String CHECK_IN_NEW_RULES_SHOW_ONE_STAR = "check_in_new_rules_show_one_star";
    public static final String CHECK_IN_NEW_RULES_SHOW_TWO_STAR = "check_in_new_rules_show_two_star";
    public static final String CHECK_IN_NEW_RULES_SHOW_THREE_STAR = "check_in_new_rules_show_three_star";
    /**
     * The four pop-level values drop the check-in prefix; "pop_level_change_down" begins three of
     * them, so startsWith on it matches the both, check-in and credits variants.
     */
    public static final String CHECK_IN_POP_LEVEL_CHANGE_UP = "pop_level_change_up";
    public static final String CHECK_IN_POP_LEVEL_CHANGE_DOWN_BOTH = "pop_level_change_down_both";
    public static final String CHECK_IN_POP_LEVEL_CHANGE_DOWN_CHECK_IN = "pop_level_change_down_check_in";
    public static final String CHECK_IN_POP_LEVEL_CHANGE_DOWN_CREDITS = "pop_level_change_down_credits";
    /**
     * From here the check-in values are bare words: "remind_open", "share_show", "click_facebook",
     * "click_invite". "click_invite" is also the prefix of five BOSS_PUSH values, so a startsWith
     * on it mixes the two sections.
     */
    public static final String CHECK_IN_REMIND_OPEN = "remind_open";
    public static final String CHECK_IN_REMIND_CLOSE = "remind_close";
    public static final String CHECK_IN_SHARE_SHOW = "share_show";
    public static final String CHECK_IN_SHARE_CLICK_FACEBOOK = "click_facebook";
    public static final String CHECK_IN_SHARE_CLICK_INVITE = "click_invite";
    public static final String CHECK_IN_SHARE_FACEBOOK_SUCCESS = "share_facebook_success";
    public static final String CHECK_IN_SHARE_FACEBOOK_FAIL = "share_facebook_fail";
    /**
     * "check_in_show_ad" is a prefix of "check_in_show_ad_after" on the next line.
     */
    public static final String CHECK_IN_SHOW_AD = "check_in_show_ad";
    public static final String CHECK_IN_SHOW_AD_AFTER = "check_in_show_ad_after";
    public static final String CHECK_IN_NO_SHOW_AD = "check_in_no_show_ad";
    public static final String CHECK_IN_FAILED_SHOW_AD = "check_in_failed_show_ad";
    /**
     * The name says INHOURSE, the value "check_in_show_inhouse".
     */
    public static final String CHECK_IN_SHOW_INHOURSE = "check_in_show_inhouse";
    /**
     * "coupon_ad" prefixes "coupon_ad_click", and "coupon_purchase" prefixes
     * "coupon_purchase_click"; neither has a check-in prefix.
     */
    public static final String CHECK_IN_SHOW_COUPON_AD = "coupon_ad";
    public static final String CHECK_IN_SHOW_COUPON_AD_CLICK = "coupon_ad_click";
    public static final String CHECK_IN_SHOW_COUPON_PURCHASE = "coupon_purchase";
    public static final String CHECK_IN_SHOW_COUPON_PURCHASE_CLICK = "coupon_purchase_click";
    /**
     * The two tip dialog values end in bare digits ("checkin_show_dialog1",
     * "checkin_show_dialog2") and use "checkin_" as one word, unlike the names' CHECK_IN.
     */
    public static final String CHECK_IN_SHOW_TIP_DIALOG1 = "checkin_show_dialog1";
    public static final String CHECK_IN_SHOW_TIP_DIALOG2 = "checkin_show_dialog2";
    /**
     * "star_pop_dialog" is a prefix of CHECK_IN_STAR_POP_DIALOG_CLOSE and
     * CHECK_IN_STAR_POP_DIALOG_HISTORY further down.
     */
    public static final String CHECK_IN_STAR_POP_DIALOG = "star_pop_dialog";

/**
 * Public string constants that name tracked actions, covering check-in, conference, deactivation,
 * ads, Facebook, and feeling-lucky events.
 */

	public static final String EARN_CREDIT_FROM_AD = "earn_credit_from_ad";
	public static final String CUSTOM_AD_MODE = "custom_ad_mode";
	public static final String CUSTOM_AD_INSTALL = "custom_ad_install";



	/**
	 * The values spell "natibe" where the names say NATIVE: "fb_natibe_exceed_quota". The name's
	 * EXEED differs again from the value's "exceed", so neither name is a guide to the text.
	 */
	public static final String FB_NATIVE_EXEED_QUOTA = "fb_natibe_exceed_quota";
	public static final String FB_NATIVE_NOT_EXEED_QUOTA = "fb_natibe_not_exceed_quota";

	public static final String FB_NATIVE_AD_INSTALL = "fb_natibe_ad_install";
	

	/**
	 * The CLOUD_FRONT values carry no prefix ("pstn_request_success", "balance_start_request").
	 * Success and failure end in "_request_success" and "_request_failed", while the start value
	 * puts "start" before the noun.
	 */
	public static final String CLOUD_FRONT_PSTN_REQUEST_SUCCESS = "pstn_request_success";
	public static final String CLOUD_FRONT_PSTN_REQUEST_FAILED = "pstn_request_failed";
	public static final String CLOUD_FRONT_PSTN_START_REQUEST = "pstn_start_request";
	
	public static final String CLOUD_FRONT_BALANCE_REQUEST_SUCCESS = "balance_request_success";
	public static final String CLOUD_FRONT_BALANCE_REQUEST_FAILED = "balance_request_failed";
	public static final String CLOUD_FRONT_BALANCE_START_REQUEST = "balance_start_request";

	/**
	 * "phone_expired_inpool_auto_buy" is a prefix of the three values after it, and
	 * GET_FREE_PHONE_FOR_US_EXPIRED's "phone_expired" is a prefix of all four.
	 */
	public static final String EXPIRED_INPOOL_AUTO_BUY = "phone_expired_inpool_auto_buy";
	public static final String EXPIRED_INPOOL_AUTO_BUY_SUCCESS = "phone_expired_inpool_auto_buy_success";
	public static final String EXPIRED_INPOOL_AUTO_BUY_AREACODE = "phone_expired_inpool_auto_buy_areacode";
	public static final String EXPIRED_INPOOL_AUTO_BUY_GET_AREACODE = "phone_expired_inpool_auto_buy_get_areacode";
	
	/**
	 * "fcm_result_code_changed" differs from GCM_RESULT_CODE_CHANGED's "gcm_result_code_changed"
	 * only in its first letter.
	 */
	public static final String FCM_RESULT_CODE_CHANGED = "fcm_result_code_changed";
	/**
	 * The DEACTIVE values use "deactive", not "deactivate": "click_deactive_self",
	 * "deactive_self_request". The later DEACTIVATE_SPECIFIED_DEVICE_* values do use "deactivate",
	 * so one search word does not find both groups.
	 */
	public static final String DEACTIVE_CLICK_DEACTIVE_SELF = "click_deactive_self";

	public static final String DEACTIVE_DEACTIVE_SELF_REQUEST = "deactive_self_request";
	public static final String DEACTIVE_DEACTIVE_SELF_RESPONSE = "deactive_self_response";

	public static final String DEACTIVE_DEACTIVE_DEACTIVE_LAST_DEVICE = "deactive_last_device";
	public static final String DEACTIVE_DEACTIVE_NOT_LAST_DEVICE = "deactive_not_last_device";

	/**
	 * The names say DEND while the values say "send": "china_user_send_sms_notify_bind", a prefix
	 * of its _click twin.
	 */
	public static final String CHINA_USER_DEND_SMS_NOTIFY_BIND = "china_user_send_sms_notify_bind";
	public static final String CHINA_USER_DEND_SMS_NOTIFY_BIND_CLICK = "china_user_send_sms_notify_bind_click";

	public static final String DIN_CALL_ENTRANCE = "din_call_entrance";

	/**
	 * These values use "feeling_lucky_" with an underscore between the words, while the
	 * FEELINGLUCKY_* values further down use "feelinglucky_"; one prefix test cannot cover both.
	 */
	public static final String FEELING_LUCKY_CLICK = "feeling_lucky_click";
	public static final String FEELING_LUCKY_HAS_LOGIN = "feeling_lucky_has_login";
	public static final String FEELING_LUCKY_NO_LOGIN = "feeling_lucky_no_login";

	public static final String FACEBOOK_LOGIN_START = "facebook_login_start";
    public static final String FACEBOOK_LOGIN_TIMEOUT = "facebook_login_timeout";
    public static final String FACEBOOK_LOGIN_CANCEL = "facebook_login_cancel";
    public static final String FACEBOOK_LOGIN_SUCCESS = "facebook_login_success";
    /**
     * FACEBOOK_LOGIN_FAILED holds "facebook_login_fail", the very same string as
     * FACEBOOK_LOGIN_FAIL a few lines down; the two compare equal with equals and ==, and cannot
     * both be case labels in one switch.
     */
    public static final String FACEBOOK_LOGIN_FAILED = "facebook_login_fail";
	/**
	 * The value is the text "facebook_post_id_null", not a null reference.
	 */
	public static final String FACEBOOK_POST_ID_NULL = "facebook_post_id_null";
	public static final String FACEBOOK_LOGIN_TIP = "facebook_login_tip";
	/**
	 * Same string as FACEBOOK_LOGIN_FAILED above. FACEBOOK_LOGIN_OK on the next line holds
	 * "facebook_login_ok", which differs from FACEBOOK_LOGIN_SUCCESS's "facebook_login_success".
	 */
	public static final String FACEBOOK_LOGIN_FAIL = "facebook_login_fail";
	public static final String FACEBOOK_LOGIN_OK = "facebook_login_ok";

	/**
	 * The two start values differ only after "facebook_post_start_by_"; endsWith("_by_checkin")
	 * also matches WEIXIN_POST_START_BY_CHECKIN's value.
	 */
	public static final String FACEBOOK_POST_START_BY_CHECKIN = "facebook_post_start_by_checkin";
	public static final String FACEBOOK_POST_START_BY_DIALOG = "facebook_post_start_by_dialog";

	public static final String FACEBOOK_POST_CANCEL = "facebook_post_cancel";
	public static final String FACEBOOK_POST_SUCCESS = "facebook_post_success";

	public static final String FACEBOOK_POST_FAIL = "facebook_post_fail";

	/**
	 * "dialog_no_code_yes" and "dialog_no_code_no" share the "dialog_no_code_" stem with
	 * ACTIVATION_MAIN_PHONE_DIALOG_NO_CODE_* values, so startsWith("dialog_no_code") matches all
	 * four.
	 */
	public static final String FACEBOOK_DIALOG_NO_CODE_YES = "dialog_no_code_yes";

	public static final String FACEBOOK_DIALOG_NO_CODE_NO = "dialog_no_code_no";

	/**
	 * CLICK_INSTALL_FLURRY_IN_SOW, COMPLETE_INSTALL_FLURRY_IN_SOW, SHOW_INSTALL_FLURRY_IN_SOW and
	 * REWARD_INSTALL_FLURRY_IN_SOW all end in "install_flurry_in_sow", so endsWith on that text
	 * gathers the four stages.
	 */
	public static final String CLICK_INSTALL_FLURRY_IN_SOW = "click_install_flurry_in_sow";

	public static final String COMPLETE_INSTALL_FLURRY_IN_SOW = "complete_install_flurry_in_sow";

	public static final String CLICK_BANNER_OFFER = "click_banner_offer";

	public static final String CLICK_COMPLETE_OFFER = "click_complete_offer";

	public static final String ENTER_WECHAT_PAGE = "enter_wechat_page";
	
	/**
	 * The EDIT_* values do not always match the names: EDIT_NAME holds "edit_fullname", EDIT_HEAD
	 * holds "edit_header", and EDIT_CITY_FROMADDR holds "edit_city_fromAddr" with an upper-case A.
	 */
	public static final String EDIT_NAME = "edit_fullname";

	public static final String EDIT_BIRTHDAY = "edit_birthday";

	public static final String EDIT_GENDER = "edit_gender";

	public static final String EDIT_FEELING = "edit_feeling";

	public static final String EDIT_MARITAL = "edit_marital";

	public static final String EDIT_HEAD = "edit_header";

	public static final String EDIT_COVER = "edit_cover";

	/**
	 * "edit_city_fromAddr" contains an upper-case 'A', so equals("edit_city_fromaddr") is false.
	 */
	public static final String EDIT_CITY_FROMADDR = "edit_city_fromAddr";

	public static final String CHOOSE_DIN_BY_CODE = "choose_din_by_code";

	public static final String CHOOSE_DIN_BY_CITY = "choose_din_by_city";

	/**
	 * Holds "Click", the same string as ACTION_CLICK and NEW3_CLICK.
	 */
	public static final String CLICK = "Click";

	/**
	 * "connection_failed" is a prefix of the normal-user and uae-user connection_failed values
	 * further down, so startsWith(CONNECTION_FAILED) counts all three.
	 */
	public static final String CONNECTION_FAILED = "connection_failed";

	/**
	 * Each of these three values is the upper-case name itself ("DELETE_PRIVATE_NUMBER_SUCCESS"),
	 * unlike the lower-case majority; equals("delete_private_number_success") is false.
	 */
	public static final String DELETE_PRIVATE_NUMBER_SUCCESS = "DELETE_PRIVATE_NUMBER_SUCCESS";

	public static final String DELETE_PRIVATE_NUMBER_FAIL = "DELETE_PRIVATE_NUMBER_FAIL";

	public static final String DELETE_PRIVATE_NUMBER_USER_DO = "DELETE_PRIVATE_NUMBER_USER_DO";

	/**
	 * "conference_instant", "conference_schedule" and "conference_modify" are prefixes of their
	 * _complete, _failed and _failed_max_attendees values, so startsWith(CONFERENCE_INSTANT)
	 * matches four values including itself.
	 */
	public static final String CONFERENCE_MAIN = "conference_main";

    public static final String CONFERENCE_INSTANT = "conference_instant";

    public static final String CONFERENCE_SCHEDULE = "conference_schedule";

    public static final String CONFERENCE_INSTANT_COMPLETE = "conference_instant_complete";

    public static final String CONFERENCE_SCHEDULE_COMPLETE = "conference_schedule_complete";

    public static final String CONFERENCE_INSTANT_FAILED_MAX_ATTENDEES = "conference_instant_failed_max_attendees";

    public static final String CONFERENCE_SCHEDULE_FAILED_MAX_ATTENDEES = "conference_schedule_failed_max_attendees";

    public static final String CONFERENCE_START = "conference_start";

    public static final String CONFERENCE_CANCEL = "conference_cancel";

    public static final String CONFERENCE_REMIND_USER = "conference_remind_user";

    /**
     * "conference_instant_failed" is a prefix of "conference_instant_failed_max_attendees" above,
     * so startsWith on this constant also counts the max-attendees failure; the schedule and
     * modify failures behave the same way.
     */
    public static final String CONFERENCE_INSTANT_FAILED = "conference_instant_failed";

    public static final String CONFERENCE_SCHEDULE_FAILED = "conference_schedule_failed";

	public static final String CONFERENCE_MODIFY_FAILED_MAX_ATTENDEES = "conference_modify_failed_max_attendees";

    public static final String CONFERENCE_MODIFY = "conference_modify";

	public static final String CONFERENCE_MODIFY_COMPLETE = "conference_modify_complete";

	public static final String CONFERENCE_MODIFY_FAILED = "conference_modify_failed";

	/**
	 * The four server values share the tail "_user_server_address_and_port";
	 * endsWith("uae_user_server_address_and_port") matches the failed, success and
	 * START_CONNECT_UAE_... values alike.
	 */
	public static final String CONNECTION_FAILED_NORMAL_USER_SERVER_ADDRESS_AND_PORT = "connection_failed_normal_user_server_address_and_port";

	public static final String CONNECTION_FAILED_UAE_USER_SERVER_ADDRESS_AND_PORT = "connection_failed_uae_user_server_address_and_port";

	public static final String CONNECT_SUCCESS_NORMAL_USER_SERVER_ADDRESS_AND_PORT = "connect_success_normal_user_server_address_and_port";

	public static final String CONNECT_SUCCESS_UAE_USER_SERVER_ADDRESS_AND_PORT = "connect_success_uae_user_server_address_and_port";

	/**
	 * Holds "connect_success", the same string as NEW_PING_CONNECT_SUCCESS, and is a prefix of the
	 * two connect_success_ values above.
	 */
	public static final String CONNECT_SUCCESS = "connect_success";

	/**
	 * The name has a double underscore, and the value "enter_phonenumberb_activate_ui" joins the
	 * letter to "phonenumber". It differs from the next value only in 'b' versus 'a'.
	 */
	public static final String ENTER_VOICE__PHONENUMBER_B_ACTIVATE_UI = "enter_phonenumberb_activate_ui";

	/**
	 * The name says WAITING_UI, but the value is "enter_phonenumbera_activate_ui", not a waiting
	 * value.
	 */
	public static final String ENTER_VOICE_PHONENUMBER_A_WAITING_UI = "enter_phonenumbera_activate_ui";

	/**
	 * This value and the five below end in a space: "enter_us_phone_pool " is 20 characters, and
	 * trim() yields the 19-character "enter_us_phone_pool", which no longer equals the constant.
	 */
	public static final String ENTER_US_PHONE_POOL = "enter_us_phone_pool ";

	public static final String ENTER_US_CA_PHONE_POOL = "enter_us_ca_phone_pool ";

	public static final String ENTER_CA_PHONE_POOL = "enter_ca_phone_pool ";

	/**
	 * The trailing space blocks prefix tests too: "enter_us_phone_pool " is not a prefix of
	 * "enter_us_phone_pool_entrance ", since the twentieth character is ' ' in one and '_' in the
	 * other.
	 */
	public static final String ENTER_US_PHONE_POOL_ENTRANCE = "enter_us_phone_pool_entrance ";

	public static final String ENTER_US_CA_PHONE_POOL_ENTRANCE = "enter_us_ca_phone_pool_entrance ";

	public static final String ENTER_CA_PHONE_POOL_ENTRANCE = "enter_ca_phone_pool_entrance ";

	/**
	 * The CODE_* values are camelCase or bare ("exchange", "viewedCodePage", "verifyResult",
	 * "verifyCode"), so equals against lower-case forms such as "viewedcodepage" is false.
	 */
	public static final String CODE_EXCHANGE = "exchange";

	public static final String CODE_VIEWED_CODE_PAGE = "viewedCodePage";

	public static final String CODE_VERIFY_RESULT = "verifyResult";

	public static final String CODE_VERIFY_CODE = "verifyCode";

	public static final String CLICK_REPORT = "click_report";

	/**
	 * The name says REPORT_YES, the value "choose_to_report"; it does not start with
	 * CLICK_REPORT's "click_report".
	 */
	public static final String CLICK_REPORT_YES = "choose_to_report";

	/**
	 * "create_group" is a prefix of "create_group_and_send_sms_invation" and of
	 * "create_group_talk", so startsWith(CREATE_GROUP) mixes group creation with group talk.
	 */
	public static final String CREATE_GROUP = "create_group";

	public static final String CREATE_GROUP_AND_SEND_SMS_INVATION = "create_group_and_send_sms_invation";

    public static final String CHECK_IN_SUCCESS_SHOW_AD = "check_in_success_show_ad";

    public static final String CHECK_IN_SUCCESS_HAS_CREDIT = "check_in_success_has_credit";

    /**
     * "device_binded_account" and "device_not_binded_account" differ by "not_";
     * endsWith("binded_account") matches both.
     */
    public static final String DEVICE_BINDED_ACCOUNT = "device_binded_account";

    public static final String DEVICE_NOT_BINDED_ACCOUNT = "device_not_binded_account";

    /**
     * "local_dialin_areacode" is a prefix of "local_dialin_areacodeui" with no separator, so
     * startsWith cannot tell the two apart.
     */
    public static final String EXCEPTION_MONITOR_LOCALDIAL_ARECODE = "local_dialin_areacode";

    public static final String EXCEPTION_MONITOR_LOCALDIAL_ARECODE_UI = "local_dialin_areacodeui";

    /**
     * The EXCEPTION_MONITOR values drop the prefix: "server_deactived" and "server_maintance" are
     * the exact texts, with those spellings.
     */
    public static final String EXCEPTION_MONITOR_USER_DEACTIVED = "server_deactived";

    public static final String EXCEPTION_MONITOR_SERVER_MAINTANCE = "server_maintance";

    public static final String CHECK_IN_TIP = "checkin_tip";

    public static final String CHECK_IN_TIP_ENTER_GET_CREDITS = "get_credits";

    public static final String CHECK_IN_TIP_ENTER_RULES = "enter_rules";

    public static final String CHECK_IN_SUCCESS_DUPLICATED = "check_in_success_duplicated";

    public static final String CHECK_IN_SUCCESS = "check_in_success";

    public static final String CHECK_IN_STAR_POP_DIALOG_CLOSE = "star_pop_dialog_close";

    public static final String CHECK_IN_STAR_POP_DIALOG_HISTORY = "star_pop_dialog_history";

    public static final String CHECK_IN_USER_CLICK_CHECK_IN = "user_click_check_in";

    public static final String DEACTIVATE_SPECIFIED_DEVICE_TIP_YES = "deactivate_specified_device_tip_yes";

    public static final String DEACTIVATE_SPECIFIED_DEVICE_TIP_CANCEL = "deactivate_specified_device_tip_cancel";

    public static final String DEACTIVATE_SPECIFIED_DEVICE_CONFIRM_YES = "deactivate_specified_device_confirm_yes";

    public static final String DEACTIVATE_SPECIFIED_DEVICE_CONFIRM_CANCEL = "deactivate_specified_device_confirm_cancel";

    public static final String DELETE_FRIEND_RELATIONSHIP = "delete_friend_relationship";

    public static final String ENTER_MORE_OFFERS_AND_SURVEY = "enter_more_offers_and_survey";
    public static final String COMPLETE_OFFER_SHOW_DIALOG = "complete_offer_show_dialog";
    public static final String COMPLETE_OFFER_SHOW_DIALOG_CLICK_INVITE = "complete_offer_show_dialog_click_invite";
    public static final String COMPLETE_OFFER_SHOW_DIALOG_CLICK_FEEL_LUCKY = "complete_offer_show_dialog_click_feel_lucky";
    public static final String COMPLETE_OFFER_SHOW_DIALOG_CLICK_OFFER_WALL = "complete_offer_show_dialog_click_offer_wall";
    public static final String COMPLETE_OFFER_SHOW_DIALOG_CLICK_CHECKIN = "complete_offer_show_dialog_click_check_in";

    public static final String FEELINGLUCKY_CLICK_CHECKIN = "feelinglucky_click_checkin";
    public static final String ClICK_HINT_DIALOG_CANCEL = "click_dialog_cancel";
    public static final String CLICK_MAJOR_UPDATE_DIALOG_SURE = "click_major_update_dialog_sure";
    public static final String CLICK_MINOR_UPDATE_DIALOG_SURE = "click_minor_update_dialog_sure";

    public static final String CLICK_MAJOR_UPDATE_DIALOG_CANCEL = "click_update_dialog_cancel";
    public static final String CLICK_MINOR_UPDATE_DIALOG_CANCEL = "click_minor_dialog_cancel";

    public static final String CLICK_ACTION = "ClickAction";

    public static final String CLICK_THE_HELP = "click_the_help";

    public static final String CLICK_THE_CLOSE = "click_the_close";

    public static final String CLICK_ADD_NEW = "click_add_new_entry";

    public static final String CLICK_ADD_NEW_CHECKIN = "click_add_new_entry_checkin";

    public static final String CLICK_FLOAT_VIEW = "click_float_view";

    public static final String CLOSE_PASSWORD_PROTECTION = "close_password_protection";

    public static final String EQQ_VIDEO_CREDITS = "eqq_video_credits";

    public static final String EQQ_VIDEO_CREDITS_SUCCESS = "eqq_video_credits_success";

    public static final String EQQ_VIDEO_CREDITS_REACHED = "eqq_video_credits_reached";

    public static final String ENTER_GET_CREDITS = "enter_get_credits";

    public static final String ENTER_EDIT_PROFILE_FREE_CREDIT = "enter_edit_profile_page[free_credits]";

    public static final String ENTER_EDIT_PROFILE_MORE_BADG = "enter_edit_profile_page[more][badg]";

    public static final String ENTER_EDIT_PROFILE_MORE_NO_BADG = "enter_edit_profile_page[more][noBadg]";

    public static final String ENTER_GET_CREDITS_NO_LOGIN = "enter_get_credits_no_login";

    public static final String ENTER_GET_CREDITS_HAS_LOGIN = "enter_get_credits_has_login";

    public static final String DONT_SUPPORT_ACCOUNTKIT_LOGIN = "dont_support_account_login";

    public static final String ENTER_ACCOUNTKIT_PAGE_LOGIN = "enter_account_kit_page_login";

    public static final String ENTER_ACCOUNTKIT_PAGE_REGISTER = "enter_account_kit_page_register";

    public static final String ENTER_ACCOUNTKIT_PAGE = "enter_account_kit_page";

    public static final String ENTER_ACCOUNTKIT_PAGE_HAVE_ACCOUNT = "enter_account_kit_have_account";

    public static final String DEEP_LINK_FETCH = "deeplink_fetch";

    public static final String DEEP_LINK_UPLOAD = "deeplink_upload";

    public static final String FACEBOOK_INVITE = "facebook_invite";

    public static final String FACEBOOK_APP_LINK_INTENT = "facebook_app_link_intent";

    public static final String FEELINGLUCKY_CLICK_LUCKY = "feelinglucky_click_lucky";

    public static final String FEELINGLUCKY_LAST_NOT_SHOW = "feelinglucky_last_not_show";

    public static final String FEELINGLUCKY_START_LAST_AD = "feelinglucky_start_last_ad";

    public static final String FEELINGLUCKY_START_TAPJOY = "feelinglucky_start_tapjoy";

    public static final String FEELINGLUCKY_START_END = "feelinglucky_start_end";

    public static final String FEELINGLUCKY_START_NATIVE_INTERSTITIAL = "feelinglucky_start_native_interstitial";

    public static final String FEELINGLUCKY_AD_SHOW_FAILED = "feelinglucky_ad_show_failed";

    public static final String FEELINGLUCKY_AD_SHOW_SUCCESS = "feelinglucky_ad_show_success";

    public static final String FEELINGLUCKY_AD_SHOW_START = "feelinglucky_ad_show_start";

    public static final String FEELINGLUCKY_AD_LOAD_FAILED = "feelinglucky_ad_load_failed";

    public static final String FEELINGLUCKY_AD_LOAD_SUCCESS = "feelinglucky_ad_load_success";

    public static final String FEELINGLUCKY_AD_LOAD_START = "feelinglucky_ad_load_start";

    public static final String FEELINGLUCKY_AD_COMPLETE = "feelinglucky_ad_complete";

    public static final String FEELINGLUCKY_AD_CLOSE = "feelinglucky_ad_close";

    public static final String FEELINGLUCKY_AD_CANCEL = "feelinglucky_ad_cancel";

    public static final String FEELINGLUCKY_AD_ALL_FAILED = "feelinglucky_ad_all_failed";

    public static final String FEELINGLUCKY_AD_NOT_SHOW = "feelinglucky_ad_not_show";

    public static final String FEELINGLUCKY_AD_SHOW_SUCCESS_AFTER_VIDEO = "feelinglucky_ad_show_success_after_video";

    public static final String FEELINGLUCKY_AD_LOAD_SUCCESS_AFTER_VIDEO = "feelinglucky_ad_load_success_after_video";

    public static final String FEELINGLUCKY_AD_CLOSE_AFTER_VIDEO = "feelinglucky_ad_close_after_video";

    public static final String FEELINGLUCKY_AD_ALL_FAILED_AFTER_VIDEO = "feelinglucky_ad_all_failed_after_video";

    public static final String FEELINGLUCKY_AD_SHOW_SUCCESS_NOT_LOGINED = "feelinglucky_ad_show_success_not_logined";

    public static final String FEELINGLUCKY_AD_LOAD_SUCCESS_NOT_LOGINED = "feelinglucky_ad_load_success_not_logined";

    public static final String FEELINGLUCKY_AD_CLOSE_NOT_LOGINED = "feelinglucky_ad_close_not_logined";

    public static final String FEELINGLUCKY_AD_ALL_FAILED_NOT_LOGINED = "feelinglucky_ad_all_failed_not_logined";

    public static final String FEELING_LUCKY_APPLY = "feeling_lucky_apply";

    public static final String FEELING_LUCKY_APPLY2 = "feeling_lucky_apply2";

    public static final String FEELING_LUCKY_SHOW_AD_DIALOG = "feeling_lucky_show_ad_dialog";

    public static final String FEELING_LUCKY_END_SHOW_AD = "feeling_lucky_end_show_ad";
    public static final String FEELING_LUCKY_END_CAN_SHOW_AD = "feeling_lucky_end_can_show_ad";
    public static final String FEELING_LUCKY_END_NO_SHOW_AD = "feeling_lucky_end_no_show_ad";

    public static final String FEELING_LUCKY_END_SHOW_TAPJOY = "show_tapjoy";

    public static final String FEELING_LUCKY_END_SHOW_INTERSTITIAL = "show_interstital";

    public static final String FEELING_LUCKY_END_SHOW_FLURRY_NATIVE = "show_flurry_native";

    public static final String FEELING_LUCKY_END_SHOW_MEDIABRIX = "show_mediabrix";

    public static final String FEELING_LUCKY_SHOW_FB_NATIVE = "fl_fb_native";

    public static final String FEELING_LUCKY_END_SHOW_KIIP = "show_kiip";

    public static final String FEELING_LUCKY_END_SHOW_DIALOG = "feeling_lucky_end_show_dialog";

    public static final String FEELING_LUCKY_SHOW_FB_NATIVE_AD_CLICK = "fl_fb_native_ad_click";

    public static final String FEELING_LUCKY_HAS_REWARD = "has_reward";

    public static final String FEELING_LUCKY_FAIL = "feeling_lucky_fail";

    public static final String FEELING_LUCKY_NO_REWARD = "no_reward";

    public static final String DEVICE_NOTSUPPORT_FCM = "device_notsupport_fcm";

    public static final String DEVICE_NOTSUPPORT_GCM = "device_notsupport_gcm";

    public static final String EXTEND_PAY_YEAR_ENTER_SHOW_IN_SETTING = "extend_pay_year_enter_show_in_setting";

    public static final String EXTEND_PAY_YEAR_ENTER_SHOW_CONFIRM_DIALOG = "extend_pay_year_enter_show_confirm_dialog";

    public static final String EXTEND_PAY_YEAR_ENTER_SHOW_CONFIRM_DIALOG_CANCEL = "extend_pay_year_enter_show_confirm_dialog_cancel";

    public static final String EXTEND_PAY_YEAR_ENTER_SHOW_CONFIRM_DIALOG_PAY = "extend_pay_year_enter_show_confirm_dialog_pay";

    public static final String EXTEND_PAY_YEAR_ENTER_CREATE = "extend_pay_year_enter_create";

    public static final String EXTEND_PAY_YEAR_ENTER_DESTROY = "extend_pay_year_enter_destroy";

    public static final String CLICK_REPLACE_FEELING_LUCKY = "click_replace_feeling_lucky";

    public static final String CLICK_FORCE_UPDATE_DIALOG_SURE = "click_force_update_dialog_sure";

    public static final String CLICK_FORCE_UPDATE_DIALOG_CANCEL = "click_force_dialog_cancel";

    public static final String DISMISS_NEW_EXTEND_CONFIRM_DIALOG_LOCK_PHONE_NUMBER = "lock_phone_number_dismiss_extend_dialog";

    public static final String DISMISS_NEW_EXTEND_CONFIRM_DIALOG_VIEW_THIS_CODE = "view_this_code_dismiss_extend_dialog";

/**
 * String constants that name tracked user actions, covering feeling-lucky, native ad, free call,
 * free SMS, friend and credit events.
 */
    public static final String FEELING_LUCKY_UNABLE = "feeling_lucky_unable";
    public static final String FEELING_LUCKY_SUCCESS = "feeling_lucky_success";
    public static final String FEELING_LUCKY_TIMES = "feeling_lucky_times";
    public static final String FEELING_LUCKY_SHOW_FLURRY_NATIVE = "fl_flurry_native";
    public static final String FEELING_LUCKY_SHOW_TAPJOY = "fl_tapjoy";
    public static final String FEELING_LUCKY_SHOW_INTERSTITIAL = "fl_interstitial";
    public static final String FEELING_LUCKY_SHOW_FB_NATIVE_AD_OPEN = "fl_fb_native_ad_open";
    public static final String FEELING_LUCKY_SHOW_FB_NATIVE_RESPONSE_SUCCESS = "fl_fb_native_response_success";
    public static final String FEELING_LUCKY_SHOW_FB_NATIVE_RESPONSE_FAILED = "fl_fb_native_response_failed";
    public static final String FEELING_LUCKY_SHOW_SECOND_LUCKY_VIEW = "show_second_lucky_view";
    public static final String FEELING_LUCKY_SHOW_SECOND_LUCKY_VIEW_2 = "show_second_lucky_view2";

    //flurry native video
    public static final String FLURRY_NATIVE_VIDEO_SHOW = "flurry_native_video_show";
    public static final String FLURRY_NATIVE_VIDEO_NOT_AVAILABLE = "flurry_native_video_not_available";
    public static final String FLURRY_NATIVE_VIDEO_AVAILABLE = "flurry_native_video_available";
    public static final String FLURRY_NATIVE_VIDEO_CLOSE = "flurry_native_video_close";
    public static final String FLURRY_NATIVE_VIDEO_IS_CLOSE = "flurry_native_video_is_close";
    public static final String FLURRY_NATIVE_VIDEO_LOAD_ERROR = "flurry_native_video_load_error";
    public static final String FLURRY_NATIVE_VIDEO_LOAD_SUCCESS = "flurry_native_video_load_success";
    public static final String FLURRY_NATIVE_VIDEO_NOT_HAVE_AD = "flurry_native_video_not_have_ad";
    public static final String FLURRY_NATIVE_VIDEO_DEMO_ENABLE_CLOSE = "flurry_native_video_demo_enable_close";
    public static final String FLURRY_NATIVE_VIDEO_DEMO_NO_BLACK_ENABLE_CLOSE = "flurry_native_video_demo_no_black_enable_close";
    public static final String FLURRY_NATIVE_VIDEO_MAX_REWARD_REACHED = "flurry_native_video_max_reward_reached";
    public static final String FLURRY_NATIVE_VIDEO_NEW1_CLICK_NEXT = "flurry_native_video_new1_click_next";
    public static final String FLURRY_NATIVE_VIDEO_NEW1_CLOSE = "flurry_native_video_new1_close";
    public static final String FLURRY_NATIVE_VIDEO_NEW1_SHOW = "flurry_native_video_new1_show";
    public static final String FLURRY_NATIVE_VIDEO_REWARD_CREDITS = "flurry_native_video_reward_credits";
    public static final String FLURRY_NATIVE_VIDEO_REWARD_CREDITS_SUCCESS = "flurry_native_video_reward_credits_success";
    public static final String FLURRY_VIDEO_SHOW = "flurry_video_show";
    public static final String FLURRY_VIDEO_SHOW_SUCCESS = "flurry_video_show_success";
    public static final String FLURRY_VIDEO_SHOW_FAILED = "flurry_video_show_failed";
    public static final String FLURRY_VIDEO_SHOW_MAX_COUNT_REACHED = "flurry_video_show_max_count_reached";

    public static final String FLURRY_SOW_LOAD_SUCCESS = "flurry_sow_load_success";
    public static final String FLURRY_SOW_LOAD_FAILED = "flurry_sow_load_failed";
    public static final String FLURRY_NATIVE_VIDEO_SHOW_IN_MESSAGE = "flurry_native_video_show_in_message";
    public static final String FLURRY_NATIVE_VIDEO_NOT_LOADED_IN_MESSAGE = "flurry_native_video_not_loaded_in_message";
    public static final String FLURRY_NATIVE_VIDEO_RELOADED_FAILED_IN_MESSAGE = "flurry_native_video_reloaded_failed_in_message";
    public static final String FLURRY_NATIVE_VIDEO_RELOADED_SUCCESS_IN_MESSAGE = "flurry_native_video_reloaded_success_in_message";

    //fyber
    public static final String FYBER_SHOW = "fyber_show";
    public static final String FYBER_ERROR = "fyber_error";

    public static final String GET_CREDITS_CLICK_REDEEM = "get_credits_click_redeem";
    public static final String GET_CREDITS_ENTRANCE_REDEEM = "get_credits_entrance_redeem";
    public static final String GET_CREDITS_CLICK_MORE_OFFERS = "get_credits_click_more_offers";
    public static final String GET_CREDITS_CLICK_FEELING_LUCKY = "get_credits_click_feeling_lucky";
    public static final String GET_CREDITS_CLICK_INVITE_FRIEND = "get_credits_click_invite_friend";
    public static final String GET_CREDITS_CLICK_DAILY_CHECKIN = "get_credits_click_daily_checkin";
    public static final String GET_CREDITS_CLICK_KAZOO_LINK = "get_credits_click_kazoo_link";
    public static final String GET_CREDITS_CHECKIN_CLICK_FEELINGLUCKY = "get_credits_checkin_click_feelinglucky";
    public static final String GET_CREDITS_CHECKIN_CLICK_FEELINGLUCKY_GETMORE = "get_credits_checkin_click_feelinglucky_getmore";
    public static final String GET_CREDITS_CHECKIN_CLICK_FEELINGLUCKY_AVAILABLE = "get_credits_checkin_click_feelinglucky_available";
    public static final String GET_CREDITS_CHECKIN_CLICK_FEELINGLUCKY_UNAVAILABLE = "get_credits_checkin_click_feelinglucky_unavailable";
    public static final String GET_CREDITS_CHECKIN_CLICK_CHECKIN = "get_credits_checkin_click_checkin";
    public static final String GET_CREDITS_CHECKIN_CLICK_REMINDME = "get_credits_checkin_click_remindme";

    public static final String GET_CREDITS_CHECKIN_FACEBOOK_SHARE = "checkin_facebook_post";
    public static final String GET_CREDITS_CHECKIN_WATCH_VIDEO = "checkin_watch_video";
    public static final String GET_CREDITS_CHECKIN_COMPLETE_OFFER = "checkin_complete_offer";

    // Kiip
    public static final String FREE_CALL_POLICY_AD_KIIP_SHOW_SUCCESS = "ad_kiip_show_success";

    public static final String FIRST_PSTN_CALL_SUCCESS = "first_pstn_call_success";
    public static final String FIRST_PSTN_CALL_FAIL = "first_pstn_call_fail";
    public static final String FIRST_DAY_HAS_MADE_PSTN_CALL_OR_SENT_SMS = "first_day_has_made_pstn_call_or_sent_sms";
    public static final String FIRST_TWO_DAYS_MADE_PSTN_CALL_BUT_GOT_NO_CREDITS = "first_two_days_made_pstn_call_but_got_no_credits";

    public static final String FREECALL_CLICK_LUCKY = "freecall_click_lucky";
    public static final String FREECALL_CLICK_CHECKIN = "freecall_click_checkin";

    public static final String FREECALL_AD_LOAD_START = "freecall_ad_load_start";
    public static final String FREECALL_AD_LOAD_SUCCESS= "freecall_ad_load_success";
    public static final String FREECALL_AD_LOAD_FAILED = "freecall_ad_load_failed";

    public static final String FREECALL_AD_SHOW_START = "freecall_ad_show_start";
    public static final String FREECALL_AD_SHOW_SUCCESS = "freecall_ad_show_success";
    public static final String FREECALL_AD_SHOW_FAILED = "freecall_ad_show_failed";
    public static final String FREECALL_AD_CLOSE = "freecall_ad_close";
    public static final String FREECALL_AD_COMPLETE = "freecall_ad_complete";
    public static final String FREECALL_AD_CANCEL= "freecall_ad_cancel";
    public static final String FREECALL_AD_NOT_SHOW = "freecall_ad_not_show";
    public static final String FREECALL_AD_ALL_FAILED = "freecall_ad_all_failed";

    public static final String FREE_CALL_DIALOG_SHOW = "free_call_dialog_show";
    public static final String FREE_CALL_DIALOG_CALL = "free_call_dialog_call";
    public static final String FREE_CALL_DIALOG_CANCEL = "free_call_dialog_cancel";



    public static final String FREE_CALL_CREATE = "free_call_create";
    public static final String FREE_CALL_CREATE_FAILED = "free_call_create_failed";
    public static final String FREE_CALL_JOIN = "free_call_join";
    public static final String FREE_CALL_JOIN_FAILED = "free_call_join_failed";
    public static final String FREE_CALL_CONNECTED= "free_call_connected";
    public static final String FREE_CALL_IN_BLACK = "free_call_in_black";
    //new call policy
    public static final String FREE_CALL_POLICY_SELECT_FREE_CALL_MODE = "select_free_call_mode_new_policy";
    public static final String FREE_CALL_POLICY_SELECT_CHEAP_CALL_MODE = "select_cheap_call_mode_new_policy";
    public static final String FREE_CALL_POLICY_NEW_USER_NO_SHOW_AD = "new_user_no_show_ad";
    public static final String FREE_CALL_POLICY_CAN_SHOW_AD = "can_show_ad_new_policy";
    public static final String FREE_CALL_POLICY_THIS_CALL_SUPPORT_FREE_CALL = "this_call_support_free_call";
    public static final String FREE_CALL_POLICY_USER_CLOSE_FREE_SMS = "user_close_free_sms";
    public static final String FREE_CALL_POLICY_SHOW_SELECT_MODE_ALERT = "show_select_mode_alert_new_policy";
    public static final String FREE_CALL_POLICY_SHOW_AD = "show_ad_new_policy";
    public static final String FREE_CALL_POLICY_WILL_SHOW_AD = "will_show_ad_new_policy";
    public static final String FREE_CALL_POLICY_NEW_POLICY_SHOW_AD = "show_ad_new_policy";
    public static final String FREE_CALL_POLICY_AD_INTERSTITIAL_SHOW_SUCCESS = "ad_interstitial_show_success";
    public static final String FREE_CALL_POLICY_AD_FBNATIVE_SHOW_SUCCESS = "ad_fbnative_show_success";
    public static final String FREE_CALL_POLICY_AD_MEDIABRIX_SHOW_SUCCESS = "ad_mediabrix_show_success";
    public static final String FREE_CALL_POLICY_MOPUB_NATIVE_SUCCESS = "show_ad_mopub_native_show_success";
    public static final String FREE_CALL_POLICY_AD_PNBNATIVE_SHOW_SUCCESS = "ad_pubnative_show_success";
    public static final String FREE_CALL_POLICY_AD_SMAATO_SHOW_SUCCESS = "ad_smaato_show_success";
    public static final String FREE_CALL_POLICY_AD_ADMOBNATIVE_SHOW_SUCCESS = "ad_admob_native_show_success";
    public static final String FREE_CALL_POLICY_AD_APPNEXT_SHOW_SUCCESS = "ad_appnext_show_success";

    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_INTERSTITIAL= "show_ad_initestitial";
    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_MEDIABRIX = "show_ad_mediabrix";
    public static final String FREE_CALL_POLICY_SHOW_MOPUB_NATIVE = "show_ad_mopub_native";
    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_ADMOB = "show_ad_admob";
    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_ADMOB_NATIVE = "show_ad_admob_native";
    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_ADMOB_INTERSTITIAL = "show_ad_admob_interstitial";
    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_FB_NATIVE = "show_ad_fb_native";
    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_PUBNATIVE = "show_ad_pubnative";
    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_SMAATO = "show_ad_smaato";
    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_FLURRY_NATIVE = "show_ad_fn";
    public static final String FREE_CALL_POLICY_SHOW_AD_AD_PROVIDER_TYPE_KIIP = "show_ad_kipp";
    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_APP_NEXT = "show_ad_app_next";

    public static final String FREE_CALL_POLICY_USER_CLOSE_LOADING_AD = "show_ad_user_close_loading_ad";
    public static final String FREE_CALL_POLICY_USER_CLOSE_END_AD = "show_ad_user_close_end_ad";
    public static final String FREE_CALL_POLICY_SHOW_AD_END_BUT_NO_ADS = "show_ad_end_but_no_ads";
    public static final String FREE_CALL_POLICY_SHOW_AD_LOADING_NO_ADS = "show_ad_loading_no_ads";
    public static final String FREE_CALL_POLICY_SHOW_AD_BOTH_NO_ADS = "show_ad_bouth_no_ads";
    public static final String FREE_CALL_POLICY_CONTINUE_SHOW_NED_AD = "continue_show_next_end_ad";
    public static final String FREE_CALL_POLICY_NOT_SHOW_NED_AD_SHOW_ALERT = "no_show_next_end_ad_show_alert";
    public static final String FREE_CALL_POLICY_NOT_SHOW_NED_AD_CLOSE = "no_show_next_end_ad_close";
    public static final String FREE_CALL_POLICY_NOT_SHOW_NED_AD_KIIP_CLOSE = "no_show_next_end_ad_kiip_close";

    public static final String FREE_CALL_POLICY_USER_BUY_NUMBER = "user_buy_number";

    // GCM
    public static final String  GCM_REGISTER_SUCCESS = null;
    public static final String  GCM_UNREGISTER = "gcm_unregister";
    public static final String  GCM_RESULT_CODE_CHANGED = "gcm_result_code_changed";
    public static final String  GCM_RESULT_CODE_18_TO_0 = "gcm_result_code_18_to_0";
    public static final String  GCM_RESULT_CODE_18_TO_2 = "gcm_result_code_18_to_2";
    public static final String  GCM_RESULT_CODE_2_TO_18 = "gcm_result_code_2_to_18";
    public static final String  GCM_RESULT_CODE_0_TO_18 = "gcm_result_code_0_to_18";
    public static final String  GCM_MESSAGE_RECEIVED = "gcm_message_received";
    public static final String  GCM_START_REGISTER = null;
    //tzim number
    public static final String GET_A_NEW_PHONE_BY_CREDIT = "get_a_new_phone";
    public static final String GET_A_NEW_FREE_TWO_WEEK = "get_a_new_free_two_phone";
    public static final String GET_A_NEW_FREE_ONE_MONTH = "get_a_new_free_one_month";
    public static final String GET_A_US_CA_PHONE = "get_a_us_ca_phone";
    public static final String GET_A_UK_PHONE = "get_a_uk_phone";
    public static final String GET_A_NEW_WILD_CARD_PHONE = "get_a_new_wild_card_phone";
    public static final String GET_A_NEW_TOOL_FREE_PHONE = "get_a_new_tool_free_phone";
    public static final String GET_A_NEW_PREMIUM_PHONE = "get_a_new_premium_phone";

    //free sms
    public static final String FREE_SMS_TRY_TO_PURCHASE_PLAN = "free_sms_try_to_purchase_unlimited_text_plan";
    public static final String FREE_SMS_SEND_PURCHASE_PLAN = "free_sms_send_purchase_unlimited_text_plan_request";
    public static final String FREE_SMS_PURCHASE_PLAN = "free_sms_purchase_unlimited_text_plan";
    public static final String FREE_SMS_TRY_TO_CHANGE_MODE = "free_sms_try_to_change_mode";
    public static final String FREE_SMS_CHANGE_MODE = "free_sms_change_mode";
    public static final String FREE_SMS_SEND_CHANGE_MODE= "free_sms_send_change_mode_request";
    public static final String FREE_SMS_MODE_FREE = "free_sms_mode_free";
    //friend invite
    public static final String FRIEND_GET_INVITE_LINK = "get_invite_link";
    public static final String FRIEND_GO_TO_INPUT_NAME_BEFORE_ACTIVATED = null;
    public static final String FRIEND_GO_TO_INPUT_NAME_AFTER_ACTIVATED = "enter_input_name_view_postactivated";
    public static final String FRIEND_INPUT_NAME_CONTINUE_BEFORE_ACTIVATED = null;
    public static final String FRIEND_INPUT_NAME_CONTINUE_AFTER_ACTIVATED = "input_name_continue_postactivated";
    public static final String FRIEND_GET_FRINED_LIST = null;
    public static final String FRIEND_GET_INVITER_INFO = null;
    public static final String FRIEND_ADD_TO_FRIENDLIST = "add_to_friend_list";
    public static final String FRIEND_UPLOAD_SYSTEMCONTACTS_ALLOWED = null;
    public static final String FRIEND_UPLOAD_SYSTEMCONTACTS_NOTALLOWED = "upload_system_contacts_notallowed";
    public static final String FRIEND_ADD_FRIEND = "add_friend";
    public static final String FRIEND_RECEIVE_ADD_FRIEND_ACK = "receive_agree_add_friend";
    public static final String FRIEND_ADD_FRIEND_AGREE= "add_friend_agree";
    public static final String FRIEND_ADD_FRIEND_REJECT = "add_friend_reject";
    public static final String FRIEND_ADD_FRIEND_REQUEST_RECEIVED = "receive_add_friend_request";
    public static final String FRIEND_AUTO_ADD_FRIEND = "auto_add_frined";
    //call quality
    public static final String FREE_ELRANIA_CALL_QUALITY_EXCELLENT = "call_quality_excelent";
    public static final String FREE_ELRANIA_CALL_QUALITY_GOOD = "call_quality_good";
    public static final String FREE_ELRANIA_CALL_QUALITY_POOR = "call_quality_poor";
    public static final String FREE_ELRANIA_CALL_QUALITY_BAD = "call_quality_bad";
    //guide show
    public static final String GET_CREDITS_GUIDE_CHECKIN_SHOW = "get_credits_guide_checkin_show";
    public static final String GET_CREDITS_GUIDE_CHECKIN_SHOW_CLICK = "get_credits_guide_checkin_click";
    public static final String GET_CREDITS_GUIDE_FEELINGLUCK_SHOW = "get_credits_feelingluck_show";
    public static final String GET_CREDITS_GUIDE_FEELINGLUCK_SHOW_CLICK = "get_credits_feelingluck_click";

    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_SHOW_AGAIN_HIGH_VALUE_COUNTRY_SHOW
            = "get_credits_guide_have_video_show_again_high_value_country_show";
    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_SHOW_AGAIN_HIGH_VALUE_COUNTRY_SHOW_CLICK_OFFER
            = "get_credits_guide_have_video_show_again_high_value_country_show_click_offer";
    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_SHOW_AGAIN_HIGH_VALUE_COUNTRY_SHOW_CLICK_VIDEO
            = "get_credits_guide_have_video_show_again_high_value_country_show_click_video";

    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_SHOW_AGAIN_LOW_VALUE_COUNTRY_SHOW
            = "get_credits_guide_have_video_show_again_low_value_country_show";
    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_SHOW_AGAIN_LOW_VALUE_COUNTRY_SHOW_CLICK_VIDEO
            = "get_credits_guide_have_video_show_again_low_value_country_show_click_video";
    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_SHOW_AGAIN_LOW_VALUE_COUNTRY_SHOW_CLICK_FEELIINGLUCKY
            = "get_credits_guide_have_video_show_again_low_value_country_show_click_feelinglucky";

    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_SHOW_AGAIN_LOW_VALUE_COUNTRY_SHOW_CLICK_CHECKIN
            = "get_credits_guide_have_video_show_again_low_value_country_show_click_checkin";



    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_NO_AGAIN_HIGH_VALUE_COUNTRY_SHOW
            = "get_credits_guide_have_video_no_again_high_value_country_show";
    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_NO_AGAIN_HIGH_VALUE_COUNTRY_SHOW_CLICK_OFFER
            = "get_credits_guide_have_video_no_again_high_value_country_show_click_offer";

    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_NO_AGAIN_LOW_VALUE_COUNTRY_SHOW
            = "get_credits_guide_have_video_no_again_low_value_country_show";
    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_NO_AGAIN_LOW_VALUE_COUNTRY_SHOW_CLICK_FEELIINGLUCKY
            = "get_credits_guide_have_video_no_again_low_value_country_show_click_feelinglucky";
    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_NO_AGAIN_LOW_VALUE_COUNTRY_SHOW_CLICK_CHECKIN
            = "get_credits_guide_have_video_no_again_low_value_country_show_click_checkin";


    // –––––––– credits ––––––––
    public static final String GET_CREDITS_WITH_BROWSER = "get_credit_with_browser";
    public static final String GET_CREDITS_WITH_WEBVIEW = "get_credit_with_webview";
    public static final String GET_CREDITS_VIEW = "get_credits_view";
    public static final String GET_CREDITS_TO_OFFER = "get_credits_to_offer";
    public static final String GET_CREDITS_TO_ALIPAY = "get_credits_to_alipay";
    public static final String GET_CREDITS_TO_ALIPAY_OK = "get_credits_to_alipay_ok";
    public static final String GET_CREDITS_TO_VIDEO = "get_credits_to_video";
    public static final String GET_CREDITS_TO_REPORT = "get_credits_to_report";
    public static final String GET_CREDITS_TO_LOCATION = "get_credits_to_location";
    public static final String GET_CREDITS_TO_PAYPAL = "get_credits_to_paypal";
    public static final String GET_CREDITS_NAVIGATE_TO_VIDEO = "get_credits_navigate_to_video";
    public static final String GET_CREDITS_NAVIGATE_TO_SPECIFIC_AD = "get_credits_navigate_to_specific_ad";
    public static final String GET_CREDITS_NAVIGATE_OFFERWALL = "get_credits_navigate_to_offerwall";
    public static final String GET_CREDITS_START_TAPJOR_OFFER_WALL = "get_credits_start_tapjor_offer_wall";
    public static final String GET_CREDITS_START_SPONSORPAY_OFFER_WALL = "get_credits_start_sponsorpay_offer_wall";
    public static final String GET_CREDITS_VIDEO_OFFER_SHOW = "get_credits_video_offer_show";
    public static final String GET_CREDITS_VIDEO_OFFER_FACEBOOK_CLICK = "get_credits_video_offer_facebook_click";
    public static final String GET_CREDITS_VIDEO_OFFER_FACEBOOK_COMPLETE = "get_credits_video_offer_facebook_complete";

    public static final String GET_CREDITS_PAGE_OPEN_A = "get_credits_page_open_a";
    public static final String GET_CREDITS_PAGE_OPEN_B = "get_credits_page_open_b";
    public static final String GET_CREDITS_PAGE_CLICK_COMPLETE_OFFERS_A = "get_credits_page_click_complete_offers_a";
    public static final String GET_CREDITS_PAGE_CLICK_COMPLETE_OFFERS_B = "get_credits_page_click_complete_offers_b";
    public static final String GET_CREDITS_PAGE_CLICK_WATCH_VIDEO_A = "get_credits_page_click_watch_video_a";
    public static final String GET_CREDITS_PAGE_CLICK_WATCH_VIDEO_B = "get_credits_page_click_watch_video_b";
    public static final String GET_CREDITS_VIDEO_CACHE_AUTOPLAY = "get_credits_video_cache_autoplay";

    public static final String GET_CREDITS_LOCATION_SKIP = "location_skip";
    public static final String GET_CREDITS_LOCATION_CLICK = "location_click";
    public static final String GET_CREDITS_INIT_YUME_AD = "init_yume_ad";
    public static final String GET_CREDITS_INIT_YUME_SUCCESS = "init_yume_success";
    public static final String GET_CREDITS_INIT_YUME_FAIL = "init_yume_fail";

    public static final String GET_CREDITS_YUME_AD_NOT_READY = "init_yume_ad_not_ready";
    public static final String GET_CREDITS_YUME_AD_READY_TO_PLAY = "init_yume_ad_ready_to_play";
    public static final String GET_CREDITS_START_PLAY_YUME_VIDEO = "start_play_yume";
    // playing
    public static final String GET_CREDITS_YUME_VIDEO_PLAYING = "yume_playing";
    // completed
    public static final String GET_CREDITS_YUME_VIDEO_COMPLETE = "yume_complete";
    //video ad rewards
    public static final String GET_CREDITS_REWARD_ADMOB_VIDEO_AD = "reward_admob_video_ad";
    public static final String GET_CREDITS_REWARD_YUME_AD = "reward_yume_ad";
    public static final String GET_CREDITS_REWARD_YUME_AD_REACH_MAX = "reward_yume_ad_reach_max";
    public static final String GET_CREDITS_REWARD_YUME_AD_SUCCESS = "reward_yume_ad_success";
    public static final String GET_CREDITS_REWARD_AOL_AD_SUCCESS = "reward_aol_ad_success";
    public static final String GET_CREDITS_REWARD_KIIP_VIDEO = "reward_kiip_video";
    //dialog
    public static final String GET_CREDIT_DIALOG_SHOW = "get_credit_dialog_show";
    public static final String GET_CREDIT_VIEW_THIS_CODE = "get_credit_view_this_code";
    public static final String GET_CREDIT_LOCK_PHONE_NUMBER = "get_credit_lock_phone_number";

    public static final String GET_CREDITS_INVITE_DIALOG_SHOW = "get_credits_invite_dialog_show";
    public static final String GET_CREDITS_INVITE_DIALOG_SHOW_BACK_CLICK = "get_credits_invite_dialog_show_back_click";
    public static final String GET_CREDITS_INVITE_DIALOG_SHOW_OK_CLICK = "get_credits_invite_dialog_show_ok_click";

    // redeem
    public static final String GET_CREDITS_REDEEM_SUCCESS = "get_credits_redeem_success";
    public static final String GET_CREDITS_REDEEM_VALIDATE_FAILED = "get_credits_redeem_validate_failed";
    public static final String GET_CREDITS_REDEEM_AUTO_VALID = "get_credits_redeem_auto_valid";
    public static final String GET_CREDITS_REDEEM_VALIDATE_FAILED_NOT_SUPPORT = "get_credits_redeem_validate_failed_not_support";
    public static final String GET_CREDITS_REDEEM_VALID_USER_TYPE = "get_credits_redeem_valid_user_type";
    public static final String GET_CREDITS_REDEEM_CLICK_OK = "get_credits_redeem_click_ok";
    public static final String GET_CREDITS_REDEEM_CLICK_BACK = "get_credits_redeem_click_back";

    public static final String GET_CREDITS_GUIDE_NO_VIDEO_HIGH_VALUE_COUNTRY_SHOW = "get_credits_guide_no_video_high_value_country_show";
    public static final String GET_CREDITS_GUIDE_NO_VIDEO_HIGH_VALUE_COUNTRY_SHOW_CLICK_OFFER = "get_credits_guide_no_video_high_value_country_show_click_offer";
    public static final String GET_CREDITS_GUIDE_NO_VIDEO_HIGH_VALUE_COUNTRY_SHOW_CLICK_CHECKIN = "get_credits_guide_no_video_high_value_country_show_click_checkin";
    public static final String GET_CREDITS_GUIDE_NO_VIDEO_HIGH_VALUE_COUNTRY_SHOW_CLICK_FEELINGLUCKY = "get_credits_guide_no_video_high_value_country_show_click_feelinglucky";
    public static final String GET_CREDITS_GUIDE_NO_VIDEO_LOW_VALUE_COUNTRY_SHOW = "get_credits_guide_no_video_low_value_country_show";
    public static final String GET_CREDITS_GUIDE_NO_VIDEO_LOW_VALUE_COUNTRY_SHOW_CLICK_CHECKIN = "get_credits_guide_no_video_low_value_country_show_click_checkin";
    public static final String GET_CREDITS_GUIDE_NO_VIDEO_LOW_VALUE_COUNTRY_SHOW_CLICK_FEELINGLUCKY = "get_credits_guide_no_video_low_value_country_show_click_feelinglucky";

    // –––––––– interstitial ––––––––
    public static final String INTERSTITIAL_SUCCESS = "interstitial_success";
    public static final String INTERSTITIAL_FAILED = "interstitial_failed";
    public static final String INTERSTITIAL_DISABLED = "interstitial_disabled";
    public static final String INTERSTITIAL_MORE_5 = "interstitial_5+";
    public static final String INTERSTITIAL_LESS_5 = "interstitial_5-";
    public static final String INTERSTITIAL_CANCEL_ALL = null;
    public static final String INTERSTITIAL_REST_ORDER = null;
    public static final String INTERSTITIAL_INIT_TAPJOY = "interstitial_init_tapjoy";
    public static final String INTERSTITIAL_PLAY = "interstitial_play";
    public static final String INTERSTITIAL_CANCEL = null;

    public static final String HANDLE_AFTER_VIDEO_INTERSTITAL = "handle_interstital_after_video";

    // –––––––– invite ––––––––
    public static final String INVITE_FACEBOOK = "invite_facebook";
    public static final String INVITE_EMAIL = "invite_email";
    public static final String INVITE_FRIENDS = "invite_friends";
    public static final String INVITE_FRIENDS_SUCCESS = "invite_friends_success";
    public static final String INVITE_FRIENDS_FAILED = "invite_friends_failed";
    public static final String INVITE_FRIENDS_GROUP = "invite_friends_group";
    public static final String INVITE_FRIENDS_INVITEKEY_EMPTY = "invite_friends_keyempty";
    public static final String INVITE_BONUS_YES = "bonus_yes";
    public static final String INVITE_BONUS_NO = "bonus_no";

    // –––––––– invite messenger friends ––––––––
    public static final String INVITE_MESSENGER_FRIENDS_DIALOG_CAN_SHOW = "invite_messenger_friends_dialog_can_show";
    public static final String INVITE_MESSENGER_FRIENDS_HAS_BONUS = "invite_messenger_friends_has_bonus";
    public static final String INVITE_MESSENGER_FRIENDS_ERROR = "invite_messenger_friends_error";
    public static final String INVITE_MESSENGER_FRIENDS_DIALOG_CANNOT_SHOW = "invite_messenger_friends_dialog_cannot_show";

    // –––––––– gift credits ––––––––
    public static final String GIFT_CREDITS_ERROR_MAX_AMOUNT = "gift_credits_error_max_amount";
    public static final String GIFT_CREDITS_ERROR_ONE_TIME = "gift_credits_error_one_time";
    public static final String GIFT_CREDITS_ERROR_THREE_FRIENDS = "gift_credits_error_three_friends";
    public static final String GIFT_CREDITS_ERROR = "gift_credits_error";
    public static final String GIFT_CREDITS_OK = "gift_credits_ok";
    public static final String GIFT_CREDITS_GIFT_SEND = "gift_credits_gift_send";
    public static final String GIFT_CREDITS_VIEW = "gift_credits_view";

    public static final String HAS_FREE_VOICE_MAIL_CHANCE = "has_free_voice_mail_chance";

    // –––––––– free phone numbers ––––––––
    public static final String GO_TO_CHOOSE_US_SPECIAL_NUMBER = "go_to_choose_us_special_number";
    public static final String GO_TO_CHOOSE_NUMBER_FROM_REGISTER = "go_to_choose_number_from_register";
    public static final String GO_TO_CHOOSE_NUMBER_FROM_SMS = "go_to_choose_number_from_sms";
    public static final String GOOGLE_VOICE_NUMBER_TRANSFER_CONFIRM_CONFIRM = "google_voice_number_transfer_confirm_confirm";
    public static final String GOOGLE_VOICE_NUMBER_TRANSFER_INFO_NEXT = "google_voice_number_transfer_info_next";
    public static final String GOOGLE_VOICE_NUMBER_TRANSFER_BIND_CHECK_NOT_GV = "google_voice_number_transfer_bind_check_not_gv";
    public static final String GOOGLE_VOICE_NUMBER_TRANSFER_FAIL_IS_PORTING = "google_voice_number_transfer_fail_is_porting";
    public static final String GOOGLE_VOICE_NUMBER_TRANSFER_FAIL_NOT_APPROVED_PORTING = "google_voice_number_transfer_fail_not_approved_porting";
    public static final String GOOGLE_VOICE_NUMBER_TRANSFER_FAIL_ILLEGAL_ZIPCODE = "google_voice_number_transfer_fail_invalid_zipcode";
    public static final String GOOGLE_VOICE_NUMBER_TRANSFER_BIND_BACK = "google_voice_number_transfer_bind_back";
    public static final String GOOGLE_VOICE_NUMBER_TRANSFER_BIND_NEXT = "google_voice_number_transfer_bind_next";
    public static final String GOOGLE_VOICE_NUMBER_TRANSFER_FAIL_ILLEGAL_INFO = "google_voice_number_transfer_fail_illegal_info";
    public static final String GOOGLE_VOICE_NUMBER_TRANSFER_UNLOCK_NEXT = "google_voice_number_transfer_unlock_next";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_FAIL_GIVEUP = "google_voice_number_port_gv_fail_giveup";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_FAIL_GIVEUP_OK = "google_voice_number_port_gv_fail_giveup_ok";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_FAIL_RETRY = "google_voice_number_port_gv_fail_retry";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_PENDING_CANCEL = "google_voice_number_port_gv_pending_cancel";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_PENDING_CANCEL_OK = "google_voice_number_port_gv_pending_cancel_ok";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_OK = "google_voice_number_port_gv_ok";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_OK_CONFIGURE = "google_voice_number_port_gv_ok_configure";
    public static final String GOOGLE_VOICE_NUMBER_ENTER_APPLY = "google_voice_number_enter_enter_apply";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_FAIL_GIVEUP_CANCEL = "google_voice_number_port_gv_fail_giveup_cancel";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_PENDING_CANCEL_CANCEL = "google_voice_number_port_gv_pending_cancel_cancel";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_FAIL = "google_voice_number_port_gv_fail";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_PENDING_CANCEL_FAIL = "google_voice_number_port_gv_pending_cancel_cancel_fail";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_PENDING_CANCEL_COMPLETE = "google_voice_number_port_gv_pending_cancel_cancel_complete";
    public static final String GET_FREE_US_NUMBER_SUCCESS = "get_free_us_number_success";
    public static final String GET_FREE_US_NUMBER_SUCCESS_FOR_NEW_US_USER = "get_free_us_number_success_for_new_us_user";
    public static final String GET_FREE_US_NUMBER_SUCCESS_FOR_ALL_US_USER = "get_free_us_number_success_for_all_us_user";
    public static final String GET_FREE_US_NUMBER_SUCCESS_FOR_ALL_USER = "get_free_us_number_success_for_all_user";
    public static final String GET_PHONE_NUMBER_SUCCESS = "get_phone_number_success";
    public static final String INCOMING_NUMBER_IS_NULL = "incoming_number_is_null";

    public static final String INBOUND_CALL_FREE_ANSWER = "inbound_free_call_answer";
    public static final String INBOUND_CALL_FREE_OFFLINE = "inbound_free_call_offline";
    public static final String INBOUND_CALL_FREE_ONLINE = "inbound_free_call_online";
    public static final String INBOUND_CALL_FREE_DECLINE = "inbound_free_call_decline";
    public static final String INBOUND_CALL_FREE_CONNECTED = "inbound_free_call_connected";
    public static final String INBOUND_CALL_PSTN_ANSWER = "inbound_pstn_call_answer";
    public static final String INBOUND_CALL_PSTN_OFFLINE = "inbound_pstn_call_offline";
    public static final String INBOUND_CALL_PSTN_ONLINE = "inbound_pstn_call_online";
    public static final String INBOUND_CALL_PSTN_DECLINE = "inbound_pstn_call_decline";
    public static final String INBOUND_CALL_PSTN_CONNECTED = "inbound_pstn_call_connected";

    // ------  gray limit free call ----------
    public static final String GRAY_LIMIT_NOT_BIND_PHONE_NOT_ENOUGH_BALANCE_SHOW_DIALOG = "gray_limit_not_bind_phone_not_enough_balance_show_dialog";
    public static final String GRAY_LIMIT_BINDED_PHONE_NOT_ENOUGH_BALANCE_SHOW_DIALOG = "gray_limit_binded_phone_not_enough_balance_show_dialog";
    public static final String GRAY_LIMIT_NOT_BIND_PHONE_NOT_ENOUGH_BALANCE_DIALOG_CLICK_OBTAIN_MORE_CREDITS = "gray_limit_not_bind_phone_not_enough_balance_dialog_click_obtain_more_credits";
    public static final String GRAY_LIMIT_NOT_BIND_PHONE_NOT_ENOUGH_BALANCE_DIALOG_CLICK_BIND_PHONE = "gray_limit_not_bind_phone_not_enough_balance_dialog_click_bind_phone";
    public static final String GRAY_LIMIT_BINDED_PHONE_NOT_ENOUGH_BALANCE_DIALOG_CLICK_OBTAIN_MORE_CREDITS = "gray_limit_binded_phone_not_enough_balance_dialog_click_obtain_more_credits";
    public static final String GRAY_LIMIT_BINDED_PHONE_NOT_ENOUGH_BALANCE_DIALOG_CLICK_SELECT_CALLER_ID = "gray_limit_binded_phone_not_enough_balance_dialog_click_select_caller_id";

    public static final String GET_FREE_PHONE_FOR_US_DIALOG_SHOW = "get_free_phone_for_us_dialog_show";
    public static final String GET_FREE_PHONE_FOR_US_DIALOG_SHOW_EXPIRE = "get_free_phone_for_us_dialog_show_expire";
    public static final String GET_FREE_PHONE_FOR_US_DIALOG_SHOW_IN_MESSAGE = "get_free_phone_for_us_dialog_show_in_message";
    public static final String GET_FREE_PHONE_FOR_US_DIALOG_CLOSE = "get_free_phone_for_us_dialog_close";
    public static final String GET_FREE_PHONE_FOR_US_GO_CHOOSE_PHONE = "get_free_phone_for_us_dialog_go_choose_phone";
    public static final String GET_INBOUND_SMS_ENTER_CHAT = "get_inbound_sms_enter_chat";
    public static final String GET_FREE_PHONE_FOR_US_EXPIRED = "phone_expired";
    public static final String GET_FREE_PHONE_FOR_US_NO_FREE_CHANCE = "no_free_chance";
    public static final String GET_FREE_PHONE_FOR_US_HAS_FREE_CHANCE = "has_free_chance";
    public static final String GET_FREE_PHONE_FOR_US_SHOW_35_DAYS_DIALOG = "show_35_dialog";
    public static final String GET_FREE_PHONE_FOR_US_SHOW_EXPIRED_DIALOG = "show_expired_dialog";

    // ------- install tracking ---------
    public static final String INSTALL_REFERRER = "install_referrer";
    public static final String INSTALL_INFO = "install_info";

    // ------- iap + gp in app billing --------
    public static final String GP_INAPP_NOT_ENOUHT_TOAST = "gp_inapp_not_enouht_toast";
    public static final String IAP_SHOW = "iap_show";
    public static final String IAP_REQUEST_SUCCESS = "iap_request_success";
    public static final String IAP_REQUEST_FAIL = "iap_request_fail";
    public static final String IAP_SHOW_RECEIVE_RESPONSE = "iap_show_receive_response";
    public static final String IAP_CLICK_GET_FREE = "iap_click_get_free";
    public static final String IAP_CLICK_PURCHASE = "iap_click_purchase";
    public static final String IAP_CLICK_PURCHASE_WITH_BONUS = "iap_click_purchase_with_bonus";
    public static final String IAP_CLICK_CLOSE = "iap_click_close";
    public static final String IAP_HANDLE_CONDITION = "iap_handle_condition";
    // Google Play version too low for in app billing
    public static final String GP_INAPP_GP_VERSION_LOW = "gp_inapp_gp_version_low";
    public static final String GP_INAPP_VERIFY_FINISH = "inapp_verify_back";
    public static final String GP_INAPP_LAUNCH_GP = "launch_gp";
    public static final String GP_INAPP_CLICK_GP = "gp_inapp_click_gp";
    public static final String GP_INAPP_DELIVER_DUPLICATE = "inapp_deliver_duplicate";
    public static final String GP_INAPP_INVALID_CONSUME = "inapp_invalid_consume";
    public static final String GP_CONSUME_FINISH = "consume_finish";

    public static final String HYPRMX_VIDEO_INIT = "hyprmx_video_init";
    public static final String HYPRMX_VIDEO_REQUEST = "hyprmx_video_request";
    public static final String HYPRMX_VIDEO_PLAY = "hyprmx_video_play";
    public static final String HYPRMX_VIDEO_CHECK_INVENTORY = "hyprmx_video_check_inventory";
    public static final String HYPRMX_VIDEO_CHECK_REWARD_DELIVERED = "hyprmx_video_reward_delivered";
    public static final String HYPRMX_VIDEO_COMPELETED = "hyprmx_video_compeleted";
    public static final String HYPRMX_VIDEO_CANCELED_WHEN_PLAYING = "hyprmx_video_canceled_when_playing";
    public static final String HYPRMX_VIDEO_ERROR_OCCURE = "hyprmx_video_error_occurre";
    public static final String HYPRMX_VIDEO_SDK_NOT_ENOUGH = "hyprmx_video_sdk_not_enough";
    public static final String HYPRMX_VIDEO_SHOW = "hyprmx_video_show";
    public static final String HYPRMX_VIDEO_SHOW_MAX_COUNT_REACHED = "hyprmx_video_show_max_count_reached";
    public static final String HYPRMX_VIDEO_UNAVAILABLE = "hyprmx_video_unavailable";
    public static final String HYPRMX_VIDEO_CLOSED_BY_USER = "hyprmx_video_closed_by_user";
    public static final String HYPRMX_VIDEO_INITIALIZATION_COMPLETE = "hyprmx_video_initialization_complete";

    public static final String GLOBAL_SIGNATURE_OPEN = "global_signature_open";
    public static final String GLOBAL_SIGNATURE_CLOSE = "global_signature_close";

/*
 * Public String constants, each naming one tracked action.
 */
	
	public static final String LINK_EMAIL_ACCESS_CODE_DIALOG_NO_ACCESS_CODE_INVALID = "link_email_access_code_dialog_no_access_code_invalid";
	public static final String LINK_EMAIL_ACCESS_CODE_DIALOG_NO_ACCESS_CODE_EMPTY_OK = "link_email_access_code_dialog_no_access_code_empty_ok";
	public static final String LINK_EMAIL_ACCESS_CODE_DIALOG_NO_ACCESS_CODE_EMPTY_RESEND_CODE = "link_email_access_code_dialog_no_access_code_empty_resend_code";
	public static final String LINK_EMAIL_ACCESS_CODE_DIALOG_NO_ACCESS_CODE_EMPTY = "link_email_access_code_dialog_no_access_code_empty";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_80302 = "link_email_access_code_send_activate_email_later_response_failed_80302";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_80301 = "link_email_access_code_send_activate_email_later_response_failed_80301";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_80204 = "link_email_access_code_send_activate_email_later_response_failed_80204";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_60232 = "link_email_access_code_send_activate_email_later_response_failed_60232";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_60231 = "link_email_access_code_send_activate_email_later_response_failed_60231";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_60208 = "link_email_access_code_send_activate_email_later_response_failed_60208";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_60211 = "link_email_access_code_send_activate_email_later_response_failed_60211";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED = "link_email_access_code_send_activate_email_later_response_failed";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_SUCCESS = "link_email_access_code_send_activate_email_later_response_success";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_CMD = "link_email_access_code_send_activate_email_later_cmd";
	public static final String LINK_EMAIL_ACCESS_CODE_REPORT_TO_US_DIALOG_NO_ACCESS_CANCEL = "link_email_access_code_report_to_us_dialog_no_access_cancel";
	public static final String LINK_EMAIL_ACCESS_CODE_REPORT_TO_US_DIALOG_NO_ACCESS_REPORT = "link_email_access_code_report_to_us_dialog_no_access_report";
	public static final String LINK_EMAIL_ACCESS_CODE_REPORT_TO_US = "link_email_access_code_report_us";
	public static final String LINK_EMAIL_ACCESS_CODE_RESEND_ACCESS_CODE = "link_email_access_code_resend_access_code";
	public static final String LINK_EMAIL_ACCESS_CODE_CONTINUE = "link_email_access_code_continue";
	public static final String LINK_EMAIL_ACCESS_CODE_BACK = "link_email_access_code_back";
	public static final String LINK_EMAIL_ADDRESS_SEND_REGISTER_LATER_RESPONSE_FAILED_SEND_ACCESS_CODE = "link_email_address_send_register_later_response_failed_send_access_code";
	public static final String LINK_EMAIL_ADDRESS_SEND_REGISTER_LATER_RESPONSE_FAILED_INVALID_EMAIL = "link_email_address_send_register_later_response_failed_invalid_email";
	public static final String LINK_EMAIL_ADDRESS_SEND_REGISTER_LATER_RESPONSE_FAILED = "link_email_address_send_register_later_response_failed";
	public static final String LINK_EMAIL_ADDRESS_SEND_REGISTER_LATER_RESPONSE_SUCCESS = "link_email_address_send_register_later_response_success";
	public static final String LINK_EMAIL_ADDRESS_SEND_REGISTER_LATER_CMD = "link_email_address_send_register_later_cmd";
	public static final String LINK_EMAIL_ADDRESS_DIALOG_SEND_ACCESS_CODE_FAILED_OK = "link_email_address_dialog_send_access_code_failed_ok";
	public static final String LINK_EMAIL_ADDRESS_DIALOG_SEND_ACCESS_CODE_FAILED_REPORT = "link_email_address_dialog_send_access_code_failed_report";
	public static final String LINK_EMAIL_ADDRESS_DIALOG_EMAIL_ADDRESS_VERIFICATION_NO = "link_email_address_dialog_email_address_verification_no";
	public static final String LINK_EMAIL_ADDRESS_DIALOG_EMAIL_ADDRESS_VERIFICATION_OK = "link_email_address_dialog_email_address_verification_ok";
	public static final String LINK_EMAIL_ADDRESS_DIALOG_EMAIL_ADDRESS_VERIFICATION_INVALID = "link_email_address_dialog_email_address_verification_invalid";
	public static final String LINK_EMAIL_ADDRESS_DIALOG_EMAIL_ADDRESS_VERIFICATION_EMPTY ="link_email_address_dialog_email_address_verification_empty" ;
	public static final String LINK_EMAIL_ADDRESS_BACK = "link_email_address_back";
	public static final String LINK_EMAIL_ADDRESS_CONTINUE = "link_email_address_continue";
	
	// for logs.
	public static final String LAUNCH_ADD_VIEW = "viewedLaunchAd"; 
	public static final String LAUNCH_ADD_SHOW = "showLaunchAd";
	
	
	// for lottery
	public static final String LOTTERY_LOCALPUSH_NOCHECK_EXPIRED = "lottery_localpush_nocheck_expired";
	public static final String LOTTERY_HAVE_CHECKED_WILL_EXPIRE_NOTIFY = "have_checked_will_expire_notify";
	public static final String LOTTERY_BONUS_RECEIVED_NOTIFY = "bonus_receive_notify";
	public static final String LOTTERY_BEGIN_TO_DRAW_NOTIFY = "begin_to_draw_notify";
	public static final String LOTTERY_OPEN_RESULT_FOR_24_HOURS_NOTIFY = "open_result_for_24_hours_notify";
	public static final String LOTTERY_OPEN_RESULT_FOR_48_HOURS_NOTIFY = "open_result_for_48_hours_notify";
	public static final String LOTTERY_CANCEL_LOCALPUSH_NOCHECK_EXPIRED = "lottery_cancel_localpush_nocheck_expired";
	public static final String LOTTERY_CANCEL_LOCALPUSH_CHECKED_EXPIRED = "lottery_cancel_localpush_checked_expired";
	public static final String LOTTERY_LOCALPUSH_CHECKED_EXPIRED = "lottery_localpush_checked_expired";

	public static final String LANGUAGE_SAVE_LANGUAGE = "languageSaveLanguage";
	
	// for Kiip ar
	public static final String KIIP_AR_LOAD = "kiip_ar_load";
	public static final String KIIP_AR_EXCEED_PLAY_TIMES = "kiip_ar_exceed_play_times";
	public static final String KIIP_AR_DO_NOT_SUPPORT_DEVICE = "kiip_ar_do_not_support_device";
	public static final String KIIP_AR_SUPPORT_DEVICE = "kiip_ar_support_device";
	public static final String KIIP_AR_HAS_CAMERA_PERMISSION = "kiip_ar_has_camera_permission";
	public static final String KIIP_AR_NO_CAMERA_PERMISSION = "kiip_ar_no_camera_permission";
	public static final String KIIP_AR_INSTALL_REWARD = "kiip_ar_install_reward";
	public static final String KIIP_AR_PURCHASE_REWARD = "kiip_ar_purchase_reward";
	public static final String KIIP_AR_REGISTERATION_REWARD = "kiip_ar_registration_reward";
	public static final String KIIP_AR_LOAD_FAIL = "kiip_ar_load_fail";
	public static final String KIIP_AR_PLAY_SUCCESS = "kiip_ar_play_success";
	public static final String KIIP_AR_LOAD_SUCCESS = "kiip_ar_load_success";
	public static final String KIIP_AR_REWARD = "kiip_ar_reward";
	public static final String KIIP_AR_DISMISS = "kiip_ar_dismiss";
	public static final String KIIP_AR_TIME_OUT = "kiip_ar_time_out";
	public static final String KIIP_AR_OPEN_CAMERA = "kiip_ar_open_camera";
	public static final String KIIP_AR_CLOSE_CAMERA = "kiip_ar_close_camera";
	
	// lottery 12 hours
	public static final String LOTTERY_12_HOUR_CHECK_RESULT_SHOW = "click_12_hour_check_result_show";
	public static final String LOTTERY_12_HOUR_CHECK_RESULT_GO = "click_12_hour_check_result_go";
	public static final String LOTTERY_12_HOUR_CHECK_RESULT_CANCEL = "click_12_hour_check_result_cancel";
	public static final String LOTTERY_FROM_OPEN_RESULT_FOR_24_HOURS = "from_open_result_for_24";
	public static final String LOTTERY_FROM_OPEN_RESULT_FOR_48_HOURS = "from_open_result_for_48";
	public static final String LOTTERY_FROM_OVER_10W_JOINS_NOTIFY = "from_over_10w_joins_notify";
	public static final String LOTTERY_FROM_PURCHASE_NOTIFY = "from_purchase_notify";
	public static final String LOTTERY_FROM_PURCHASE_AGAIN_NOTIFY = "from_purchase_again_notify";
	public static final String LOTTERY_FROM_SECRETARY = "from_secretary";
	
	public static final String LOADING_TIME_OUT = "loading_time_out";
	public static final String LOAD_VIEW = "LoadView";
	
	// kiip
	public static final String KIIP_SHOW_POPTART = "kiip_show_poptart";
	public static final String KIIP_ON_SHOW = "kiip_on_show";
	public static final String KIIP_ON_CONTENT = "kiip_on_content";
	public static final String KIIP_REWARD_USER_BY_CLICK_REDEEM_BUTTON = "kiip_reward_user_by_click_redeem_button";
	public static final String KIIP_DISMISS_NOT_CLICK_BUTTON = "kiip_dismiss_not_click_button";
	public static final String KIIP_CLICK_REDEEM_BUTTON = "kiip_click_redeem_button";
	public static final String KIIP_CLICK_CLOSE_BUTTON = "kiip_click_close_button";
	public static final String KIIP_TIME_OUT = "kiip_time_out";
	public static final String KIIP_URL_CALLBACK_REDEEM = "kiip_url_callback_redeem";
	public static final String KIIP_LOAD_START = "kiip_load_start";
	public static final String KIIP_LOAD_ALREADY_LOADED = "kiip_load_already_loaded";
	public static final String KIIP_LOAD_NEED_LOAD = "kiip_load_need_load";
	public static final String KIIP_LOAD_SUCCESS = "kiip_load_success";
	public static final String KIIP_LOAD_FAILED = "kiip_load_failed";
	public static final String KIIP_PLAY_START = "kiip_play_start";
	public static final String KIIP_PLAY_SUCCESS = "kiip_play_success";
	public static final String KIIP_PLAY_FAILED = "kiip_play_failed";
	public static final String KIIP_PLAY_CANCEL = "kiip_play_cancel";
	public static final String KIIP_MAX_REWARD_REACHED = "kiip_max_reward_reached";
	public static final String KIIP_REWARD_CREDIT_SUCCESS = "kiip_reward_credit_success";
	public static final String KIIP_REWARD_CREDIT = "kiip_reward_credit";
	public static final String KIIP_SAVE_MOMENTS = "kiip_save_moments";
	public static final String KIIP_SAVE_MOMENTS_FINISHED = "kiip_save_moments_finished_hasreward";
	public static final String KIIP_SAVE_MOMENTS_FINISHED_NOREWARD = null;
	
	public static final String KIIP_SAVE_MOMENTS_FAILED = "kiip_save_moments_failed";
	
	
	// share to social
	public static final String INVITE_MESSENGER_FRIENDS_NO_BONUS = "invite_messenger_friends_no_bonus";
	public static final String INVITE_SMS = "invite_sms";
	public static final String INVITE_SHARETO_SOCIAL = "share_to_social";
	public static final String INVITE_MESSENGER_FRIENDS_SUCCESS = "invite_messenger_friends_success";
	
	// local call switcher
	public static final String LOCAL_CALL_SWITCHER_ACTION_SWITCH = "local_call_switcher_action_switch";
	public static final String LOCAL_CALL_SWITCHER_ACTION_HELP = "local_call_switcher_action_help";
	
	
	// for keypad guide view
	public static final String KEYPAD_GUIDE_VIEW_SELECT = "keypad_guide_view_select";
	public static final String KEYPAD_GUIDE_VIEW_SHOW = "keypad_guide_view_show";
	
	// auto resend
	public static final String LOGIN_AUTO_RESEND_PHONE_AT_15S = "login_auto_resend_phone_at_15s";
	public static final String LOGIN_DONOT_RESEND_PHONE_AT_15S = "login_donot_resend_phone_at_15s";
	public static final String LOGIN_FAILED = "login_failed";
	
	
	// checkin lottery
	public static final String LOTTERY_CHECKIN_LOTTERY_CAN_SHOW = "checkin_lottery_can_show";
	public static final String LOTTERY_CLICK_LUCKY = "lottery_click_lucky";
	public static final String LOTTERY_CLICK_CHECKIN = "lottery_click_checkin";
	public static final String LOTTERY_CREDITS_NOT_ENOUGH = "lottery_credits_not_enough";
	public static final String LOTTERY_NEW_GUIDE_SHOW = "lottery_new_guide_show";
	public static final String LOTTERY_NEW_GUIDE_PURCHASE = "lottery_new_guide_purchase";
	public static final String LOTTERY_HIDE_APP_WALL = "hide_app_wall";
	public static final String LOTTERY_ENTRY_SHOW = "entry_show";
	public static final String LOTTERY_ENTRY_HIDE = "entry_hide";
	public static final String LOTTERY_ENTRY_APP_WALL = "enter_app_wall";
	public static final String LOTTERY_CLAIM_PRIZE_WAY = "lottery_claim_prize_way";
	public static final String LOTTERY_IN_BLACK = "lottery_in_black";
	public static final String LOTTERY_GET_FREE_TICKETS_NOTIFY = "get_free_tickets_notify";
	public static final String LOTTERY_FREE_TICKET_ENTER_APPWALL = "free_ticket_enter_appwall";
	public static final String LOTTERY_CLAIM_PRIZE_REQUEST_APPWALL_BUT_NOT = "lottery_claim_prize_request_appwall_but_not";
	public static final String LOTTERY_COUNT_LIMITE_CAN_BUY = "lottery_count_limit_can_buy";
	public static final String LOTTERY_COUNT_LIMITE = "lottery_count_limit";
	public static final String LOTTERY_OVERAL_LOTTERY_OPEN_LOAD_LOTTERY_SUCCESS = "overal_lottery_open_load_lottery_success";
	public static final String LOTTERY_OVERAL_LOTTERY_OPEN_LOAD_LOTTERY_FAILED = "overal_lottery_open_load_lottery_failed";
	public static final String LOTTERY_OVERAL_LOTTERY_OPEN_CLICK_RETRY = "overal_lottery_open_click_retry";
	public static final String LOTTERY_OVERAL_LOTTERY_OPEN_CANCEL = "overal_lottery_open_cancel";
	public static final String LOTTERY_OVERAL_LOTTERY_OPEN_LOGIN_FAILED = "overal_lottery_open_login_failed";
	public static final String LOTTERY_OVERAL_LOTTERY_OPEN_CHECK_RESULT = "overal_lottery_open_check_result";
	public static final String LOTTERY_CHECK_RESULT_WITH_RESULT = "check_result_with_result";
	public static final String LOTTERY_NOT_WIN_ENTER_PURCHASE = "not_win_enter_purchase";
	public static final String LOTTERY_NOT_CHECK_CLICK_CHECK_RESULT = "not_check_click_check_result";
	
	
	public static final String LOTTERY_EXPIRED_ENTER_PURCHASE = "expired_enter_purchase";
	public static final String LOTTERY_CLAIMED_ENTER_PURCHASE = "claimed_enter_purchase";
	public static final String LOTTERY_GUIDE_ENTER_PURCHASE = "guide_to_purchase";
	
	public static final String LOTTERY_FREE_TICKET_SHOW_APPWALL_DIALOG_SUCCESS = "free_ticket_show_appwall_dialog_success";
	public static final String LOTTERY_FREE_TICKET_SHOW_APPWALL_DIALOG_FAILED = "free_ticket_show_appwall_dialog_failed";
	public static final String LOTTERY_APP_WALL_FINISH_OFFER_TO_CLIAM = "lottery_app_wall_finish_offer_to_claim";
	public static final String LOTTERY_APP_WALL_FINISH_OFFER = "lottery_app_wall_finish_offer";
	public static final String LOTTERY_CLAIM_3_FINISH_OFFER = "lottery_claim_3_finish_offer";
	public static final String LOTTERY_CLAIM_123_CONDITION_APPOW = "lottery_claim_123_condition_appow";
	public static final String LOTTERY_CLAIM_123_CONDITION_FINISH_OFFER = "lottery_claim_123_condition_finish_offer";
	public static final String LOTTERY_CLAIM_123_CONDITION_OFFER_SIZE = "lottery_claim_123_condition_offersize";
	public static final String LOTTERY_CLAIM_123_CONDITION_IS_INRISK = "lottery_claim_123_condition_is_inrisk";
	
	public static final String LOTTERY_DO_GET_LOTTERY_LIST = "do_get_lottery_list";
	public static final String LOTTERY_DO_GET_LOTTERY_LIST_RESPONSE = "do_get_lottery_list_response";
	
	public static final String LOTTERY_COUPON_CLICK = "click_coupon_click";
	public static final String LOTTERY_COUPON_CLICK_FREE = "click_coupon_click_free";
	public static final String LOTTERY_COUPON_SHOW = "click_coupon_show";
	public static final String LOTTERY_COUPON_DIAOG_SHOW = "coupon_dialog_show";
	
	public static final String LOTTERY_BOTTOM_SHOW_AD_BANNER = "lottery_bottom_show_ad_banner";
	

	public static final String LOTTERY_DO_PRE_RECEIVE_PRIZE_RESPONSE = "do_pre_receive_prize_response";
	public static final String LOTTERY_DO_RECEIVE_PRIZE = "do_receive_prize";
	public static final String LOTTERY_DO_RECEIVE_PRIZE_RESPONSE = "do_receive_prize_response";
	public static final String LOTTERY_DO_PURCHASE = "do_purchase";
	public static final String LOTTERY_DO_PURCHASE_RESPONSE = "do_purchase_response";
	public static final String LOTTERY_DO_CHECK_RESULT = "do_check_result";
	public static final String LOTTERY_DO_CHECK_RESULT_RESPONSE = "do_check_result_response";
	public static final String LOTTERY_CLICK_NOT_WIN_GET_3_CREDIT = "click_not_win_get_3_credit";

	public static final String LOTTERY_CLICK_APP_WALL = "click_app_wall";
	public static final String LOTTERY_GENERATE_COUPON = "GenerateCoupon";
	public static final String LOTTERY_CLAIM_PRIZE = "lottery_claim_prize";
	public static final String LOTTERY_CLICK_CLAIM_PRIZE = "click_claim_prize";
	public static final String LOTTERY_CLICK_MORE_INFORMATION = "click_more_information";
	public static final String LOTTERY_CLICK_GO = "click_go";
	public static final String LOTTERY_CLICK_SHARE = "click_share";
	public static final String LOTTERY_FROM_BONUS_RECEIVED_NOTIFY = "from_bounus_received_notify" ;
	public static final String LOTTERY_FROM_BEGIN_TO_DRAW_NOTIFY = "from_begin_to_draw_notify";
	public static final String LOTTERY_FROM_WITHOUT_CHECKED_WILL_EXPIRE_NOTIFY = "from_without_checked_will_expired_notify";
	public static final String LOTTERY_FROM_COUPON = "from_coupon";
	public static final String LOTTERY_FROM_GET_CREDITS = "from_get_credits";
	public static final String LOTTERY_FROM_12_HOUR = "from_12_hour";
	public static final String LOTTERY_FROM_HAVE_CHECKED_WILL_EXPIRE_NOTIFY = "from_have_checked_will_expire_notify";
	
	// lottery AD
	public static final String LOTTERY_AD_CLOSE = "lottery_ad_close";
	public static final String LOTTERY_AD_COMPLETE = "lottery_ad_complete";
	
	public static final String LOTTERY_AD_ALL_FAILED = "lottery_ad_all_failed";
	public static final String LOTTERY_AD_CANCEL = "lottery_ad_cancel";
	
	public static final String LOTTERY_INTERTIAL_SUCCESS = "lottery_interstitial_success";
	public static final String LOTTERY_INTERTIAL_FAILED = "lottery_interstitial_failed";
	
	public static final String LOTTERY_AD_LOAD_SUCCESS = "lottery_ad_load_success";
	public static final String LOTTERY_AD_LOAD_FAILED = "lottery_ad_load_failed";
	public static final String LOTTERY_AD_LOAD_START = "lottery_ad_load_start";
	
	public static final String LOTTERY_AD_SHOW_SUCCESS = "lottery_ad_show_success";
	public static final String LOTTERY_AD_SHOW_FAILED = "lottery_ad_show_failed";
	public static final String LOTTERY_AD_SHOW_START = "lottery_ad_show_start";
	
	public static final String LOTTERY_AD_NOT_SHOW = "lottery_ad_not_show";

/**
 * 应用内行为常量定义
 */

    /**
     * Actions for the empty message layout. The three values after this one are bare words
     * ("phone_number", "elrania", "group") with no layout prefix.
     */
    public static final String MESSAGE_LAYOUT_NEW_EMPTY_PAGE_SHOW = "new_empty_page";

    public static final String MESSAGE_LAYOUT_EMPTY_PHONE = "phone_number";

    public static final String MESSAGE_LAYOUT_EMPTY_ELRANIA = "elrania";

    public static final String MESSAGE_LAYOUT_EMPTY_GROUP = "group";

    public static final String MARK_AS_READ = "mark_as_read";

    public static final String MENU_STICKY_ON_TOP = "menu_sticky_on_top";

    public static final String MOPUB_VIDEO_OFFER_REWARD_SUCCESS = "mopub_video_offer_reward_success";
    public static final String MOPUB_VIDEO_OFFER_REWARD_START   = "mopub_video_offer_reward_start";
    public static final String MOPUB_REWARD_SOW_BANNER_START    = "mopub_reward_sow_banner_start";
    public static final String MOPUB_REWARD_SOW_BANNER    = "mopub_reward_sow_banner";
    public static final String MOPUB_SOW_LOAD_SUCCESS    = "mopub_sow_load_success";
    public static final String MOPUB_SOW_LOAD_FAILED   = "mopub_sow_load_failed";

    public static final String NATIVE_OFFER_PREPARE     = "1.prepare";
    public static final String NATIVE_OFFER_GETAD       = "2.getAd";
    public static final String NATIVE_OFFER_RANDOM      = "3.random";
    public static final String NATIVE_OFFER_SHOW        = "4.show";
    public static final String NATIVE_OFFER_CLICK       = "5.click";
    public static final String NATIVE_OFFER_CLICK_REMOVE= "6.click_remove";
    public static final String NATIVE_OFFER_INSTALL     = "7.install";
    public static final String NATIVE_OFFER_OPEN        = "8.open";
    public static final String NATIVE_OFFER_UNINSTALL   = "9.uninstall";

    public static final String NATIVE_Ad_REWARD                   = "native_ad_reward";
    public static final String NATIVE_AD_LOADING_FAILED           = "native_ad_loading_failed";
    public static final String NATIVE_AD_LOADING_SUCCESS          = "native_ad_loading_success";
    public static final String NATIVE_AD_LOADING_START            = "native_ad_loading_start";
    public static final String NATIVE_AD_CLICKED                  = "native_ad_clicked";
    public static final String NATIVE_AD_CLICKED_INTERCEPT        = "native_ad_clicked_intercept";
    public static final String NATIVE_AD_ERROR                    = "native_ad_error";
    public static final String NATIVE_AD_COLLAPSED                = "native_ad_collapsed";
    public static final String NATIVE_AD_EXPANDED                 = "native_ad_expanded";
    public static final String NATIVE_AD_IMPRESSION               = "native_ad_impression";
    public static final String NATIVE_AD_SHOW                     = "native_ad_show";
    public static final String NATIVE_AD_CLICK_CLOSE_BUTTON       = "native_ad_click_close_button";
    public static final String MEDIABRIX_SHOW_VIEW_UNEXPECTED     = null;
    public static final String NATIVE_AD_FLURRY_CLICKED           = "superofferwall_clicked";
    public static final String NATIVE_AD_FLURRY_SHOWN             = "superofferwall_shown";
    public static final String NATIVE_AD_FLURRY_COLLAPSE          = "superofferwall_collapse";
    public static final String NATIVE_AD_FLURRY_EXPANDABLE        = "superofferwall_expandable";
    public static final String NATIVE_AD_FLURRY_CANCELLED         = "superofferwall_cancelled";
    public static final String NATIVE_AD_FLURRY_CLOSED            = "superofferwall_closed";


    public static final String NATIVE_AD_REFRESH_BANNER           = "native_ad_refresh_banner";
    public static final String NATIVE_AD_REFRESH_BANNER_ON_RESUME = "native_ad_refresh_banner_onresume";
    public static final String NATIVE_AD_MEET_THE_CONDITION       = "native_ad_meet_the_condition";
    public static final String NATIVE_AD_SHOWFULLSCREEN           = "native_ad_show_fullscreen";
    public static final String NATIVE_AD_CLOSE_FULLSCREEN         = "native_ad_close_fullscreen";
    public static final String NATIVE_AD_TIME_OUT                 = "native_ad_time_out";
    public static final String NATIVE_AD_REQUEST                  = "native_ad_request";
    public static final String NATIVE_AD_REQUEST_STOP             = "native_ad_request_stop";
    public static final String NATIVE_AD_REQUEST_MAX              = "native_ad_request_max";
    public static final String NATIVE_AD_AFTER_CALL                = "native_ad_after_call";
    public static final String NATIVE_BLACK_LIST                  = "native_black_list";

    public static final String NATIVE_INTERSTITIAL_AD_LOADED = "native_interstitial_ad_loaded";
    public static final String NATIVE_INTERSTITIAL_AD_LOAD_FAILED = "native_interstitial_ad_load_failed";
    public static final String NATIVE_INTERSTITIAL_AD_OPENED = "native_interstitial_ad_opened";
    public static final String NATIVE_INTERSTITIAL_AD_CLICKED = "native_interstitial_ad_clicked";
    public static final String NATIVE_INTERSTITIAL_AD_CLOSE  = "native_interstitial_ad_close";
    public static final String NATIVE_INTERSTITIAL_IN_BLACK  = "native_Interstitial_in_black";

    public static final String OFFER_SIZE                       = "offer_size";

    public static final String OFFER_SHOW_SUCCESS               = "offer_show_success";
    public static final String OFFER_ERROR                      = "offer_error";

    public static final String NEW_1_IN_BLACK                   = "new_1_in_black";
    public static final String NEW_2_IN_BLACK                   = "new_2_in_black";

    public static final String NEW_OFFER_SELF_PROVIDER_INVALID_RATE   = "new_offer_self_provider_invalid_rate";


    public static final String MORE_OFFER_IN_BLACK              = "more_offer_in_black";
    public static final String MORE_OFFER_CLICK_OFFER           = "click_offer";

    public static final String NEW3_LOAD                        = "Load";
    public static final String NEW3_CLICK                       = "Click";

    public static final String OFFER_TIP_TAPJOY_DIALOG          = "offer_tip_tapjoy_dialog";
    public static final String OFFER_TIP_ONE_OFFER_DIALOG       = "offer_tip_one_offer_dialog";
    public static final String OFFER_TIP_MISSING_CREDIT_DIALOG  = "offer_tip_missing_credit_dialog";
    public static final String OFFER_TIP_AFTER_SUPEROFFERWALL_DIALOG  = "offer_tip_after_superofferwall_dialog";

    public static final String OFFERWALL_INITED                 = "OfferwallInited";
    public static final String OFFERWALL_AVAILABLE              = "OfferwallAvailable";
    public static final String OFFERWALL_OPEN                   = "Offerwallopen";
    public static final String OFFERWALL_AFTER_START_TIME       = "OfferwallAfterStartTime";

    public static final String OFFERWALL_AFTER_SHOW             = "OfferwallAfterShow";

    public static final String OFFERWALL_AFTER_5s_SHOW          = "OfferwallAfter5sShow";

    public static final String OFFERWALL_AFTER_5s_SHOW_TAPJOY   = "OfferwallAfter5sShowTapjoy";


    public static final String OFFERWALL_SHOW                   = "OfferwallShow";
    public static final String OFFERWALL_CLOSED                 = "OfferwallClosed";
    public static final String OFFERWALL_SHOW_FAILED            = "OfferwallShowFailed";
    public static final String OFFERWALL_CLICKED                = "OfferwallClicked";
    public static final String OFFERWALL_CLICKED_FALIED         = "OfferwallClickedFailed";
    public static final String OFFERWALL_AD_CREDITED            = "OfferwallAdCredited";
    public static final String OFFERWALL_AD_CREDITED_FAILED     = "OfferwallAdCreditedFailed";
    public static final String OFFERWALL_NEW_CLICK              = "OfferwallNewClick";

    public static final String LOTTERY_PURCHASE_LOADING_CLOSE = "purchase_loading_close";
    public static final String LOTTERY_PURCHASE_LOADING_TIME_OUT = "purchase_loading_time_out";
    public static final String LOTTERY_PURCHASE  = "PurchaseLottery";
    public static final String LOTTERY_QUERY_PRIZE = "QueryPrize";
    public static final String LOTTERY_QUERY_PRIZE_GET_COUPON = "QueryPrize[GetCoupon]";
    public static final String LOTTERY_SHOW_NOT_CHECK = "show_not_check";
    public static final String LOTTERY_SHOW_NOT_WIN = "show_not_win";
    public static final String LOTTERY_SHOW_TASK = "show_task";
    public static final String LOTTERY_SHOW_LOADING = "lottery_show_loading_ad";
    public static final String LOTTERY_SHOW_RULES = "show_rules";
    public static final String LOTTERY_SHOW_PURCHASE = "show_purchase";
    public static final String LOTTERY_SHOW_EXPIRED = "show_expired";
    public static final String LOTTERY_SHOW_SHARE = "show_share";
    public static final String LOTTERY_SHOW_GUIDE = "show_guide";
    public static final String LOTTERY_SHOW_WAIT = "show_wait";
    public static final String LOTTERY_SHOW_WIN = "show_win";
    public static final String LOTTERY_SHOW_CLAIMED = "show_claimed";
    public static final String LOTTERY_SHOW_PURCHASE_RESULT = "show_purchase_result";
    public static final String LOTTERY_SHOW_APP_WALL = "show_app_wall";

    public static final String LOTTERY_PERCENT_LIMIT = "lottery_percent_limit";
    public static final String LOTTERY_PERCENT_LIMIT_CAN_BUY = "lottery_percent_limit_can_buy";

    public static final String LOTTERY_PURCHASE_CLICK_AD_DISMISS = "purchase_click_ad_dismiss";
    public static final String LOTTERY_PURCHASE_RESULT_ENTER_PURCHASE = "purchase_result_enter_purchase";
    public static final String LOTTERY_PURCHASE_WITH_COUNT = "lottery_purchase_with_count";
    public static final String LOTTERY_RULES_ENTER_PURCHASE = "rules_enter_purchase";
    public static final String LOTTERY_START_LOTTERY = "start_lottery";
    public static final String LOTTERY_START_LOTTERY_CONNECT_ENTRY = "start_lottery_connect_entry";
    public static final String LOTTERY_START_LOTTERY_CONNECT_ENTRY_SHOW = "start_lottery_connect_entry_show";
    public static final String LOTTERY_START_LOTTERY_CONNECT_ENTRY_TEST_LUCK = "start_lottery_connect_entry_test_luck";
    public static final String LOTTERY_START_LOTTERY_CONNECT_ENTRY_GONE = "start_lottery_connect_entry_gone";
    public static final String LOTTERY_START_LOTTERY_CONNECT_ENTRY_GET_RESULT = "start_lottery_connect_entry_result";
    public static final String LOTTERY_RECEIVE_FREE_LOTTERY_FROM_CHECKIN = "receive_free_lottery_from_checkin";
    public static final String LOTTERY_SHOW_MEDIABRIX = "lottery_show_mediabrix";
    public static final String LOTTERY_START_LOTTERY_FOR_FREE = "start_lottery_for_free";
    public static final String LOTTERY_VIDEO_FAILED = "video_failed";
    public static final String LOTTERY_VIDEO_TIME_OUT = "video_time_out";
    public static final String LOTTERY_VIDEO_SUCCESS = "video_success";
    public static final String LOTTERY_RECEIVE_PRIZE = "receive_prize";
    public static final String LOTTERY_RECEIVE_PRIZE_USE_VIDEO = "lottery_receive_prize_use_video";
    public static final String LOTTERY_RECEIVE_PRIZE_USE_INTERTIAL = "lottery_receive_prize_use_intertitial";
    public static final String LOTTERY_RECEIVE_PRIZE_USE_ENCOURAGE = "lottery_receive_prize_use_encourage";
    public static final String LOTTERY_RECEIVE_PRIZE_USE_APP_WALL = "lottery_receive_prize_use_app_wall";
    public static final String LOTTERY_OVER_10W_JOINS_NOTIFY = "pver_10w_joins_notify";
    public static final String LOTTERY_OVERAL_LOTTERY_OPEN_LOGIN_SUCCESS = "overal_lottery_open_login_success";
    public static final String LOTTERY_OVERAL_LOTTERY_OPEN_SHOW = "overal_lottery_open_show";
    public static final String LOTTERY_OVERAL_LOTTERY_OPEN_TIME_OUT = "overal_lottery_open_time_out";
    public static final String LOTTERY_RECEIVE_FREE_LOTTERY_FROM_SECRETARY = "receive_free_lottery_from_secretary";
    public static final String LOTTERY_SET_LOCALPUSH_CHECKED_EXPIRED = "lottery_set_localpush_checked_expired";
    public static final String LOTTERY_SET_LOCALPUSH_NOCHECK_EXPIRED = "lottery_set_localpush_nocheck_expired";
    public static final String LOTTERY_WITHOUT_CHECKED_WILL_EXPIRE_NOTIFY = "without_checked_will_expir_notify";
    public static final String LOTTERY_PURCHASE_AGAIN_NOTIFY = "purchase_again_notify";
    public static final String LOTTERY_PURCHASE_NOTIFY = "purchase_notify";
    public static final String LOTTERY_SHARE_WEXIN = "lottery_share_weixin";
    public static final String LOTTERY_SHARE_FACEBOOK = "lottery_share_facebook";
    public static final String LOTTERY_SHARE_TWITTER = "lottery_share_twitter";
    public static final String LOTTERY_SHARE_WEIBO = "lottery_share_weibo";
    public static final String LOTTERY_SHARE_QQ = "lottery_share_qq";
    public static final String LOTTERY_SHARE_WHATAPP = "lottery_share_whatsapp";
    public static final String LOTTERY_SHARE_GRANT_CREDITS = "lottery_share_grant_credits";
    public static final String LOTTERY_SHARE_GRANT_CREDITS_RESULT = "lottery_share_grant_credits_result";

    public static final String MOVE_ACCOUNT_START        = "move_account_start";
    public static final String MOVE_ACCOUNT_OK           = "move_account_ok";
    public static final String MOVE_ACCOUNT_FAIL         = "move_account_fail";
    public static final String MOVE_ACCOUNT_TIMEOUT      = "move_account_timeout";
    public static final String MOVE_ACCOUNT_CONTINUE     = "move_account_continue";
    public static final String MOVE_ACCOUNT_RETRY        = "move_account_retry";

    public static final String MORE_OFFER_NEW_OFFER_PUSH_CLICKED = "new_offer_push_user_clicked";
    public static final String MORE_FIRST_GET_ELRANIA_PHONE_NUMBER_ITEM_CLICK = "more_first_get_elrania_phone_number_item_click";

    public static final String NEW_OFFER_PUSH_FIND_IN_AD_LIST           = "new_offer_push_find_in_ad_list";
    public static final String NEW_OFFER_PUSH_NOT_FIND_IN_AD_LIST       = "new_offer_push_not_find_in_ad_list";
    public static final String NEW_OFFER_PUSH_CACHE_NEWOFFER            = "new_offer_push_cache_newoffer";
    public static final String NEW_OFFER_PUSH_WILL_HANDLING_CACHED_NEWOFF = "new_offer_push_will_handling_cached_newoff";
    public static final String NEW_OFFER_PUSH_RECEIVE_PUSH = "new_offer_push_receive_push";
    public static final String NEW_OFFER_PUSH_LAUNCH_OFFER = "new_offer_push_lunch_offer";
    public static final String NEW_OFFER_PUSH_TODAY_HAS_SHOWED = "new_offer_push_today_has_showed";
    public static final String NEW_OFFER_PUSH_CLICK_NOTIFICATION = "new_offer_push_click_notification";
    public static final String NEW_OFFER_PUSH_BEFOR_TIMEZONE = "new_offer_push_befor_timezone";
    public static final String NEW_OFFER_PUSH_AFTER_TIMEZONE = "new_offer_push_after_timezone";
    public static final String NEW_OFFER_PUSH_IN_TIMEZONE = "new_offer_push_in_timezone";
    public static final String NEW_OFFER_PUSH_SHOW_POPUP_DIALOG = "new_offer_push_show_popup_dialog";
    public static final String NEW_OFFER_PUSH_POPUP_DIALOG_REMIND_ME = "new_offer_push_popup_dialog_remind_me";
    public static final String NEW_OFFER_PUSH_POPUP_DIALOG_START_NOW = "new_offer_push_popup_dialog_start_now";
    public static final String NEW_OFFER_PUSH_POPUP_DIALOG_CLOSE = "new_offer_push_popup_dialog_close";
    public static final String NEW_OFFER_PUSH_SHOW_NOTIFICATION = "new_offer_push_show_notification";
    public static final String NEW_OFFER_PUSH_CLICK_SECRETARY = "new_offer_push_click_secretary";
    public static final String NEW_OFFER_PUSH_SERVICE_NO_NETWORK = "new_offer_push_service_no_network";

    public static final String MODE_CLICK_GOOGLE_PLAY = "mode_click_google_play";
    public static final String MODE_CLICK_WEB = "mode_click_web";

    public static final String MODIFY_PASSWORD_SUCCESS = "modify_password_success";
    public static final String MODIFY_PASSWORD_FAILED = "modify_password_failed";

    public static final String NEW_PING_CONNECT_SUCCESS         = "connect_success";
    public static final String NEW_PING_CONNECT_FAILED          = "connect_failed";
    public static final String NEW_PING_REQUEST_DOMAIN          = "request_domain";
    public static final String NEW_PING_DOMAIN_SUCCESS          = "domain_success";
    public static final String NEW_PING_DOMAIN_FAILED           = "domain_failed";
    public static final String NEW_PING_ALL_SERVER_FAILED       = "all_server_failed";
    public static final String NEW_PING_QUERY_IP                = "query_ip";
    public static final String NEW_PING_QUERY_IP_SUCCESS        = "query_ip_success";
    public static final String NEW_PING_QUERY_IP_FAILED         = "query_ip_failed";
    public static final String NEW_PING_REQUEST_TIMEOUT         = "request_timeout";
    public static final String NEW_PING_REQUEST_SERVER_LIST     = "request_serverlist";
    public static final String NEW_PING_REQUEST_SERVER_LIST_SUCCESS     = "request_serverlist_success";
    public static final String NEW_PING_REQUEST_SERVER_LIST_FAILED      = "request_serverlist_failed";
    public static final String NEW_PING_REQUEST_DOMAIN_SUCCESS       = "request_domain_success";
    public static final String NEW_PING_REQUEST_DOMAIN_FAILED        = "request_domain_failed";

    public static final String NEW_PING_SWITCH_JUPING           = "switch_juping";
    public static final String NEW_PING_SWITCH_NEWPING          = "switch_newping";
    public static final String NEW_PING_UPDATE_SERVER_LIST_SUCCESS          = "update_server_list_success";

    public static final String LOW_BALANCE_DIALOG_SHOW = "show_dialog";
    public static final String LOW_BALANCE_DIALOG_DISMISS = "dismiss_dialog";
    public static final String LOW_BALANCE_DIALOG_SHOW_PURCHASE_CREDIT = "purchase_credit";
    public static final String LOW_BALANCE_DIALOG_SHOW_GET_FREE_CREDIT = "get_free_credit";

    //------------------------------lucky box start---------------------------
    public static final String LUCKY_BOX_SHOW ="show_lucky_box";
    public static final String LUCKY_BOX_CLICK ="lucky_box_click";
    public static final String LUCKY_BOX_CLICK_GET_REWARD ="lucky_box_click_get_reward";
    public static final String LUCKY_BOX_SHOW_LONG_TIME ="show_lucky_box_long_time";
    public static final String LUCKY_BOX_REWARD_RESULT ="lucky_box_reward_result";
    public static final String LUCKY_BOX_SHOW2 ="show_lucky_box2";
    public static final String LUCKY_BOX_CLICK2 ="lucky_box_click2";
    public static final String LUCKY_BOX_SHOW_LONG_TIME2 ="show_lucky_box_long_time2";

    //------------------------------lucky box end---------------------------

    public static final String MESSAGE_RECALL = "message_recall";

    public static final String NOT_CONNECTED_AFTER_RING20_S_SHOW_DIALOG = "not_connected_after_ring20_s_show_dialog";
    public static final String NOT_CONNECTED_AFTER_RING20_S_DIALOG_CLICK_LEAVE_AMESSAGE = "not_connected_after_ring20_s_dialog_click_leave_amessage";
    public static final String NOT_CONNECTED_AFTER_RING20_S_DIALOG_CLICK_SELECT_MINE_CALLER_ID = "not_connected_after_ring20_s_dialog_click_select_mine_caller_id";
    public static final String NOT_CONNECTED_AFTER_RING20_S_DIALOG_CLICK_BIND_PHONE_NUMBER = "not_connected_after_ring20_s_dialog_click_bind_phone_number";
    public static final String NOT_CONNECTED_AFTER_RING20_S_DIALOG_CLICK_INVITE_TO_USE_APP = "not_connected_after_ring20_s_dialog_click_invite_to_use_app";

    public static final String NOT_RECEIVE_VIDEO_REWARD = "not_receive_video_reward";

    public static final String MUTI_RATE_CHECK_RATE_STANDARD_CALL_QUALITY = "check_rate_standard_call_quality";
    public static final String MUTI_RATE_CHECK_RATE_CALLING_RATES = "check_rate_calling_rates";
    public static final String MUTI_RATE_CALL_BAN_IN_PURCHASE = "call_ban_in_purchase";
    public static final String MUTI_RATE_BUY_BAN_IN_PURCHASE = "buy_ban_in_purchase";
    public static final String MUTI_RATE_RATE_IS_NULL = "rate is null";
    public static final String MUTI_RATE_RESPONSE_420 = "response_420";
    public static final String MUTI_RATE_RESPONSE_IS_MULTI = "response_is_multi";
    public static final String MUTI_RATE_RESPONSE_DIALOG_420 = "response_dialog_420";
    public static final String MUTI_RATE_RESPONSE_DIALOG_OPEN = "response_dialog_open";
    public static final String MULTI_RATE_MAKE_PSTN_CALL = "make_pstn_call";

    public static final String ONE_WEEK_NOT_USED = "one_week_not_used";


	public final static String PAYPAY_BUY_CLICKED = "paypal_buy_clicked";
	
	public final static String PAYPAL_USER_PAYMENT_SUCCESS = "paypal_payment_success";
	public final static String PAYPAL_USER_PAYMENT_CANCEL = "paypal_payment_cancel";
	public final static String PAYPAL_USER_PAYMENT_INVALID = "paypal_payment_invalid";
	
	
	public final static String PAYPAL_SERVER_VERIFY_ERROR_DEFAULT = "paypal_server_verify_error_default";
	public final static String PAYPAL_SERVER_VERIFY_ERROR_INVALID_PENDING = "error_pending";
	public final static String PAYPAL_SERVER_VERIFY_ERROR_INVALID_PARAM = "paypal_server_verify_error_invalid_param";
	public final static String PAYPAL_SERVER_VERIFY_ERROR_INVALID_RECEIPT = "paypal_server_verify_error_invalid_receipt";
	public final static String PAYPAL_SERVER_VERIFY_ERROR_INVALID_TOKEN = "paypal_server_verify_error_invalid_token";
	public final static String PAYPAL_SERVER_VERIFY_SUCCESS = "paypal_server_verify_success";

	public final static String PAYPAL_SHOW_PENDING_DIALOG = "show_pending_dialog";
	public final static String PAYPAL_SHOW_PENDING_DIALOG_CLICK_OK = "show_pending_dialog_click_ok";
	public final static String PAYPAL_SHOW_PENDING_DIALOG_CLICK_CONTACT_US = "show_pending_dialog_click_contact_us";

	public final static String PAYPAL_SECRET_PENDING_DIALOG_CLICK_YES = "show_pending_dialog_click_yes";
	public final static String PAYPAL_SECRET_PENDING_DIALOG_CLICK_NO = "show_pending_dialog_click_no";
	public final static String PAYPAL_PENDING_SECRET_CLICK_CONTACT_US = "paypal_pending_secret_click_contact_us";
	public final static String PAYPAL_PENDING_SECRET_IN_TWO_DAYS_SHOW_DIALOG = "paypal_pending_secret_in_two_days_show_dialog";
	public final static String PAYPAL_PENDING_SECRET_IN_TWO_DAYS_FORWARD_REPORT_PAGE = "paypal_pending_secret_in_two_days_forward_report_page";
	public final static String PAYPAL_PENDING_SECRET_OUT_OF_TWO_DAYS_FORWARD_REPORT_PAGE = "paypal_pending_secret_out_of_two_days_forward_report_page";

	public final static String PARSE_REGISTER = "parse_register";
	public final static String PARSE_MESSAGE_RECEIVED = "parse_message_received";
	
	public final static String PHONENUMBER_A_WAITING_ACTIVATE_TIMOUT = "phonenumbera_ui_waiting_timeout";
	
	// setting
	public final static String PRIVACY_POLICY_SHOW_DIALOG = "privacy_policy_show_dialog";
	public final static String PRIVACY_POLICY_CLICK_VIEW_PRIVACY = "privacy_policy_click_view_privacy";
	public final static String PRIVACY_POLICY_CLICK_ACCEPT = "privacy_policy_click_accept";
	
	// Private Phone Info
	// get private phone number
	public final static String PRIVATE_PHONE_GET_VIEW = "private_phone_get_view";
	public final static String PRIVATE_PHONE_BUY_VIEW = "private_phone_buy_view";
	public final static String PRIVATE_PHONE_BUY_CHECK_STATUS_CMD = "private_phone_buy_check_status_cmd";
	public final static String PRIVATE_PHONE_BUY_CHECK_STATUS_OK = "private_phone_buy_check_status_ok";
	public final static String PRIVATE_PHONE_BUY_CHECK_STATUS_ERROR = "private_phone_buy_check_status_error";
	public final static String PRIVATE_PHONE_BUY_ORDER_CMD = "private_phone_buy_order_private_number_cmd";
	public final static String PRIVATE_PHONE_BUY_ORDER_OK = "private_phone_buy_order_private_number_ok";
	public final static String PRIVATE_PHONE_BUY_ORDER_ERROR = "private_phone_buy_order_private_number_error";
	public final static String PRIVATE_PHONE_CHOOSE_VIEW = "private_phone_choose_view";
	public final static String PRIVATE_PHONE_CHOOSE_PREMIUM_VIEW = "private_phone_choose_premium_view";
	public final static String PRIVATE_PHONE_CHOOSE_REQUEST_CMD = "private_phone_choose_request_private_number_cmd";
	public final static String PRIVATE_PHONE_CHOOSE_REQUEST_OK = "private_phone_choose_request_private_number_ok";
	public final static String PRIVATE_PHONE_CHOOSE_REQUEST_ERROR = "private_phone_choose_request_private_number_error";
	public final static String PRIVATE_PHONE_CHOOSE_REQUEST_TIMEOUT = "private_phone_choose_request_private_number_timeout";
	public final static String PRIVATE_PHONE_CHOOSE_ORDER_OK = "private_phone_choose_order_private_number_ok";
	public final static String PRIVATE_PHONE_CHOOSE_ORDER_ERROR = "private_phone_choose_order_private_number_error";
	public final static String PRIVATE_PHONE_CHOOSE_ORDER_TIMEOUT = "private_phone_choose_order_private_number_timeout";
	
	// ENGLISH Name search
	public final static String PRIVATE_PHONE_SEARCH_ENGLISH_NAME_ONLY_DIALOG_SHOW = "english_name_only_show";
	public final static String PRIVATE_PHONE_SEARCH_ENGLISH_NAME_ONLY_DIALOG_DISMISS = "english_name_only_dismiss";
	
	// lock select number for some time
	public final static String PRIVATE_PHONE_LOCK_NUMBER_CMD = "private_phone_lock_select_number_cmd";
	
	// order voicemail service
	public final static String PRIVATE_PHONE_VOICEMAIL_VIEW = "private_phone_voicemail_view";
	public final static String PRIVATE_PHONE_VOICEMAIL_ORDER_CMD = "private_phone_voicemail_order_cmd";
	public final static String PRIVATE_PHONE_VOICEMAIL_ORDER_OK = "private_phone_voicemail_order_ok";
	public final static String PRIVATE_PHONE_VOICEMAIL_ORDER_ERROR = "private_phone_voicemail_order_error";
	public final static String PRIVATE_PHONE_VOICEMAIL_TRANSFER_CLICK = "private_phone_voicemail_transfer_click";
	
	// private phone settings
	public final static String PRIVATE_PHONE_SETTING_PAY_YEAR_BTN_ONCLICK = "private_phone_setting_pay_year_btn_on_click";
	public final static String PRIVATE_PHONE_SETTING_MUTE_VIEW = "private_phone_setting_mute_view";
	
	// private number management
	public final static String PRIVATE_PHONE_MGR_VIEW = "private_phone_mgr_view";
	public final static String PRIVATE_PHONE_MGR_GET_LIST_CMD = "private_phone_mgr_get_list_cmd";
	public final static String PRIVATE_PHONE_MGR_GET_LIST_OK = "private_phone_mgr_get_list_ok";
	public final static String PRIVATE_PHONE_MGR_GET_LIST_ERROR = "private_phone_mgr_get_list_error";
	public final static String PRIVATE_PHONE_MGR_SETTING_AUTORENEW = "private_phone_mgr_setting_autorenew";
	public final static String PRIVATE_PHONE_MGR_SETTING_VIEW = "private_phone_mgr_setting_view";
	public final static String PRIVATE_PHONE_MGR_SETTING_CMD = "private_phone_mgr_setting_cmd";
	public final static String PRIVATE_PHONE_MGR_SETTING_FORWARD_ENABLE = "private_phone_mgr_setting_forward_enable";
	public final static String PRIVATE_PHONE_MGR_SETTING_FORWARD_DISABLE = "private_phone_mgr_setting_forward_disable";
	public final static String PRIVATE_PHONE_MGR_SETTING_FORWARD_COMPLETE = "private_phone_mgr_setting_forward_complete";
	
	// Promotion
	public static final String PROMOTE_SKYVPN_OPEN_OFFER_DIAGLOG = "promote_skyvpn_open_offer_dialog";
	public static final String PROMOTE_SKYVPN_USER_INSTALL_SKYVPN = "promote_skyvpn_user_install_skyvpn";
	
	// step1
	public static final String PROMOTE_SKYVPN_STEP1_CLIENT_COMPLETED = "promote_skyvpn_client_complete_step1";
	public static final String PROMOTE_SKYVPN_STEP1_SERVER_REWARD_COMPLETED = "promote_skyvpn_server_reward_step1_success";
	public static final String PROMOTE_SKYVPN_STEP1_SERVER_REWARD_FAILED = "promote_skyvpn_server_reward_step1_failed";
	
	// step2
	public static final String PROMOTE_SKYVPN_STEP2_CLIENT_COMPLETED = "promote_skyvpn_client_complete_step2";
	public static final String PROMOTE_SKYVPN_STEP2_SERVER_REWARD_COMPLETED = "promote_skyvpn_server_reward_step2_success";
	public static final String PROMOTE_SKYVPN_STEP2_SERVER_REWARD_FAILED = "promote_skyvpn_server_reward_step2_failed";
	
	// step3
	public static final String PROMOTE_SKYVPN_STEP3_CLIENT_COMPLETED = "promote_skyvpn_client_complete_step3";
	public static final String PROMOTE_SKYVPN_STEP3_SERVER_REWARD_COMPLETED = "promote_skyvpn_server_reward_step3_success";
	public static final String PROMOTE_SKYVPN_STEP3_SERVER_REWARD_FAILED = "promote_skyvpn_server_reward_step3_failed";
	
	// step4
	public static final String PROMOTE_SKYVPN_STEP4_CLIENT_COMPLETED = "promote_skyvpn_client_complete_step4";
	public static final String PROMOTE_SKYVPN_STEP4_SERVER_REWARD_COMPLETED = "promote_skyvpn_server_reward_step4_success";
	public static final String PROMOTE_SKYVPN_STEP4_SERVER_REWARD_COMPLETED_TAG_UNINSTALL_8DAY = "promote_skyvpn_server_reward_step4_success_tag_uninstall_8days";
	public static final String PROMOTE_SKYVPN_STEP4_SERVER_REWARD_COMPLETED_TAG_UNINSTALL_31DAY = "promote_skyvpn_server_reward_step4_success_tag_uninstall_31days";
	public static final String PROMOTE_SKYVPN_STEP4_SERVER_REWARD_FAILED = "promote_skyvpn_server_reward_step4_failed";
	
	public static final String PROMOTE_SKYVPN_SHOW_REINSTALL_8DAYS = "promote_skyvpn_show_reinstall_8days_after_install_";
	public static final String PROMOTE_SKYVPN_SHOW_REINSTALL_31DAYS = "promote_skyvpn_show_reinstall_31days_after_install_";
	
	public static final String PROMOTE_SKYVPN_NOTIFT_TO_COMPLETE_OFFER_9DAY = "promote_skyvpn_notify_to_complete_offer_9day";
	public static final String PROMOTE_SKYVPN_NOTIFT_TO_COMPLETE_OFFER_32DAY = "promote_skyvpn_notify_to_complete_offer_32day";
	
	public static final String PROMOTE_SKYVPN_OFFER_SHOW_IN_LIST = "promote_skyvpn_offer_show_in_list";
	public static final String PROMOTE_SKYVPN_OFFER_FINISH = "promote_skyvpn_offer_finish";
	public static final String PROMOTE_SKYVPN_CLIECK_TO_DOWNLOAD = "promote_skyvpn_click_to_download";
	public static final String PROMOTE_SKYVPN_CLIECK_TO_OPEN_APP = "promote_skyvpn_click_to_open_app";

	
	public static final String PROMOTE_GODAP_OPEN_OFFER_DIAGLOG = "promote_godap_open_offer_dialog";
	public static final String PROMOTE_GODAP_USER_INSTALL_GODAP = "promote_godap_user_install_godap";
	
	// step1
	public static final String PROMOTE_GODAP_STEP1_CLIENT_COMPLETED = "promote_godap_client_complete_step1";
	public static final String PROMOTE_GODAP_STEP1_SERVER_REWARD_COMPLETED = "promote_godap_server_reward_step1_success";
	public static final String PROMOTE_GODAP_STEP1_SERVER_REWARD_FAILED = "promote_godap_server_reward_step1_failed";
	
	// step2
	public static final String PROMOTE_GODAP_STEP2_CLIENT_COMPLETED = "promote_godap_client_complete_step2";
	public static final String PROMOTE_GODAP_STEP2_SERVER_REWARD_COMPLETED = "promote_godap_server_reward_step2_success";
	public static final String PROMOTE_GODAP_STEP2_SERVER_REWARD_FAILED = "promote_godap_server_reward_step2_failed";
	
	// step3
	public static final String PROMOTE_GODAP_STEP3_CLIENT_COMPLETED = "promote_godap_client_complete_step3";
	public static final String PROMOTE_GODAP_STEP3_SERVER_REWARD_COMPLETED = "promote_godap_server_reward_step3_success";
	public static final String PROMOTE_GODAP_STEP3_SERVER_REWARD_FAILED = "promote_godap_server_reward_step3_failed";
	
	// step4
	public static final String PROMOTE_GODAP_STEP4_CLIENT_COMPLETED = "promote_godap_client_complete_step4";
	public static final String PROMOTE_GODAP_STEP4_SERVER_REWARD_COMPLETED = "promote_godap_server_reward_step4_success";
	public static final String PROMOTE_GODAP_STEP4_SERVER_REWARD_COMPLETED_TAG_UNINSTALL_8DAY = "promote_godap_server_reward_step4_success_tag_uninstall_8days";
	public static final String PROMOTE_GODAP_STEP4_SERVER_REWARD_COMPLETED_TAG_UNINSTALL_31DAY = "promote_godap_server_reward_step4_success_tag_uninstall_31days";
	public static final String PROMOTE_GODAP_STEP4_SERVER_REWARD_FAILED = "proote_godap_server_reward_step4_failed";
	
	public static final String PROMOTE_GODAP_SHOW_REINSTALL_8DAYS = "promote_godap_show_reinstall_8days_after_install_";
	public static final String PROMOTE_GODAP_SHOW_REINSTALL_31DAYS = "promote_godap_show_reinstall_31days_after_install_";
	
	public static final String PROMOTE_GODAP_NOTIFT_TO_COMPLETE_OFFER_9DAY = "promote_godap_notify_to_complete_offer_9day";
	public static final String PROMOTE_GODAP_NOTIFT_TO_COMPLETE_OFFER_32DAY = "promote_godap_notify_to_complete_offer_32day";
	
	public static final String PROMOTE_GODAP_OFFER_SHOW_IN_LIST = "promote_godap_offer_show_in_list";
	public static final String PROMOTE_GODAP_OFFER_FINISH = "promote_godap_offer_finish";
	public static final String PROMOTE_GODAP_CLIECK_TO_DOWNLOAD = "promote_godap_click_to_download";
	public static final String PROMOTE_GODAP_CLIECK_TO_OPEN_APP = "promote_godap_click_to_open_app";
	
	public static final String POP_WINDOW_FOR_CALL_CLICK = "pop_window_for_call_click";
	public static final String  POP_WINDOW_FOR_CALL_INVITE_CANCEL = "pop_window_for_call_invite_cancel";
	public static final String  POP_WINDOW_FOR_CALL_INVITE_SHOW = "pop_window_for_call_invite_show";
	
	public static final String POP_WINDOW_FOR_INVITE_CLICK = "pop_window_for_invite_click";
	
	public final static String PAY_YEAR_SUCCESS = "pay_year_success";
	public final static String PAY_YEAR_FAIL = "pay_year_fail";
	
	public final static String PAY_LOCK_PHONE_NUMBER = "lock_phone_number_pay";
	public final static String PAY_VIEW_THIS_CODE = "view_this_code_dialog_pay";
	
	public final static String PAY_YEAR_ENOUGH_BALANCE = "pay_year_enough_balance";
	public final static String PAY_YEAR_LOW_BALANCE = "pay_year_low_balance";
	public final static String PAY_YEAR_REQUEST_CMD = "pay_year_request_cmd";
	public final static String OPEN_APP_TOMORROW_REMIND_HAS_TRIGGERED = "open_app_remind_has_triggered";
	
	public final static String PERMISSION_SUCCESS = "enable";
	public final static String PERMISSION_FORBID = "disable";
	public final static String PERMISSION_FORBID_FOREVER = "disableforever";
	public final static String PERMISSION_OPENSETTING = "setting";
	
	public final static String OPEN_MICROPHONE_FAIL = "open_microphone_fail";
	public final static String OPEN_MICROPHONE_FAIL_SHOW_MAGICJACK_DIALOG = "open_microphone_fail_show_magicjack_dialog";
	public final static String OPEN_MICROPHONE_FAIL_MAGICJACK_DIALOG_CLICK_OK = "open_microphone_fail_magicjack_dialog_click_ok";
	public final static String OPEN_MICROPHONE_FAIL_AFTER_REBOOT = "open_microphone_fail_after_reboot";
	public final static String OPEN_MICROPHONE_FAIL_AFTER_KILL_MAGICJACK = "open_microphone_fail_after_kill_magicjack";
	
	public final static String OPEN_MICROPHONE_SUCCEED_AFTER_REBOOT  = "open_microphone_succeed_after_reboot";
	public final static String OPEN_MICROPHONE_SUCCEED_AFTER_KILL_MAGICJACK  = "open_microphone_succeed_after_kill_magicjack";
	
	public final static String OPEN_THE_APP = "open_the_app";

	public final static String PAY_YEAR_ENTER_SHOW_CONFIRM_DIALOG = "pay_year_enter_show_confirm_dialog";
	public final static String PAY_YEAR_ENTER_SHOW_CONFIRM_DIALOG_CANCEL = "pay_year_enter_show_confirm_dialog_cancel";
	public final static String PAY_YEAR_ENTER_SHOW_CONFIRM_DIALOG_PAY = "pay_year_enter_show_confirm_dialog_pay";
	
	public final static String PAY_YEAR_ENTER_CREATE = "pay_year_enter_create";
	public final static String PAY_YEAR_ENTER_DESTROY = "pay_year_enter_destroy";
	
	public final static String PAY_YEAR_BTN_ONCLICK = "pay_year_btn_on_click";
	
	
	// port out
	public final static String PORT_OUT_RECEIVED_REQUEST = "received_port_out_request";
	
	public final static String PORT_OUT_FAILED_INFORMATION_INVALID = "port_out_failed_information_invalid";
	public final static String PORT_OUT_FAILED_NO_BALANCE = "port_out_failed_no_balance";
	
	public final static String PORT_OUT_CHECK_NO_CALLBACK_NOTIFY = "port_out_check_no_callback_notify";
	
	public final static String PORT_OUT_SUCCESS = "number_port_out_success";
	
	public final static String PORT_OUT_EXPIRED = "port_out_expired";
	
	
	// order a special number
	public final static String ORDER_SPECIAL_NUMBER_WITH_WILD_CARD_FROM_SECRETARY = "order_special_number_with_wild_card_from_secretary";
	public final static String ORDER_SPECIAL_NUMBER_WITH_WILD_CARD = "order_special_number_with_wild_card";
	public final static String ORDER_NUMBER_SUCCESS = "order_number_success";
	public final static String ORDER_NUMBER_FAIL = "order_number_fail";
	
	public final static String  ON_CLICK_FORGET_PASSWORD = "click_forget_password";
	public final static String OPNE_PASSWORD_PROTECTION = "open_password_protection";
	public final static String ON_CLICK_PASSWORD_NOTIFY_TIP = "on_click_password_notify_tip";
	
	public final static String POP_AFTER_CHECK_IN_DOWN = "pop_after_check_in_down";
	public final static String POP_AFTER_CHECK_IN_UP = "pop_after_check_in_up";
	public final static String POP_AFTER_CHECK_IN_LAST = "pop_after_check_in_last";
	
	public final static String POP_AFTER_CHECK_IN_LAST_CREDITS = "pop_after_check_in_last_credits";
	public final static String POP_AFTER_CHECK_IN_LAST_TIME = "pop_after_check_in_last_time";
	
	public final static String  PRECALL_TEST_QUALITY = "precall_test_quality";
	
	public final static String PROGRAM_ACTION = "ProgramAction";
	
	
	//pstn call
	// event information
	public final static String PSTN_CALL_ENTRANCE_CONTACTS_RECENT = "pstn_call_entrance_contacts_recent";
	public final static String PSTN_CALL_ENTRANCE_HISTORY = "pstn_call_entrance_history";
	public final static String PSTN_CALL_ENTRANCE_CONTACT_INFO = "pstn_call_entrance_contact_info";
	public final static String PSTN_CALL_ENTRANCE_CALLING_RATE = "pstn_call_entrance_calling_rate";
	public final static String PSTN_CALL_ENTRANCE_GROUP_EDIT_LONG_CLICK = "pstn_call_entrance_group_edit_long_click";
	public final static String PSTN_CALL_ENTRANCE_CALL_RECORDS = "pstn_call_entrance_call_records";
	public final static String PSTN_CALL_ENTRANCE_CALL_RECORDS_LONG_CLICK = "pstn_call_entrance_call_records_long_click";
	
	// apply call
	public final static String PSTN_CALL_APPLY_CALL = "pstn_call_apply";
	public final static String PSTN_CALL_APPLY_CALL_RESPONSE = "pstn_call_apply_response";
	
	public final static String PSTN_CALL_CALL_RESULT_MESSAGE = "pstn_call_result";
	public final static String PSTN_CALL_CALL_RESULT_TIMEOUT = "pstn_call_result_timeout";
	public final static String PSTN_CALL_CALL_END_MESSAGE = "pstn_call_end";
	
	public final static String PSTN_CALL_CREATE_SESSION_FAILED = "pstn_call_create_session_failed";
	
	public final static String PSNT_CHANGETO_ELRANIA_CALL_INHISTORY = "pstn_changeto_dingtonecall_inhistory";
	public final static String PLAY_CALL_RECORDING = "play_call_recording";
	public final static String PLAY_VOICEMAIL = "play_voicemail";
	
	public final static String  PSTN_CALL_CONNECTED_FAILED = "connected_failed";
	public final static String  PSTN_CALL_CONNECTED = "connected";
	
	public final static String PSTN_CALL_ANTISPAM_DIALOG_CONTINUE = "pstn_call_antispam_dialog_continue";
	public final static String PSTN_CALL_ANTISPAM_DIALOG_WAIT = "pstn_call_antispam_dialog_wait";

/**
 * Constant names for tracked user actions.
 */

    /*
 *                     PSTN CALL
 */

    public final static String PSTN_CALL_START = "start";
    public final static String PSTN_CALL_SHOW_REDIAL_DIALOG = "show_redial_dialog";
    public final static String PSTN_CALL_REDIAL_DIALOG_CONITINUE = "redial_dialog_continue";
    public final static String PSTN_CALL_REDIAL_DIALOG_CLOSE = "redial_dialog_close";
    public final static String PSTN_CALL_REDIAL_DIALOG_REDIAL = "redial_dialog_redial";
    public final static String PSTN_CALL_SELECT_CALL_QUALITY_BAD = "call_quality_bad";
    public final static String PSTN_CALL_SELECT_CALL_QUALITY_EXCELLENT = "call_quality_excelent";
    public final static String PSTN_CALL_SELECT_CALL_QUALITY_GOOD = "call_quality_good";
    public final static String PSTN_CALL_SELECT_CALL_QUALITY_POOR = "call_quality_poor";
    public final static String PSTN_CALL_FORCE_USE_TCP = "forceUseTcp";
    public final static String PSTN_CALL_NOTLOGINED = "notlogined";
    public final static String PSTN_CALL_NOTCONNECTED = "notconnected";
    public final static String PSTN_CALL_RECORDING = "recording";
    public final static String PSTN_CALL_PROMPT_USER_BAD_CAlL_QUALITY_ACCORDING_LAST_CALL = "prompt_bad_call_quality_according_last_call";
    public final static String PSTN_CALL_PHONENUMBER_START_WITH_ZERO = "pstn_call_phonenumber_startwith_0";
    public final static String PSTN_CALL_SEND_CALL_REQUEST_MESSAGE_PRIMARY = "pstn_call_request_message_primarr";
    public final static String PSTN_CALL_SEND_CALL_REQUEST_MESSAGE_BACKUP = "pstn_call_request_message_backup";
    public final static String PSTN_CALL_SEND_CALL_REQUEST_MESSAGE_PRIMARY_RESULT = "pstn_call_request_message_primary_result";
    public final static String PSTN_CALL_SEND_CALL_REQUEST_MESSAGE_BACKUP_RESULT = "pstn_call_request_message_backup_result";
    public static final String PSTN_CALL_RECEIVE_RINGTONE_NOTIFICATION_MESSAGE = "pstn_receive_ringtone";
    public final static String PSTN_CALL_RINGTONE_TIMEOUT = "pstn_ringtone_timeout";
    public static final String PSTN_CALL_ENTRANCE_MSG_LIST_LONG_CLICK = "pstn_call_entrance_msg_list_long_click";
    public static final String PSTN_CALL_ENTRANCE_HISTORY_FAVORITE = "pstn_call_entrance_history_favorite";
    public static final String PSTN_CALL_ENTRANCE_HISTORY_DETAIL = "pstn_call_entrance_history_detail";
    public static final String PSTN_CALL_ENTRANCE_PHONEBOOK = "pstn_call_entrance_phonebook";
    public static final String PSTN_CALL_ENTRANCE_KEYPAD = "pstn_call_entrance_keypad";
    public static final String PSTN_CALL_ENTRANCE_PSTN_SMS = "pstn_call_entrance_pstn_sms";
    public static final String PSTN_CALL_EVENT_POOR_NETWORK_DIALOG = "pstn_call_event_poor_network_dialog";
    public static final String PSTN_CALL_EVENT_POOR_NETWORK_DIALOG_CLICK_HELP = "pstn_call_event_poor_network_dialog_click_help";
    public static final String PSTN_CALL_EVENT_POOR_NETWORK_DIALOG_CLICK_CONTINUE = "pstn_call_event_poor_network_dialog_click_continue";
    public static final String PSTN_CALL_EVENT_POOR_NETWORK_DIALOG_CONTINUE_CALL = "pstn_call_event_poor_network_dialog_continue_call";
    public static final String PSTN_CALL_EVENT_POOR_NETWORK_DIALOG_CANCEL = "pstn_call_event_poor_network_dialog_click_cancel";
    public static final String PSTN_CALL_EVENT_BAD_PRETEST_DIALOG = "pstn_call_event_bad_pretest_dialog";
    public static final String PSTN_CALL_EVENT_BAD_PRETEST_DIALOG_HELP = "pstn_call_event_bad_pretest_dialog_help";
    public static final String PSTN_CALL_EVENT_BAD_PRETEST_DIALOG_CONTINUE = "pstn_call_event_bad_pretest_dialog_continue";
    public static final String PSTN_CALL_EVENT_BAD_PRETEST_DIALOG_CLICK_BACK = "pstn_call_event_bad_pretest_dialog_click_back";
    public static final String PSTN_CALL_EVENT_BAD_PRETEST_DIALOG_CANCEL = "pstn_call_event_bad_pretest_dialog_cancel";
    public static final String PSTN_CALL_EVENT_BAD_PRETEST_DIALOG_CLOSE = "pstn_call_event_bad_pretest_dialog_close";
    public static final String PSTN_CALL_EVENT_BAD_PRETEST_DIALOG_NOT_SHOW = "pstn_call_event_bad_pretest_dialog_not_show";
    public static final String PSTN_CALL_EVENT_POST_CALL_TEST_DIALOG = "pstn_call_event_post_call_test_dialog";
    public static final String PSTN_CALL_EVENT_POST_CALL_TEST_DIALOG_LAUNCH = "pstn_call_event_post_call_test_dialog_launch";
    public static final String PSTN_CALL_EVENT_POST_CALL_TEST_DIALOG_CANCEL = "pstn_call_event_post_call_test_dialog_cancel";
    public static final String PSTN_CALL_EVENT_NEGETIVE_END_CALL = "pstn_call_event_negetive_end_call";
    public static final String PSTN_CALL_EVENT_POSITIVE_END_CALL = "pstn_call_event_positive_end_call";

    /*
 *                OTHER
 */

    public static final String SEARCH_MESSAGE_CHAT = "search_message_chat";
    public static final String SEARCH_PHONE_FROM_SEARCH_BTN_VANITY_NUMBER = "search_phone_from_search_btn_vanity_number";
	public static final String RETRIEVE_SEL_LANGUAGE = "sel_language";
	public static final String RETRIEVE_CALL_NOW = "call_now";
	public static final String RETRIEVE_BACK = "back";
	public static final String RETRIEVE_VERIFY_CAN_RECEIVE_CALL_YES = "verify_receive_call_yes";
	public static final String RETRIEVE_VERIFY_CAN_RECEIVE_CALL_NO = "verify_receive_call_no";
	public static final String RETRIEVE_REPORT = "report";
	public static final String RETRIEVE_REPORT_CANCEL = "report_cancel";
	
	public static final String RTC_PING_START_RTC_PING = "start_ping";
	public static final String RTC_PING_RTC_PING_RESULT = "rtc_ping_result";
	public static final String RTC_PING_REQUEST_RTCSERVER = "request_rtc_server";
	public static final String RTC_PING_REQUEST_RTCSERVER_RESPONSE = "request_rtc_server_response";
	public static final String RTC_PING_CALL_CREATE_FREE_CALL = "create_freecall";
	public static final String RTC_PING_CALL_CREATE_FREE_CALL_FAILED = "create_freecall_failed";
	public static final String RTC_PING_CALL_FREE_CALL_CONNECTED = "freecall_connected";
	public static final String RTC_PING_CALL_CREATE_PSTN_CALL = "create_call";
	public static final String RTC_PING_CALL_CREATE_PSTN_CALL_FAILED = "create_call_failed";
	public static final String RTC_PING_CALL_PSTN_CALL_CONNECTED = "pstncall_connected";
	public static final String RTC_PING_BAD_QUALITY = "bad_call_quality";
	
	public static final String SECOND_NOT_CONNECTED_SHOW_DIALOG = "second_not_connected_show_dialog";
	public static final String SECOND_NOT_CONNECTED_DIALOG_CLICK_LEAVE_MESSAGE = "second_not_connected_dialog_click_leave_message";
	
	public static final String RIGHT_SURPRISE_SHOW = "right_surprise_show";
	public static final String RIGHT_SURPRISE_CLICK = "right_surprise_click";
	public static final String RIGHT_SURPRISE_PROBABILITY = "right_surprise_probability";
	public static final String RIGHT_SURPRISE_DISMISS = "right_surprise_dismiss";
	
	public static final String PURCHASE_CREDITS_VIEW = "purchase_credits_view";
	
	public static final String RESTART_THE_OFFER = "restart_the_offer";
	public static final String RECEIVE_VIDEO_REWARD_APP_RESTART = "receive_video_reward";
	
	public static final String REAL_SUPPORT_ACCOUNTKIT_LOGIN = "real_support_account_login";
	
	public static final String REGISTER_PHONE = "register_phone";
	public static final String REGISTER_PHONE_SUCCESS = "register_phone_success";
	public static final String REGISTER_PHONE_FAILED = "register_phone_failed";
	
	public static final String REGISTER_PHONE_CHANGE = "register_phone_change";
	public static final String REGISTER_PHONE_CHANGE_SUCCESS = "register_phone_change_success";
	public static final String REGISTER_PHONE_CHANGE_FAILED = "register_phone_change_failed";
	
	public static final String REGISTER_FAIL = "register_fail";
	public static final String REGISTER_TIMEOUT = "rigister_timeout";
	
	public static final String REGISTER_PHONE_A_CALL_REQUEST = "register_phone_a_call_request";
	public static final String REGISTER_PHONE_B_VOICE_REQUEST = "register_phone_b_voice_request";
	public static final String REGISTER_PHONE_SMS_REQUEST = "register_phone_sms_request";
	public static final String REGISTER_RESEND_PHONE_CHANGE = "register_resend_phone_change";
	
	public static final String REGISTER_EMAIL = "register_email";
	public static final String REGISTER_EMAIL_SUCCESS = "register_email_success";
	public static final String REGISTER_EMAIL_FAILED = "register_email_failed";
	
	public static final String REGISTER_EMAIL_REPLACE = "register_email_replace";
	public static final String REGISTER_EMAIL_REPLACE_SUCCESS = "register_email_replace_success";
	public static final String REGISTER_EMAIL_REPLACE_FAILED = "register_email_replace_failed";
	
	public static final String REGISTER_DEVICE = "register_device";
	public static final String REGISTER_DEVICE_SUCCESS = "register_device_success";
	public static final String REGISTER_DEVICE_FAILED = "register_device_failed";
	public static final String REGISTER_DEVICE_EMAIL = "register_device_email";
	public static final String REGISTER_DEVICE_EMAIL_SUCCESS = "register_device_email_success";
	public static final String REGISTER_DEVICE_EMAIL_FAILED = "register_device_email_failed";
	public static final String REGISTER_DEVICE_FACEBOOK = "register_device_facebook";
	public static final String REGISTER_DEVICE_FACEBOOK_SUCCESS = "register_device_facebook_success";
	public static final String REGISTER_DEVICE_FACEBOOK_FAILED = "register_device_facebook_failed";
	public static final String REGISTER_DEVICE_PHONE = "register_device_phone";
	public static final String REGISTER_DEVICE_PHONE_SUCCESS = "register_device_phone_success";
	public static final String REGISTER_DEVICE_PHONE_FAILED = "register_device_phone_failed";
	
	public static final String REGISTER_EMAIL_LATER = "register_email_later";
	public static final String REGISTER_EMAIL_LATER_SUCCESS = "register_email_later_success";
	public static final String REGISTER_EMAIL_LATER_FAILED = "register_email_later_failed";
	
	public static final String REGISTER_SUCCESS = "register_success";
	
	public static final String REGISTER_RESEND_PHONE = "register_resend_phone";
	public static final String REGISTER_RESEND_EMAIL = "register_resend_email";
	public static final String REGISTER_RESEND_EMAIL_LATER = "register_resend_email_later";
	public static final String REGISTER_RESEND_PHONE_LATER = "register_resend_phone_later";
	public static final String REGISTER_PHONE_LATER = "register_phone_later";
	public static final String REGISTER_PHONE_LATER_SUCCESS = "register_phone_later_success";
	public static final String REGISTER_PHONE_LATER_FAILED = "register_phone_later_failed";
	public static final String SECRETARY = "Secretary";
    public static final String SECRETARY_AD_ALL_FAILED = "secretary_ad_all_failed";

    public static final String REGISTER_EMAIL_SIGNUP_SEND_REGISTER_EMAIL_CMD = "register_email_signup_send_register_email_cmd";
    public static final String REGISTER_EMAIL_SIGNUP_SEND_REGISTER_EMAIL_RESPONSE = "register_email_signup_send_register_email_response";
    public static final String REGISTER_EMAIL_SIGNUP_SEND_REGISTER_EMAIL_RESPONSE_FAILED = "register_email_signup_send_register_email_response_failed";
    public static final String REGISTER_EMAIL_SIGNUP_SEND_REGISTER_EMAIL_RESPONSE_FAILED_INVALID_EMAIL = "register_email_signup_send_register_email_response_failed_invalid_email";
    public static final String REGISTER_EMAIL_SIGNUP_SEND_REGISTER_EMAIL_RESPONSE_FAILED_SERVER_DOWN = "register_email_signup_send_register_email_response_failed_server_down";
    public static final String REGISTER_EMAIL_SIGNUP_SEND_REGISTER_EMAIL_RESPONSE_SUCCESS = "register_email_signup_send_register_email_response_success";

    public static final String REGISTER_EMAIL_SIGNUP_DIALOG_NO_NAME = "register_email_signup_dialog_no_name";
    public static final String REGISTER_EMAIL_SIGNUP_DIALOG_NO_EMAIL = "register_email_signup_dialog_no_email";
    public static final String REGISTER_EMAIL_SIGNUP_DIALOG_INVALID_EMAIL = "register_email_signup_dialog_invalid_email";
    public static final String REGISTER_EMAIL_SIGNUP_DIALOG_EMAIL_ADDRESS_VERIFICATION_OK = "register_email_signup_email_dialog_email_address_verification_ok";
    public static final String REGISTER_EMAIL_SIGNUP_DIALOG_EMAIL_ADDRESS_VERIFICATION_NO = "register_email_signup_email_dialog_email_address_verification_no";

    public static final String REGISTER_EMAIL_SIGNUP_CONTINUE = "register_email_signup_continue";
    public static final String REGISTER_EMAIL_SIGNUP_BACK = "register_email_signup_back";

    public static final String REGISTER_EMAIL_VERIFY_EMAIL_ADDRESS_CONTINUE = "register_email_verify_eamil_address_continue";
    public static final String REGISTER_EMAIL_VERIFY_EMAIL_ADDRESS_BACK = "register_email_verify_eamil_address_back";
    public static final String REGISTER_EMAIL_VERIFY_EMAIL_ADDRESS_BACK_DIALOG_WHY_BACK = "register_email_verify_email_address_back_dialog_why_back";
    public static final String REGISTER_EMAIL_VERIFY_EMAIL_ADDRESS_BACK_DIALOG_WHY_ACTIVATE_NOW = "register_email_verify_email_address_back_dialog_why_activate_now";
    public static final String REGISTER_EMAIL_VERIFY_EMAIL_WHY_BACK_ACTIVATE_NOW_SEND_REGISTER_DEVICE_CMD = "register_email_verify_email_why_back_activate_now_send_register_device_cmd";


    public static final String REGISTER_ENTERFOREGROUND = "enter_foreground";
    public static final String REGISTER_ENTERBACKGROUND = "enter_background";

    public static final String REGISTER_MAIN_CHECK_PHONENUM = "check_phonenum";
    public static final String REGISTER_MAIN_CHECK_PHONENUM_NO_CONNECT = "check_phonenum_no_connect";
    public static final String REGISTER_MAIN_CHECK_AREA_PHONENUM = "check_area_phonenum";
    public static final String REGISTER_MAIN_CHECK_AREA_PHONENUM_NO_CONNECT = "check_area_phonenum_no_connect";
    public static final String REGISTER_MAIN_GOFACEBOOK = "go_facebook";
    public static final String REGISTER_MAIN_LOGINFACEBOOK = "login_facebook";
    public static final String REGISTER_MAIN_LOGINFACEBOOK_NO_CONNECT = "login_facebook_no_connect";
    public static final String REGISTER_MAIN_GOEMAIL = "go_email";
    public static final String REGISTER_MAIN_FAQ = "faq";
    public static final String REGISTER_MAIN_BACK = "back";
    public static final String REGISTER_MAIN_CONTINUE = "continue";
    public static final String REGISTER_MAIN_REGISTER = "register";
    public static final String REGISTER_MAIN_INPUTAREACODE1 = "input_areacode1";
    public static final String REGISTER_MAIN_INPUTAREACODE3 = "input_areacode3";
    public static final String REGISTER_MAIN_GET_LOCAL_PHONENUMBER = "get_local_phone_number";
    public static final String REGISTER_MAIN_GET_LOCAL_PHONENUMBER_NULL = "get_local_phone_number_null";
    public static final String REGISTER_MAIN_SMS_VERIFY_OK = "sms_verify_ok";
    public static final String REGISTER_MAIN_SMS_VERIFY_CANCEL = "sms_verify_cancel";
    public static final String REGISTER_MAIN_WRONG_PHONE_VERIFY_WRONG = "wrong_phone_verify_wrong";
    public static final String REGISTER_MAIN_WRONG_PHONE_VERIFY_CONTINUE = "wrong_phone_verify_continue";
    public static final String REGISTER_MAIN_SELCOUNTRY = "sel_country";
    public static final String REGISTER_MAIN_SELECT_COUNTRY_CODE_ON_RESULT = "select_country_code_on_result";
    public static final String REGISTER_RESEND_SECOND_PHONE = "register_resend_second_phone";
    public static final String REGISTER_SECOND_PHONE = "register_second_phone";
    public static final String REGISTER_SECOND_PHONE_SUCCESS = "register_second_phone_SUCCESS";
    public static final String REGISTER_SECOND_PHONE_FAILED = "register_second_phone_FAILED";
    public static final String REGISTER_PHONENUM_TYPE_B_SUCCESS = "register_phonenum_type_b";
    public static final String REGISTER_PHONENUM_LATER_TYPE_B_SUCCESS = "register_phonenum_later_type_b";
    public static final String REGISTER_PHONE_CHANGE_TYPE_B_SUCCESS = "register_phone_change_type_b_success";
    public static final String REGISTER_PHONE_SECOND_TYPE_B_SUCCESS = "register_phone_second_type_b_success";
    public static final String REGISTER_PHONENUM_TYPE_C_SUCCESS = "register_phonenum_type_c";
    public static final String REGISTER_PHONENUM_LATER_TYPE_C_SUCCESS = "register_phonenum_later_type_c";
    public static final String REGISTER_PHONE_CHANGE_TYPE_C_SUCCESS = "register_phone_change_type_c_success";
    public static final String REGISTER_PHONE_SECOND_TYPE_C_SUCCESS = "register_phone_second_type_c_success";
    public static final String REGISTER_PHONENUM_TYPE_A_SUCCESS = "register_phonenum_type_a";
    public static final String REGISTER_PHONENUM_LATER_TYPE_A_SUCCESS = "register_phonenum_later_type_a";
    public static final String REGISTER_PHONE_CHANGE_TYPE_A_SUCCESS = "register_phone_change_type_a_success";
    public static final String REGISTER_PHONE_SECOND_TYPE_A_SUCCESS = "register_phone_second_type_a_success";
    public static final String REGISTER_PHONE_ERROR_CODE = "register_phone_error_code";
    public static final String REGISTER_PHONE_ERROR_CODE_DIALOG = "register_phone_error_code_dialog";
    public static final String REGISTER_PHONE_ERROR_CODE_SECOND = "register_phone_error_code_dialog_second";
    public static final String REGISTER_AUTO_RESEND_PHONE_AT_15S = "register_auto_resend_phone_at_15s";
    public static final String REGISTER_DONOT_RESEND_PHONE_AT_15S = "register_donot_resend_phone_at_15s";

    public static final String REFRESH_TOKEN_WHEN_TOKEN_IS_NOT_NULL = "refresh_token_when_token_is_not_null";

    public static final String PUSHY_REGISTER = "pushy_register";
    public static final String PUSHY_MESSAGE_RECEIVED = "pushy_message_received";

    public static final String REWARD_INSTALL_FLURRY_IN_SOW = "reward_install_flurry_in_sow";

    public static final String REQUEST_SPECIAL_NUMBER_WITH_3_DIGITAL = "request_special_number_with_3_digital";
    public static final String REQUEST_SPECIAL_NUMBER_WITH_6_DIGITAL = "request_special_number_with_6_digital";
    public static final String REQUEST_SPECIAL_NUMBER_WITH_800 = "request_special_number_with_800";
    public static final String REQUEST_SPECIAL_NUMBER_WITH_WILD_CARD = "request_special_number_with_wild_card";
    public static final String REQUEST_SPECIAL_NUMBER_WITH_ENTER_WRONG_XYABCD = "request_special_number_with_enter_wrong_xy*abcd*";
    public static final String REQUEST_SPECIAL_NUMBER_WITH_ENTER_WRONG_XYZABC = "request_special_number_with_enter_wrong_xyz*abc*";
    public static final String REQUEST_SPECIAL_NUMBER_WITH_ENTER_WRONG_ABCD = "request_special_number_with_enter_wrong_*abcd ";
    public static final String REQUEST_SPECIAL_NUMBER_WITH_ENTER_WRONG_NOT_3_OR_6 = "request_special_number_with_enter_wrong_not3or6digit";

    public static final String PUSH_MISSCALL_CLICK_CALL = "click_call";
    public static final String PUSH_MISSCALL_CLICK_SEND_MSG = "click_send_msg";

    public static final String RINGTONE_CHOOSE_CUSTOM_SELECT_MUSIC = "ringtone_choose_custom_music";
    public static final String RINGTONE_CHOOSE_CUSTOM_SELECT_RINGTONE = "ringtone_choose_custom_ringtone";

    public static final String RECEIVE_SMS_SHORT_CODE = "sms_receive_sms_from_short_code";

/**
 * Holds action names as compile-time String constants. Java copies such literals into every class
 * that uses them, so changing a value here only reaches callers that are recompiled. Comparison
 * goes by the string, not the constant name, and is case-sensitive. No two constants in this class
 * hold the same string; a new one should keep that, or the two would be equal.
 */
    //super offerwall
    // enter super offerwall view
    public static final String SUPER_OFFERWALL_ENTER_SUPEROFFERWALL_VIEW = "enter_super_offerwall_view";
    // leave super offerwall view
    public static final String SUPER_OFFERWALL_LEAVE_SUPEROFFERWALL_VIEW = "leave_super_offerwall_view";
    // when click the offer to show offer detail dialog
    public static final String SUPER_OFFERWALL_CLICK_OFFER = "click_offer";
    // when click the easy offer to show offer detail dialog
    public static final String SUPER_OFFERWALL_CLICK_EASY_OFFER = "click_easy_offer";
    // when click the easiest offer to show offer detail dialog
    public static final String SUPER_OFFERWALL_CLICK_EASIEST_OFFER = "click_easiest_offer";
    // when click the value offer to show offer detail dialog
    public static final String SUPER_OFFERWALL_CLICK_VALUE_OFFER = "click_value_offer";
    // when the offer detail dialog popup
    public static final String SUPER_OFFERWALL_CLICKED_OFFER = "clikced_offer";
    // when we open offer app for install
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_CLICK = "install_offer_click";
    // when the offer is complete
    public static final String SUPER_OFFERWALL_COMPLETE_OFFER = "complete_offer";
    // when the credit is actually added to user's account
    public static final String SUPER_OFFERWALL_CREDIT_RECEIVED = "credit_received";
    // when getting the ad offerwall failed
    public static final String SUPER_OFFERWALL_GET_AD_OFFERWALL_FAILED = "get_ad_offerwall_failed";
    // when click the apply for missing credit button for a particular offer
    public static final String SUPER_OFFERWALL_CLAIM_MISSING_CREDIT = "claim_missing_credit";
    // when the apply for missing credit is succeed
    public static final String SUPER_OFFERWALL_APPLY_MISSING_CREDIT_APPLY_SUCCESSS = "apply_missing_credit_apply_success";
    // when the apply for missing credit is failed
    public static final String SUPER_OFFERWALL_APPLY_MISSING_CREDIT_APPLY_FAILED = "apply_missing_credit_apply_failed";
    // when enter the missing credit view
    public static final String SUPER_OFFERWALL_ENTER_MISSING_CREDIT_VIEW = "enter_missing_credit_view";
    // when click the proceed button in the install appp offer dialog
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_APP_INSTALL = "install_offer_app_install";
    // when click the proceed button in the open appp offer dialog
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_APP_OPEN = "install_offer_app_open";
    // when click the proceed button in the uninstall appp offer dialog
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_APP_UNINSTALL = "install_offer_app_uninstall";
    // when click missing credit for an install offer
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_CLICK_MISSING_CREDIT = "install_offer_click_missing_credit";
    // when receive new clicked offer push
    public static final String SUPER_OFFERWALL_NEW_OFFER_PUSH_ARRIVED = "new_offer_push_arrived";
    // when click the offer url
    public static final String SUPER_OFFERWALL_CLICK_OFFER_URL = "click_offer_url";
    // when the first time offer tip is shown
    public static final String SUPER_OFFERWALL_FIRST_TIME_OFFER_TIP_SHOWN = "first_time_offer_tip_shown";
    // when click the auto launch button to take user to offer site
    public static final String SUPER_OFFERWALL_CLICK_AUTO_LAUNCH_OFFER = "auto_launch_offer_click";
    // when the auto launch offer app is already installed
    public static final String SUPER_OFFERWALL_AUTO_LAUNCH_OFFER_APP_ALREADY_INSTALLED = "auto_launch_offer_app_already_instaled";
    // when find no browser to open the offer url
    public static final String SUPER_OFFERWALL_AUTO_LAUNCH_OFFER_BROWSWER_NOT_FOUND = "auto_launch_offer_browser_not_found";
    // when find a browser to open the offer url
    public static final String SUPER_OFFERWALL_AUTO_LAUNCH_OFFER_BROWSWER_FOUND = "auto_launch_offer_browser_found";
    // when find approachable auto launch offer
    public static final String SUPER_OFFERWALL_FOUND_AUTO_LAUNCH_OFFER = "auto_launch_offer_found_offer";
    // when receive credit from auto launch offer
    public static final String SUPER_OFFERWALL_AUTO_LAUNCH_OFFER_CREDIT_RECEIVED = "auto_launch_offer_credit_received";
    // when the offerlist generate finished, no matter success or not
    public static final String SUPER_OFFERWALL_FINISH_GENERATE_OFFERLIST = "finish_generate_offerlist";
    // when no offer is generated
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_OFFER = "generate_offerlist_no_offer";
    // when no sponsorpay offer
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_SPONSORPAY_OFFER = "generate_offerlist_no_sponsorpay_offer";
    // when no supersonic offer
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_SUPERSONIC_OFFER = "generate_offerlist_no_supersonic_offer";
    // when no aariki offer
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_AARKI_OFFER = "generate_offerlist_no_aariki_offer";
    // when no grow offer
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_GROW_OFFER = "generate_offerlist_no_grow_offer";
    // when no nativex offer
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_NATIVEX_OFFER = "generate_offerlist_no_nativex_offer";
    // when click on offer after quit because it is not easy
    public static final String SUPER_OFFERWALL_CLICK_OFFER_AFTER_QUIT_FOR_NOT_EASY = "click_offer_after_quit_for_not_easy";
    // when click on offer but there is no enough space to install
    public static final String SUPER_OFFERWALL_CLICK_AFTER_QUIT_FOR_SPACE_NOT_ENGOUGH = "click_offer_after_quit_for_space_not_engough";
    // when offer is fake completed for missing credit
    public static final String SUPER_OFFERWALL_MISSING_OFFER_FAKE_COMPLETE = "missing_offer_fake_complete";
    // when offer is fake completed for missing credit notifiction
    public static final String SUPER_OFFERWALL_MISSING_OFFER_FAKE_COMPLETE_NOTIFICATION = "missing_offer_fake_complete_notification";
    // when offer is real completed for missing credit
    public static final String SUPER_OFFERWALL_MISSING_OFFER_OFFER_REAL_COMPLETE = "missing_offer_offer_real_complete";
    // when check app existance in google play
    public static final String SUPER_OFFERWALL_IS_APP_EXIST_IN_GOOGLE_PLAY = "is_app_exist_in_google_play";
    // when app existance in google play is not install offer
    public static final String SUPER_OFFERWALL_IS_APP_EXIST_IN_GOOGLE_PLAY_ISNT_INSTALL_OFFER = "is_app_exist_in_google_play_isnt_install_offer";
    // when app existance in google play pkgName is empty
    public static final String SUPER_OFFERWALL_IS_APP_EXIST_IN_GOOGLE_PLAY_PKGNAME_IS_NULL = "is_app_exist_in_google_play_pkgname_is_null";
    // when close the complete tips
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_CLOSE_COMPLETE_TIPS = "install_offer_close_complete_tips";
    // when show missing credit offer close tips
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_SHOW_COMPLETE_TIPS = "install_offer_show_complete_tips";
    // when show missing credit offer close tips error
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_SHOW_COMPLETE_TIPS_ERROR = "install_offer_show_complete_tips_error";
    // when build the super offerwall
    public static final String SUPER_OFFERWALL_BUILD_SUPER_OFFERWALL = "auto_launch_offer_build_super_offer_wall";

    // when so file load failed
    public static final String SO_FILE_LOAD_FAILED = "so_file_load_failed";

    //supersonic
    // when supersonic video ad is not available
    public static final String SUPERSONIC_VIDEO_UNAVAILABLE = "supersonic_video_unavailable";
    // when supersonic video ad show reach max
    public static final String SUPERSONIC_VIDEO_SHOW_MAX_COUNT_REACHED = "supersonic_video_show_max_count_reached";
    // when supersonic video ad is init
    public static final String SUPERSONIC_VIDEO_INIT = "supersonic_video_init";
    // when supersonic video ad is show
    public static final String SUPERSONIC_VIDEO_SHOW = "supersonic_video_show";

    // superofferwall ad
    public static final String SUPEROFFERWALL_AD_LOAD_START = "superofferwall_ad_load_start";
    public static final String SUPEROFFERWALL_AD_LOAD_FAILED = "superofferwall_ad_load_failed";
    public static final String SUPEROFFERWALL_AD_LOAD_SUCCESS = "superofferwall_ad_load_success";
    public static final String SUPEROFFERWALL_AD_NOT_SHOW = "superofferwall_ad_not_show";
    public static final String SUPEROFFERWALL_AD_SHOW_START = "superofferwall_ad_show_start";
    public static final String SUPEROFFERWALL_AD_SHOW_FAILED = "superofferwall_ad_show_failed";
    public static final String SUPEROFFERWALL_AD_SHOW_SUCCESS = "superofferwall_ad_show_success";
    public static final String SUPEROFFERWALL_AD_CLOSE = "superofferwall_ad_close";

    // secretary ad
    public static final String SECRETARY_AD_LOAD_START = "secretary_ad_load_start";
    public static final String SECRETARY_AD_LOAD_FAILED = "secretary_ad_load_failed";
    public static final String SECRETARY_AD_LOAD_SUCCESS = "secretary_ad_load_success";
    public static final String SECRETARY_AD_NOT_SHOW = "secretary_ad_not_show";
    public static final String SECRETARY_AD_NOT_SHOW_INTERSTITIAL = "secretary_ad_not_show_interstitial";
    public static final String SECRETARY_AD_SHOW_START = "secretary_ad_show_start";
    public static final String SECRETARY_AD_SHOW_FAILED = "secretary_ad_show_failed";
    public static final String SECRETARY_AD_SHOW_SUCCESS = "secretary_ad_show_success";
    public static final String SECRETARY_AD_COMPLETE = "secretary_ad_complete";
    public static final String SECRETARY_AD_CANCEL = "secretary_ad_cancel";
    public static final String SECRETARY_AD_CLOSE = "secretary_ad_close";

    // secretary dialog
    public static final String SECRETARY_DIALOG_USER_CLICK_CLOSE = "user_click_close";
    public static final String SECRETARY_DIALOG_USER_CLICK_IGNORE = "user_click_ignore";
    public static final String SECRETARY_DIALOG_USER_CLICK_DETAILS = "user_click_details";
    public static final String SECRETARY_DIALOG_EXPIRE = "secretary_dialog_expire";
    public static final String SECRETARY_DIALOG_SHOW_SIGNAL = "show_signal";
    public static final String SECRETARY_DIALOG_NOT_IN_ENABLE_LIST = "not_in_enable_list";
    public static final String SECRETARY_DIALOG_SHOW_BY_PUSH = "show_show_by_push";
    public static final String SECRETARY_DIALOG_SHOW_MULTISTRIP = "show_multistrip";
    public static final String SECRETARY_DIALOG_ADD_LIST = "add_list";

    /**
     * sms send
     */
    public static final String SMS_START_SEND = "sms_start_send";
    public static final String SMS_SEND_FAILED = "sms_send_failed";
    public static final String SMS_SEND_SUCCESS = "sms_send_success";
    public static final String SEND_SMS_SHORT_CODE = "sms_send_sms_to_short_code";


    /**
     * sms start entries
     */
    public static final String SMS_START_IN_MESSAGE_COMPOSE = "start_sms_in_compse";
    public static final String SMS_START_CLICK_MESSAGE_ICON = "start_sms_click_msg_icon";

    /**
     * sms audio record
     */
    public static final String SMS_AUDIO_RECORD_GROUP = "sms_audio_record_group";
    public static final String SMS_AUDIO_RECORD_ONE_TO_ONE = "sms_audio_record_one_to_one";
    public static final String SMS_AUDIO_RECORD_DURATION = "sms_audio_record_duration";
    public static final String SMS_AUDIO_RECORD_FAILED = "sms_audio_record_failed";

    /**
     * share picture type
     */
    public static final String SMS_SHARE_PICTURE = "sms_share_picture";


    //sponsorpay support
    public static final String SPONSORPAY_SUPPORT = "sponsorpay_support";

    /**
     * input name dialog
     */
    public static final String SHOW_INPUT_NAME = "show_input_name";


    /**
     * new push type
     */
    public static final String SHOW_PUSH = "show_push";
    //sms click
    public static final String SMS_CLICK = "sms_click";

    public static final String SMS_CLICK_SHOWAD = "sms_click_showad";
    public static final String SMS_CLICK_EXPANDABLE = "sms_click_expandable";
    public static final String SMS_CLICK_COLLAPSE = "sms_click_collapse";
    public static final String SMS_CLICK_PUBNATIVE = "sms_click_pubnative";
    public static final String SMS_CLICK_SHOW_FULLSCREEN = "sms_click_show_fullscreen";
    public static final String SMS_CLICK_CLOSE_FULLSCREEN = "sms_click_close_fullscreen";


    /**
     * force bind dialog
     */
    public static final String SMS_SHOW_FORCE_BIND_DIALOG = "show_force_bind_dialog";
    public static final String SMS_FORCE_BIND_DIALOG_CLICK_CANCEL = "bind_dialog_click_cancel";
    public static final String SMS_FORCE_BIND_DIALOG_CLICK_LINK = "bind_dialog_click_link";
    public static final String SMS_SHOW_ADVISED_BIND_DIALOG = "show_advise_bind_tips";


    /**
     * in house
     */
    public static final String SHOW_IN_HOUSE = "show_in_house";
    public static final String SHOW_IN_HOUSE_CLICK = "show_in_house_click";

    /**
     * cn update
     */

    public static final String SHOW_ELRANIA_CN_UPDATE_DIALOG = "show_elrania_cn_update_dialog";


    /**
     * update dialog
     */
    public static final String SHOW_FORCE_UPDATE_DIALOG = "show_force_update_dialog";
    public static final String SHOW_MINOR_UPDATE_DIALOG = "show_minor_update_dialog";
    public static final String SHOW_MAJOR_UPDATE_DIALOG = "show_major_update_dialog";


    /**
     * complete profile type
     */
    public static final String SHOW_COMPLETE_PROFILE_BADG = "show_complete_profile_badg";
    public static final String SHOW_COMPLETE_PROFILE_ALERT_BONUS = "show_complete_profile_alert[bonus]";
    public static final String SHOW_COMPLETE_PROFILE_ALERT_NO_BONUS = "show_complete_profile_alert[onBonus]";
    public static final String SHOW_COMPLETE_PROFILE_FREE_CREDIT = "show_complete_profile[free_credit]";


    /**
     * apply free private number dialog
     */
    public static final String SHOW_APPLY_FREE_PRIVATE_NUMBER_DIALOG = "show_Apply_Free_Private_Number_Dialog";
    public static final String SHOW_APPLY_FREE_PRIVATE_NUMBER_DIALOG_CLICK = "show_Apply_Free_Private_Number_Dialog_Click";

    /**
     * get private phone number type (US)
     */
    public static final String SHOW_APPLY_PRIVATE_NUMBER_DIALOG_FOR_US = "show_Apply_Private_Number_Dialog_For_US";
    public static final String SHOW_APPLY_PRIVATE_NUMBER_DIALOG_FOR_US_CLICK = "show_Apply_Private_Number_Dialog_For_US_Click";


    /**
     * get apply private phone dialog
     */
    public static final String SHOW_GET_APPLY_PRIVATE_PHONE_DIALOG = "show_Get_Apply_Private_Phone_Dialog";
    public static final String SHOW_GET_APPLY_PRIVATE_PHONE_DIALOG_CLICK = "show_Get_Apply_Private_Phone_Dialog_Click";

    /**
     * get private phone number type (US/CA)
     */
    public static final String SHOW_APPLY_PRIVATE_NUMBER_DIALOG_FOR_US_CA = "show_Apply_Private_Number_Dialog_For_US_CA";
    public static final String SHOW_APPLY_PRIVATE_NUMBER_DIALOG_FOR_US_CA_CLICK = "show_Apply_Private_Number_Dialog_For_US_CA_Click";

    /**
     * send love
     */
    public static final String SEND_LOVE_SHOW_DIALOG = "show_dialog";

    public static final String SEND_LOVE_GO_GOOGLE_PLAY = "go_google_paly";

    public static final String SEND_LOVE_CANCEL = "send_love_cancel";

    public static final String SEND_LOVE_SUCCESS_GET_CREDIT = "send_love_success_get_credit";
    public static final String SEND_LOVE_SUCCESS_GET_CREDIT_RESULT = "send_love_success_get_credit_result";

    /**
     * wechat login dialog
     */
    public static final String SHOW_WECHAT_LOGIN_DIALOG = "show_wechat_login_dialog";


    /**
     * 发送第一次inbound sms dialog
     */
    public static final String SHOW_INBOUND_SMS = "show_inbound_sms";
    public static final String SEND_INBOUND_SMS_REQUEST = "send_inbound_sms_request";

    /**
     * 连续拨打被屏蔽但没有连接记录显示
     */
    public static final String SHOW_USER_BLOCKED_DIALOG_WITH_ONE_MORE_CALL = "show_user_blocked_dialog_with_one_more_call";

    /**
     * 连续拨打被屏蔽有连接记录显示
     */
    public static final String SHOW_USER_BLOCKED_DIALOG_WITH_ONE_MORE_CALL_WHEN_THERE_CONNECTED_RECORD = "show_User_Blocked_Dialog_With_One_More_Call_When_There_Connected_Record";


    /**
     * 当前号码被屏蔽
     */
    public static final String SHOW_BLOCK_ONE_HOUR_AND_LATER_DIALOG = "show_block_one_hour_dialog";
    public static final String SHOW_BLOCK_FIVE_MINUTES_DIALOG = "show_block_five_minutes_dialog";


    /**
     * fisrt call bind or verification dialog
     */
    public static final String SHOW_FIRST_CALL_BIND_OR_VERIFY_DIALOG = "show_First_Call_Bind_Or_Verify_Dialog";
    public static final String SHOW_FIRST_CALL_BIND_OR_VERIFY_DIALOG_CLICK = "show_First_Call_Bind_Or_Verify_Dialog_Click";

    /**
     * replace feeling lucky
     */
    public static final String SHOW_REPLACE_FEELING_LUCKY = "replace_feeling_lucky";

	/**
	 * bind dialog for sensitive sms
	 */

    public static final String SHOW_BIND_DIALOG_FOR_SENSITIVE_SMS = "show_Bind_Dialog_For_Sensitive_Sms";
    public static final String SHOW_BIND_DIALOG_FOR_SENSITIVE_SMS_CLICK_EMAIL = "show_Bind_Dialog_For_Sensitive_Sms_Click_Email";
    public static final String SHOW_BIND_DIALOG_FOR_SENSITIVE_SMS_CLICK_PHONE = "show_Bind_Dialog_For_Sensitive_Sms_Click_Phone";

    /**
     * new extend confirm dialog
     */
    public static final String SHOW_NEW_EXTEND_CONFIRM_DIALOG_VIEW_THIS_CODE = "show_extend_dialog_view_this_code";
    public static final String SHOW_NEW_EXTEND_CONFIRM_DIALOG_LOCK_PHONE_NUMBER = "show_extend_dialog_lock_phone_number";

    /**
     * 选择用户是否显示callerid
     */
    public static final String SHOW_CALLER_ID_DIALOG = "show_caller_id_dialog";

    /**
     * 显示用户编辑界面的次数
     */
    public static final String SHOW_PROFILE_EDIT_PAGE = "showed_profile_edit_page";


    /**
     * secret msg
     */
    public static final String SECRET_MSG = "secret_msg";

    /**
     * add new entry
     */
    public static final String SHOW_ADD_NEW = "add_new_entry";

    /**
     * read new feature
     */
    public static final String SHOW_RED_NEW_FEATURE = "show_read_new_feature";


    public static final String START_CONNECT_UAE_USER_SERVER_ADDRESS_AND_PORT = "start_connect_uae_user_server_address_and_port";
    public static final String START_CONNECT_NORMAL_USER_SERVER_ADDRESS_AND_PORT = "start_connect_normal_user_server_address_and_port";


    /**
     * search phone location by ip
     */

    public static final String START_SEARCH_PHONE_BY_IP = "start_search_phone_by_ip";

    /**************************************************action extra begin******************************/

    public static final String SERVER_RESPONSE = "ServerResponse";
    public static final String STATUS = "Status";

    /**************************************************action extra end******************************/


    /**********************************************sno start*************************************/
    public static final String SNO_REPORT = "sno_report";        //上报
    public static final String SNO_REPORT_RESPONSE = "sno_report_response";        //上报返回

    public static final String SNO_REWARD_INSTALL = "sno_reward_install";        //点击连连领奖按钮下载
    public static final String SNO_REWARD_SUCCESS = "sno_reward_success";        //下载连连领奖成功

    public static final String SNO_MODE = "sno_mode"; //当前sno状态


    public static final String SNO_SAVE_CLICK = "sno_save_click";     //点击保存按钮
    public static final String SNO_SAVE_XIA_ZAI = "sno_save_install"; //保存页面下载
    public static final String SNO_SAVE_IMPRESSION = "sno_save_impression"; //保存页面impression

    public static final String SNO_JIANG_LI_CLICK = "sno_reward_click"; //奖励的点击

    /**********************************************sno end*************************************/

    /**********************************************sow start*************************************/
    public static final String SOW_IN_BLACK = "sow_in_black"; //在黑名单中
    public static final String SHOW_INSTALL_FLURRY_IN_SOW = "show_install_flurry_in_sow";
    public static final String SOW_COMPLETE_DIALOG_SHOW = "sow_complete_dialog_show";
    public static final String SOW_COMPLETE_DIALOG_CLICK_OK = "sow_complete_dialog_click_ok";

    public static final String SOW_OFFER_ADVANCE_AUTO_START = "auto_start";
    public static final String SOW_OFFER_ADVANCE_AUTO_REQUEST = "auto_request";
    public static final String SOW_OFFER_ADVANCE_AUTO_FILTER = "auto_filter";
    public static final String SOW_OFFER_ADVANCE_MANUAL_START = "manual_start";
    public static final String SOW_OFFER_ADVANCE_MANUAL_REQUEST = "manual_request";
    public static final String SOW_OFFER_ADVANCE_MANUAL_FILTER = "manual_filter";
    public static final String SOW_OFFER_ADVANCE_RESPONSE_SUCCESS = "advance_response_success";
    public static final String SOW_OFFER_ADVANCE_RESPONSE_FAILED = "advance_response_failed";
    /**********************************************sow end*************************************/

    /**********************************************super Tnl start*************************************/
    public static final String SPLASH_PAGE = "splash_page";
    /**********************************************superTnl end*************************************/

    /**
     * signature switch
     */
    public static final String SIGNATURE_OPEN = "signature_open";
    public static final String SIGNATURE_CLOSE = "signature_close";

    /*******************************************share dialog key start*******************************************************************/

    public static final String SHARE_DIALOG_AFTER_CALL_CLOSE = "close";
    public static final String SHARE_DIALOG_AFTER_CALL_SHOW_DIALOG = "show";
    public static final String SHARE_DIALOG_AFTER_CALL_INIVTE = "inivte";
    public static final String SHARE_DIALOG_AFTER_CALL_FACEBOOK = "share_facebook";
    public static final String SHARE_DIALOG_AFTER_CALL_TWITTER = "share_twitter";
    public static final String SHARE_DIALOG_AFTER_CALL_QQ = "share_qq";
    public static final String SHARE_DIALOG_AFTER_CALL_WEIBO = "share_weibo";
    public static final String SHARE_DIALOG_AFTER_CALL_WECHAT = "share_wechat";
    public static final String SHARE_DIALOG_AFTER_CALL_RATEAPP = "rateapp";

    /**
     * ad task
     */

    public static final String SECRETARY_NEW_AD_TASK = "ad_task";


    /***********************************get ballance server response ***************/

    public static final String SECRETARY_GET_BALANCE = "get_balance";
    public static final String SECRETARY_PRIVATENUM_CONDITION = "private_num_condition";
    public static final String SECRETARY_PRIVATENUM_EXPIRED = "private_num_expired";
    public static final String SECRETARY_PRIVATENUM_WILL_EXPIRE = "private_num_will_expire";
    public static final String SECRETARY_CLICK_LUCKY = "secretary_click_lucky";
    public static final String SECRETARY_CLICK_CHECKIN = "secretary_click_checkin";
    public static final String SECRETARY_RECORD_PLAY = "record_play";
    public static final String SECRETARY_ENABLE_VOICEMAIL = "secretary_enable_voicemail";
    public static final String SECRETARY_WATCH_VEDIO = "watch_vedio";

    /**
     * offerwall app ids
     */
    public static final String SUPER_OFFERWALL_AARKI_APPID = "aarki_appid";
    public static final String SUPER_OFFERWALL_NATIVEX_APPID = "nativex_appid";


    public static final String SMS_RECEIVE_SMS = "sms_receive_sms";

    /*******************  super offerwall start *******************/
    public static final String SUPER_OFFERWALL_SUBMIT_OFFERLIST_TO_SERVER_SUCCESSFUL = null;
    public static final String SUPER_OFFERWALL_SUBMIT_OFFERLIST_TO_SERVER_FAILED = null;
    public static final String SUPER_OFFERWALL_SUBMIT_OFFERLIST_TO_SERVER_TIMEOUT = null;
    public static final String SUPER_OFFERWALL_START_GENERATE_OFFERLIST = null;
    public static final String SUPER_OFFERWALL_QUIT_REASON_NO_REASON = "quit_reason_no_reason";
    public static final String SUPER_OFFERWALL_QUIT_REASON_NOT_LIKE = "quit_reason_not_like";
    public static final String SUPER_OFFERWALL_QUIT_REASON_NOT_EASY = "quit_reason_not_easy";
    public static final String SUPER_OFFERWALL_QUIT_REASON_SPACE_NOT_ENOUGH = "quit_reason_space_not_enough";
    public static final String SUPER_OFFERWALL_QUIT_REASON_DIALOG_SHOWN = "quit_reason_dialog_shown";
    public static final String SUPER_OFFERWALL_SPONSORPAY_APPID = "sponorpay_appid";
    public static final String SUPER_OFFERWALL_SPONSORPAY_REQUEST_PAGE2_OFFER = null;
    public static final String SUPER_OFFERWALL_SPONSORPAY_REQUEST_PAGE2_OFFER_SIZE = null;
    public static final String SUPER_OFFERWALL_SUBMIT_OFFERLIST_TO_SERVER = null;
    public static final String SUPER_OFFERWALL_START_FIND_AUTO_LAUNCH_OFFER = null;
    public static final String SUPER_OFFERWALL_OFFER_CLICKED = "offer_clicked";
    public static final String SUPER_OFFERWALL_OFFER_COMPLETED = "offer_completed";
    public static final String SUPER_OFFERWALL_NEW_OFFER_PUSH_CLICKED = "new_offer_push_user_clicked";
    public static final String SUPER_OFFERWALL_SUBMIT_OFFERLIST_GET_NEW_OFFER_BACKGROUND = "get_new_offer_in_background";
    public static final String SUPER_OFFERWALL_OFFER_FEED_BACK = "feed_back";
    public static final String SUPER_OFFERWALL_REQUEST_OFFER = "request_offer";
    public static final String SUPER_OFFERWALL_REQUEST_OFFER_FAILED = "request_offer_failed";
    public static final String SUPER_OFFERWALL_REQUEST_OFFER_SUCCESS = "request_offer_success";
    public static final String SUPER_OFFERWALL_REQUEST_OFFER_SUCESS_NOFFER = "request_offer_success_nooffer";
    public static final String SUPER_OFFERWALL_REMIND_CLICK_FIRST = "remind_click_first";
    public static final String SUPER_OFFERWALL_REMIND_CLICK_FIRST_EFFECT = "remind_click_first_effect";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_PRE_SHOW = "recommend_offer_pre_show";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FAILED_TODAY_IS_SHOW_OR_DATE_WRONG = "recommend_offer_failed_today_is_show_or_date_wrong";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FAILED_HAVE_NO_VALUE_OFFER = "recommend_offer_failed_have_no_value_offer";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FAILED_VALUE_OFFER_IS_NULL = "recommend_offer_failed_value_offer_is_null";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FAILED_HAVE_NO_OFFER = "recommend_offer_failed_have_no_offer";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FAILED_OTHER_DIALOG_SHOWING = "recommend_offer_other_failed_dialog_showing";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FROM_SOW_SHOW = "recommend_offer_value_offer_from_sow_show";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FROM_SOW_CLICK = "recommend_offer_value_offer_from_sow_click";
    public static final String SUPER_OFFERWALL_SCAN_APPS_INFO = "scan_apps_info";
    public static final String SUPER_OFFERWALL_REMIND_CLICK_FIRST_GO = "remind_click_first_go";
    public static final String SUPER_OFFERWALL_REMIND_PAGE_OPEN_OPEN = "remind_page_open_open";
    public static final String SUPER_OFFERWALL_REMIND_PAGE_DOWNLOAD_OPEN = "remind_page_download_open";
    public static final String SUPER_OFFERWALL_REMIND_PAGE_OPEN_CLOSED = "remind_page_open_closed";
    public static final String SUPER_OFFERWALL_REMIND_PAGE_DOWNLOAD_CLOSED = "remind_page_download_closed";
    public static final String SUPER_OFFERWALL_REMIND_PAGE_OPEN_OPEN_CLICK = "remind_page_open_open_click";
    public static final String SUPER_OFFERWALL_REMIND_PAGE_DOWNLOAD_OPEN_CLICK = "remind_page_download_open_click";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_SHOW = "recommend_offer_value_offer_show";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_SHOW_DIALOG_CLOSE_CLICK = "recommend_offer_show_dialog_close_click";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_SHOW_DIALOG_DOWNLOAD_CLICK = "recommend_offer_show_dialog_download_click";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_SHOW_DIALOG_CONTEXT_OR_DATA_IS_NULL = "recommend_offer_show_dialog_context_or_data_is_null";
    public static final String SUPER_OFFERWALL_UPLOAD_INSTALLED_APPS_INFO = "upload_installed_apps_info";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FN_DO_NOT_EXCEED_QUOTA = "recommend_offer_value_offer_fb_do_not_exceed_quota";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FN_NON_EXCEED_QUOTA = "recommend_offer_value_offer_fb_exceed_quota";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FN_NON_INSTALL_SHOW = "recommend_offer_value_offer_fb_noninstall_show";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FN_INSTALL_SHOW = "recommend_offer_value_offer_fb_install_show";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FN_NON_INSTALL_CLICK = "recommend_offer_value_offer_fb_noninstall_click";
    public static final String SUPER_OFFERWALL_RECOMMEND_OFFER_FN_INSTALL_CLICK = "recommend_offer_value_offer_fb_install_click";
    /*******************  super offerwall end *******************/
    /*********************************** survey type start *******************************/
    public static final String SURVEY_TYPE_TAPRESEARCH_COMPLETE = "survey_type_tapresearch_complete";
    public static final String SURVEY_TYPE_TAPRESEARCH_CLICK = "survey_type_tapresearch_click";
    public static final String SURVEY_TYPE_TAPRESEARCH_OPEN = "survey_type_tapresearch_open";
    public static final String SURVEY_TYPE_TAPRESEARCH_HAS_OFFER = "survey_type_tapresearch_has_offer";
    public static final String SURVEY_TYPE_TAPRESEARCH_NO_OFFER = "survey_type_tapresearch_no_offer";
    public static final String SURVEY_TYPE_POLLFISH_COMPLETE = "survey_type_pollfish_complete";
    public static final String SURVEY_TYPE_POLLFISH_CLICK = "survey_type_pollfish_click";
    public static final String SURVEY_TYPE_POLLFISH_OPEN = "survey_type_pollfish_open";
    public static final String SURVEY_TYPE_POLLFISH_HAS_OFFER = "survey_type_pollfish_has_offer";
    public static final String SURVEY_TYPE_POLLFISH_NO_OFFER = "survey_type_pollfish_no_offer";
    public static final String SURVEY_TYPE_POLLFISH_USER_NOT_ELIGIBLE = "survey_type_pollfish_user_not_eligible";
    public static final String SURVEY_TYPE_POLLFISH_CLOSE = "survey_type_pollfish_close";
    public static final String SURVEY_TYPE_POLLFISH_USER_NOT_ELIGIBLE_SHOW_ALERT = "survey_type_pollfish_user_not_eligible_show_alert";
    public static final String SURVEY_TYPE_PEANUTLAB_COMPLETE = "survey_type_peanutlab_complete";
    public static final String SURVEY_TYPE_PEANUTLAB_CLICK = "survey_type_peanutlab_click";
    public static final String SURVEY_TYPE_PEANUTLAB_OPEN = "survey_type_peanutlab_open";
    public static final String SURVEY_TYPE_PEANUTLAB_HAS_OFFER = "survey_type_peanutlab_has_offer";
    public static final String SURVEY_TYPE_PEANUTLAB_NO_OFFER = "survey_type_peanutlab_no_offer";
    /*********************************** survey type end *******************************/

    public static final String USER_CLICK_COMPLETE_OFFER = "user_click_complete_offer";
    public static final String USER_CLICK_COMPLETE_OFFER_SHOW_LOCATION = "show_location";
    public static final String USER_CLICK_WATCH_VIDEO = "user_click_watchvideo";

    public static final String TREMOR_VIDEO_CREDITS = "tremor_video_credits";

    public static final String UPDATE_DONWLOAD_APP = "update_download_app";

    public static final String USER_WAKE_UP_FIRST_DAY_HAVE_FRIENDS = "first_day_notify_have_friends";
    public static final String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_FREE_CREDITS_NO_CHECKIN_TRIGGERED = "first_two_days_got_free_credits_no_checkin_triggered";
    public static final String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_FREE_CREDITS_NO_CHECKIN_HANDLED = "first_two_days_got_free_credits_no_checkin_handled";
    public static final String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_FREE_CREDITS_NO_FEELING_LUCKY_HANDLED = "first_two_days_got_free_credits_no_feeling_lucky_handled";
    public static final String USER_WAKE_UP_FIRST_DAY_DO_NOTHING_TRIGGERED = "first_day_do_nothing_triggered";
    public static final String USER_WAKE_UP_FIRST_DAY_DO_NOTHING_HANDLED = "first_day_do_nothing_handled";
    public static final String USER_WAKE_UP_FIRST_TIME_ONE_WEEK_NOT_USED_TRIGGERED = "first_time_one_week_not_used_triggered";
    public static final String USER_WAKE_UP_FIRST_TIME_ONE_WEEK_NOT_USED_HANDLED = "first_time_one_week_not_used_handled";
    public static final String USER_WAKE_UP_FIRST_DAY_MADE_PSTN_CALL_OR_SENT_SMS_TRIGGERED = "first_day_made_pstn_call_or_sent_sms_triggered";
    public static final String USER_WAKE_UP_FIRST_DAY_MADE_PSTN_CALL_OR_SENT_SMS_HANDLED = "first_day_made_pstn_call_or_sent_sms_handled";
    public static final String USER_WAKE_UP_FIRST_DAY_APPLY_PRIVATE_NUMBER_TRIGGERED = "first_day_apply_private_number_triggered";
    public static final String USER_WAKE_UP_FIRST_DAY_APPLY_PRIVATE_NUMBER_HANDLED = "first_day_apply_private_number_handled";

    public static final String UPLOAD_INFO_PACKAGES = null;
    public static final String UPLOAD_INFO_FACEBOOK = "facebook_info";
    public static final String UPLOAD_INFO_SIM = null;
    public static final String TWENTY_DAYS_NOT_USED = "twenty_days_not_used";

    public static final String UNCLICK_RESEND_BUTTON_AUTO_ACCESS_PHONE_ACTIVATE_CODE_FOR_PHONE_TYPE_B_AT_30S = "unclick_resend_button_auto_access_phone_activate_code_for_phone_type_b_at_30s";
    public static final String SUPPORT_ACCOUNTKIT_LOGIN = "support_account_login";
    public static final String SUPPORT_WECHAT_LOGIN = "support_wechat_login";

    public static final String UPLOAD_VOICE_DATA = "upload_voice_data";
    
    /*tapjoy*/
    public static final String TAPJOY_OFFFER_REQUEST = "tapjoy_offer_request";
    public static final String TAPJOY_OFFFER_REQUEST_FAIL = "tapjoy_offer_request_fail";
    public static final String TAPJOY_OFFFER_REQUEST_SUCCESS = "tapjoy_offer_request_success";
    public static final String TAPJOY_OFFFER_SHOW_SUCCESS = "tapjoy_offer_show_success";
    public static final String TAPJOY_OFFFER_DISMISS = "tapjoy_offer_dismiss";
    public static final String TAPJOY_OFFFER_LOAD_TIME_OUT = "tapjoy_offer_load_time_out";

    /*talk track key*/
    public static final String TALK_START_SELECT_MEMBER_FROM_SESSION_LIST_FRAGMENT = "start_select_member_from_session_list_fragment";
    public static final String TALK_START_SELECT_MEMBER_FROM_EMPTY_FRAGMENT = "start_select_member_from_empty_fragment";
    public static final String TALK_START_SELECT_MEMBER_FROM_TALKING_FRAGMENT = "start_select_member_from_talking_fragment";
    public static final String TALK_START_TALKING = "start_talking";
    public static final String TALK_EXIT_TALK = "exit_talk";
    public static final String TALK_EMPTY_FRAGMENT_OPENED = "empty_fragment_opened";
    public static final String TALK_TALKING_FRAGMENT_OPENED = "talking_fragment_opened";
    public static final String TALK_SESSION_LIST_FRAGMENT_OPENED = "session_list_fragment_opened";
    public static final String TALK_CREATE_TALK_FROM_PRETALK = "create_group_talk_from_pre_talk";
    public static final String TALK_CREATE_TALK = "create_talk";
    public static final String TALK_CREATE_GROUP_TALK = "create_group_talk";
    public static final String TALK_ENTER_CHAT = "enter_chat";
    public static final String TALK_JOIN_HISTORY_GROUP_TALK = "join_history_group_talk";
    public static final String TALK_JOIN_HISTORY_ONETOONE_TALK = "join_history_1to1_talk";
    public static final String TALK_CLICK_TALK_IN_CONNECT = "click_open_talk_in_connect";
    public static final String TALK_ON_CLICK_CREATE_TALK_GROUP = "on_click_create_talk_group";
    public static final String TALK_ON_CLICK_ADD_GROUP_MEMBER = "on_click_add_group_member";
    public static final String TALK_SEND_INVITE_MESSAGE = "send_invite_message";
    public static final String TALK_RECEIVE_INVITE_MSG = "receive_invie_message";
    public static final String TALK_ACCEPT_INVITE = "accept_invite";
    public static final String TALK_IGNORE_INVITE = "ignore_invite";
    public static final String TALK_KICKOUT_MEMBER = "kickout_member";
    public static final String TALK_SEND_BEEP = "send_beep";


    /* topup */
    public static final String TOPUP_ENTRANCE_MAIN = "topup_entrance_main";
    public static final String TOPUP_ENTRANCE_CALL_RECORD = "topup_entrance_call_record";
    public static final String TOPUP_ENTRANCE_CONTACT_INFO = "topup_entrance_contact_info";
    public static final String TOPUP_ENTRANCE_PSTN_SMS = "topup_entrance_pstn_sms";
    
    public static final String TOPUP_GET_PRODUCTS_ERRORCODE = "topup_get_products_errorcode";
    public static final String TOPUP_GET_PRODUCTS_EMPTY = "topup_get_products_empty";
    
    public static final String TOPUP_INPUT_NUMBER_CONFIRM = "topup_input_number_confirm";
    public static final String TOPUP_INPUT_NUMBER_CANCEL = "topup_input_number_cancel";
    
    public static final String TOPUP_TRANSACTION_FEE_SUCCESS = "topup_transaction_fee_success";
    public static final String TOPUP_TRANSACTION_FEE_FAILED = "topup_transaction_fee_failed";
    
    public static final String TOPUP_SELECT_PRODUCT_ERRORCODE = "topup_select_product_errorcode";
    public static final String TOPUP_SELECT_PRODUCT = "topup_select_product";
    
    public static final String TOPUP_PAY_ERRORCODE = "topup_pay_errorcode";
    public static final String TOPUP_PAY_APPLY_TRANSACTION_ERRORCODE = "topup_pay_apply_transaction_errorcode";
    public static final String TOPUP_PAY_SUBMIT_PAGE = "topup_pay_submit_page";
    public static final String TOPUP_PAY_SELECT_CREDITCARD = "topup_pay_select_creditcard";
    
    public static final String TOPUP_PAY_NEW_CREDITCARD = "topup_pay_new_creditcard";
    public static final String TOPUP_PAY_NEW_CREDITCARD_COMEBACK = "topup_pay_new_creditcard_comeback";
    public static final String TOPUP_PAY_SELECT_CASHU = "topup_pay_select_cashu";
    public static final String TOPUP_PAY_OK_RECHARGE_STATUS = "topup_pay_ok_recharge_status";
    public static final String TOPUP_CREDITCARD_CONFIRM_OK = "topup_creditcard_confirm_ok";
    public static final String TOPUP_CREDITCARD_CONFIRM_EDIT = "topup_creditcard_confirm_edit";
    public static final String TOPUP_RECHARGE_CHANGE = "topup_recharge_change";
    public static final String TOPUP_RECHARGE_PAY = "topup_recharge_pay";
    public static final String TOPUP_RECHARGE_SUBMIT = "topup_recharge_submit";
    public static final String TOPUP_RECHARGE_AGAIN = "topup_recharge_again";
    public static final String TOPUP_RECHARGE_AGAIN_SUBMIT = "topup_recharge_again_submit";
    
    public static final String TOPUP_SHOW_SELECT_COMMISSION = "topup_show_select_commission";
    public static final String TOPUP_CHOOSE_COMMISSION = "topup_choose_commission";

    // UAE VPN开关
    public static final String UAE_VPN_NOT_IS_UAE_USER = "uae_vpn_not_is_uae_user";
    public static final String UAE_VPN_IS_UAE_USER = "uae_vpn_is_uae_user";
    public static final String UAE_VPN_GUIDE_ACTIVITY = "enter_vpn_guide_activity";
    public static final String UAE_VPN_START_LINK = "uae_vpn_start_link";
    public static final String UAE_VPN_SETTING_OPEN = "uae_vpn_setting_open";
    public static final String UAE_VPN_SKYVPN_OPEN = "uae_vpn_skyvpn_open";
    public static final String UAE_VPN_OTHERVPN_OPEN = "uae_vpn_other_open";
    public static final String UAE_VPN_SEARCH_BY_KEY = "uae_vpn_search_by_key";
    public static final String UAE_VPN_TIP_INSTALL_SHOW = "uae_vpn_tip_install_show";
    public static final String UAE_VPN_TIP_INSTALL_CLOSE = "uae_vpn_tip_install_close";
    public static final String UAE_VPN_TIP_INSTALL_START = "uae_vpn_tip_install_start";
    public static final String UAE_VPN_TIP_UNINSTALL_SHOW = "uae_vpn_tip_uninstall_show";
    public static final String UAE_VPN_TIP_UNINSTALL_CLOSE = "uae_vpn_tip_uninstall_close";
    public static final String UAE_VPN_TIP_UNINSTALL_START = "uae_vpn_tip_uninstall_start";
    public static final String UAE_VPN_TIP_NOT_SHOW = "uae_vpn_tip_not_show";
    public static final String UAE_LOGIN_S = "login_success";
    public static final String UAE_LOGIN_F = "login_failure";
    public static final String UAE_VPN_CONNECT_E = "vpn_connect_exception";
    public static final String UAE_VPN_CONNECT_F = "vpn_connect_failure";
    public static final String UAE_VPN_CONNECT_S = "vpn_connect_success";
    public static final String UAE_VPN_DIALOG_SHOW = "vpn_tip_dialog_show";
    public static final String UAE_VPN_DIALOG_CLICK = "vpn_tip_dialog_click";
    public static final String UAE_VPN_DIALOG_CLICK_YES_OVER = "vpn_tip_dialog_click_yes_over";
    public static final String UAE_VPN_DIALOG_CLICK_NO_OVER = "vpn_tip_dialog_click_no_over";
    public static final String UAE_VPN_CANCEL_DIALOG_SHOW = "vpn_cancel_dialog_show";
    public static final String UAE_VPN_CANCEL_DIALOG_CLICK = "vpn_cancel_dialog_click";
    public static final String UAE_CALL_START = "call_start";
    public static final String UAE_CALL_END = "call_end";
    public static final String UAE_VPN_CHECK_PERMISSION = "check_permission";
    public static final String UAE_VPN_CHECK_PERMISSION_RESULT = "check_permission_result";
    public static final String UAE_VPN_CANCEL_CLICK = "cancel_click";


    /*FREE SUBSCRIBTION related track*/
    public static final String USER_HAS_FREE_CHANCE_NO_SELECT_PHONE = "user_has_free_chance_no_select_phone";
    public static final String USER_HAS_FREE_CHANCE_SELECT_PHONE = "user_has_free_chance_select_phone";
    
    public static final String TIMEOUT = "timeout";
    public static final String SURPRISE_NOT_ALLOW_TO_SHOW = "surprise_not_allow_to_show";
    
    public static final String UPLOAD_AD_OFFER_URL_PARAMS = "upload_ad_offer_url_params";

    public static final String UNBLOCK_FRIEND_RELATIONSHIP = "unblock_friend_relationship";

// NOTE:
//   action type, if the constant value is ended with '_', it is a value for a group, and
//   appended with a const str, it will become a committed action type string.
    public final static String VIDEO_AFTER_INTERSTITIAL_TRY_LOAD = "video_after_interstitial_try_load";
    public final static String VIDEO_AFTER_INTERSTITIAL_COUNT_LIMIT = "video_after_interstitial_count_limit";
    public final static String VIDEO_AFTER_INTERSTITIAL_TRY_SHOW = "video_after_interstitial_try_show";

    //show credit_after_interstitial_ad dialog
    public final static String VIDEO_LOADED_CREDIT_AFTER_INTERSTITIAL = "loaded_credit_after_interstitial_ad";
    public final static String VIDEO_SHOW_CREDIT_AFTER_INTERSTITIAL = "show_credit_after_interstitial_ad";
    public final static String VIDEO_CLOSE_CREDIT_AFTER_INTERSTITIAL = "close_credit_after_interstitial_ad";
    public final static String VIDEO_CLICK_CREDIT_AFTER_INTERSTITIAL = "click_credit_video_after_interstitial";
    public final static String VIDEO_CREDIT_AFTER_INTERSTITIAL_CLAIM_SUCCESS = "more_video_after_interstitial_claim_success";
    public final static String VIDEO_CREDIT_AFTER_INTERSTITIAL_CLAIM_FAILED = "more_video_after_interstitial_claim_failed";

    public final static String VIDEO_AFTER_VIDEO_TRY_LOAD = "video_after_video_try_load";
    public final static String VIDEO_AFTER_VIDEO_COUNT_LIMIT = "video_after_video_count_limit";
    public final static String VIDEO_AFTER_VIDEO_CURRENT_SHOWING_DIALOG = "video_after_video_current_showing_dialog";
    public final static String VIDEO_AFTER_VIDEO_TRY_SHOW = "video_after_video_try_show";
    public final static String VIDEO_AFTER_VIDEO_TIME_OUT = "video_after_video_time_out";

    //show more_video_after_video dialog
    public final static String VIDEO_LOADED_MORE_VIDEO_AFTER_VIDEO = "loaded_more_video_after_video";
    public final static String VIDEO_SHOW_MORE_VIDEO_AFTER_VIDEO = "show_more_video_after_video";
    public final static String VIDEO_CLOSE_MORE_VIDEO_AFTER_VIDEO = "close_more_video_after_video";
    public final static String VIDEO_TIMEOUT_MORE_VIDEO_AFTER_VIDEO = "timeout_video_after_video_ad";
    public final static String VIDEO_VIDEO_AFTER_VIDEO_CLICK_PLAY_NOW = "video_video_after_video_click_play_now";

    public final static String VIDEO_OFFER_IS_NOT_AVAILABLE = "video_offer_is_not_available";
    public final static String VIDEO_OFFER_IS_CAN_NOT_SHOW = "video_offer_can_not_show";
    public final static String VIDEO_OFFER_IS_CAN_SHOW = "video_offer_can_show";
    public final static String VIDEO_OFFER_IS_NOT_IN_COUNTRY = "video_offer_is_not_in_country";
    public final static String VIDEO_OFFER_AVAILABLE = "video_offer_available";
    public final static String VIDEO_OFFER_ERROR = "video_offer_error";
    public final static String VIDEO_OFFER_FULL_QUOTA = "video_offer_full_quota";
    public final static String VIDEO_OFFER_MOPUB_REQUEST_OFFER = "video_offer_mopub_request_offer";
    public final static String VIDEO_OFFER_AD_INIT = "video_offer_ad_init";
    public final static String VIDEO_OFFER_FB_IS_NOT_AVAILABLE = "video_offer_fb_is_not_available";
    public final static String VIDEO_OFFER_FB_GET_AVAILABLE = "video_offer_fb_get_available";
    public final static String VIDEO_OFFER_GET_AVAILABLE = "video_offer_get_available";
    public final static String VIDEO_OFFER_REWARD_FAIL_RETRY = "video_offer_reward_fail_retry";
    public final static String VIDEO_OFFER_REWARD_FAIL = "video_offer_reward_fail";
    public final static String VIDEO_OFFER_REWARD_SUCCESS = "video_offer_reward_success";
    public final static String VIDEO_OFFER_CLOSE_WITH_CONFIG = "video_offer_close_with_config";
    public final static String VIDEO_OFFER_IN_RATIO_NOT_SHOW = "video_offer_inratio_not_show";
    public final static String VIDEO_OFFER_IN_BLACK_LIST = "video_offer_in_black_list";
    public final static String VIDEO_OFFER_REWARD_MAX = "video_offer_reward_max";

    public final static String VIDEO_PLAYING = "video_playing";
    public final static String VIDEO_COMPLETE = "video_complete";
    public final static String VIDEO_CLOSE = "video_close";
    public final static String VIDEO_COMPLETE_SHOW_GUIDE = "video_complete_show_guide";
    public final static String VIDEO_AUTO_PLAY = "video_auto_play";

    public final static String VIDEO_SHOW_END_BAND_BY_GUIDE = "video_show_end_band_by_guide";
    public final static String VIDEO_SHOW_END_BAND_BY_OTHER_NATIVE_AD = "video_show_end_band_by_other_native_ad";
    public final static String VIDEO_SHOW_END_BAND_BY_TOO_FREQUENT = "video_show_end_band_by_too_frequent";
    public final static String VIDEO_COMPLETE_JUDGE_VIDEO_OFFER  = "video_complete_judge_video_offer";
    public final static String VIDEO_AFTER_VIDEO_PRELOAD_FLURRY_NATIVE_VIDEO  = "video_after_video_preload_flurry_native_video";

    public final static String USER_WAKE_UP_NEW_USER_ACTIVATED = "new_user_activated";
    public final static String USER_WAKE_UP_GOT_CREDIT_FOR_ = "got_credit_for_";
    public final static String USER_WAKE_UP_REQUEST_CREDIT_FOR_ = "request_credit_for_";
    public final static String USER_WAKE_UP_GET_CREDIT_RESPONSE_ERROR_CODE = "get_credit_response_error_code";
    public final static String USER_WAKE_UP_REMIND_OPEN_APP_TOMORROW_TRIGGERED = "remind_open_app_tomorrow_triggered";
    public final static String USER_WAKE_UP_REMIND_OPEN_APP_TOMORROW_HANDLED = "remind_open_app_tomorrow_handled";
    public final static String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_FREE_CREDITS_NO_VIDEO_TRIGGERED = "first_two_days_got_free_credits_no_video_triggered";
    public final static String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_FREE_CREDITS_NO_VIDEO_HANDLED = "first_two_days_got_free_credits_no_video_handled";
    public final static String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_FREE_CREDITS_NO_INVITE_TRIGGERED = "first_two_days_got_free_credits_no_invite_triggered";
    public final static String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_FREE_CREDITS_NO_INVITE_HANDLED = "first_two_days_got_free_credits_no_invite_handled";
    public final static String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_FREE_CREDITS_NO_OFFER_TRIGGERED = "first_two_days_got_free_credits_no_offer_triggered";
    public final static String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_FREE_CREDITS_NO_OFFER_HANDLED = "first_two_days_got_free_credits_no_offer_handled";
    public final static String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_FREE_CREDITS_NO_FEELING_LUCKY_TRIGGERED = "first_two_days_got_free_credits_no_feeling_lucky_triggered";
    public final static String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_NO_CREDITS_TRIGGERED = "first_two_days_got_no_credits_triggered";
    public final static String USER_WAKE_UP_FIRST_TWO_DAYS_GOT_NO_CREDITS_HANDLED = "first_two_days_got_no_credits_handled";
    public final static String USER_WAKE_UP_TWENTY_DAYS_NOT_USED_TRIGGERED = "twenty_days_not_used_triggered";
    public final static String USER_WAKE_UP_TWENTY_DAYS_NOT_USED_HANDLED = "twenty_days_not_used_handled";

    // New user strategy user wake up actions.
    /** The action for no call in the second day. */
    public static final String USER_WAKE_UP_TYPE_SECOND_DAY_NO_CALL = "second_day_no_call";
    /** The action for has call in the second day. */
    public static final String USER_WAKE_UP_TYPE_SECOND_DAY_HAS_CALL = "second_day_has_call";

    /** The action for no call in the first day. */
    public static final String USER_WAKE_UP_TYPE_FIRST_DAY_US_USER_NO_CALL = "first_day_notify_us_user_no_call";
    /** The action for has call in the first day. */
    public static final String USER_WAKE_UP_TYPE_FIRST_DAY_US_USER_HAS_CALL = "first_day_notify_us_user_has_call";

    /** The action for first day wake up. */
    public static final String USER_WAKE_UP_TYPE_FIRST_DAY_NOTIFY = "first_day_notify";
    /** The action for first day wake up. */
    public static final String USER_WAKE_UP_TYPE_FIRST_DAY_US_USER_NO_CONSUME_CREDIT = "first_day_notify_us_user_no_consume_credit";
    /** The action for first day wake up. */
    public static final String USER_WAKE_UP_TYPE_FIRST_DAY_OTHER_USER_NO_CONSUME_CREDIT = "first_day_notify_other_user_no_consume_credit";

    /** The action for first day wake up. */
    public static final String USER_WAKE_UP_TYPE_FIRST_DAY_CHECKIN = "first_day_notify_checkin";
    /** The action for first day wake up. */
    public static final String USER_WAKE_UP_TYPE_FIRST_DAY_SOW = "first_day_notify_sow";
    /** The action for first day wake up. */
    public static final String USER_WAKE_UP_TYPE_FIRST_DAY_FEELING_LUCKY = "first_day_notify_feeling_lucky";
    /** The action for first day wake up. */
    public static final String USER_WAKE_UP_TYPE_FIRST_DAY_WATCH_VIDEO = "first_day_notify_watch_video";

    /** First day country value user action. */
    public static final String USER_WAKE_UP_TYPE_FIRST_DAY_COUNTRY_VALUE = "first_day_country_value";

    public final static String VPN_CONNECTED_BACKGROUND_CLICKOFFER = "connected_background_clickoffer";
    public final static String VPN_CONNECTED_BACKGROUND_WITHOUT_CLICKOFFER =
            "connected_background_without_clickoffer";
    public final static String VPN_CONNECTED_FOREGROUND_WITHOUT_FLOATVIEW =
            "connected_foreground_without_floatview";
    public final static String VPN_CONNECTED_BACKGROUND_WITHOUT_FLOATVIEW =
            "connected_backgound_without_floatview";


    public static final String VPN_INIT_FLOAT_VIEW = "vpn_init_float_view";
    public static final String VPN_INIT_FLOAT_VIEW_FIRST = "vpn_init_float_view_first";


    public final static String VPN_GETCREDITS = "getcredits_with_vpn";
    public static final String VPN_BIND_USERID_INVALID = "vpn_user_id_invalid";
    public static final String VPN_DO_CONNECT = "vpn_do_connect";
    public static final String VPN_GO_TO_ALLOWACTIVITY = "vpn_goto_allow_activity";
    public static final String VPN_DO_REALLY_CONNECT = "vpn_do_really_connect";
    public static final String VPN_GET_VALIDCREDITS = "get_validcredits";
    public static final String VPN_BLOCK_CONDITIONS = "block_conditions";
    public static final String VPN_BACK_FROM_GETCREDITS_WITH_OFFER = "back_from_getcredits_with_offer";
    public static final String VPN_BACK_FROM_GETCREDITS_WITH_OFFER_CLICK_FINISH =
            "back_from_getcredits_with_offer_click_finish";
    public static final String VPN_BACK_FROM_GETCREDITS_WITH_OFFER_CLICK_CANCEL =
            "back_from_getcredits_with_offer_click_cancel";
    public static final String VPN_MISSING_CREDIT = "missing_credit";
    public static final String VPN_ENTER_MORE_OFFER_AND_SURVEY = "enter_more_offer_and_survey";
    public static final String VPN_ENTER_SUPER_OFFERWALL = "enter_super_offerwall";
    public static final String VPN_FIRST_USE = "first_login_use_vpn";
    public static final String VPN_FIRST_NOT_USE = "first_login_not_use_vpn";
    public static final String VPN_GET_ALL_CONFIG_SUCCUESS = "vpn_getallconfig_success";
    public static final String VPN_GET_ALL_CONFIG_FAILED = "vpn_getallconfig_failue";
    public static final String VPN_GET_TIME_LIMIT_SUCCUESS = "vpn_timelimit_success";
    public static final String VPN_GET_TIME_LIMIT_FAILED = "vpn_timelimit_failue";
    public static final String VPN_EARN_CREDIT_FROM_VIDEO = "vpn_earn_credti_from_video";
    public static final String VPN_FORBID_KIIP_WHEN_OTHER_VPN_CONNECT =
            "forbid_kiip_when_other_vpn_connect";
    public static final String VPN_ENTER_LOTTERY_HAVE_OFFER_NOT_COMPLETE =
            "vpn_enter_lottery_have_offer_not_complete";

    public static final String VPN_GETCREDITS_RESET_TIMER = "getcredits_reset_timer";

    public static final String VPN_INSTALLED_BY_APP_PUSH = "vpn_installed_by_app_push";

    public static final String VPN_CLICK_CLOSE_PAGE = "click_close_page_btn";
    public static final String VPN_CLICK_DOWNLOAD_APP = "click_download_vpn_app";
    public static final String VPN_CLICK_DIALOG_CLOSE = "click_close_earn_credit_dialog";
    public static final String VPN_CLICK_MORE_INFO_IN_INSTALLED =
            "click_more_info_in_installed_dialog";
    public static final String VPN_GOOGLE_PLAY_STORE_NOT_INSTALLED = "googlePlayStoreNotInstalled";
    public static final String VPN_IP_CHANGE = "vpn_ip_change";
    public static final String VPN_ClICK_OFFER_BACK_IN_BACKGROUND = "click_offer_back_in_background";
    public static final String VPN_CLICK_OFFER_BACK_IN_BACKGROUND_CLOSE_VPN =
            "click_offer_back_in_background_close_vpn";
    public static final String VPN_CLICK_OFFER = "vpn_click_offer";
    public static final String VPN_CLICK_OPEN_HAS_OPENED = "open_vpn_has_opened";
    public static final String VPN_CLICK_OPEN_NOT_INSTALLED = "open_vpn_not_installed";

    // VPN actions.
    public static final String VPN_CONNECT_CLICK = "vpn_connect_click";
    public static final String VPN_DISCONNECT_CLICK = "vpn_disconnect_click";
    public static final String VPN_DISCONNECTED = "vpn_disconnected";
    public static final String VPN_CLICK_EARN_MORE_BTN = "click_earn_more_btn";
    public static final String VPN_FIRST_TIME_TIPS = "first_time_tips";
    public static final String VPN_CLICK_OFFER_URL = "vpn_click_offer_url";
    public static final String VPN_CLICK_DISABLE = "click_disable_vpn";
    public static final String VPN_CALL_FLOAT_CONNECT = "vpn_call_floatview_connect";
    public static final String VPN_CLICK_AND_INSTALL_IP = "click_and_install_ip";
    public static final String VPN_CLICK_AND_INSTALL_STATE = "click_and_install_state";
    public static final String VPN_GET_CREDIT_TO_OFFER = "vpn_get_credit_to_offer_wall";
    public static final String VPN_GET_CREDIT_TO_VIDEO = "vpn_get_credit_to_video";
    public static final String VPN_CLICK_VIDEO_SHOW_NATIVE = "click_video_show_native";
    public static final String VPN_CLICK_VIDEO_SHOW_ADMOB = "click_video_show_admob";
    public static final String VPN_EARN_CREDTI_FROM_OFFER = "vpn_earn_credit_from_offer";
    public static final String VPN_BLOCK_FOR_NETWORK = "block_for_network";

    // Voicemail
    public static final String VOICE_MAIL_ENABLE_INBOUND_CALL = " enable_inbound_call";
    public static final String VOICE_MAIL_PAY_ONCE_ENABLE_INBOUND_CALL = " pay_once_enable_inbound_call";
    public static final String VOICE_MAIL_SHOW_FREE_DIALOG= "show_free_dialog";

    public static final String VOICE_MAIL_SHOW_PAY_ONCE_REQUIRED_DIALOG= " show_pay_once_required_dialog";

    public static final String VOICE_MAIL_SHOW_PAY_FREE_REQUIRED_DIALOG= " show_pay_free_required_dialog";
    public static final String VOICE_MAIL_SHOW_PAY_YEAR_REQUIRED_DIALOG= " show_pay_year_required_dialog";

    public static final String VOICE_MAIL_SHOW_FREE_DIALOG_PAY= " show_free_dialog_pay";
    public static final String VOICE_MAIL_SHOW_FREE_DIALOG_CANCEL= " show_free_dialog_cancel";

    public static final String VOICE_MAIL_SHOW_PAY_ONCE_REQUIRED_DIALOG_PAY= " show_pay_once_required_dialog_pay";
    public static final String VOICE_MAIL_SHOW_PAY_ONCE_REQUIRED_DIALOG_CANCEL= " show_pay_once_required_dialog_cancel";

    public static final String VOICE_MAIL_SHOW_PAY_FREE_REQUIRED_DIALOG_PAY= " show_pay_free_required_dialog_pay";
    public static final String VOICE_MAIL_SHOW_PAY_FREE_REQUIRED_DIALOG_CANCEL= " show_pay_free_required_dialog_cancel";

    public static final String VOICE_MAIL_SHOW_PAY_YEAR_REQUIRED_DIALOG_PAY= " show_pay_year_required_dialog_pay";
    public static final String VOICE_MAIL_SHOW_PAY_YEAR_REQUIRED_DIALOG_CANCEL= " show_pay_year_required_dialog_cancel";

    public static final String VOICE_MAIL_SHOW_LOW_BALANCE_DIALOG= "show_low_balance_dialog";
    public static final String VOICE_MAIL_SHOW_SUBSCRIBE_DIALOG= "show_subscribe_dialog";
    public static final String VOICE_MAIL_SHOW_SUBSCRIBE_DIALOG_PAY= " show_subscribe_dialog_pay";
    public static final String VOICE_MAIL_SHOW_SUBSCRIBE_DIALOG_CANCEL= " show_subscribe_dialog_cancel";
    public static final String VOICE_MAIL_SHOW_TRIAL_DIALOG= "vocie_mail_show_trial_dialog";
    public static final String VOICE_MAIL_SHOW_TRIAL_DIALOG_PAY= "vocie_mail_show_trial_dialog_pay";
    public static final String VOICE_MAIL_SHOW_TRIAL_DIALOG_CANCEL= "vocie_mail_show_trial_dialog_cancel";


    public static final String VOICE_MAIL_SHOW_PAY_YEAR_DIALOG= "show_pay_year_dialog";
    public static final String VOICE_MAIL_SHOW_PAY_YEAR_DIALOG_PAY= " show_pay_year_dialog_pay";
    public static final String VOICE_MAIL_SHOW_PAY_YEAR_DIALOG_CANCEL= " show_pay_year_dialog_cancel";

    public static final String VOICE_MAIL_ORDER_SUCCESS_TRIAL= "order_success_trial";
    public static final String VOICE_MAIL_ORDER_SUCCESS_FREE_20= "order_success_free_20";
    public static final String VOICE_MAIL_ORDER_PAY_YEAR= "order_success_pay_year";
    public static final String VOICE_MAIL_ORDER_FAIL= "order_fail";
    public static final String VOICE_MAIL_CLICK = "voice_mail_click";
    public static final String VOICE_IS_LOCALPHONENUM_FALSE = "voice_is_localphonenum_false";
    public static final String VOICE_IS_LOCALPHONENUM_TRUE = "voice_is_localphonenum_true";
    public static final String VOICE_IS_LOCALPHONENUM_PROFILE_TRUE = "voice_is_localphonenum_profile_true";
    public static final String VOICE_IS_LOCALPHONENUM_LATER_TRUE = "voice_is_localphonenum_later_true";
    public static final String VOICE_IS_LOCALPHONENUM_LATER_FALSE = "voice_is_localphonenum_later_false";
    public static final String VOICE_IS_LOCALPHONENUM_CHANGE_FALSE = "voice_is_localphonenum_change_false";
    public static final String VOICE_IS_LOCALPHONENUM_CHANGE_TRUE = "voice_is_localphonenum_change_true";

    public static final String VOICE_REQUEST_SEND = "voice_request_send";

    public static final String VOICE_MAIL_RECEIVED_SECRETARY_2701 = "received_secretary_2701";
    public static final String VOICE_MAIL_RECEIVED_SECRETARY_2702 = "received_secretary_2702";
    public static final String VOICE_MAIL_RECEIVED_SECRETARY_2703 = "received_secretary_2703";
    public static final String VOICE_MAIL_RECEIVED_SECRETARY_2704 = "received_secretary_2704";
    public static final String VOICE_MAIL_RECEIVED_SECRETARY_2705 = "received_secretary_2705";


    public static final String VOICEMAIL_DISABLED = "voice_mail_disabled";
    public static final String VOICEMAIL_ENABLED = "voice_mail_enabled";
    public static final String VOICEMAIL_ENTER_VOICEMAIL_SETTING = "enter_voice_mail_setting";
    public static final String VOICEMAIL_ENABLE_AUTO_REPLY = "voice_mail_enable_auto_reply";
    public static final String VOICEMAIL_DIABLE_AUTO_REPLY = "voice_mail_disable_auto_reply";
    public static final String VOICEMAIL_ENABLE_CUSTOM_GREETING = "voice_mail_enalbe_custom_greeting";
    public static final String VOICEMAIL_UPLOAD_GREETING = "voice_mail_upload_greeting";
    public static final String VOICEMAIL_DISABLE_CUSTOM_GREETING = "voice_mail_disable_custom_greeting";
    public static final String VOICEMAIL_SAVE = "voice_mail_save";
    public static final String VOICEMAIL_START_RECORD = "voice_mail_start_record";
    public static final String VOICEMAIL_UPLOAD_GREETING_SUCCESS = "voice_mail_upload_greeting_success";


    public static final String kEYPAD_SELECT_CONTACT = "keypad_select_contact";
    public static final String kEYPAD_SELECT_COUNTRY = "keypad_select_country";
    public static final String kEYPAD_CONTACT_CHEAPCALL  = "keypad_contact_cheapcall";
    public static final String kEYPAD_CONTACT_FREE  = "keypad_contact_free";
    public static final String kEYPAD_CONTACT_CHEAPCALL_INFO = "keypad_contact_cheapcall_info";
    // keypad poor network status

    public static final String kEYPAD_POOR_NETWORK_DIALOG_CONTINUE = "keypad_poor_network_dialog_continue";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_HELP = "keypad_poor_network_dialog_help";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_CANCEL = "keypad_poor_network_dialog_cancel";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_TWO_SHOW = "keypad_poor_network_dialog_two_show";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_TWO_HELP = "keypad_poor_network_dialog_two_help";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_TWO_CLOSE = "keypad_poor_network_dialog_two_close";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_TWO_LEFT_BTN = "keypad_poor_network_dialog_two_left_btn";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_TWO_RIGHT_BTN = "keypad_poor_network_dialog_two_right_btn";

    /**
     * 微信登录统计
     */
    public static final String            WECHAT_APPLY_ACTIVATE = "wechat_apply_activate"; //登录入口
    public static final String           WECHAT_VIEW_SHOW = "wechat_view_show"; //微信登录界面显示
    public static final String            WECHAT_REGISTER_CLICK = "wechat_register_click";

    public static final String            WECHAT_CHECK_USER_SUCCESS = "wechat_check_user_success";
    public static final String            WECHAT_CHECK_SUCCESS = "wechat_check_success";
    public static final String            WECHAT_ACTIVATE_SUCCESS = "wechat_activate_success";
    public static final String            WECHAT_ACTIVATE_APPLY_TOKEN_SUCCESS = "wechat_activate_apply_token_success";
    public static final String            WECHAT_GET_USER_INFO_SUCCESS = "wechat_get_user_info_success";

    public static final String            WECHAT_CHECK_USER_FAIL = "wechat_check_user_fail";
    public static final String            WECHAT_CHECK_FAIL = "wechat_check_fail";
    public static final String            WECHAT_ACTIVATE_FAIL = "wechat_activate_fail";
    public static final String            WECHAT_ACTIVATE_APPLY_TOKEN_FAIL = "wechat_activate_apply_token_fail";
    public static final String            WECHAT_GET_USER_INFO_FAIL = "wechat_get_user_info_fail";

    public static final String           WECHAT_SHOW_DIALOG_FOR_UNACCOUNT = "wechat_show_dialog_for_unaccount"; //在微信登录流程中提示只支持手机快
    public static final String            WECHAT_BIND_ENTER = "wechat_bind_enter"; //微信绑定入口，即点进微信绑定界面
    public static final String            WECHAT_BIND_FAIL = "wechat_bind_fail"; //微信绑定失败
    public static final String            WECHAT_BIND_SUCCESS = "wechat_bind_success"; //微信绑定成功
    public static final String            WECHAT_BIND_APPLY = "wechat_bind_apply"; //微信绑定流程中点击了绑定按钮

    /**
     * WELCOME页面统计
     */
    public static final String            WELCOME_FIRST_PAGE = "welcome_first_page";

    public static final String            WELCOME_LOGIN = "login";
    public static final String            WELCOME_SIGNUP = "signup";
    public static final String            WELCOME_TERMS = "terms";
    public static final String            WELCOME_PRIVACY = "privacy";
    //以下两个直接用页面名称
    public static final String            WELCOME_LOGIN_BACK = "welcome_login_back";
    public static final String            WELCOME_SIGN_UP_BACK = "welcome_sign_up_back";
    /**
     * 其他的跳转页面
     */
    public static final String            WELCOME_CONTINUE = "continue";

    /**
     * watch video
     */
    public static final String            WATCHVIDEO_NO_WIFI_DIALOG_CLICK="watchvideo_no_wifi_dialog_click";//点击了不显示该弹窗直接进入
    public static final String            WATCHVIDEO_NO_WIFI_DIALOG_SHOW="watchvideo_no_wifi_dialog_show";//无网络环境，出现弹窗
    public static final String            WATCHVIDEO_NO_WIFI_DIALOG_LAST_CHOOSE="watchvideo_no_wifi_dialog_last_choose";//对照组，当选择了不再弹窗直接进入
    public static final String            WATCHVIDEO_HAS_WIFI="watchvideo_has_wifi";//有网络环境，出现弹窗
    public static final String            WATCHVIDEO_ALL_FAILED = "watchvideo_all_failed";
    public static final String            WATCHVIDEO_LAST_NOT_SHOW = "watchvideo_last_not_show";//最后都没成功
    public static final String            WATCHVIDEO_PLAY_RELATIVE = "watchvideo_play_relative";
    public static final String            WATCHVIDEO_PLAY_CACHE = "watchvideo_play_cache";
    public static final String            WATCHVIDEO_SOW_SHOW = "watchvideo_sow_show";//sow有广告返回才统计
    public static final String            WATCHVIDEO_AUTO_PLAY_SUCCESS = "watchvideo_auto_play_success";
    public static final String            WATCHVIDEO_LOAD_PLAY_ONE = "watchvideo_load_play_one";
    public static final String            WATCHVIDEO_VIDEO_CACHE_PLAY_ONE = "watchvideo_video_cache_play_one";
    public static final String            WATCHVIDEO_DINGVPN_CONNECT = "watchvideo_dingvpn_connect";
    public static final String            WATCHVIDEO_AUTO_PLAY_START = "watchvideo_auto_play_start";
    public static final String            WATCHVIDEO_HAS_WIFI2 = "watchvideo_has_wifi2";

    public static final String            WATCHVIDEO_INIT_LOAD_SUCCESS = "watchvideo_init_load_success";
    public static final String            WATCHVIDEO_IS_LOGIN = "watchvideo_is_login";
    public static final String            WATCHVIDEO_NATIVE_NOT_SHOW = "watchvideo_native_not_show";
    public static final String            WATCHVIDEO_START_END = "watchvideo_start_end";


    public static final String            WATCHVIDEO_START_LAST_AD = "watchvideo_start_last_ad";//结束页广告

    public static final String            WATCHVIDEO_INIT_START = "watchvideo_init_start";//观看入口
    public static final String            WATCHVIDEO_INIT_START_LOAD = "watchvideo_init_start_load";//初始化加载视频
    public static final String            WATCHVIDEO_START_VIDEO = "watchvideo_start_video";//开始观看
    public static final String            WATCHVIDEO_START_KIIP = "watchvideo_start_kiip";


    public static final String            WATCHVIDEO_AD_LOAD_START = "watchvideo_ad_load_start";//开始加载广告
    public static final String            WATCHVIDEO_AD_LOAD_START_NOT_LOGINED = "watchvideo_ad_load_start_not_logined";//未登录
    public static final String            WATCHVIDEO_AD_LOAD_SUCCESS_AFTER_VIDEO = "watchvideo_ad_load_success_after_video";//结束页加载成功
    public static final String            WATCHVIDEO_AD_LOAD_FAILED = "watchvideo_ad_load_failed";//加载失败
    public static final String            WATCHVIDEO_AD_LOAD_SUCCESS = "watchvideo_ad_load_success";//加载成功
    public static final String            WATCHVIDEO_AD_LOAD_SUCCESS_NOT_LOGINED = "watchvideo_ad_load_success_not_logined";//未登陆时，加载成功
    public static final String            WATCHVIDEO_AD_SHOW_START = "watchvideo_ad_show_start";//开始展示
    public static final String            WATCHVIDEO_AD_SHOW_SUCCESS = "watchvideo_ad_show_success";//展示成功
    public static final String            WATCHVIDEO_AD_SHOW_SUCCESS_AFTER_VIDEO = "watchvideo_ad_show_success_after_video";//展示成功
    public static final String            WATCHVIDEO_AD_SHOW_SUCCESS_NOT_LOGINED = "watchvideo_ad_show_success_not_logined";//未登陆时，展示成功
    public static final String            WATCHVIDEO_AD_SHOW_FAILED = "watchvideo_ad_show_failed";//展示失败
    public static final String            WATCHVIDEO_AD_CLOSE = "watchvideo_ad_close";//广告关闭
    public static final String            WATCHVIDEO_AD_CLOSE_AFTER_VIDEO = "watchvideo_ad_close_after_video";//广告关闭
    public static final String            WATCHVIDEO_AD_CLOSE_NOT_LOGINED = "watchvideo_ad_close_not_logined";//广告关闭
    public static final String            WATCHVIDEO_AD_REWARD = "watchvideo_ad_reward";//广告看完
    public static final String            WATCHVIDEO_AD_COMPLETE = "watchvideo_ad_complete";
    public static final String            WATCHVIDEO_AD_CANCEL = "watchvideo_ad_cancel";//广告关闭
    public static final String            WATCHVIDEO_AD_ALL_FAILED = "watchvideo_ad_all_failed";//全部失败
    public static final String            WATCHVIDEO_AD_ALL_FAILED_AFTER_VIDEO = "watchvideo_ad_all_failed_after_video";//全部失败
    public static final String            WATCHVIDEO_AD_ALL_FAILED_NOT_LOGINED = "watchvideo_ad_all_failed_not_logined";//全部失败未登录
    public static final String            WATCHVIDEO_AD_NOT_SHOW = "watchvideo_ad_not_show";//未展示

    /**
     * 广告切换
     */
    public static final String            WATCHVIDEO_NEW1_SHOW_START = "watchvideo_new1_show_start";
    public static final String            WATCHVIDEO_NEW1_PLAY_VIDEO = "watchvideo_new1_play_video";//开始播放视频
    public static final String            WATCHVIDEO_NEW1_FNV_NOT_SHOW = "watchvideo_new1_fnv_not_show";//没播上
    public static final String            WATCHVIDEO_NEW1_FNV_PLAY_NEXT_VIDEO = "watchvideo_new1_fnv_play_next_video";//又播了一次
    public static final String            WATCHVIDEO_NEW1_FNV_CLOSE = "watchvideo_new1_fnv_close";//点击了下一个
    public static final String            WATCHVIDEO_NEW1_JUDGE_SHOW = "watchvideo_new1_judge_show";//开始做判层

    public static final String            WATCHVIDEO_NEW1_NATIVE_NOT_SHOW = "watchvideo_new1_native_not_show";//没播上
    public static final String            WATCHVIDEO_NEW1_NATIVE_TIMEOUT = "watchvideo_new1_native_timeout";
    public static final String            WATCHVIDEO_NEW1_NATIVE_PLAY_NEXT_VIDEO = "watchvideo_new1_native_play_next_video";
    public static final String            WATCHVIDEO_NEW1_NATIVE_CLOSE = "watchvideo_new1_native_close";



    public static final String            WATCHVIDEO_NEW2_NATIVE_START = "watchvideo_new2_native_start";//切换广告开始
    public static final String            WATCHVIDEO_NEW2_NATIVE_NOT_SHOW = "watchvideo_new2_native_not_show";//切换广告未展示
    public static final String            WATCHVIDEO_NEW2_NATIVE_DIALOG_SHOW = "watchvideo_new2_native_dialog_show";

    public static final String            WATCHVIDEO_NEW2_NATIVE_CLAIM_CREDITS = "watchvideo_new2_native_claim_credits";
    public static final String            WATCHVIDEO_NEW2_NATIVE_CLAIM_FAILED = "watchvideo_new2_native_claim_failed";
    public static final String            WATCHVIDEO_NEW2_NATIVE_CLAIM_SUCCESS = "watchvideo_new2_native_claim_success";
    public static final String            WATCHVIDEO_NEW2_NATIVE_CLOSE = "watchvideo_new2_native_close";

    /**
     * 新商店广告优化
     */
    public static final String            WATCHVIDEO_SHOW_SOW = "watchvideo_show_sow";//视频播放完成，出现了SOW
    public static final String            WATCHVIDEO_CLICK_VIDEO = "watchvideo_click_video";//积分后点击视频展示商店广告
    public static final String            WATCHVIDEO_VIDEOOFFER_SOW_SHOW_START = "watchvideo_videooffer_sow_show_start";//开始切换sow与视频商店广告
    public static final String            WATCHVIDEO_VIDEOOFFER_SOW_IN_RATIO = "watchvideo_videooffer_sow_in_ratio";//切换sow与视频商店广告命中比例
    public static final String            WATCHVIDEO_VIDEOOFFER_NATIVE_NOT_SHOW = "watchvideo_videooffer_native_not_show";//没播上
    public static final String            WATCHVIDEO_VIDEOOFFER_NOT_SHOW = "watchvideo_videooffer_not_show";//没有商店广告
    public static final String            WATCHVIDEO_VIDEOOFFER_SOW_OFFER_AVAILABLE = "watchvideo_videooffer_sow_offer_available";//ofer可用
    public static final String            WATCHVIDEO_VIDEOOFFER_COMPLETE = "watchvideo_videooffer_complete";
    public static final String            WATCHVIDEO_VIDEOOFFER_CLICK_CLOSE = "watchvideo_videooffer_click_close";
    public static final String            WATCHVIDEO_VIDEOOFFER_NATIVE_CLICK_EARN = "watchvideo_videooffer_native_click_earn";//点击GET


    public static final String YUME_VIDEO_SHOW_MAX_COUNT_REACHED = "yume_video_show_max_count_reached";

    // webview
    public static final String WEBVIEW_OPEN_WITH_MARKET = "open_with_market"; // outer webview and open with market
    public static final String WEBVIEW_OPEN_WITH_MARKET_WITH_ID = "open_with_market_with_id"; // outer webview and open with market

    public static final String WEBVIEW_OPEN_WITH_FINAL_JUMP_MARKET = "open_with_final_jump_market"; // in webview and turns to final deciation and open with market

    public static final String WEBVIEW_OPEN_WITH_WEBVIEW_GET_CREDIT = "open_with_webview_get_credit"; // in webview and get credits
    public static final String WEBVIEW_OPEN_WITH_WEBVIEW_GET_CREDIT_WITH_ID = "open_with_webview_get_credit_with_id"; // in webview and get credits

    public static final String WEBVIEW_OPEN_WITH_NOT_WEBVIEW_WITH_ID = "open_with_webview_not_with_id"; // outer webview and not get credits
    public static final String WEBVIEW_OPEN_WITH_WEBVIEW_WITH_ID = "open_with_webview_with_id";

    public static final String WEBVIEW_OPEN_WITH_NOT_WEBVIEW_GET_CREDIT = "open_with_webview_not_get_credit"; // outer webview but get credits
    public static final String WEBVIEW_OPEN_WITH_NOT_WEBVIEW_GET_CREDIT_WITH_ID = "open_with_webview_not_get_credit_with_id"; // outer webview but get credits

    public static final String WEBVIEW_OPEN_WITH_RECOMBINATION_URL = "open_with_recombination_url"; // use recombination url to open and use inner webview
    public static final String WEBVIEW_OPEN_WITH_ORIGION_URL = "open_with_origin_url"; // use originate url to open and use inner webview

    public static final String WEBVIEW_OPEN_WITH_INVALID_URL = "open_with_origin_invalid_url"; // use origin invalid url to open and use inner webview


	/** VPN 相关的 actionType常量  start...  */
    public static final String VPN_OFFER_CLICK_TIME_IS_0 = "offer_click_time_is_0";
    public static final String VPN_RECEIVER_PUSH_CLICK = "receiver_push_click";
    public static final String VPN_RECEIVER_CLOSE_CLICK = "receiver_close_click";
    
    public static final String VPN_RECEOVER_PUSH_UNCLICK = "receiver_push_unclick";
    public static final String VPN_RECEOVER_CLOSE_UNCLICK = "receiver_close_unclick";
    public static final String VPN_SESSION_UPDATE = "vpn_session_update";
    /**
     * VPN 状态改变相关
     */
    public static final String VPN_STATUS_CHANGE = "vpn_status_change";
    /**
     * VPN 用户是否在VPN开启的国家中
     */
    public static final String VPN_USER_IN_VPN_COUNTRY = "userInVpnCountry";
    
    public static final String VPN_SHOW_OPEN_TIPS = "vpn_show_open_tips";
    
    //第三方VPN相关
    public static final String VPN_THIRDPART_VPN_CONNECT_WARNING = "thirdpart_vpn_connect_warning";
    public static final String VPN_OTHER_VPN_CONNECT_SHOW_WARNING = "other_vpn_connect_show_warning";
    public static final String VPN_THIRDPART_VPN_CONNECT_WARNING_FAILED = "thirdpart_vpn_connect_warning_failed";
    
    //connect vpn
    public static final String VPN_TEMP_UNVALIBLE = "temp_unvalible";
    public static final String VPN_USER_BIND_REQUEST = "vpn_userbind_request";
    public static final String VPN_USER_BIND_REQUEST_SUCCUESS = "vpn_userbind_request_success";
    public static final String VPN_USER_BIND_REQUEST_FAILED = "vpn_userbind_request_failue";
    public static final String VPN_START_CONNECT = "startConnect";
    public static final String VPN_PREPARE_SUECCESS = "vpn_prepare_success";  // 准备成功，已经准备好了
    public static final String VPN_PREPARE_FAIL = "vpn_prepare_fail";
    public static final String VPN_PREPARE_EXCEPTION = "vpn_prepare_exception";
    public static final String VPN_SETPARAM_ERROR = "setparam_error";
    public static final String VPN_NO_NETWORK = "noNetwork";
    public static final String VPN_NETWORK_TYPE = "network_type";
    public static final String VPN_SHOW_INSTALLED_DIALOG = "show_installed_vpn_dialog_new";
    public static final String VPN_SHOW_DOWNLOAD_PAGE = "show_download_page";
    public static final String VPN_OPEN_EXIST_SETTING = "open_exist_vpn_setting_new";
    public static final String VPN_SHOW_NOT_CONNECTED = "show_not_connected";
    
    // disable vpn
    public static final String VPN_SHOW_DISABLE_DIALOG = "show_disable_vpn_dialog";
    public static final String VPN_SHOW_EARN_CREDITS_PAGE = "show_earn_credits_page";
    public static final String VPN_TIME_USER_COMPLETE_OFFER = "time_user_complete_offer";
    public static final String VPN_SHOW_OFFER_LIST_SIZE = "show_offer_list_size";
    public static final String VPN_SHOW_DETAIL_PAGE = "click_show_detail_page_btn";
    public static final String VPN_SHOW_OFFER_INSTALL_DIALOG = "show_offer_install_dialog";
    public static final String VPN_OFFER_COMPLETE = "offer_complete";
    public static final String VPN_OFFER_INSTALL_DIALOG_CLOSE = "offer_install_dialog_close";
    public static final String VPN_OPEN_VPN_APP = "click_open_vpn_app_in_open_page";
    public static final String VPN_OPEN_VPN_IN_DOWNLOAD_PAGE = "open_vpn_in_download_page";
    public static final String VPN_OPEN_VPN_DIRECTLY_SERVICE = "open_vpn_directly_service";
    public static final String VPN_STAY_IN_GETCREDITS_CLOSE_VPN = "stay_in_getcredits_close_vpn";
    public static final String VPN_STAY_IN_GETCREDITS_SHOW_DIALOG = "stay_in_getcredits_show_dialog";
    
    public static final String VPN_OPEN_VPN_WITH_IP_SERVICE = "open_vpn_with_ip_service";
    public static final String VPN_OPEN_VPN_WITH_IP_SERVICE_CONNECT_ERROR = "open_vpn_with_ip_service_connect_erroe";
    public static final String VPN_OPEN_VPN_DIRECTLY_SERVICE_CONNECT_ERROR = "open_vpn_directly_service_connect_error";
    
    public static final String VPN_NOT_CONFIRM_EXIST = "vpn_not_is_confirm_dialog_exist";
    public static final String VPN_NOT_INSTALLED_IN_EARN_MORE = "show_not_installed_in_earn_more";
    public static final String VPN_OPEN_VPN_DIRECTLY = "open_vpn_directly";
    public static final String VPN_STAY_IN_OFFERWALL_LONG_TIME = "stay_in_offerwall_long_time";
    public static final String VPN_STAY_IN_CHEKCIN_LONG_TIME = "stay_in_chekcin_long_time";
    
    public static final String VPN_STAY_IN_INVITE_LONG_TIME = "stay_in_invite_long_time";
    public static final String VPN_STAY_IN_HELP_LONG_TIME = "stay_in_help_long_time";
    
    public static final String VPN_SHOW_TAPJOY_OFFERWAL = "show_tapjoy_offerwall";
    public static final String VPN_SHOW_OPEN_VPN_PAGE = "show_open_vpn_page";
    
    public static final String VPN_SHOW_ADMOB_SHOW_ADMOB_SUCCESS = "show_admob_success";
    public static final String VPN_SHOW_ADMOB_SHOW_ADMOB_FAILUE = "show_admob_failue";
    public static final String VPN_SHOW_ADMOB_REWARD_CREDITS = "show_admob_reward_credits";
    
    public static final String VPN_SHOW_MORE_INFO = "click_show_more_info_btn";
    
     /**
     * VPN 相关弹出框统计
     */
    public static final String VPN_USE_BEFORE_OPEN_TIP = "use_vpn_before_open_tip";
    public static final String VPN_NOT_OUT_DIALOG_SHOW = "vpn_not_out_dialog_show";
    public static final String VPN_NOT_OUT_DIALOG_CLICK_OK = "vpn_not_out_dialog_click_ok";
    public static final String VPN_NOT_OUT_DIALOG_CLICK_SKIP = "vpn_not_out_dialog_click_skip";
    public static final String VPN_SHOW_DIALOG_IN_OFFERWAL = "vpn_dialog_show_in_offerwall";
    public static final String VPN_SHOW_DIALOG_IN_CHECKIN = "vpn_dialog_show_in_checkin";
    public static final String VPN_SHOW_DIALOG_IN_WATCHVIDEO = "vpn_dialog_show_in_watchvideo";
    

    public static final String VPN_TIPS_DIALOG_SHOW = "vpn_tips_dialog_show";
    public static final String VPN_TIPS_DIALOG_CLICK_YES = "vpn_tips_dialog_click_yes";
    public static final String VPN_TIPS_DIALOG_CLICK_NO = "vpn_tips_dialog_click_no";
    
    public static final String VPN_UNCLICK_OFFER_BACK_IN_BACKGROUND = "unclick_offer_back_in_background";
    public static final String VPN_UNCLICK_OFFER_BACK_IN_BACKGROUND_CLOSE_VPN = "unclick_offer_back_in_background_close_vpn";
    
    public static final String WEIXIN_POST_START_BY_DIALOG = "weixin_post_start_by_dialog";
    public static final String WEXIN_POST_RESULT = "wexin_post_result";
    public static final String WEIXIN_POST_START_BY_CHECKIN = "weixin_post_start_by_checkin";
    
    public static final String WEIXIN_POST_START_BY_INVITE_FRIEND = "weixin_post_start_by_invite_friend";
    /** VPN 相关的 actionType常量  end...  */
    
    public static final String WHY_CALL_FAILED_DIALOG_SHOW = "why_call_failed_dialog_show";
    public static final String WHY_CALL_FAILED_DIALOG_SHOW_CLICK = "why_call_failed_dialog_show_click";
    
    public static final String WHITE_LIST_FLURRY_TO_ADMOB = "white_list_flurry_to_admob";
    public static final String WHITE_LIST_FLURRY_TO_FLURRY = "white_list_flurry_to_flurry";
    public static final String WEB_HOST_REPLACE = "web_host_replace";
}
