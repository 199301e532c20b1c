package me.syvovik.app.im.tracker;

// Public static final String constants that name tracking actions for calls, check-in,
// boss push, blocked items and Braintree purchases.
public class ActionType {
    /**
     * Each field is a compile-time String constant, so its value is copied into every calling
     * class when that class is compiled. Changing a value here only takes effect in callers after
     * they are recompiled. All values in this class are currently distinct from one another, and
     * adding a duplicate would make two actions record the same text.
     */
    public static final String BLOCKED_MESSAGES_DETAIL_PAGE = "blocked_messages_detail_page";
    public static final String BLOCKED_MESSAGES_DETAIL_CLICK = "blocked_messages_detail_click";
    public static final String BLOCKED_MESSAGES_ITEM_DELETE = "blocked_messages_item_delete";
    public static final String BLOCKED_MESSAGES_DETAIL_CLEAR = "blocked_messages_detail_clear";
    public static final String BLOCKED_MESSAGES_DETAIL_RETRIEVE = "blocked_messages_detail_retrieve";
    /**
     * RETRIEVE_SUCCESS extends the RETRIEVE value, so a prefix match on the shorter one also
     * matches this one.
     */
    public static final String BLOCKED_MESSAGES_DETAIL_RETRIEVE_SUCCESS = "blocked_messages_detail_retrieve_success";

    public static final String BLOCKED_CALLS_DETAIL_PAGE = "blocked_calls_detail_page";
    public static final String BLOCKED_CALLS_DETAIL_CLICK = "blocked_calls_detail_click";
    public static final String BLOCKED_CALLS_ITEM_DELETE = "blocked_calls_item_delete";
    public static final String BLOCKED_CALLS_DETAIL_CLEAR = "blocked_calls_detail_clear";

    public static final String BLOCKED_DIALOG_CLICK_CHECK_TIP = "blocked_dialog_click_check_tip";
    public static final String BLOCKED_DIALOG_CLICK_REPORT_ISSUE = "blocked_dialog_click_report_issue";

    public static final String BIND_PHONE_SUCCESS = "bind_phone_success";
    public static final String BIND_EMAIL_SUCCESS = "bind_email_success";
    public static final String BIND_EMAIL_CONTINUE = "bind_email_continue";
    /**
     * From here to the end of this group, the BOSS_PUSH_ prefix is in the constant names only. The
     * values are bare phrases such as "show_tips", so uniqueness across the class depends on their
     * wording.
     */
    public static final String BOSS_PUSH_USE_LOCAL_IMAGE = "use_local_image";
    public static final String BOSS_PUSH_USE_NET_IMAGE = "use_net_image";
    public static final String BOSS_PUSH_CHECK_IMAGE = "check_image";
    public static final String BOSS_PUSH_IMAGE_DOWNLOAD_SUCCESS = "image_download_success";
    public static final String BOSS_PUSH_IMAGE_DOWNLOAD_FAIL = "image_download_fail";
    public static final String BOSS_PUSH_DOWNLOAD_PUSH = "download_push";
    public static final String BOSS_PUSH_DOWNLOAD_PUSH_EXCEPTION = "download_push_exception";
    public static final String BOSS_PUSH_START_DOWNLOAD = "download_push_start_download";
    public static final String BOSS_PUSH_DOWNLOAD_COMPLETE = "download_push_download_complete";
    public static final String BOSS_PUSH_DOWNLOAD_SAVE_EXCEPTION = "download_push_download_save_exception";
    public static final String BOSS_PUSH_DOWNLOAD_CANCEL = "download_push_download_cancel";
    public static final String BOSS_PUSH_SHOW_TIPS = "show_tips";
    public static final String BOSS_PUSH_SHOW_SECRETARY = "show_secretary";
    public static final String BOSS_PUSH_SHOW_NEW_OPT = "show_new_opt";
    public static final String BOSS_PUSH_SHOW_OLD = "show_old";
    public static final String BOSS_PUSH_SHOW_OLD_CLICK = "show_old_click";
    public static final String BOSS_PUSH_SHOW_TIPS_CLICK = "show_tips_click";
    public static final String BOSS_PUSH_SHOW_CREDITS = "show_credits";
    public static final String BOSS_PUSH_SHOW_CREDITS_CLICK = "show_credits_click";
    public static final String BOSS_PUSH_CLICK_INVITE_FRIENDS_BOUNDS = "click_invite_friend_bounds";
    public static final String BOSS_PUSH_CLICK_INVITE_FRIENDS_NO_BOUNDS = "click_invite_friend_no_bounds";
    /**
     * The constant name spells CHEIN, but the value is "click_invite_check_in". The value shares
     * the "click_invite_" stem with the three constants after it.
     */
    public static final String BOSS_PUSH_CLICK_CHEIN_IN = "click_invite_check_in";
    public static final String BOSS_PUSH_CLICK_GET_PRIVATE_PHONE_NUMBER = "click_invite_get_private_phone_number";
    public static final String BOSS_PUSH_CLICK_PHONE_NUMBER = "click_invite_phone_number";
    public static final String BOSS_PUSH_CLICK_PURCHASE = "click_purchase";

