package me.syvovik.app.im.tracker;

/*
 * Public String constants, each naming one tracked action.
 */
public class ActionType {
	
	/**
	 * These values are compile-time constants, so the Java compiler copies each string into every
	 * class that uses it. Code compiled separately keeps the old string after a value changes
	 * here, until it is rebuilt.
	 */
	public static final String LINK_EMAIL_ACCESS_CODE_DIALOG_NO_ACCESS_CODE_INVALID = "link_email_access_code_dialog_no_access_code_invalid";
	public static final String LINK_EMAIL_ACCESS_CODE_DIALOG_NO_ACCESS_CODE_EMPTY_OK = "link_email_access_code_dialog_no_access_code_empty_ok";
	public static final String LINK_EMAIL_ACCESS_CODE_DIALOG_NO_ACCESS_CODE_EMPTY_RESEND_CODE = "link_email_access_code_dialog_no_access_code_empty_resend_code";
	public static final String LINK_EMAIL_ACCESS_CODE_DIALOG_NO_ACCESS_CODE_EMPTY = "link_email_access_code_dialog_no_access_code_empty";
	/**
	 * Each numeric suffix gives a failure its own action, separate from the generic failure value
	 * below. A new code needs a new constant and a distinct value.
	 */
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_80302 = "link_email_access_code_send_activate_email_later_response_failed_80302";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_80301 = "link_email_access_code_send_activate_email_later_response_failed_80301";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_80204 = "link_email_access_code_send_activate_email_later_response_failed_80204";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_60232 = "link_email_access_code_send_activate_email_later_response_failed_60232";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_60231 = "link_email_access_code_send_activate_email_later_response_failed_60231";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_60208 = "link_email_access_code_send_activate_email_later_response_failed_60208";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED_60211 = "link_email_access_code_send_activate_email_later_response_failed_60211";
	/**
	 * This is the failure value without a code suffix, apart from the numbered ones above.
	 */
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_FAILED = "link_email_access_code_send_activate_email_later_response_failed";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_RESPONSE_SUCCESS = "link_email_access_code_send_activate_email_later_response_success";
	public static final String LINK_EMAIL_ACCESS_CODE_SEND_ACTIVATE_EMAIL_LATER_CMD = "link_email_access_code_send_activate_email_later_cmd";
	public static final String LINK_EMAIL_ACCESS_CODE_REPORT_TO_US_DIALOG_NO_ACCESS_CANCEL = "link_email_access_code_report_to_us_dialog_no_access_cancel";
	public static final String LINK_EMAIL_ACCESS_CODE_REPORT_TO_US_DIALOG_NO_ACCESS_REPORT = "link_email_access_code_report_to_us_dialog_no_access_report";
	/**
	 * The value has no "to" between "report" and "us", though the name has TO_US. The recorded
	 * action is always the value, not the name.
	 */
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
	/**
	 * These notify values carry no "lottery_" prefix, although the names do.
	 */
	public static final String LOTTERY_HAVE_CHECKED_WILL_EXPIRE_NOTIFY = "have_checked_will_expire_notify";
	public static final String LOTTERY_BONUS_RECEIVED_NOTIFY = "bonus_receive_notify";
	public static final String LOTTERY_BEGIN_TO_DRAW_NOTIFY = "begin_to_draw_notify";
	public static final String LOTTERY_OPEN_RESULT_FOR_24_HOURS_NOTIFY = "open_result_for_24_hours_notify";
	public static final String LOTTERY_OPEN_RESULT_FOR_48_HOURS_NOTIFY = "open_result_for_48_hours_notify";
	public static final String LOTTERY_CANCEL_LOCALPUSH_NOCHECK_EXPIRED = "lottery_cancel_localpush_nocheck_expired";
	public static final String LOTTERY_CANCEL_LOCALPUSH_CHECKED_EXPIRED = "lottery_cancel_localpush_checked_expired";
	public static final String LOTTERY_LOCALPUSH_CHECKED_EXPIRED = "lottery_localpush_checked_expired";

	/**
	 * This value is camelCase, not snake_case.
	 */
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
	/**
	 * The name reads REGISTERATION but the value is spelled "registration". Searches on recorded
	 * actions must use the value.
	 */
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
	/**
	 * The value shortens "24_HOURS" in the name to "24", and the next constant does the same with
	 * 48.
	 */
	public static final String LOTTERY_FROM_OPEN_RESULT_FOR_24_HOURS = "from_open_result_for_24";
	public static final String LOTTERY_FROM_OPEN_RESULT_FOR_48_HOURS = "from_open_result_for_48";
	public static final String LOTTERY_FROM_OVER_10W_JOINS_NOTIFY = "from_over_10w_joins_notify";
	public static final String LOTTERY_FROM_PURCHASE_NOTIFY = "from_purchase_notify";
	public static final String LOTTERY_FROM_PURCHASE_AGAIN_NOTIFY = "from_purchase_again_notify";
	public static final String LOTTERY_FROM_SECRETARY = "from_secretary";
	
