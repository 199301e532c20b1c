package me.syvovik.app.im.tracker;

/**
 * Public string constants that name tracked actions, covering check-in, conference, deactivation,
 * ads, Facebook, and feeling-lucky events.
 */
public class ActionType {

	/**
	 * Every field here is a compile-time constant, so javac copies the string into each class that
	 * reads it. After changing a value, rebuild every class that uses it, or those classes keep
	 * reporting the old text.
	 */
	public static final String EARN_CREDIT_FROM_AD = "earn_credit_from_ad";
	public static final String CUSTOM_AD_MODE = "custom_ad_mode";
	public static final String CUSTOM_AD_INSTALL = "custom_ad_install";



	public static final String FB_NATIVE_EXEED_QUOTA = "fb_natibe_exceed_quota";
	public static final String FB_NATIVE_NOT_EXEED_QUOTA = "fb_natibe_not_exceed_quota";

	public static final String FB_NATIVE_AD_INSTALL = "fb_natibe_ad_install";
	

	/**
	 * The CLOUD_FRONT fields drop that prefix in their values, which start with pstn_ or balance_
	 * instead.
	 */
	public static final String CLOUD_FRONT_PSTN_REQUEST_SUCCESS = "pstn_request_success";
	public static final String CLOUD_FRONT_PSTN_REQUEST_FAILED = "pstn_request_failed";
	public static final String CLOUD_FRONT_PSTN_START_REQUEST = "pstn_start_request";
	
	public static final String CLOUD_FRONT_BALANCE_REQUEST_SUCCESS = "balance_request_success";
	public static final String CLOUD_FRONT_BALANCE_REQUEST_FAILED = "balance_request_failed";
	public static final String CLOUD_FRONT_BALANCE_START_REQUEST = "balance_start_request";

	/**
	 * These values all start with phone_expired_inpool_auto_buy, a phone_ prefix that the field
	 * names do not have.
	 */
	public static final String EXPIRED_INPOOL_AUTO_BUY = "phone_expired_inpool_auto_buy";
	public static final String EXPIRED_INPOOL_AUTO_BUY_SUCCESS = "phone_expired_inpool_auto_buy_success";
	public static final String EXPIRED_INPOOL_AUTO_BUY_AREACODE = "phone_expired_inpool_auto_buy_areacode";
	public static final String EXPIRED_INPOOL_AUTO_BUY_GET_AREACODE = "phone_expired_inpool_auto_buy_get_areacode";
	
	public static final String FCM_RESULT_CODE_CHANGED = "fcm_result_code_changed";
	public static final String DEACTIVE_CLICK_DEACTIVE_SELF = "click_deactive_self";

	public static final String DEACTIVE_DEACTIVE_SELF_REQUEST = "deactive_self_request";
	public static final String DEACTIVE_DEACTIVE_SELF_RESPONSE = "deactive_self_response";

	/**
	 * The value is deactive_last_device, and its sibling value is deactive_not_last_device.
	 * Neither keeps the repeated DEACTIVE words from the field names.
	 */
	public static final String DEACTIVE_DEACTIVE_DEACTIVE_LAST_DEVICE = "deactive_last_device";
	public static final String DEACTIVE_DEACTIVE_NOT_LAST_DEVICE = "deactive_not_last_device";

	public static final String CHINA_USER_DEND_SMS_NOTIFY_BIND = "china_user_send_sms_notify_bind";
	public static final String CHINA_USER_DEND_SMS_NOTIFY_BIND_CLICK = "china_user_send_sms_notify_bind_click";

	public static final String DIN_CALL_ENTRANCE = "din_call_entrance";

	public static final String FEELING_LUCKY_CLICK = "feeling_lucky_click";
	public static final String FEELING_LUCKY_HAS_LOGIN = "feeling_lucky_has_login";
	public static final String FEELING_LUCKY_NO_LOGIN = "feeling_lucky_no_login";

