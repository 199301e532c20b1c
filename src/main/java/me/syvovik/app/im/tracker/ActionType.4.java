package me.syvovik.app.im.tracker;

/**
 * String constants that name tracked user actions, covering feeling-lucky, native ad, free call,
 * free SMS, friend and credit events.
 */
public class ActionType {
    /**
     * Every literal-initialized constant here is a compile-time constant, so its value is copied
     * into each calling class when that class is compiled. After changing a value, recompile all
     * users, or they keep sending the old string.
     */
    public static final String FEELING_LUCKY_UNABLE = "feeling_lucky_unable";
    public static final String FEELING_LUCKY_SUCCESS = "feeling_lucky_success";
    public static final String FEELING_LUCKY_TIMES = "feeling_lucky_times";
    /**
     * The SHOW constants use the short "fl_" prefix in their values instead of "feeling_lucky_".
     * Prefix matching on "feeling_lucky_" misses them.
     */
    public static final String FEELING_LUCKY_SHOW_FLURRY_NATIVE = "fl_flurry_native";
    public static final String FEELING_LUCKY_SHOW_TAPJOY = "fl_tapjoy";
    public static final String FEELING_LUCKY_SHOW_INTERSTITIAL = "fl_interstitial";
    public static final String FEELING_LUCKY_SHOW_FB_NATIVE_AD_OPEN = "fl_fb_native_ad_open";
    public static final String FEELING_LUCKY_SHOW_FB_NATIVE_RESPONSE_SUCCESS = "fl_fb_native_response_success";
    public static final String FEELING_LUCKY_SHOW_FB_NATIVE_RESPONSE_FAILED = "fl_fb_native_response_failed";
    /**
     * Neither this value nor SECOND_LUCKY_VIEW_2 carries a "fl_" or "feeling_lucky_" prefix.
     */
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

    /**
     * These three values start with "checkin_", not "get_credits_checkin_". The constant name
     * cannot be used to predict the stored string.
     */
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
    /**
     * Holds the same string as FREE_CALL_POLICY_SHOW_AD ("show_ad_new_policy"). Logging either
     * constant produces the identical action, and no string comparison can tell which one was
     * used.
     */
    public static final String FREE_CALL_POLICY_NEW_POLICY_SHOW_AD = "show_ad_new_policy";
    public static final String FREE_CALL_POLICY_AD_INTERSTITIAL_SHOW_SUCCESS = "ad_interstitial_show_success";
    public static final String FREE_CALL_POLICY_AD_FBNATIVE_SHOW_SUCCESS = "ad_fbnative_show_success";
    public static final String FREE_CALL_POLICY_AD_MEDIABRIX_SHOW_SUCCESS = "ad_mediabrix_show_success";
    /**
     * Unlike the other *_SHOW_SUCCESS values in this block, which start with "ad_", this one
     * starts with "show_ad_". Grouping actions by the "show_ad_" prefix puts it together with the
     * provider-type actions below.
     */
    public static final String FREE_CALL_POLICY_MOPUB_NATIVE_SUCCESS = "show_ad_mopub_native_show_success";
    public static final String FREE_CALL_POLICY_AD_PNBNATIVE_SHOW_SUCCESS = "ad_pubnative_show_success";
    public static final String FREE_CALL_POLICY_AD_SMAATO_SHOW_SUCCESS = "ad_smaato_show_success";
    public static final String FREE_CALL_POLICY_AD_ADMOBNATIVE_SHOW_SUCCESS = "ad_admob_native_show_success";
    public static final String FREE_CALL_POLICY_AD_APPNEXT_SHOW_SUCCESS = "ad_appnext_show_success";

    /**
     * The stored value is spelled exactly as written here. Match on this literal, not on a
     * spelling built from the constant name.
     */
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
    /**
     * The value ends in "kipp" while the name says KIIP. Use the literal when matching recorded
     * actions.
     */
    public static final String FREE_CALL_POLICY_SHOW_AD_AD_PROVIDER_TYPE_KIIP = "show_ad_kipp";
    public static final String FREE_CALL_POLICY_SHOW_AD_PROVIDER_TYPE_APP_NEXT = "show_ad_app_next";