	public static final String LOADING_TIME_OUT = "loading_time_out";
	/**
	 * This value starts with a capital letter and has no underscore. It only matches exactly
	 * "LoadView".
	 */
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
	/**
	 * The value ends in "_hasreward", which the name does not show. This is the string recorded
	 * when saving moments finishes.
	 */
	public static final String KIIP_SAVE_MOMENTS_FINISHED = "kiip_save_moments_finished_hasreward";
	public static final String KIIP_SAVE_MOMENTS_FINISHED_NOREWARD = null;
	
	public static final String KIIP_SAVE_MOMENTS_FAILED = "kiip_save_moments_failed";
	
	
	// share to social
	public static final String INVITE_MESSENGER_FRIENDS_NO_BONUS = "invite_messenger_friends_no_bonus";
	public static final String INVITE_SMS = "invite_sms";
	/**
	 * The value has no "invite_" prefix, unlike its neighbours.
	 */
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
	/**
	 * The value writes "donot" as one word, matching the name. The auto-resend counterpart sits
	 * above it.
	 */
	public static final String LOGIN_DONOT_RESEND_PHONE_AT_15S = "login_donot_resend_phone_at_15s";
	public static final String LOGIN_FAILED = "login_failed";
	
	
	// checkin lottery
	public static final String LOTTERY_CHECKIN_LOTTERY_CAN_SHOW = "checkin_lottery_can_show";
	public static final String LOTTERY_CLICK_LUCKY = "lottery_click_lucky";
	public static final String LOTTERY_CLICK_CHECKIN = "lottery_click_checkin";
	public static final String LOTTERY_CREDITS_NOT_ENOUGH = "lottery_credits_not_enough";
	public static final String LOTTERY_NEW_GUIDE_SHOW = "lottery_new_guide_show";
	public static final String LOTTERY_NEW_GUIDE_PURCHASE = "lottery_new_guide_purchase";
	/**
	 * These four values have no "lottery_" prefix. ENTRY_APP_WALL records "enter_app_wall", not
	 * "entry_app_wall".
	 */
	public static final String LOTTERY_HIDE_APP_WALL = "hide_app_wall";
	public static final String LOTTERY_ENTRY_SHOW = "entry_show";
	public static final String LOTTERY_ENTRY_HIDE = "entry_hide";
	public static final String LOTTERY_ENTRY_APP_WALL = "enter_app_wall";
	public static final String LOTTERY_CLAIM_PRIZE_WAY = "lottery_claim_prize_way";
	public static final String LOTTERY_IN_BLACK = "lottery_in_black";
	public static final String LOTTERY_GET_FREE_TICKETS_NOTIFY = "get_free_tickets_notify";
	public static final String LOTTERY_FREE_TICKET_ENTER_APPWALL = "free_ticket_enter_appwall";
	public static final String LOTTERY_CLAIM_PRIZE_REQUEST_APPWALL_BUT_NOT = "lottery_claim_prize_request_appwall_but_not";
	/**
	 * The name says LIMITE but the value says "limit", here and on the next line.
	 */
	public static final String LOTTERY_COUNT_LIMITE_CAN_BUY = "lottery_count_limit_can_buy";
	public static final String LOTTERY_COUNT_LIMITE = "lottery_count_limit";
	/**
	 * These values keep "overal" as written and carry no "lottery_" prefix. A filter on that
	 * prefix misses them.
	 */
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
	/**
	 * The value is "guide_to_purchase", not a form of the name.
	 */
	public static final String LOTTERY_GUIDE_ENTER_PURCHASE = "guide_to_purchase";
	
	public static final String LOTTERY_FREE_TICKET_SHOW_APPWALL_DIALOG_SUCCESS = "free_ticket_show_appwall_dialog_success";
	public static final String LOTTERY_FREE_TICKET_SHOW_APPWALL_DIALOG_FAILED = "free_ticket_show_appwall_dialog_failed";
	/**
	 * The name reads CLIAM but the value reads "claim".
	 */
	public static final String LOTTERY_APP_WALL_FINISH_OFFER_TO_CLIAM = "lottery_app_wall_finish_offer_to_claim";
	public static final String LOTTERY_APP_WALL_FINISH_OFFER = "lottery_app_wall_finish_offer";
	public static final String LOTTERY_CLAIM_3_FINISH_OFFER = "lottery_claim_3_finish_offer";
	public static final String LOTTERY_CLAIM_123_CONDITION_APPOW = "lottery_claim_123_condition_appow";
	public static final String LOTTERY_CLAIM_123_CONDITION_FINISH_OFFER = "lottery_claim_123_condition_finish_offer";
	/**
	 * The value writes "offersize" as one word, while the name splits it.
	 */
	public static final String LOTTERY_CLAIM_123_CONDITION_OFFER_SIZE = "lottery_claim_123_condition_offersize";
	public static final String LOTTERY_CLAIM_123_CONDITION_IS_INRISK = "lottery_claim_123_condition_is_inrisk";
	
