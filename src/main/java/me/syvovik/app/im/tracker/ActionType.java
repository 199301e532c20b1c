package me.syvovik.app.im.tracker;

// String constants naming tracked user actions, such as ad loads, activation steps and app wall events.
public class ActionType {
    //---------------act启动--------------
    public static final String APP_RESTART_START_TIMER = "app_restart_start_timer";


    //--------Activate--------
    public static final String ACTIVATE_INTERCEPTED_ACTIVATE_CODE = "intercepted_activation_code";
    /**
     * Every value here is a compile-time constant, so the literal is copied into any class that
     * uses it. After changing a value, rebuild those classes too. Names and values do not always
     * match, and only the value is the tracked key. The four phone checks starting here are
     * separate outcomes and need four distinct strings.
     */
    public static final String ACTIVATE_CHECK_PHONE_DUPLICATE = "phone_duplicate";
    public static final String ACTIVATE_CHECK_PHONE_ZERO = "phone_zero";
    public static final String ACTIVATE_CHECK_PHONE_NULL = "phone_null";
    public static final String ACTIVATE_CHECK_PHONE_INVALID = "phone_invalid";
    public static final String ACTIVATE_ACTIVATE = "activate";
    public static final String ACTIVATE_ACTIVATE_SUCCESS = "activate_success";
    public static final String ACTIVATE_ACTIVATE_FAIL_API = "activate_fail_api";
    public static final String ACTIVATE_ACTIVATE_FAIL_WITH_ERROR_CODE = "activate_fail_with_errcode";
    public static final String ACTIVATE_ACTIVATE_FAIL_RETRY = "activate_fail_retry";
    public static final String ACTIVATE_ACTIVATE_FAIL_RETRY_FACEBOOK = "activate_fail_retry_facebook";
    /**
     * Bare values such as "continue" and, further down, "back" have no group prefix. Keep every
     * value in the class distinct, because two constants sharing a string cannot be told apart
     * once tracked.
     */
    public static final String ACTIVATE_CONTINUE = "continue";
    public static final String ACTIVATE_CONTINUE_NO_CODE_ACTIVATE = "continue_no_code_activate_now";
    public static final String ACTIVATE_CONTINUE_NO_CODE_OK = "continue_no_code_ok";
    public static final String ACTIVATE_CONTINUE_NO_CONNECT = "continue_no_connect";
    public static final String ACTIVATE_CONTINUE_WRONG_CODE_ACTIVATE = "continue_wrong_code_activate_now";
    public static final String ACTIVATE_CONTINUE_WRONG_CODE_OK = "continue_wrong_code_ok";
    public static final String ACTIVATE_GET_NEW_CODE_OK = "get_new_code_ok";
    public static final String ACTIVATE_GET_NEW_CODE_CANCEL = "get_new_code_cancel";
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
    public static final String ACTIVATE_PHONE = "activate_phone";
    public static final String ACTIVATE_PHONE_FAILED = "activate_phone_failed";
    public static final String ACTIVATE_PHONE_SUCCESS = "activate_phone_success";
    public static final String ACTIVATE_PHONE_CHANGE = "activate_phone_change";
    public static final String ACTIVATE_PHONE_CHANGE_FAILED = "activate_phone_change_failed";
    public static final String ACTIVATE_PHONE_CHANGE_SUCCESS = "activate_phone_change_success";
    /**
     * The _a and _b suffixes make separate keys. Each pair must keep different suffixes to stay
     * distinguishable.
     */
    public static final String ACTIVATE_PHONE_CHANGE_BYCALL_A = "activate_phone_change_bycall_a";
    public static final String ACTIVATE_PHONE_CHANGE_BYCALL_B = "activate_phone_change_bycall_b";
    public static final String ACTIVATE_PHONE_LATER = "activate_phone_later";
    public static final String ACTIVATE_PHONE_LATER_FAILED = "activate_phone_later_failed";
    public static final String ACTIVATE_PHONE_LATER_SUCCESS = "activate_phone_later_success";
    public static final String ACTIVATE_PHONE_LATER_BYCALL = "activate_phone_later_bycall";
    public static final String ACTIVATE_PHONE_LATER_BYCALL_A = "activate_phone_later_bycall_a";
    public static final String ACTIVATE_PHONE_LATER_BYCALL_B = "activate_phone_later_bycall_b";
    public static final String ACTIVATE_PHONE_BYCALL = "activate_phone_bycall";
    public static final String ACTIVATE_PHONE_BYCALL_A = "activate_phone_bycall_a";
    public static final String ACTIVATE_PHONE_BYCALL_B = "activate_phone_bycall_b";
    public static final String ACTIVATE_EMAIL_LATER = "activate_email_later";
    public static final String ACTIVATE_EMAIL_LATER_FAILED = "activate_email_later_failed";
    public static final String ACTIVATE_EMAIL_LATER_SUCCESS = "activate_email_later_success";
    public static final String ACTIVATE_SECOND_PHONE = "activate_second_phone";
    public static final String ACTIVATE_SECOND_PHONE_FAILED = "activate_second_phone_failed";
    public static final String ACTIVATE_SECOND_PHONE_SUCCESS = "activate_second_phone_success";
    public static final String ACTIVATE_SECOND_PHONE_BYCALL_A = "activate_second_phone_bycall_a";
    public static final String ACTIVATE_SECOND_PHONE_BYCALL_B = "activate_second_phone_bycall_b";
    public static final String ACTIVATE_EMAIL_ONQUERY = "activate_eamil_onquery";
    public static final String ACTIVATE_EMAIL_REPLACE = "activate_email_replace";
    public static final String ACTIVATE_EMAIL_REQUEST = "activate_email_request";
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
    public static final String ACTIVATION_TIMEOUT = "activation_timeout";
    /**
     * These values start with "dialog_" even though the names start with ACTIVATE_.
     */
    public static final String ACTIVATE_NO_ACCESS_CODE_ONE_MINUTE_JOIN_NOW = "dialog_no_access_code_one_minute_join_now";
    public static final String ACTIVATE_NO_ACCESS_CODE_ONE_MINUTE_WAIT = "dialog_no_access_code_one_minute_wait";
    public static final String ACTIVATE_WRONG_ACCESS_CODE_CONFIRM = "wrong_access_code_confirm";
    public static final String ACTIVATE_WRONG_ACCESS_CODE_WRONGNUMBER = "wrong_access_code_wrongnumber";
    /**
     * The 15 seconds appears only in this key string and its "after" counterpart. No timing is
     * defined in this class.
     */
    public static final String ACTIVATE_PHONE_LESS_15S = "activate_phone_less_15s";
    public static final String ACTIVATE_AUTO_SMS_ACTIVATE = "auto_sms_activate";
    public static final String ACTIVATE_AUTO_SMS_ACTIVATE_NO_CONNECT = "auto_sms_activate_no_connect";
    public static final String ACTIVATE_PHONE_AFTER_15S = "activate_phone_after_15s";
    /**
     * These four values also drop the "activat" prefix their names carry.
     */
    public static final String ACTIVATION_MAIN_PHONE_DIALOG_NO_CODE_TIME_WRONG_NUM = "dialog_no_code_time_wrong_num";
    public static final String ACTIVATION_MAIN_PHONE_DIALOG_NO_CODE_WRONG_NUM = "dialog_no_code_wrong_num";
    public static final String ACTIVATION_MAIN_PHONE_WHY_BACK_ACTIVATE = "why_back_activate";
    public static final String ACTIVATION_MAIN_PHONE_WHY_BACK_BACK = "why_back_back";
    public static final String ACTIVATE_BACK = "back";
    public static final String ACTIVATE_AUTO_SMS_ACTIVATE_LATER = "auto_sms_activate_later";