    /**
     * The names spell ASSITANCE, while the values spell "assistance".
     */
    public static final String BOSS_PUSH_CLICK_ASSITANCE_NUMBER = "click_assistance_number";
    public static final String BOSS_PUSH_CLICK_ASSITANCE_CREDITS = "click_assistance_credits";

    public static final String BOSS_PUSH_181_RECEIVE_PUSH = "boss_push_181_receive_push";
    public static final String BOSS_PUSH_181_SHOW_DIALOG = "boss_push_181_show_dialog";
    public static final String BOSS_PUSH_181_USERCLICK = "user_clicked";
    public static final String BOSS_PUSH_181_USERCLICK_DIALOG = "user_clicked_dialog";
    public static final String BOSS_PUSH_181_TAPJOY_FROM_DIALOG = "click_innerlink_tapjoy_dialog";
    public static final String BOSS_PUSH_181_KAZOO_FROM_DIALOG = "click_innerlink_kazoo_dialog";
    public static final String BOSS_PUSH_181_GETCREDIT_FROM_DIALOG = "click_innerlink_getcredits_dialog";
    public static final String BOSS_PUSH_181_TAPJOY = "click_innerlink_tapjoy";
    public static final String BOSS_PUSH_181_KAZOO = "click_innerlink_kazoo";
    public static final String BOSS_PUSH_181_GETCREDIT = "click_innerlink_getcredits";
    public static final String BOSS_PUSH_181_OFFLINE_MSG = "boss_push_181_offline_msg";
    public static final String BOSS_PUSH_181_PUSH_UPDATE = "boss_push_181_push_update";
    public static final String BOSS_PUSH_181_CLICK_UPDATE_APP = "user_click_update_app";
    public static final String BOSS_PUSH_181_CLICK_PLAY_VIDEO = "user_click_play_video";
    public static final String BOSS_PUSH_181_CLICK_ASSISTANCE_CREDITS = "click_innerlink_assistance_credits";
    public static final String BOSS_PUSH_181_CLICK_LOTTERY = "click_innerlink_lottery";
    public static final String BOSS_PUSH_181_CLICK_LOTTERY_COUPON = "click_innerlink_lottery_coupon";

    /**
     * The SUCCESS and ERROR values extend the base value. The same holds for the BY_IP pair and
     * for the user-name values below.
     */
    public static final String AUTO_SEND_FREE_US_PHONE = "auto_send_free_us_phone";
    public static final String AUTO_SEND_FREE_US_PHONE_SUCCESS = "auto_send_free_us_phone_success";
    public static final String AUTO_SEND_FREE_US_PHONE_ERROR = "auto_send_free_us_phone_error";