	public static final String FACEBOOK_LOGIN_START = "facebook_login_start";
    public static final String FACEBOOK_LOGIN_TIMEOUT = "facebook_login_timeout";
    public static final String FACEBOOK_LOGIN_CANCEL = "facebook_login_cancel";
    public static final String FACEBOOK_LOGIN_SUCCESS = "facebook_login_success";
    public static final String FACEBOOK_LOGIN_FAILED = "facebook_login_fail";
	public static final String FACEBOOK_POST_ID_NULL = "facebook_post_id_null";
	public static final String FACEBOOK_LOGIN_TIP = "facebook_login_tip";
	public static final String FACEBOOK_LOGIN_FAIL = "facebook_login_fail";
	public static final String FACEBOOK_LOGIN_OK = "facebook_login_ok";

	public static final String FACEBOOK_POST_START_BY_CHECKIN = "facebook_post_start_by_checkin";
	public static final String FACEBOOK_POST_START_BY_DIALOG = "facebook_post_start_by_dialog";

	public static final String FACEBOOK_POST_CANCEL = "facebook_post_cancel";
	public static final String FACEBOOK_POST_SUCCESS = "facebook_post_success";

	public static final String FACEBOOK_POST_FAIL = "facebook_post_fail";

	/**
	 * These values start with dialog_ and carry no facebook prefix, unlike the other FACEBOOK_
	 * values.
	 */
	public static final String FACEBOOK_DIALOG_NO_CODE_YES = "dialog_no_code_yes";

	public static final String FACEBOOK_DIALOG_NO_CODE_NO = "dialog_no_code_no";

	public static final String CLICK_INSTALL_FLURRY_IN_SOW = "click_install_flurry_in_sow";

	public static final String COMPLETE_INSTALL_FLURRY_IN_SOW = "complete_install_flurry_in_sow";

	public static final String CLICK_BANNER_OFFER = "click_banner_offer";

	public static final String CLICK_COMPLETE_OFFER = "click_complete_offer";

	public static final String ENTER_WECHAT_PAGE = "enter_wechat_page";
	
	/**
	 * Some EDIT_ values differ from their field names: EDIT_NAME sends edit_fullname, EDIT_HEAD
	 * sends edit_header, and EDIT_CITY_FROMADDR sends edit_city_fromAddr with an upper-case A.
	 */
	public static final String EDIT_NAME = "edit_fullname";

	public static final String EDIT_BIRTHDAY = "edit_birthday";

	public static final String EDIT_GENDER = "edit_gender";

	public static final String EDIT_FEELING = "edit_feeling";

	public static final String EDIT_MARITAL = "edit_marital";

	public static final String EDIT_HEAD = "edit_header";

	public static final String EDIT_COVER = "edit_cover";

	public static final String EDIT_CITY_FROMADDR = "edit_city_fromAddr";

	public static final String CHOOSE_DIN_BY_CODE = "choose_din_by_code";

	public static final String CHOOSE_DIN_BY_CITY = "choose_din_by_city";

	/**
	 * This value is capitalised, unlike most values here, and String.equals is case-sensitive, so
	 * "click" would not match it. CLICK_ACTION's "ClickAction" follows the same capitalised
	 * pattern.
	 */
	public static final String CLICK = "Click";

	public static final String CONNECTION_FAILED = "connection_failed";

	/**
	 * This value is upper case with underscores, so it differs from the lower-case snake_case
	 * values around it.
	 */
	public static final String DELETE_PRIVATE_NUMBER_SUCCESS = "DELETE_PRIVATE_NUMBER_SUCCESS";

	public static final String DELETE_PRIVATE_NUMBER_FAIL = DELETE_PRIVATE_NUMBER_SUCCESS;

	public static final String DELETE_PRIVATE_NUMBER_USER_DO = "DELETE_PRIVATE_NUMBER_USER_DO";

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

    public static final String CONFERENCE_INSTANT_FAILED = "conference_instant_failed";

