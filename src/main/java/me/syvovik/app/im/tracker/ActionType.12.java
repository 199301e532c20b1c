package me.syvovik.app.im.tracker;

// NOTE:
//   action type, if the constant value is ended with '_', it is a value for a group, and
//   appended with a const str, it will become a committed action type string.
public class ActionType {
    /**
     * Every field here is a compile-time constant String, so Java copies its value into each class
     * that reads it. After changing a value, recompile all callers, or they keep committing the
     * old string.
     */
    public final static String VIDEO_AFTER_INTERSTITIAL_TRY_LOAD = "video_after_interstitial_try_load";
    public final static String VIDEO_AFTER_INTERSTITIAL_COUNT_LIMIT = "video_after_interstitial_count_limit";
    public final static String VIDEO_AFTER_INTERSTITIAL_TRY_SHOW = "video_after_interstitial_try_show";

    //show credit_after_interstitial_ad dialog
    public final static String VIDEO_LOADED_CREDIT_AFTER_INTERSTITIAL = "loaded_credit_after_interstitial_ad";
    public final static String VIDEO_SHOW_CREDIT_AFTER_INTERSTITIAL = "show_credit_after_interstitial_ad";
    public final static String VIDEO_CLOSE_CREDIT_AFTER_INTERSTITIAL = "close_credit_after_interstitial_ad";
    public final static String VIDEO_CLICK_CREDIT_AFTER_INTERSTITIAL = "click_credit_video_after_interstitial";
    /**
     * These two values start with "more_video_", not with "video_credit_" as the names suggest.
     */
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
    /**
     * This value starts with "timeout_" and ends in "_ad", unlike the "video_after_video_time_out"
     * value above.
     */
    public final static String VIDEO_TIMEOUT_MORE_VIDEO_AFTER_VIDEO = "timeout_video_after_video_ad";
    public final static String VIDEO_VIDEO_AFTER_VIDEO_CLICK_PLAY_NOW = "video_video_after_video_click_play_now";

    public final static String VIDEO_OFFER_IS_NOT_AVAILABLE = "video_offer_is_not_available";
    /**
     * The value is "video_offer_can_not_show", without the "is" that the name carries. The next
     * line gives "video_offer_can_show" in the same way.
     */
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
    /**
     * The value writes "inratio" as one word, unlike the name's IN_RATIO.
     */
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
    /**
     * This is a group value, per the note above: it ends in '_' and is never a complete action by
     * itself. A caller appends a suffix, so "got_credit_for_" + "abc" commits
     * "got_credit_for_abc". Changing this value renames every action in the group.
     */
    public final static String USER_WAKE_UP_GOT_CREDIT_FOR_ = "got_credit_for_";
    /**
     * The same group rule applies here: "request_credit_for_" + "abc" gives
     * "request_credit_for_abc". Keep the trailing '_', or the suffix runs straight into "for".
     */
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

    /**
     * Most VPN values from here on carry no "vpn_" prefix. The prefix therefore cannot pick VPN
     * actions out of the whole set.
     */
    public final static String VPN_CONNECTED_BACKGROUND_CLICKOFFER = "connected_background_clickoffer";
    public final static String VPN_CONNECTED_BACKGROUND_WITHOUT_CLICKOFFER =
            "connected_background_without_clickoffer";
    public final static String VPN_CONNECTED_FOREGROUND_WITHOUT_FLOATVIEW =
            "connected_foreground_without_floatview";
    /**
     * The value reads "backgound", not "background". Searches for "connected_background" match the
     * two lines above but not this one.
     */
    public final static String VPN_CONNECTED_BACKGROUND_WITHOUT_FLOATVIEW =
            "connected_backgound_without_floatview";


    public static final String VPN_INIT_FLOAT_VIEW = "vpn_init_float_view";
    public static final String VPN_INIT_FLOAT_VIEW_FIRST = "vpn_init_float_view_first";


    /**
     * The value puts "vpn" last, as "getcredits_with_vpn", and the "getcredits" part is written as
     * one word.
     */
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
    /**
     * The names say SUCCUESS and FAILED, but the four values end in "success" and "failue". Search
     * tracked data by those values.
     */
    public static final String VPN_GET_ALL_CONFIG_SUCCUESS = "vpn_getallconfig_success";
    public static final String VPN_GET_ALL_CONFIG_FAILED = "vpn_getallconfig_failue";
    public static final String VPN_GET_TIME_LIMIT_SUCCUESS = "vpn_timelimit_success";
    public static final String VPN_GET_TIME_LIMIT_FAILED = "vpn_timelimit_failue";
    /**
     * The value spells "credti" while the name says CREDIT. The value is the string that gets
     * committed, so match on "vpn_earn_credti_from_video" when reading tracked data.
     */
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
    /**
     * Unlike the rest of this class, the value is camel case, "googlePlayStoreNotInstalled".
     * Compare it exactly, case included.
     */
    public static final String VPN_GOOGLE_PLAY_STORE_NOT_INSTALLED = "googlePlayStoreNotInstalled";
    public static final String VPN_IP_CHANGE = "vpn_ip_change";
    /**
     * The name keeps the mixed-case "ClICK", and references must spell it that way. The next
     * constant uses CLICK.
     */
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
    /**
     * This is the reverse of VPN_EARN_CREDIT_FROM_VIDEO: the name says CREDTI, but the value says
     * "credit".
     */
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
    /**
     * These three values start with "vocie_mail_", so a search for "voice_mail" does not find
     * them.
     */
    public static final String VOICE_MAIL_SHOW_TRIAL_DIALOG= "vocie_mail_show_trial_dialog";
    public static final String VOICE_MAIL_SHOW_TRIAL_DIALOG_PAY= "vocie_mail_show_trial_dialog_pay";
    public static final String VOICE_MAIL_SHOW_TRIAL_DIALOG_CANCEL= "vocie_mail_show_trial_dialog_cancel";