	public static final String LOTTERY_DO_GET_LOTTERY_LIST = "do_get_lottery_list";
	public static final String LOTTERY_DO_GET_LOTTERY_LIST_RESPONSE = "do_get_lottery_list_response";
	
	/**
	 * The value repeats "click" at both ends. The free and show variants below share the
	 * "click_coupon_" prefix.
	 */
	public static final String LOTTERY_COUPON_CLICK = "click_coupon_click";
	public static final String LOTTERY_COUPON_CLICK_FREE = "click_coupon_click_free";
	public static final String LOTTERY_COUPON_SHOW = "click_coupon_show";
	/**
	 * The name says DIAOG but the value says "coupon_dialog_show", and it lacks the "click_"
	 * prefix the other coupon values have.
	 */
	public static final String LOTTERY_COUPON_DIAOG_SHOW = "coupon_dialog_show";
	
	public static final String LOTTERY_BOTTOM_SHOW_AD_BANNER = "lottery_bottom_show_ad_banner";
	

	/**
	 * The do_/response pairs here carry no "lottery_" prefix. Each request value has a matching
	 * "_response" value, but only the response exists for pre-receive.
	 */
	public static final String LOTTERY_DO_PRE_RECEIVE_PRIZE_RESPONSE = "do_pre_receive_prize_response";
	public static final String LOTTERY_DO_RECEIVE_PRIZE = "do_receive_prize";
	public static final String LOTTERY_DO_RECEIVE_PRIZE_RESPONSE = "do_receive_prize_response";
	public static final String LOTTERY_DO_PURCHASE = "do_purchase";
	public static final String LOTTERY_DO_PURCHASE_RESPONSE = "do_purchase_response";
	public static final String LOTTERY_DO_CHECK_RESULT = "do_check_result";
	public static final String LOTTERY_DO_CHECK_RESULT_RESPONSE = "do_check_result_response";
	public static final String LOTTERY_CLICK_NOT_WIN_GET_3_CREDIT = "click_not_win_get_3_credit";

	public static final String LOTTERY_CLICK_APP_WALL = "click_app_wall";
	/**
	 * This value is PascalCase, unlike the other lottery values.
	 */
	public static final String LOTTERY_GENERATE_COUPON = "GenerateCoupon";
	public static final String LOTTERY_CLAIM_PRIZE = "lottery_claim_prize";
	public static final String LOTTERY_CLICK_CLAIM_PRIZE = "click_claim_prize";
	public static final String LOTTERY_CLICK_MORE_INFORMATION = "click_more_information";
	public static final String LOTTERY_CLICK_GO = "click_go";
	public static final String LOTTERY_CLICK_SHARE = "click_share";
	/**
	 * The value spells "bounus", unlike the constant name. Anything matching recorded actions must
	 * use this exact string, not one rebuilt from the name.
	 */
	public static final String LOTTERY_FROM_BONUS_RECEIVED_NOTIFY = "from_bounus_received_notify" ;
	public static final String LOTTERY_FROM_BEGIN_TO_DRAW_NOTIFY = "from_begin_to_draw_notify";
	/**
	 * The value says "will_expired" where the name says WILL_EXPIRE. Match on the value.
	 */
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
	
	/**
	 * The names say INTERTIAL but both values say "interstitial".
	 */
	public static final String LOTTERY_INTERTIAL_SUCCESS = "lottery_interstitial_success";
	public static final String LOTTERY_INTERTIAL_FAILED = "lottery_interstitial_failed";
	
	public static final String LOTTERY_AD_LOAD_SUCCESS = "lottery_ad_load_success";
	public static final String LOTTERY_AD_LOAD_FAILED = "lottery_ad_load_failed";
	public static final String LOTTERY_AD_LOAD_START = "lottery_ad_load_start";
	
	public static final String LOTTERY_AD_SHOW_SUCCESS = "lottery_ad_show_success";
	public static final String LOTTERY_AD_SHOW_FAILED = "lottery_ad_show_failed";
	public static final String LOTTERY_AD_SHOW_START = "lottery_ad_show_start";
	
	public static final String LOTTERY_AD_NOT_SHOW = "lottery_ad_not_show";

}