    //------adcolony------
    public static final String ADCOLONY_VIDEO_SHOW_MAX_COUNT_REACHED = "adcolony_video_show_max_count_reached";
    //-----------account kit --------------------
    public static final String ACCOUNTKIT_ACTIVATE_NOW = "account_device_activate_now";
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
     * These values carry no account kit prefix, so "no_permission", "has_permission" and
     * "un_need_permission" are generic strings. They must stay unique across the class.
     */
    public static final String ACCOUNT_KIT_HAS_PERMISSION = "has_permission";
    public static final String ACCOUNT_KIT_UN_NEED_PERMISSION = "un_need_permission";
    /**
     * This sits under the permission heading, but its value uses the "account_kit_" prefix like
     * the group above.
     */
    public static final String ACCOUNTKIT_ACTIVATE_FAIL = "account_kit_activate_fail";

    //--------Apply Private phone case-------
    public static final String APPLY_SUPERSONICADS = "apply_supersonicads";
    public static final String APPLY_SUPERSONICADS_NO_OFFER = "apply_supersonicads_no_offer";
    public static final String APPLY_SUPERSONICADS_HAS_OFFER = "apply_supersonicads_has_offer";
    public static final String APPLY_SUPERSONICADS_NULL = "apply_supersonicads_null";

    //-------Private_number type
    public static final String APPLY_PRIVATE_PHONE_CONTINUE = "apply_private_phone_continue";
    /**
     * Completed and empty are separate outcomes with separate keys.
     */
    public static final String APPLY_PRIVATE_PHONE_COMPLETED = "apply_private_phone_completed";
    public static final String APPLY_PRIVATE_PHONE_EMPTY = "apply_private_phone_empty";
    public static final String APPLY_PRIVATE_PHONE_TYPE = "apply_private_phone_type";
    public static final String APPLY_FREE_PRIVATE_PHONE_FOR_US_SHOW_DIALOG = "apply_free_private_phone_for_us_show_dialog";
    public static final String APPLY_FREE_PRIVATE_PHONE_FOR_US_SHOW_DIALOG_CLICK_CALL = "apply_free_private_phone_for_us_show_dialog_click_call";
    public static final String APPLY_FREE_PRIVATE_PHONE_FOR_US_SHOW_DIALOG_CLICK_SEND_SMS = "apply_free_private_phone_for_us_show_dialog_click_send_sms";
    public static final String APPLY_FREE_PRIVATE_PHONE_FOR_US_SHOW_DIALOG_CLICK_CANCEL = "apply_free_private_phone_for_us_show_dialog_click_cancel";

