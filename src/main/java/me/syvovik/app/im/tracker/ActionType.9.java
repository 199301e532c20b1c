package me.syvovik.app.im.tracker;

/**
 * Constant names for tracked user actions.
 */
public class ActionType {

    /*
 *                     PSTN CALL
 */

    public final static String PSTN_CALL_START = "start";
    /**
     * Every field in this class is a public static final String set from a literal. The values
     * never change at runtime, and the class holds no other state.
     */
    public final static String PSTN_CALL_SHOW_REDIAL_DIALOG = "show_redial_dialog";
    public final static String PSTN_CALL_REDIAL_DIALOG_CONITINUE = "redial_dialog_continue";
    public final static String PSTN_CALL_REDIAL_DIALOG_CLOSE = "redial_dialog_close";
    public final static String PSTN_CALL_REDIAL_DIALOG_REDIAL = "redial_dialog_redial";
    public final static String PSTN_CALL_SELECT_CALL_QUALITY_BAD = "call_quality_bad";
    /**
     * The value is spelled "excelent" with one l. It must stay exactly as written to equal any
     * string it is compared against.
     */
    public final static String PSTN_CALL_SELECT_CALL_QUALITY_EXCELLENT = "call_quality_excelent";
    public final static String PSTN_CALL_SELECT_CALL_QUALITY_GOOD = "call_quality_good";
    public final static String PSTN_CALL_SELECT_CALL_QUALITY_POOR = "call_quality_poor";
    /**
     * This value is camel case, and the Secretary value below starts with a capital letter, while
     * most values here are lower-case snake case. Comparisons are case-sensitive, so the case has
     * to stay as written.
     */
    public final static String PSTN_CALL_FORCE_USE_TCP = "forceUseTcp";
    public final static String PSTN_CALL_NOTLOGINED = "notlogined";
    public final static String PSTN_CALL_NOTCONNECTED = "notconnected";
    public final static String PSTN_CALL_RECORDING = "recording";
    public final static String PSTN_CALL_PROMPT_USER_BAD_CAlL_QUALITY_ACCORDING_LAST_CALL = "prompt_bad_call_quality_according_last_call";
    public final static String PSTN_CALL_PHONENUMBER_START_WITH_ZERO = "pstn_call_phonenumber_startwith_0";
    /**
     * This value ends in "primarr", while the matching result constant two lines down uses
     * "primary". The pair does not share one text prefix the way the backup pair does.
     */
    public final static String PSTN_CALL_SEND_CALL_REQUEST_MESSAGE_PRIMARY = "pstn_call_request_message_primarr";
    public final static String PSTN_CALL_SEND_CALL_REQUEST_MESSAGE_BACKUP = "pstn_call_request_message_backup";
    public final static String PSTN_CALL_SEND_CALL_REQUEST_MESSAGE_PRIMARY_RESULT = "pstn_call_request_message_primary_result";
    public final static String PSTN_CALL_SEND_CALL_REQUEST_MESSAGE_BACKUP_RESULT = "pstn_call_request_message_backup_result";
    /**
     * These two values start with "pstn_" but not "pstn_call_", unlike the entrance and event
     * constants after them. The constants before them in this block also use values with no "pstn"
     * prefix.
     */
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
    /**
     * The value says "click_cancel" where the field name says only "CANCEL". The four poor-network
     * dialog constants above it follow the same value pattern.
     */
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
	
	/**
	 * The RTC ping values have no shared text prefix. Values such as "create_call" and
	 * "bad_call_quality" are only linked to this group by their field names.
	 */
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
	/**
	 * This value begins with "rigister_" and not "register_", so a prefix match on "register_"
	 * does not include it. Changing the spelling changes the string itself.
	 */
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
    /**
     * This value is the same string as RETRIEVE_BACK, so the two constants are equal under
     * equals() and in a switch on strings; code that branches on the value alone cannot tell the
     * retrieve screen's back action from the register main screen's.
     */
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
    /**
     * The suffixes "SUCCESS" and "FAILED" are upper case in these two values, and string
     * comparison is case-sensitive. They do not equal lower-case versions, unlike the other
     * success and failed values in this class.
     */
    public static final String REGISTER_SECOND_PHONE_SUCCESS = "register_second_phone_SUCCESS";
    public static final String REGISTER_SECOND_PHONE_FAILED = "register_second_phone_FAILED";
    /**
     * For the phonenum and phonenum-later constants of types A, B and C, the value has no
     * "_success" ending even though the field name does. The phone-change and phone-second
     * variants keep it. Search by the value, not the field name.
     */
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
    /**
     * The value contains "dialog_second", which the field name leaves out. It also starts with the
     * value of REGISTER_PHONE_ERROR_CODE_DIALOG, so a prefix test for that constant also matches
     * this one.
     */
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
    /**
     * The asterisks here and in the next value are literal characters in the string. Anything that
     * reads them as patterns, such as a glob or query syntax, will treat them specially.
     */
    public static final String REQUEST_SPECIAL_NUMBER_WITH_ENTER_WRONG_XYABCD = "request_special_number_with_enter_wrong_xy*abcd*";
    public static final String REQUEST_SPECIAL_NUMBER_WITH_ENTER_WRONG_XYZABC = "request_special_number_with_enter_wrong_xyz*abc*";
    /**
     * The value ends with a single space, and that space is part of the string. Trimming it, or
     * building the same text without it, produces a different string that no longer equals this
     * constant.
     */
    public static final String REQUEST_SPECIAL_NUMBER_WITH_ENTER_WRONG_ABCD = "request_special_number_with_enter_wrong_*abcd ";
    public static final String REQUEST_SPECIAL_NUMBER_WITH_ENTER_WRONG_NOT_3_OR_6 = "request_special_number_with_enter_wrong_not3or6digit";

    public static final String PUSH_MISSCALL_CLICK_CALL = "click_call";
    public static final String PUSH_MISSCALL_CLICK_SEND_MSG = "click_send_msg";

    public static final String RINGTONE_CHOOSE_CUSTOM_SELECT_MUSIC = "ringtone_choose_custom_music";
    public static final String RINGTONE_CHOOSE_CUSTOM_SELECT_RINGTONE = "ringtone_choose_custom_ringtone";

    public static final String RECEIVE_SMS_SHORT_CODE = "sms_receive_sms_from_short_code";

}
