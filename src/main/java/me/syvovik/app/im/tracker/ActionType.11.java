package me.syvovik.app.im.tracker;

/**
 * Event-name constants passed to the tracker; the class has only static fields. Each string field
 * set from a literal is a compile-time constant, so Java copies its value into every class that
 * reads it. Changing a value here reaches callers only once they are recompiled. A value is not
 * always the lowercased constant name, so match on the value itself.
 */
public class ActionType {
    /*******************  super offerwall start *******************/
    public static final String SUPER_OFFERWALL_SUBMIT_OFFERLIST_TO_SERVER_SUCCESSFUL = null;
    public static final String SUPER_OFFERWALL_SUBMIT_OFFERLIST_TO_SERVER_FAILED = null;
    public static final String SUPER_OFFERWALL_SUBMIT_OFFERLIST_TO_SERVER_TIMEOUT = null;
    public static final String SUPER_OFFERWALL_START_GENERATE_OFFERLIST = null;
    /**
     * The five quit reasons share the quit_reason_ stem and differ only in the suffix. Any new
     * reason needs a suffix none of them already uses, or two reasons would compare equal.
     */
    public static final String SUPER_OFFERWALL_QUIT_REASON_NO_REASON = "quit_reason_no_reason";
    public static final String SUPER_OFFERWALL_QUIT_REASON_NOT_LIKE = "quit_reason_not_like";
    public static final String SUPER_OFFERWALL_QUIT_REASON_NOT_EASY = "quit_reason_not_easy";
    public static final String SUPER_OFFERWALL_QUIT_REASON_SPACE_NOT_ENOUGH = "quit_reason_space_not_enough";
    public static final String SUPER_OFFERWALL_QUIT_REASON_DIALOG_SHOWN = "quit_reason_dialog_shown";
    public static final String SUPER_OFFERWALL_SPONSORPAY_APPID = "sponorpay_appid";
    /**
     * These three are null, like the group above. Both page-two names therefore compare equal to
     * each other and to every other null-valued constant in this class.
     */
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
    /**
     * The value ends in _nooffer even though the name differs. Code that compares against a
     * recorded key must use the value.
     */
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
    /**
     * The names use FN where the values use fb. The value is what callers receive.
     */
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
    /**
     * Unlike its neighbours, this value carries no user_click prefix.
     */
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

    /**
     * Null like the offerwall constants above. It is read at run time and equals UPLOAD_INFO_SIM.
     */
    public static final String UPLOAD_INFO_PACKAGES = null;
    public static final String UPLOAD_INFO_FACEBOOK = "facebook_info";
    /**
     * Null, so it equals UPLOAD_INFO_PACKAGES and every other null-valued constant here.
     */
    public static final String UPLOAD_INFO_SIM = null;
    public static final String TWENTY_DAYS_NOT_USED = "twenty_days_not_used";

    public static final String UNCLICK_RESEND_BUTTON_AUTO_ACCESS_PHONE_ACTIVATE_CODE_FOR_PHONE_TYPE_B_AT_30S = "unclick_resend_button_auto_access_phone_activate_code_for_phone_type_b_at_30s";
    /**
     * The value reads support_account_login, not accountkit. Code that matches the recorded text
     * must use the value.
     */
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
    /**
     * From here on the values drop the uae_ prefix and the short _S, _F and _E suffixes become
     * success, failure and exception. For example, UAE_VPN_CONNECT_F gives vpn_connect_failure.
     */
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
    /**
     * Values such as call_start, check_permission and cancel_click are plain words. They are
     * unique within this class today, and any new constant must not reuse them.
     */
    public static final String UAE_CALL_START = "call_start";
    public static final String UAE_CALL_END = "call_end";
    public static final String UAE_VPN_CHECK_PERMISSION = "check_permission";
    public static final String UAE_VPN_CHECK_PERMISSION_RESULT = "check_permission_result";
    public static final String UAE_VPN_CANCEL_CLICK = "cancel_click";


    /*FREE SUBSCRIBTION related track*/
    public static final String USER_HAS_FREE_CHANCE_NO_SELECT_PHONE = "user_has_free_chance_no_select_phone";
    public static final String USER_HAS_FREE_CHANCE_SELECT_PHONE = "user_has_free_chance_select_phone";
    
    /**
     * This non-null TIMEOUT is unrelated to SUPER_OFFERWALL_SUBMIT_OFFERLIST_TO_SERVER_TIMEOUT,
     * which is null. The two never compare equal.
     */
    public static final String TIMEOUT = "timeout";
    public static final String SURPRISE_NOT_ALLOW_TO_SHOW = "surprise_not_allow_to_show";
    
    public static final String UPLOAD_AD_OFFER_URL_PARAMS = "upload_ad_offer_url_params";

    public static final String UNBLOCK_FRIEND_RELATIONSHIP = "unblock_friend_relationship";
}