    /**
     * This and the following no-ads values also start with "show_ad_", so a "show_ad_" prefix
     * match covers more than the provider-type actions.
     */
    public static final String FREE_CALL_POLICY_USER_CLOSE_LOADING_AD = "show_ad_user_close_loading_ad";
    public static final String FREE_CALL_POLICY_USER_CLOSE_END_AD = "show_ad_user_close_end_ad";
    public static final String FREE_CALL_POLICY_SHOW_AD_END_BUT_NO_ADS = "show_ad_end_but_no_ads";
    public static final String FREE_CALL_POLICY_SHOW_AD_LOADING_NO_ADS = "show_ad_loading_no_ads";
    /**
     * The value reads "bouth", not "both". Only the literal matches.
     */
    public static final String FREE_CALL_POLICY_SHOW_AD_BOTH_NO_ADS = "show_ad_bouth_no_ads";
    /**
     * "NED" in these names corresponds to "next_end" in the values.
     */
    public static final String FREE_CALL_POLICY_CONTINUE_SHOW_NED_AD = "continue_show_next_end_ad";
    public static final String FREE_CALL_POLICY_NOT_SHOW_NED_AD_SHOW_ALERT = "no_show_next_end_ad_show_alert";
    public static final String FREE_CALL_POLICY_NOT_SHOW_NED_AD_CLOSE = "no_show_next_end_ad_close";
    public static final String FREE_CALL_POLICY_NOT_SHOW_NED_AD_KIIP_CLOSE = "no_show_next_end_ad_kiip_close";

    public static final String FREE_CALL_POLICY_USER_BUY_NUMBER = "user_buy_number";