    public static final String VOICE_MAIL_SHOW_PAY_YEAR_DIALOG= "show_pay_year_dialog";
    public static final String VOICE_MAIL_SHOW_PAY_YEAR_DIALOG_PAY= " show_pay_year_dialog_pay";
    public static final String VOICE_MAIL_SHOW_PAY_YEAR_DIALOG_CANCEL= " show_pay_year_dialog_cancel";

    public static final String VOICE_MAIL_ORDER_SUCCESS_TRIAL= "order_success_trial";
    public static final String VOICE_MAIL_ORDER_SUCCESS_FREE_20= "order_success_free_20";
    public static final String VOICE_MAIL_ORDER_PAY_YEAR= "order_success_pay_year";
    public static final String VOICE_MAIL_ORDER_FAIL= "order_success_pay_year";
    public static final String VOICE_MAIL_CLICK = "voice_mail_click";
    public static final String VOICE_IS_LOCALPHONENUM_FALSE = "voice_is_localphonenum_false";
    public static final String VOICE_IS_LOCALPHONENUM_TRUE = "voice_is_localphonenum_true";
    public static final String VOICE_IS_LOCALPHONENUM_PROFILE_TRUE = "voice_is_localphonenum_profile_true";
    public static final String VOICE_IS_LOCALPHONENUM_LATER_TRUE = "voice_is_localphonenum_later_true";
    public static final String VOICE_IS_LOCALPHONENUM_LATER_FALSE = "voice_is_localphonenum_later_false";
    public static final String VOICE_IS_LOCALPHONENUM_CHANGE_FALSE = "voice_is_localphonenum_change_false";
    public static final String VOICE_IS_LOCALPHONENUM_CHANGE_TRUE = "voice_is_localphonenum_change_true";

    public static final String VOICE_REQUEST_SEND = "voice_request_send";

    /**
     * These five values differ only in their numeric suffix. The suffix is part of the committed
     * string.
     */
    public static final String VOICE_MAIL_RECEIVED_SECRETARY_2701 = "received_secretary_2701";
    public static final String VOICE_MAIL_RECEIVED_SECRETARY_2702 = "received_secretary_2702";
    public static final String VOICE_MAIL_RECEIVED_SECRETARY_2703 = "received_secretary_2703";
    public static final String VOICE_MAIL_RECEIVED_SECRETARY_2704 = "received_secretary_2704";
    public static final String VOICE_MAIL_RECEIVED_SECRETARY_2705 = "received_secretary_2705";


    /**
     * The names here use VOICEMAIL and the values use "voice_mail_". The group above instead uses
     * VOICE_MAIL names with mostly unprefixed values.
     */
    public static final String VOICEMAIL_DISABLED = "voice_mail_disabled";
    public static final String VOICEMAIL_ENABLED = "voice_mail_enabled";
    public static final String VOICEMAIL_ENTER_VOICEMAIL_SETTING = "enter_voice_mail_setting";
    public static final String VOICEMAIL_ENABLE_AUTO_REPLY = "voice_mail_enable_auto_reply";
    /**
     * The name reads DIABLE, while the value is "voice_mail_disable_auto_reply".
     */
    public static final String VOICEMAIL_DIABLE_AUTO_REPLY = "voice_mail_disable_auto_reply";
    /**
     * The value reads "enalbe", not "enable".
     */
    public static final String VOICEMAIL_ENABLE_CUSTOM_GREETING = "voice_mail_enalbe_custom_greeting";
    public static final String VOICEMAIL_UPLOAD_GREETING = "voice_mail_upload_greeting";
    public static final String VOICEMAIL_DISABLE_CUSTOM_GREETING = "voice_mail_disable_custom_greeting";
    public static final String VOICEMAIL_SAVE = "voice_mail_save";
    public static final String VOICEMAIL_START_RECORD = "voice_mail_start_record";
    public static final String VOICEMAIL_UPLOAD_GREETING_SUCCESS = "voice_mail_upload_greeting_success";


}