    public static final String CONFERENCE_SCHEDULE_FAILED = "conference_schedule_failed";

	public static final String CONFERENCE_MODIFY_FAILED_MAX_ATTENDEES = "conference_modify_failed_max_attendees";

    public static final String CONFERENCE_MODIFY = "conference_modify";

	public static final String CONFERENCE_MODIFY_COMPLETE = "conference_modify_complete";

	public static final String CONFERENCE_MODIFY_FAILED = "conference_modify_failed";

	public static final String CONNECTION_FAILED_NORMAL_USER_SERVER_ADDRESS_AND_PORT = "connection_failed_normal_user_server_address_and_port";

	public static final String CONNECTION_FAILED_UAE_USER_SERVER_ADDRESS_AND_PORT = "connection_failed_uae_user_server_address_and_port";

	public static final String CONNECT_SUCCESS_NORMAL_USER_SERVER_ADDRESS_AND_PORT = "connect_success_normal_user_server_address_and_port";

	public static final String CONNECT_SUCCESS_UAE_USER_SERVER_ADDRESS_AND_PORT = "connect_success_uae_user_server_address_and_port";

	public static final String CONNECT_SUCCESS = "connect_success";

	/**
	 * The A and B values differ only in the letter before _activate_ui: phonenumbera versus
	 * phonenumberb.
	 */
	public static final String ENTER_VOICE__PHONENUMBER_B_ACTIVATE_UI = "enter_phonenumberb_activate_ui";

	public static final String ENTER_VOICE_PHONENUMBER_A_WAITING_UI = "enter_phonenumbera_activate_ui";

	public static final String ENTER_US_PHONE_POOL = "enter_us_phone_pool ";

	public static final String ENTER_US_CA_PHONE_POOL = "enter_us_ca_phone_pool ";

	public static final String ENTER_CA_PHONE_POOL = "enter_ca_phone_pool ";

	public static final String ENTER_US_PHONE_POOL_ENTRANCE = "enter_us_phone_pool_entrance ";

	public static final String ENTER_US_CA_PHONE_POOL_ENTRANCE = "enter_us_ca_phone_pool_entrance ";

	public static final String ENTER_CA_PHONE_POOL_ENTRANCE = "enter_ca_phone_pool_entrance ";

	/**
	 * The CODE_ values carry no code prefix. They are bare words or camelCase, for example
	 * "exchange" and "viewedCodePage", so searching recorded names for "code_" will not find them.
	 */
	public static final String CODE_EXCHANGE = "exchange";

	public static final String CODE_VIEWED_CODE_PAGE = "viewedCodePage";

	public static final String CODE_VERIFY_RESULT = "verifyResult";

	public static final String CODE_VERIFY_CODE = "verifyCode";

	public static final String CLICK_REPORT = "click_report";

	/**
	 * The value is choose_to_report, which does not share the click_report prefix of CLICK_REPORT.
	 * A prefix search on click_report will therefore miss it.
	 */
	public static final String CLICK_REPORT_YES = "choose_to_report";

	public static final String CREATE_GROUP = "create_group";

	public static final String CREATE_GROUP_AND_SEND_SMS_INVATION = "create_group_and_send_sms_invation";

    public static final String CHECK_IN_SUCCESS_SHOW_AD = "check_in_success_show_ad";

    public static final String CHECK_IN_SUCCESS_HAS_CREDIT = "check_in_success_has_credit";

    public static final String DEVICE_BINDED_ACCOUNT = "device_binded_account";

    public static final String DEVICE_NOT_BINDED_ACCOUNT = "device_not_binded_account";

    /**
     * The EXCEPTION_MONITOR values have no exception or monitor prefix. They read as
     * local_dialin_areacode, local_dialin_areacodeui, server_deactived and server_maintance.
     */
    public static final String EXCEPTION_MONITOR_LOCALDIAL_ARECODE = "local_dialin_areacode";