    //--------app flyer-----------------
    public static final String APPFLYER_REPORT_FINISHED = "appflyer_report_finished";
    public static final String APPFLYER_REPORT_FAIL = "appflyer_report_fail";
    public static final String APPFLYER_REPORT_SUCCESS = "appflyer_report_success";
    /**
     * The value reads "unable" even though the name reads UNENABLE. Match on the value.
     */
    public static final String APPFLYER_REPORT_UNENABLE = "appflyer_report_unable";
    public static final String APPFLYER_REPORT_LISTENER = "appflyer_report_listener";
    public static final String APPFLYER_REPORT_ACTION = "appflyer_report_action";

    //--------ad action--------------------
    public static final String ADFREE_TYPE = "adfree_type";
    public static final String AD_CALL_TO_ACTION = "ad_call_to_action";
    public static final String AD_LAYOUT_CLICK = "ad_layout_click";
    public static final String AD_IMPRESSION = "ad_impression";
    public static final String ADMOB_LOAD = "admob_load";
    public static final String ADMOB_LOAD_FAILED = "admob_load_failed";
    public static final String ADMOB_LOAD_SUCCESS = "admob_load_success";

    //-----analytic get action source ----------------
    public static final String ACTION_LOAD = "Load";
    /**
     * These values are capitalised, unlike the rest of the class. Java string comparison is
     * case-sensitive, so "Load" and "load" would be different keys.
     */
    public static final String ACTION_SHOW = "Show";
    public static final String ACTION_RECORD = "Record";
    public static final String ACTION_CLICK = "Click";
    public static final String ACTION_RESPONSE = "Response";

    /**
     * This value is capitalised like the action source values above it.
     */
    public static final String ALERT = "Alert";

    //--------admob interstitial ------------------
    public static final String ADMOBINTERSTITIAL_LOAD_START = "admobinterstitial_load_start";
    public static final String ADMOBINTERSTITIAL_LOAD_FAILED= "admobinterstitial_load_failed";
    public static final String ADMOBINTERSTITIAL_LOAD_SUCCESS = "admobinterstitial_load_success";
    /**
     * "All failed" is its own key, separate from the single load failure above.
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
    public static final String APPNEXT_VIDEO_SHOW_MAX_COUNT_REACHED = "appnext_video_show_max_count_reached";
    public static final String APPNEXT_VIDEO_CAN_SHOW_FALSE="appnext_video_can_show_false";

    //-------applovin ad video action
    public static final String APPLOVIN_VIDEO_SHOW="applovin_video_show";
    public static final String APPLOVIN_VIDEO_SHOW_CLOSE="applovin_video_show_close";
    public static final String APPLOVIN_VIDEO_SHOW_MAX_COUNT_REACHED="applovin_video_show_max_count_reached";
    public static final String APPLOVIN_VIDEO_SHOW_SUCCESS="applovin_video_show_success";
    public static final String APPLOVIN_VIDEO_SHOW_START="applovin_video_show_start";
    public static final String APPLOVIN_VIDEO_SHOW_END="applovin_video_show_end";
    public static final String APPLOVIN_VIDEO_SHOW_OVERTIME_SUCCESS="applovin_video_show_overtime_success";
    public static final String APPLOVIN_VIDEO_SHOW_SERVER_FAILED="applovin_video_show_server_failed";
    public static final String APPLOVIN_VIDEO_SHOW_SERVER_OVERTIME_FAILED="applovin_video_show_server_overtime_failed";
    /**
     * From here on, the ad lifecycle values carry no network name, unlike the applovin values
     * above them.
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
     * Like the interstitial "all failed" key, this is distinct from the single load failure.
     */
    public static final String AD_LOAD_ALL_FAILED="ad_load_all_failed";

