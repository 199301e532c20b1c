package me.syvovik.app.im.tracker;

/**
 * Each value is the text recorded for one action, so the string, not the field name, is what
 * identifies an event. These fields are compile-time constants, which javac copies into every
 * class that reads them. Changing a value therefore needs those classes recompiled too. No two
 * fields here share a value, and that should stay true, or two actions become the same string.
 */
public class ActionType {

	/**
	 * The field name and the value are spelled differently. Callers use the name and the recorded
	 * text is the value, so renaming the field leaves the recorded text unchanged.
	 */
	public final static String PAYPAY_BUY_CLICKED = "paypal_buy_clicked";
	
	public final static String PAYPAL_USER_PAYMENT_SUCCESS = "paypal_payment_success";
	public final static String PAYPAL_USER_PAYMENT_CANCEL = "paypal_payment_cancel";
	public final static String PAYPAL_USER_PAYMENT_INVALID = "paypal_payment_invalid";
	
	
	public final static String PAYPAL_SERVER_VERIFY_ERROR_DEFAULT = "paypal_server_verify_error_default";
	/**
	 * This value has no "paypal_" prefix, unlike the other server-verify values beside it. Any
	 * change to the string changes what is recorded for this case.
	 */
	public final static String PAYPAL_SERVER_VERIFY_ERROR_INVALID_PENDING = "error_pending";
	public final static String PAYPAL_SERVER_VERIFY_ERROR_INVALID_PARAM = "paypal_server_verify_error_invalid_param";
	public final static String PAYPAL_SERVER_VERIFY_ERROR_INVALID_RECEIPT = "paypal_server_verify_error_invalid_receipt";
	public final static String PAYPAL_SERVER_VERIFY_ERROR_INVALID_TOKEN = "paypal_server_verify_error_invalid_token";
	public final static String PAYPAL_SERVER_VERIFY_SUCCESS = "paypal_server_verify_success";

	public final static String PAYPAL_SHOW_PENDING_DIALOG = "show_pending_dialog";
	public final static String PAYPAL_SHOW_PENDING_DIALOG_CLICK_OK = "show_pending_dialog_click_ok";
	public final static String PAYPAL_SHOW_PENDING_DIALOG_CLICK_CONTACT_US = "show_pending_dialog_click_contact_us";

	/**
	 * These values begin with "show_pending_dialog_", the same prefix as the values above. They
	 * stay distinct only by their endings ("_yes", "_no" against "_ok" and "_contact_us"), so
	 * matching on that prefix alone takes in both groups.
	 */
	public final static String PAYPAL_SECRET_PENDING_DIALOG_CLICK_YES = "show_pending_dialog_click_yes";
	public final static String PAYPAL_SECRET_PENDING_DIALOG_CLICK_NO = "show_pending_dialog_click_no";
	public final static String PAYPAL_PENDING_SECRET_CLICK_CONTACT_US = "paypal_pending_secret_click_contact_us";
	public final static String PAYPAL_PENDING_SECRET_IN_TWO_DAYS_SHOW_DIALOG = "paypal_pending_secret_in_two_days_show_dialog";
	public final static String PAYPAL_PENDING_SECRET_IN_TWO_DAYS_FORWARD_REPORT_PAGE = "paypal_pending_secret_in_two_days_forward_report_page";
	public final static String PAYPAL_PENDING_SECRET_OUT_OF_TWO_DAYS_FORWARD_REPORT_PAGE = "paypal_pending_secret_out_of_two_days_forward_report_page";

	public final static String PARSE_REGISTER = "parse_register";
	public final static String PARSE_MESSAGE_RECEIVED = "parse_message_received";
	
