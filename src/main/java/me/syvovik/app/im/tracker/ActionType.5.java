package me.syvovik.app.im.tracker;

/**
 * Action name strings grouped under section comments. Each constant is a static final String set
 * from a literal, so the Java compiler copies its value into every class that reads it. Changing a
 * value therefore reaches only classes compiled again afterwards. Only the string exists at run
 * time, so renaming a field keeps existing values. Editing a string produces a new value that no
 * longer matches anything already keyed on the old one. Keep values distinct, or two actions
 * become indistinguishable.
 */
public class ActionType {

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

    /**
     * These two values lack the "get_credits_" prefix used by most constants in this section.
     * Filtering by that prefix will not find them.
     */
    public static final String GET_CREDITS_LOCATION_SKIP = "location_skip";
    public static final String GET_CREDITS_LOCATION_CLICK = "location_click";
    /**
     * This value is also the start of the values in the next block ("init_yume_ad_not_ready",
     * "init_yume_ad_ready_to_play"). A prefix match on "init_yume_ad" therefore catches all three.
     */
    public static final String GET_CREDITS_INIT_YUME_AD = "init_yume_ad";
    public static final String GET_CREDITS_INIT_YUME_SUCCESS = "init_yume_success";
    public static final String GET_CREDITS_INIT_YUME_FAIL = "init_yume_fail";

    /**
     * The field names have no INIT, but both values begin with "init_yume_ad". Group them by
     * value, not by field name.
     */
    public static final String GET_CREDITS_YUME_AD_NOT_READY = "init_yume_ad_not_ready";
    public static final String GET_CREDITS_YUME_AD_READY_TO_PLAY = "init_yume_ad_ready_to_play";
    /**
     * From here the Yume values drop the "init_" prefix ("start_play_yume", "yume_playing",
     * "yume_complete"), so they do not share a prefix with the ones above.
     */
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
    /**
     * These values contain "+" and "-". Any consumer that treats those characters specially in
     * keys must escape them.
     */
    public static final String INTERSTITIAL_MORE_5 = "interstitial_5+";
    public static final String INTERSTITIAL_LESS_5 = "interstitial_5-";
    public static final String INTERSTITIAL_CANCEL_ALL = null;
    public static final String INTERSTITIAL_REST_ORDER = null;
    public static final String INTERSTITIAL_INIT_TAPJOY = "interstitial_init_tapjoy";
    public static final String INTERSTITIAL_PLAY = "interstitial_play";
    public static final String INTERSTITIAL_CANCEL = null;

    /**
     * The word order differs between field and value: HANDLE_AFTER_VIDEO_INTERSTITAL holds
     * "handle_interstital_after_video".
     */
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
    /**
     * The field says ILLEGAL but the value says "invalid_zipcode". The related ILLEGAL_INFO field
     * keeps "illegal" in its value.
     */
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
    /**
     * The value repeats "enter" ("google_voice_number_enter_enter_apply"), so the field name alone
     * does not give the string.
     */
    public static final String GOOGLE_VOICE_NUMBER_ENTER_APPLY = "google_voice_number_enter_enter_apply";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_FAIL_GIVEUP_CANCEL = "google_voice_number_port_gv_fail_giveup_cancel";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_PENDING_CANCEL_CANCEL = "google_voice_number_port_gv_pending_cancel_cancel";
    public static final String GOOGLE_VOICE_NUMBER_PORT_GV_FAIL = "google_voice_number_port_gv_fail";
    /**
     * Both values contain "pending_cancel_cancel_", one "cancel" more than the field names
     * suggest. They still differ from the field below them only by the ending "_cancel".
     */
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
    /**
     * Values in this group drop the "get_free_phone_for_us_" prefix, for example "phone_expired"
     * and "no_free_chance". Field and value share no common prefix here.
     */
    public static final String GET_FREE_PHONE_FOR_US_EXPIRED = "phone_expired";
    public static final String GET_FREE_PHONE_FOR_US_NO_FREE_CHANCE = "no_free_chance";
    public static final String GET_FREE_PHONE_FOR_US_HAS_FREE_CHANCE = "has_free_chance";
    /**
     * The value names the day count as "show_35_dialog" without the word "days" that the field
     * has.
     */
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
    /**
     * The field says VERIFY_FINISH but the value is "inapp_verify_back", with no "gp_" prefix. The
     * next values are mixed: "launch_gp" and "gp_inapp_click_gp".
     */
    public static final String GP_INAPP_VERIFY_FINISH = "inapp_verify_back";
    public static final String GP_INAPP_LAUNCH_GP = "launch_gp";
    public static final String GP_INAPP_CLICK_GP = "gp_inapp_click_gp";
    /**
     * These values start with "inapp_" or "consume_" rather than "gp_inapp_". Filtering by the
     * field prefix GP_ misses them.
     */
    public static final String GP_INAPP_DELIVER_DUPLICATE = "inapp_deliver_duplicate";
    public static final String GP_INAPP_INVALID_CONSUME = "inapp_invalid_consume";
    public static final String GP_CONSUME_FINISH = "consume_finish";

    public static final String HYPRMX_VIDEO_INIT = "hyprmx_video_init";
    public static final String HYPRMX_VIDEO_REQUEST = "hyprmx_video_request";
    public static final String HYPRMX_VIDEO_PLAY = "hyprmx_video_play";
    public static final String HYPRMX_VIDEO_CHECK_INVENTORY = "hyprmx_video_check_inventory";
    /**
     * The value has no "check": it is "hyprmx_video_reward_delivered".
     */
    public static final String HYPRMX_VIDEO_CHECK_REWARD_DELIVERED = "hyprmx_video_reward_delivered";
    /**
     * The spelling "compeleted" appears in both field and value. Correcting one without the other
     * changes the recorded string.
     */
    public static final String HYPRMX_VIDEO_COMPELETED = "hyprmx_video_compeleted";
    public static final String HYPRMX_VIDEO_CANCELED_WHEN_PLAYING = "hyprmx_video_canceled_when_playing";
    /**
     * Field and value are spelled differently ("OCCURE" and "occurre"). Use the value when
     * searching recorded data.
     */
    public static final String HYPRMX_VIDEO_ERROR_OCCURE = "hyprmx_video_error_occurre";
    public static final String HYPRMX_VIDEO_SDK_NOT_ENOUGH = "hyprmx_video_sdk_not_enough";
    public static final String HYPRMX_VIDEO_SHOW = "hyprmx_video_show";
    public static final String HYPRMX_VIDEO_SHOW_MAX_COUNT_REACHED = "hyprmx_video_show_max_count_reached";
    public static final String HYPRMX_VIDEO_UNAVAILABLE = "hyprmx_video_unavailable";
    public static final String HYPRMX_VIDEO_CLOSED_BY_USER = "hyprmx_video_closed_by_user";
    public static final String HYPRMX_VIDEO_INITIALIZATION_COMPLETE = "hyprmx_video_initialization_complete";

    public static final String GLOBAL_SIGNATURE_OPEN = "global_signature_open";
    public static final String GLOBAL_SIGNATURE_CLOSE = "global_signature_close";
}