    // GCM
    public static final String  GCM_REGISTER_SUCCESS = null;
    public static final String  GCM_UNREGISTER = "gcm_unregister";
    public static final String  GCM_RESULT_CODE_CHANGED = "gcm_result_code_changed";
    /**
     * Only these four code transitions have their own constants. Their values embed the numbers
     * verbatim, so adding another transition means adding a new constant with its own literal.
     */
    public static final String  GCM_RESULT_CODE_18_TO_0 = "gcm_result_code_18_to_0";
    public static final String  GCM_RESULT_CODE_18_TO_2 = "gcm_result_code_18_to_2";
    public static final String  GCM_RESULT_CODE_2_TO_18 = "gcm_result_code_2_to_18";
    public static final String  GCM_RESULT_CODE_0_TO_18 = "gcm_result_code_0_to_18";
    public static final String  GCM_MESSAGE_RECEIVED = "gcm_message_received";
    /**
     * Also null, with the same limits as GCM_REGISTER_SUCCESS above.
     */
    public static final String  GCM_START_REGISTER = null;
    //tzim number
    public static final String GET_A_NEW_PHONE_BY_CREDIT = "get_a_new_phone";
    /**
     * The value says "two_phone" while the name says TWO_WEEK. Match on the literal.
     */
    public static final String GET_A_NEW_FREE_TWO_WEEK = "get_a_new_free_two_phone";
    public static final String GET_A_NEW_FREE_ONE_MONTH = "get_a_new_free_one_month";
    public static final String GET_A_US_CA_PHONE = "get_a_us_ca_phone";
    public static final String GET_A_UK_PHONE = "get_a_uk_phone";
    public static final String GET_A_NEW_WILD_CARD_PHONE = "get_a_new_wild_card_phone";
    /**
     * The name and value both read "tool_free". Keep the literal unchanged so new events match
     * ones already recorded.
     */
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
    /**
     * Null, like the BEFORE_ACTIVATED and other null entries in this group. Only the
     * AFTER_ACTIVATED counterparts carry a string value.
     */
    public static final String FRIEND_GO_TO_INPUT_NAME_BEFORE_ACTIVATED = null;
    public static final String FRIEND_GO_TO_INPUT_NAME_AFTER_ACTIVATED = "enter_input_name_view_postactivated";
    /**
     * Null, so it cannot be compared or switched on the way the string constants can.
     */
    public static final String FRIEND_INPUT_NAME_CONTINUE_BEFORE_ACTIVATED = null;
    public static final String FRIEND_INPUT_NAME_CONTINUE_AFTER_ACTIVATED = "input_name_continue_postactivated";
    /**
     * Null, like FRIEND_GET_INVITER_INFO below.
     */
    public static final String FRIEND_GET_FRINED_LIST = null;
    public static final String FRIEND_GET_INVITER_INFO = null;
    public static final String FRIEND_ADD_TO_FRIENDLIST = "add_to_friend_list";
    /**
     * Null, while its NOTALLOWED counterpart has a string value, so only the not-allowed outcome
     * has a usable value.
     */
    public static final String FRIEND_UPLOAD_SYSTEMCONTACTS_ALLOWED = null;
    public static final String FRIEND_UPLOAD_SYSTEMCONTACTS_NOTALLOWED = "upload_system_contacts_notallowed";
    public static final String FRIEND_ADD_FRIEND = "add_friend";
    public static final String FRIEND_RECEIVE_ADD_FRIEND_ACK = "receive_agree_add_friend";
    public static final String FRIEND_ADD_FRIEND_AGREE= "add_friend_agree";
    public static final String FRIEND_ADD_FRIEND_REJECT = "add_friend_reject";
    public static final String FRIEND_ADD_FRIEND_REQUEST_RECEIVED = "receive_add_friend_request";
    /**
     * The value is spelled "frined". Matching on "auto_add_friend" finds nothing.
     */
    public static final String FRIEND_AUTO_ADD_FRIEND = "auto_add_frined";
    //call quality
    public static final String FREE_ELRANIA_CALL_QUALITY_EXCELLENT = "call_quality_excelent";
    public static final String FREE_ELRANIA_CALL_QUALITY_GOOD = "call_quality_good";
    public static final String FREE_ELRANIA_CALL_QUALITY_POOR = "call_quality_poor";
    public static final String FREE_ELRANIA_CALL_QUALITY_BAD = "call_quality_bad";
    //guide show
    public static final String GET_CREDITS_GUIDE_CHECKIN_SHOW = "get_credits_guide_checkin_show";
    public static final String GET_CREDITS_GUIDE_CHECKIN_SHOW_CLICK = "get_credits_guide_checkin_click";
    /**
     * These two values leave out "guide", unlike the checkin guide pair above. A
     * "get_credits_guide_" prefix does not cover them.
     */
    public static final String GET_CREDITS_GUIDE_FEELINGLUCK_SHOW = "get_credits_feelingluck_show";
    public static final String GET_CREDITS_GUIDE_FEELINGLUCK_SHOW_CLICK = "get_credits_feelingluck_click";

    /**
     * Values in this family spell out every condition. Together they must stay distinct, because
     * each show/click combination is told apart only by its full string.
     */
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
    /**
     * The name has "FEELIINGLUCKY" while the value has "feelinglucky". The value is what gets
     * recorded.
     */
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
    /**
     * Same name/value mismatch as the show-again variant: the stored text is "feelinglucky".
     */
    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_NO_AGAIN_LOW_VALUE_COUNTRY_SHOW_CLICK_FEELIINGLUCKY
            = "get_credits_guide_have_video_no_again_low_value_country_show_click_feelinglucky";
    public static final String GET_CREDITS_GUIDE_HAVE_VIDEO_NO_AGAIN_LOW_VALUE_COUNTRY_SHOW_CLICK_CHECKIN
            = "get_credits_guide_have_video_no_again_low_value_country_show_click_checkin";
}