    //--------app wall action----------------
    public static final String APPWALL_INSERT_SOW_IN_BLACK = "appwall_insert_in_black";
    /**
     * The value has no "sow" even though the name does. The value is what gets tracked.
     */
    public static final String APP_WALL_ITEM_CLICK = "appwall_item_click_";
    /**
     * This value and the five after it end in an underscore that is part of the string, unlike the
     * other values. Removing it changes the key that callers get.
     */
    public static final String APP_WALL_ITEM_IMPRESSION = "appwall_item_impression_";
    public static final String APP_WALL_REQUEST_OFFER = "appwall_request_offer_";
    public static final String APP_WALL_REQUEST_OFFER_SUCCESS = "appwall_request_offer_success_";
    public static final String APP_WALL_REQUEST_OFFER_FAILED = "appwall_request_offer_failed_";
    public static final String APP_WALL_RISK_REGION = "appwall_risk_region_";
    public static final String APP_WALL_SDK_MISS = "appwall_sdk_miss_";
    public static final String APP_WALL_UPLOAD_OFFER_TO_SERVER = "appwall_upload_offer_to_server";
    public static final String APP_WALL_UPLOAD_OFFER_TO_SERVER_FAIED = "appwall_upload_offer_to_server_faied";
    public static final String APP_WALL_UPLOAD_OFFER_TO_SERVER_SUCCESS = "appwall_upload_offer_to_server_success";

    /**
     * App wall values use both "appwall_" and "app_wall_" prefixes. Anything that groups events by
     * one prefix will miss the other.
     */
    public static final String APP_WALL_SEND_ACTIVITY = "app_wall_send_activity";
    public static final String APP_WALL_SEND_BY_FB = "app_wall_send_by_fb";
    public static final String APP_WALL_SEND_BY_TW = "app_wall_send_by_tw";
    public static final String APP_WALL_SEND_BY_SMS = "app_wall_send_by_sms";
    public static final String APP_WALL_SELECT_CONTACTS = "app_wall_select_contacts";

    public static final String APP_WALL_SEND_BY_FB_SUCCESS = "app_wall_send_by_fb_success";
    public static final String APP_WALL_SEND_BY_TW_SUCCESS = "app_wall_send_by_tw_success";

    public static final String APP_WALL_ENTER_FROM_CREDITS = "app_wall_enter_from_credits";
    public static final String APP_WALL_ENTER_FROM_CHAT = "app_wall_enter_from_chat";

    public static final String APP_WALL_PULL_UP_CHAT_DEFAULT = "app_wall_pull_up_chat_default";

    /**
     * Open and quit events are split by chat and credits, giving four keys that must stay
     * distinct.
     */
    public static final String APP_WALL_OPEN_WEBVIEW_CHAT = "app_wall_open_webview_chat";
    public static final String APP_WALL_OPEN_WEBVIEW_CREDITS = "app_wall_open_webview_credits";

    public static final String APP_WALL_QUIT_WEBVIEW_CHAT = "app_wall_quit_webview_chat";
    public static final String APP_WALL_QUIT_WEBVIEW_CREDITS = "app_wall_quit_webview_credits";

    public static final String APP_WALL_WEBVIEW_BACK_TO_CHAT = "app_wall_webview_back_to_chat";
    public static final String APP_WALL_WEBVIEW_PAGE_FINISH = "app_wall_webview_page_finish";

    /**
     * The values include "try_", which the names leave out.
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
     * These values and the item click dialog values further down carry no wall prefix at all. They
     * do not share a prefix with the "appwall_" or "app_wall_" events.
     */
    public static final String APP_WALL_OFFER_COMPLETED_ClIENT = "offer_completed_client";
    public static final String APP_WALL_OFFER_COMPLETED_SERVER= "offer_completed_server";
    public static final String APP_WALL_OFFER_COMPLETE_AD_UPLOAD = "offer_complete_ad_upload";
    public static final String APP_WALL_OFFER_COMPLETE_AD_UPLOAD_SECCESS = "offer_complete_ad_upload_success";
    public static final String APP_WALL_OFFER_COMPLETE_AD_UPLOAD_FAIELD = "offer_complete_ad_upload_faield";


    public static final String APP_WALL_LIST_VIEW_SHOW_MORE = "appwall_list_view_show_more";
    public static final String APP_WALL_LIST_VIEW_CLICK_MORE = "appwall_list_view_click_more";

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
    public static final String ALLOW_AGREE = "allowactivity_agree";
    public static final String ALLOW_CANCEL = "allowactivity_cancel";

}