    public static final String EXCEPTION_MONITOR_LOCALDIAL_ARECODE_UI = "local_dialin_areacodeui";

    public static final String EXCEPTION_MONITOR_USER_DEACTIVED = "server_deactived";

    public static final String EXCEPTION_MONITOR_SERVER_MAINTANCE = "server_maintance";

    /**
     * Of the check-in values that follow, only some contain check_in. get_credits, enter_rules,
     * star_pop_dialog_close and star_pop_dialog_history carry no check-in marker at all.
     */
    public static final String CHECK_IN_TIP = "checkin_tip";

    /**
     * get_credits differs from ENTER_GET_CREDITS, whose value is enter_get_credits, so the two
     * values record separately.
     */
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

    /**
     * These values are recorded independently of CLICK_COMPLETE_OFFER, whose value is
     * click_complete_offer.
     */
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

    /**
     * The square brackets are part of the stored value. These three values share the text
     * enter_edit_profile_page and differ only in the bracketed suffix.
     */
    public static final String ENTER_EDIT_PROFILE_FREE_CREDIT = "enter_edit_profile_page[free_credits]";

    public static final String ENTER_EDIT_PROFILE_MORE_BADG = "enter_edit_profile_page[more][badg]";

    public static final String ENTER_EDIT_PROFILE_MORE_NO_BADG = "enter_edit_profile_page[more][noBadg]";

    public static final String ENTER_GET_CREDITS_NO_LOGIN = "enter_get_credits_no_login";

    public static final String ENTER_GET_CREDITS_HAS_LOGIN = "enter_get_credits_has_login";

    /**
     * The value spells account_login without kit, while the ENTER_ACCOUNTKIT values use
     * account_kit.
     */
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

    /**
     * These END_SHOW values are short and have no feeling_lucky prefix. The value alone does not
     * say that the ad was shown from the feeling-lucky flow.
     */
    public static final String FEELING_LUCKY_END_SHOW_TAPJOY = "show_tapjoy";

    public static final String FEELING_LUCKY_END_SHOW_INTERSTITIAL = "show_interstital";

    public static final String FEELING_LUCKY_END_SHOW_FLURRY_NATIVE = "show_flurry_native";

    public static final String FEELING_LUCKY_END_SHOW_MEDIABRIX = "show_mediabrix";

    /**
     * The FB native values here use the short prefix fl_ rather than feeling_lucky_.
     */
    public static final String FEELING_LUCKY_SHOW_FB_NATIVE = "fl_fb_native";

    public static final String FEELING_LUCKY_END_SHOW_KIIP = "show_kiip";

    public static final String FEELING_LUCKY_END_SHOW_DIALOG = "feeling_lucky_end_show_dialog";

    public static final String FEELING_LUCKY_SHOW_FB_NATIVE_AD_CLICK = "fl_fb_native_ad_click";

    /**
     * has_reward and no_reward are generic words with no feature prefix. Any other constant given
     * the same text would be recorded under the same name.
     */
    public static final String FEELING_LUCKY_HAS_REWARD = "has_reward";

    public static final String FEELING_LUCKY_FAIL = "feeling_lucky_fail";

    public static final String FEELING_LUCKY_NO_REWARD = "no_reward";

    public static final String DEVICE_NOTSUPPORT_FCM = "device_notsupport_fcm";

    /**
     * FCM and GCM unsupported states have distinct values and are recorded as separate actions.
     */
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

    /**
     * In these values the action comes first and dismiss_extend_dialog last, which is the reverse
     * of the order in the field names.
     */
    public static final String DISMISS_NEW_EXTEND_CONFIRM_DIALOG_LOCK_PHONE_NUMBER = "lock_phone_number_dismiss_extend_dialog";

    public static final String DISMISS_NEW_EXTEND_CONFIRM_DIALOG_VIEW_THIS_CODE = "view_this_code_dismiss_extend_dialog";

}