    /**
     * The value begins with "sauto_", while the constant name and the neighbouring values begin
     * with "auto_". Anything matching these actions by text must use the value exactly as written
     * here.
     */
    public static final String AUTO_SEND_FREE_US_PHONE_BY_IP = "sauto_send_free_us_phone_by_ip";
    public static final String AUTO_SEND_FREE_US_PHONE_BY_IP_SUCCESS = "sauto_send_free_us_phone_by_ip_success";

    public static final String AUTO_GET_USER_NAME_SUCCESS = "auto_get_user_name_success";
    public static final String AUTO_GET_USER_NAME_SUCCESS_CONTACTS_NAME = "auto_get_user_name_success_contacts_name";
    public static final String AUTO_GET_USER_NAME_SUCCESS_GOOGLE_NAME = "auto_get_user_name_success_google_name";

    public static final String AUTO_GET_USER_NAME_FAIL = "auto_get_user_name_fail";


    /**
     * Both names spell INVIE, while the values spell "invite". The value is what identifies the
     * action, so renaming the constants leaves recorded text unchanged.
     */
    public static final String AUTO_INVIE_FAILED = "auto_invite_fail";
    public static final String AUTO_INVIE_SUCCESS = "auto_invite_success";
    
    public static final String AUTO_ACCESS_PHONE_ACTIVATE_CODE_FOR_PHONE_TYPE_B_AT_30S = "auto_access_phone_activate_code_for_phone_type_b_at_30s";
    
    public static final String AUTO_INVIE = "auto_invite";


    public static final String CALL_RECENT_START_CALL = "call_recent_start_call";
    public static final String CALL_RECENT_SHOW_AD_BANNER = "call_recent_show_ad_banner";

    public static final String CALL_RECORDINGS_VIEW = "call_recordings_view";
    /**
     * Each request action from CALL_RECORDINGS_GET_LIST onward has a paired value ending in
     * "_response".
     */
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
    public static final String CHAT_VOICEMAIL_RESIGN_URL = "chat_voicemail_resign_url";
    public static final String BLOCKED_SENSITIVE_SMS_RECEIVED = "blocked_sensitive_sms_received";
    public static final String BLOCKED_SENSITIVE_SMS_CLICK_MESSAGE = "blocked_sensitive_sms_click_message";
    /**
     * The extend tip dialog and extend confirm dialog each have their own extend and cancel
     * values, so the two dialogs are counted separately.
     */
    public static final String BLOCKED_SENSITIVE_SMS_EXTEND_TIP_DIALOG_EXTEND = "blocked_sensitive_sms_extend_tip_dialog_extend";
    public static final String BLOCKED_SENSITIVE_SMS_EXTEND_TIP_DIALOG_CANCEL = "blocked_sensitive_sms_extend_tip_dialog_cancel";
    public static final String BLOCKED_SENSITIVE_SMS_EXTEND_CONFIRM_DIALOG_EXTEND = "blocked_sensitive_sms_extend_confirm_dialog_extend";
    public static final String BLOCKED_SENSITIVE_SMS_EXTEND_CONFIRM_DIALOG_CANCEL = "blocked_sensitive_sms_extend_confirm_dialog_cancel";
    public static final String BLOCKED_SENSITIVE_SMS_ORDER_SUCCESS = "blocked_sensitive_sms_order_success";
    public static final String BLOCKED_SENSITIVE_SMS_ORDER_FAILED = "blocked_sensitive_sms_order_failed";
    