	/**
	 * The value reads "phonenumbera" where the name reads "PHONENUMBER_A". The value is what gets
	 * recorded.
	 */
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
	/**
	 * The two uninstall tags are separate values from the plain step4 success value. A step4
	 * success can be recorded under any of the three.
	 */
	public static final String PROMOTE_SKYVPN_STEP4_SERVER_REWARD_COMPLETED_TAG_UNINSTALL_8DAY = "promote_skyvpn_server_reward_step4_success_tag_uninstall_8days";
	public static final String PROMOTE_SKYVPN_STEP4_SERVER_REWARD_COMPLETED_TAG_UNINSTALL_31DAY = "promote_skyvpn_server_reward_step4_success_tag_uninstall_31days";
	public static final String PROMOTE_SKYVPN_STEP4_SERVER_REWARD_FAILED = "promote_skyvpn_server_reward_step4_failed";
	
	/**
	 * This value and the 31-day one end in an underscore, which is part of the string. Dropping or
	 * adding it changes every recorded event that uses it.
	 */
	public static final String PROMOTE_SKYVPN_SHOW_REINSTALL_8DAYS = "promote_skyvpn_show_reinstall_8days_after_install_";
	public static final String PROMOTE_SKYVPN_SHOW_REINSTALL_31DAYS = "promote_skyvpn_show_reinstall_31days_after_install_";
	
	public static final String PROMOTE_SKYVPN_NOTIFT_TO_COMPLETE_OFFER_9DAY = "promote_skyvpn_notify_to_complete_offer_9day";
	public static final String PROMOTE_SKYVPN_NOTIFT_TO_COMPLETE_OFFER_32DAY = "promote_skyvpn_notify_to_complete_offer_32day";
	
	public static final String PROMOTE_SKYVPN_OFFER_SHOW_IN_LIST = "promote_skyvpn_offer_show_in_list";
	public static final String PROMOTE_SKYVPN_OFFER_FINISH = "promote_skyvpn_offer_finish";
	public static final String PROMOTE_SKYVPN_CLIECK_TO_DOWNLOAD = "promote_skyvpn_click_to_download";
	public static final String PROMOTE_SKYVPN_CLIECK_TO_OPEN_APP = "promote_skyvpn_click_to_open_app";

	
	/**
	 * This block repeats the layout of the block above step by step. Several of its values still
	 * differ from the pattern, so check the exact string when adding or matching entries.
	 */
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
	
	/**
	 * The trailing underscore is part of the value here as well, the same as in the matching pair
	 * above.
	 */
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
	/**
	 * The field name says "TOMORROW_REMIND" while the value says only "remind". Callers see the
	 * name and records show the value.
	 */
	public final static String OPEN_APP_TOMORROW_REMIND_HAS_TRIGGERED = "open_app_remind_has_triggered";
	
	/**
	 * These four values are bare words with no prefix, unlike almost every other value in this
	 * class. Any other value that used one of these words would collide with it.
	 */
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
	
	/**
	 * This is the only mixed-case value in the class. String.equals is case-sensitive, so
	 * "programaction" would not match it.
	 */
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
	
	/**
	 * The field name reads "PSNT", but the value reads "pstn_", so it does sit with the other
	 * values that carry that prefix.
	 */
	public final static String PSNT_CHANGETO_ELRANIA_CALL_INHISTORY = "pstn_changeto_dingtonecall_inhistory";
	public final static String PLAY_CALL_RECORDING = "play_call_recording";
	public final static String PLAY_VOICEMAIL = "play_voicemail";
	
	/**
	 * These two values have no "pstn_call_" prefix, unlike the other PSTN call values. Filtering
	 * on that prefix alone misses them.
	 */
	public final static String  PSTN_CALL_CONNECTED_FAILED = "connected_failed";
	public final static String  PSTN_CALL_CONNECTED = "connected";
	
	public final static String PSTN_CALL_ANTISPAM_DIALOG_CONTINUE = "pstn_call_antispam_dialog_continue";
	public final static String PSTN_CALL_ANTISPAM_DIALOG_WAIT = "pstn_call_antispam_dialog_wait";
}