    public static final String BRAINTREE_PURCHASE_ENTER = "brain_tree_purchase_enter_purchase_ui";
    public static final String BRAINTREE_PURCHASE_CLICK_SUBMIT = "brain_tree_purchase_click_submit";
    public static final String BRAINTREE_PURCHASE_SUBMIT_REQUEST = "brain_tree_purchase_submit_request";
    public static final String BRAINTREE_PURCHASE_FAIL = "brain_tree_purchase_failed";
    /**
     * This is the same event as BRAINTREE_PURCHASE_FAIL with a numeric suffix. It is kept as a
     * separate value, so the two are counted apart.
     */
    public static final String BRAINTREE_PURCHASE_FAIL_63 = "brain_tree_purchase_failed_63";
    public static final String BRAINTREE_PURCHASE_SUCCESS = "brain_tree_purchase_succeed";
    public static final String BRAINTREE_PURCHASE_PENDING = "brain_tree_purchase_pending";
    public static final String BRAINTREE_PURCHASE_BLACKLIST = "brain_tree_purchase_blacklist";
    public static final String BRAINTREE_PURCHASE_BLOCKED = "brain_tree_purchase_blocked";
    public static final String BRAINTREE_PURCHASE_START_DEVICE_COLLECT = "brain_tree_start_device_collector";
    public static final String BRAINTREE_PURCHASE_DEVICE_COLLECT_SUCCESS = "brain_tree_device_collector_success";
    public static final String BRAINTREE_PURCHASE_DEVICE_COLLECT_FAILED = "brain_tree_device_collector_failed";
    public static final String BLACK_AD_ADMOB = "black_ad_admob";
    public static final String BLACK_AD_FLURRY_NATIVE = "black_ad_flurry_native";
    public static final String BLACK_AD_MEDIABRIX = "black_ad_mediabrix";
    public static final String BLACK_AD_KIIP = "black_ad_kiip";
    public static final String CHANGE_LOAD_END_AD = "change_load_end_ad";
    public static final String CHANGE_FRIEND_NICK_NAME = "change_friend_nick_name";
    public static final String CHAT_SETTING_STICKY_ON_TOP = "chat_setting_sticky_on_top";

    public static final String BOTTOM_SURPRISE_SHOW = "bottom_surprise_show";
    public static final String BOTTOM_SURPRISE_CLICK = "bottom_surprise_click";
    public static final String BOTTOM_SURPRISE_DISMISS = "bottom_surprise_dismiss";

    /**
     * This value starts with a digit and has no "buy_phone" prefix. The expire-dialog counterpart
     * on the next line follows the same "_dialog_buy_success" ending.
     */
    public static final String BUY_PHONE_SUCCESS_FROM_35_DAYS_DIALOG = "35_dialog_buy_success";
    public static final String BUY_PHONE_SUCCESS_FROM_EXPIRE_DIALOG = "expire_dialog_buy_success";

    public static final String CALLBACK_CALL_ENTRANCE = "callback_call_entrance";

    public static final String CALLERID_SHOW_SELECT_DIALOG = "callerid_show_select_dialog";
    public static final String CALLERID_SELECT_USER_CANCEL = "callerid_select_user_cancel";
    public static final String CALLERID_USER_SET_CALLERID_ANONYMOUS = "callerid_user_set_callerid_anonymous";
    public static final String CALLERID_USER_SET_CALLERID_BIND_PHONE = "callerid_user_set_callerid_bind_phone";
    public static final String CALLERID_USER_SET_CALLERID_PRIVATE_PHONE = "callerid_user_set_callerid_private_phone";

    /**
     * The value keeps "iszero" as one word.
     */
    public static final String CALLID_LENGTH_ISZERO = "callid_length_iszero";

    public static final String CALLING_CLICK_RECORDING = "calling_click_recording";
    public static final String CALLING_START_RECORDING = "calling_start_recording";

    /**
     * The low-balance values extend the dialog stem "call_failed_", not "call_failed_dialog_". A
     * match on "call_failed_dialog" therefore excludes them.
     */
    public static final String CALL_FAILED_DIALOG_SHOW = "call_failed_dialog_show";
    public static final String CALL_FAILED_DIALOG_CALL_AGAIN = "call_failed_dialog_call_again";
    public static final String CALL_FAILED_DIALOG_CANCEL = "call_failed_dialog_cancel";
    public static final String CALL_FAILED_LOW_BALANCE_DIALOG_SHOW = "call_failed_low_balance_dialog_show";
    public static final String CALL_FAILED_LOW_BALANCE_DIALOG_CANCEL = "call_failed_low_balance_dialog_cancel";
    public static final String CALL_FAILED_LOW_BALANCE_DIALOG_GET_CREDITS = "call_failed_low_balance_dialog_get_credits";
    public static final String CALL_FAILED_LOW_BALANCE_DIALOG_GO_FREE_CREDITS = "call_failed_low_balance_dialog_go_free_credits";

    /**
     * The A and B success values extend CALL_LISTENER_SUCCESS, so prefix matching on the base
     * value includes both.
     */
    public static final String CALL_LISTENER_START = "call_listener_start";
    public static final String CALL_LISTENER_STOP = "call_listener_stop";
    public static final String CALL_LISTENER_SUCCESS = "call_listener_success";
    public static final String CALL_LISTENER_SUCCESS_A = "call_listener_success_a";
    public static final String CALL_LISTENER_SUCCESS_B = "call_listener_success_b";
    public static final String CALL_LISTENER_TIMEOUT = "call_listener_timeout";

    /**
     * The CALL_PROCESS_ prefix appears only in the names. Values read click, then create, then
     * start, each followed by the call kind. The PSTN path has an extra apply step between click
     * and create.
     */
    public static final String CALL_PROCESS_CLICK_FREE_CALL = "click_free_call";
    public static final String CALL_PROCESS_CREATE_FREE_CALL = "create_free_call";
    public static final String CALL_PROCESS_START_FREE_CALL = "start_free_call";
    public static final String CALL_PROCESS_CLICK_PSTN_CALL = "click_pstn_call";
    /**
     * The name reads PSNT, while the value and its sibling constants read "pstn".
     */
    public static final String CALL_PROCESS_APPLY_PSNT_CALL = "apply_pstn_call";
    public static final String CALL_PROCESS_CREATE_PSTN_CALL = "create_pstn_call";
    public static final String CALL_PROCESS_START_PSTN_CALL = "start_pstn_call";
    public static final String CALL_PROCESS_CREATE_NATIVE_CALL = "create_native_call";

    public static final String CANT_GET_PACKAGE_NAME = "cant_get_package_name";

    /**
     * These are the check-in ad life-cycle steps. Load and show each have start, success and
     * failed values, and ALL_FAILED is separate from a single load failure.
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
    public static final String CHECKIN_END_PRE_LOAD_END_AD = "checkin_end_pre_load_end_ad";
    /**
     * These four values carry no checkin prefix and are very generic. Only their wording keeps
     * them distinct from the other values in this class. The last one contains a double
     * underscore, and text matching must reproduce that exactly.
     */
    public static final String CHECKIN_END_PRE_LOAD_END_AD_START_LOAD = "start_load";
    public static final String CHECKIN_END_PRE_LOAD_END_AD_ON_LOAD = "on_load";
    public static final String CHECKIN_END_PRE_LOAD_END_AD_LOAD_FAILED = "load_failed";
    public static final String CHECKIN_END_PRE_LOAD_END_AD_LOAD_ALL_FAILED = "load__all_failed";
    public static final String CHECKIN_END_SHOW_END_AD = "checkin_end_show_end_ad";
    /**
     * The CLICK value extends the push value by "_click".
     */
    public static final String CHECKIN_ONE_MONTH_OPEN_ELRANIA_PUSH = "checkin_one_month_open_elrania_push";
    public static final String CHECKIN_ONE_MONTH_OPEN_ELRANIA_PUSH_CLICK = "checkin_one_month_open_elrania_push_click";

    public static final String CHECK_DEVICE = "check_device";
    public static final String CHECK_DEVICE_TIMEOUT = "check_device_timeout";

    public static final String CHECK_IN_ONCREATE = "check_in_oncreate";
    public static final String CHECK_IN_BACK = "back";
    public static final String CHECK_IN_END = "check_in_end";
    public static final String CHECK_IN_FAIL = "check_in_fail";
    public static final String CHECK_IN_ENTER_BACKGROUND = "check_in_enter_background";
    public static final String CHECK_IN_HISTORY_SUCCESS = "check_in_history_success";
    public static final String CHECK_IN_HISTORY_FAIL = "check_in_history_fail";
    public static final String CHECK_IN_BOUNDS_CREDITS = "check_in_bounds_credits";
    /**
     * The value reads "ckeck" and starts with "continue_", unlike the CHECK_IN_BOUNDS name. Match
     * it character for character.
     */
    public static final String CHECK_IN_BOUNDS_CONTINUE_LOTTERY = "continue_ckeck_in_lottery";
    public static final String CHECK_IN_BOUNDS_LOTTERY_SHOW = "lottery_show";
    public static final String CHECK_IN_BOUNDS_LOTTERY_CLICK = "lottery_click";
    public static final String CHECK_IN_CLICK_NEW_RULES = "check_in_click_new_rules";
    public static final String CHECK_IN_NEW_RULES_SHOW = "check_in_new_rules_show";
    /**
     * The star-level values extend CHECK_IN_NEW_RULES_SHOW, so prefix matching on it also catches
     * these.
     */
    public static final String CHECK_IN_NEW_RULES_SHOW_ONE_STAR = "check_in_new_rules_show_one_star";
    public static final String CHECK_IN_NEW_RULES_SHOW_TWO_STAR = "check_in_new_rules_show_two_star";
    public static final String CHECK_IN_NEW_RULES_SHOW_THREE_STAR = "check_in_new_rules_show_three_star";
    /**
     * The down variants split into both, check-in and credits. Only the up case has a single
     * value.
     */
    public static final String CHECK_IN_POP_LEVEL_CHANGE_UP = "pop_level_change_up";
    public static final String CHECK_IN_POP_LEVEL_CHANGE_DOWN_BOTH = "pop_level_change_down_both";
    public static final String CHECK_IN_POP_LEVEL_CHANGE_DOWN_CHECK_IN = "pop_level_change_down_check_in";
    public static final String CHECK_IN_POP_LEVEL_CHANGE_DOWN_CREDITS = "pop_level_change_down_credits";
    public static final String CHECK_IN_REMIND_OPEN = "remind_open";
    public static final String CHECK_IN_REMIND_CLOSE = "remind_close";
    /**
     * The share values here, such as "click_facebook" and "click_invite", carry no check-in
     * prefix. "click_invite" is also a prefix of several boss push values, so prefix matching on
     * it would catch those as well.
     */
    public static final String CHECK_IN_SHARE_SHOW = "share_show";
    public static final String CHECK_IN_SHARE_CLICK_FACEBOOK = "click_facebook";
    public static final String CHECK_IN_SHARE_CLICK_INVITE = "click_invite";
    public static final String CHECK_IN_SHARE_FACEBOOK_SUCCESS = "share_facebook_success";
    public static final String CHECK_IN_SHARE_FACEBOOK_FAIL = "share_facebook_fail";
    public static final String CHECK_IN_SHOW_AD = "check_in_show_ad";
    public static final String CHECK_IN_SHOW_AD_AFTER = "check_in_show_ad_after";
    public static final String CHECK_IN_NO_SHOW_AD = "check_in_no_show_ad";
    public static final String CHECK_IN_FAILED_SHOW_AD = "check_in_failed_show_ad";
    /**
     * The name reads INHOURSE, while the value reads "inhouse".
     */
    public static final String CHECK_IN_SHOW_INHOURSE = "check_in_show_inhouse";
    /**
     * The coupon values have no check-in prefix. The click values extend the show values by
     * "_click".
     */
    public static final String CHECK_IN_SHOW_COUPON_AD = "coupon_ad";
    public static final String CHECK_IN_SHOW_COUPON_AD_CLICK = "coupon_ad_click";
    public static final String CHECK_IN_SHOW_COUPON_PURCHASE = "coupon_purchase";
    public static final String CHECK_IN_SHOW_COUPON_PURCHASE_CLICK = "coupon_purchase_click";
    public static final String CHECK_IN_SHOW_TIP_DIALOG1 = "checkin_show_dialog1";
    public static final String CHECK_IN_SHOW_TIP_DIALOG2 = "checkin_show_dialog2";
    public static final String CHECK_IN_STAR_POP_DIALOG = "star_pop_dialog";
}
