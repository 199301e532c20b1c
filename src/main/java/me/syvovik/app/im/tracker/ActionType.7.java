package me.syvovik.app.im.tracker;

/**
 * 应用内行为常量定义
 */
public class ActionType {

    /**
     * Actions for the empty message layout. The three values after this one are bare words
     * ("phone_number", "elrania", "group") with no layout prefix.
     */
    public static final String MESSAGE_LAYOUT_NEW_EMPTY_PAGE_SHOW = "new_empty_page";

    public static final String MESSAGE_LAYOUT_EMPTY_PHONE = "phone_number";

    public static final String MESSAGE_LAYOUT_EMPTY_ELRANIA = "elrania";

    public static final String MESSAGE_LAYOUT_EMPTY_GROUP = "group";

    public static final String MARK_AS_READ = "mark_as_read";

    public static final String MENU_STICKY_ON_TOP = "menu_sticky_on_top";

    public static final String MOPUB_VIDEO_OFFER_REWARD_SUCCESS = "mopub_video_offer_reward_success";
    public static final String MOPUB_VIDEO_OFFER_REWARD_START   = "mopub_video_offer_reward_start";
    public static final String MOPUB_REWARD_SOW_BANNER_START    = "mopub_reward_sow_banner_start";
    public static final String MOPUB_REWARD_SOW_BANNER    = "mopub_reward_sow_banner";
    public static final String MOPUB_SOW_LOAD_SUCCESS    = "mopub_sow_load_success";
    public static final String MOPUB_SOW_LOAD_FAILED   = "mopub_sow_load_failed";

    /**
     * The numeric prefixes put these steps in order when values are sorted as text, from
     * "1.prepare" to "9.uninstall". A tenth step written as "10.x" would sort between "1.prepare"
     * and "2.getAd". Any later step needs a prefix that keeps text order and step order the same.
     */
    public static final String NATIVE_OFFER_PREPARE     = "1.prepare";
    public static final String NATIVE_OFFER_GETAD       = "2.getAd";
    public static final String NATIVE_OFFER_RANDOM      = "3.random";
    public static final String NATIVE_OFFER_SHOW        = "4.show";
    public static final String NATIVE_OFFER_CLICK       = "5.click";
    public static final String NATIVE_OFFER_CLICK_REMOVE= "6.click_remove";
    public static final String NATIVE_OFFER_INSTALL     = "7.install";
    public static final String NATIVE_OFFER_OPEN        = "8.open";
    public static final String NATIVE_OFFER_UNINSTALL   = "9.uninstall";

    /**
     * The constant name has a mixed-case "Ad", but the value is all lower case. Renaming the
     * constant would break callers without changing what is recorded.
     */
    public static final String NATIVE_Ad_REWARD                   = "native_ad_reward";
    public static final String NATIVE_AD_LOADING_FAILED           = "native_ad_loading_failed";
    public static final String NATIVE_AD_LOADING_SUCCESS          = "native_ad_loading_success";
    public static final String NATIVE_AD_LOADING_START            = "native_ad_loading_start";
    public static final String NATIVE_AD_CLICKED                  = "native_ad_clicked";
    public static final String NATIVE_AD_CLICKED_INTERCEPT        = "native_ad_clicked_intercept";
    public static final String NATIVE_AD_ERROR                    = "native_ad_error";
    public static final String NATIVE_AD_COLLAPSED                = "native_ad_collapsed";
    public static final String NATIVE_AD_EXPANDED                 = "native_ad_expanded";
    public static final String NATIVE_AD_IMPRESSION               = "native_ad_impression";
    public static final String NATIVE_AD_SHOW                     = "native_ad_show";
    public static final String NATIVE_AD_CLICK_CLOSE_BUTTON       = "native_ad_click_close_button";
    /**
     * This is the only member that is null rather than a literal, so it is not a compile-time
     * constant. It cannot be a switch case label, and calling equals, length or any other method
     * on it throws NullPointerException. Compare against it with Objects.equals or a null check.
     */
    public static final String MEDIABRIX_SHOW_VIEW_UNEXPECTED     = null;
    /**
     * The names in this group say FLURRY, but every value starts with "superofferwall_". The value
     * is what gets recorded, so the name and the value cannot be assumed to match.
     */
    public static final String NATIVE_AD_FLURRY_CLICKED           = "superofferwall_clicked";
    public static final String NATIVE_AD_FLURRY_SHOWN             = "superofferwall_shown";
    public static final String NATIVE_AD_FLURRY_COLLAPSE          = "superofferwall_collapse";
    public static final String NATIVE_AD_FLURRY_EXPANDABLE        = "superofferwall_expandable";
    public static final String NATIVE_AD_FLURRY_CANCELLED         = "superofferwall_cancelled";
    public static final String NATIVE_AD_FLURRY_CLOSED            = "superofferwall_closed";


    public static final String NATIVE_AD_REFRESH_BANNER           = "native_ad_refresh_banner";
    public static final String NATIVE_AD_REFRESH_BANNER_ON_RESUME = "native_ad_refresh_banner_onresume";
    public static final String NATIVE_AD_MEET_THE_CONDITION       = "native_ad_meet_the_condition";
    public static final String NATIVE_AD_SHOWFULLSCREEN           = "native_ad_show_fullscreen";
    public static final String NATIVE_AD_CLOSE_FULLSCREEN         = "native_ad_close_fullscreen";
    public static final String NATIVE_AD_TIME_OUT                 = "native_ad_time_out";
    public static final String NATIVE_AD_REQUEST                  = "native_ad_request";
    public static final String NATIVE_AD_REQUEST_STOP             = "native_ad_request_stop";
    public static final String NATIVE_AD_REQUEST_MAX              = "native_ad_request_max";
    public static final String NATIVE_AD_AFTER_CALL                = "native_ad_after_call";
    public static final String NATIVE_BLACK_LIST                  = "native_black_list";

    public static final String NATIVE_INTERSTITIAL_AD_LOADED = "native_interstitial_ad_loaded";
    public static final String NATIVE_INTERSTITIAL_AD_LOAD_FAILED = "native_interstitial_ad_load_failed";
    public static final String NATIVE_INTERSTITIAL_AD_OPENED = "native_interstitial_ad_opened";
    public static final String NATIVE_INTERSTITIAL_AD_CLICKED = "native_interstitial_ad_clicked";
    public static final String NATIVE_INTERSTITIAL_AD_CLOSE  = "native_interstitial_ad_close";
    /**
     * This value mixes case ("native_Interstitial_in_black"), unlike the rest of its group. String
     * comparison in Java is case-sensitive, so changing the case would produce a separate action.
     */
    public static final String NATIVE_INTERSTITIAL_IN_BLACK  = "native_Interstitial_in_black";

    public static final String OFFER_SIZE                       = "offer_size";

    public static final String OFFER_SHOW_SUCCESS               = "offer_show_success";
    public static final String OFFER_ERROR                      = "offer_error";

    public static final String NEW_1_IN_BLACK                   = "new_1_in_black";
    public static final String NEW_2_IN_BLACK                   = "new_2_in_black";

    public static final String NEW_OFFER_SELF_PROVIDER_INVALID_RATE   = "new_offer_self_provider_invalid_rate";


    public static final String MORE_OFFER_IN_BLACK              = "more_offer_in_black";
    public static final String MORE_OFFER_CLICK_OFFER           = "click_offer";

    /**
     * Unlike most values here, these carry no group prefix: "Load" and "Click" are bare words. A
     * new constant elsewhere must not reuse the same string, or the two actions cannot be told
     * apart by value.
     */
    public static final String NEW3_LOAD                        = "Load";
    public static final String NEW3_CLICK                       = "Click";

    public static final String OFFER_TIP_TAPJOY_DIALOG          = "offer_tip_tapjoy_dialog";
    public static final String OFFER_TIP_ONE_OFFER_DIALOG       = "offer_tip_one_offer_dialog";
    public static final String OFFER_TIP_MISSING_CREDIT_DIALOG  = "offer_tip_missing_credit_dialog";
    public static final String OFFER_TIP_AFTER_SUPEROFFERWALL_DIALOG  = "offer_tip_after_superofferwall_dialog";

    /**
     * The values in this group are CamelCase ("OfferwallInited", "Offerwallopen") rather than
     * lower snake case. Their mixed casing, including the lower-case "open", must be kept as is
     * for the same case-sensitivity reason.
     */
    public static final String OFFERWALL_INITED                 = "OfferwallInited";
    public static final String OFFERWALL_AVAILABLE              = "OfferwallAvailable";
    public static final String OFFERWALL_OPEN                   = "Offerwallopen";
    public static final String OFFERWALL_AFTER_START_TIME       = "OfferwallAfterStartTime";

    public static final String OFFERWALL_AFTER_SHOW             = "OfferwallAfterShow";

    public static final String OFFERWALL_AFTER_5s_SHOW          = "OfferwallAfter5sShow";

    public static final String OFFERWALL_AFTER_5s_SHOW_TAPJOY   = "OfferwallAfter5sShowTapjoy";


    public static final String OFFERWALL_SHOW                   = "OfferwallShow";
    public static final String OFFERWALL_CLOSED                 = "OfferwallClosed";
    public static final String OFFERWALL_SHOW_FAILED            = "OfferwallShowFailed";
    public static final String OFFERWALL_CLICKED                = "OfferwallClicked";
    /**
     * The name spells FALIED while the value is "OfferwallClickedFailed". Only the value matters
     * to what is recorded.
     */
    public static final String OFFERWALL_CLICKED_FALIED         = "OfferwallClickedFailed";
    public static final String OFFERWALL_AD_CREDITED            = "OfferwallAdCredited";
    public static final String OFFERWALL_AD_CREDITED_FAILED     = "OfferwallAdCreditedFailed";
    public static final String OFFERWALL_NEW_CLICK              = "OfferwallNewClick";

    public static final String LOTTERY_PURCHASE_LOADING_CLOSE = "purchase_loading_close";
    public static final String LOTTERY_PURCHASE_LOADING_TIME_OUT = "purchase_loading_time_out";
    public static final String LOTTERY_PURCHASE  = "PurchaseLottery";
    public static final String LOTTERY_QUERY_PRIZE = "QueryPrize";
    /**
     * This value contains square brackets. Any code that treats these strings as regular
     * expressions or splits on brackets must quote it.
     */
    public static final String LOTTERY_QUERY_PRIZE_GET_COUPON = "QueryPrize[GetCoupon]";
    /**
     * Most values in this group have no "lottery" prefix ("show_win", "video_failed"), while
     * others do ("lottery_show_loading_ad"). The prefix is not a reliable way to select this
     * group's actions.
     */
    public static final String LOTTERY_SHOW_NOT_CHECK = "show_not_check";
    public static final String LOTTERY_SHOW_NOT_WIN = "show_not_win";
    public static final String LOTTERY_SHOW_TASK = "show_task";
    public static final String LOTTERY_SHOW_LOADING = "lottery_show_loading_ad";
    public static final String LOTTERY_SHOW_RULES = "show_rules";
    public static final String LOTTERY_SHOW_PURCHASE = "show_purchase";
    public static final String LOTTERY_SHOW_EXPIRED = "show_expired";
    public static final String LOTTERY_SHOW_SHARE = "show_share";
    public static final String LOTTERY_SHOW_GUIDE = "show_guide";
    public static final String LOTTERY_SHOW_WAIT = "show_wait";
    public static final String LOTTERY_SHOW_WIN = "show_win";
    public static final String LOTTERY_SHOW_CLAIMED = "show_claimed";
    public static final String LOTTERY_SHOW_PURCHASE_RESULT = "show_purchase_result";
    public static final String LOTTERY_SHOW_APP_WALL = "show_app_wall";

    public static final String LOTTERY_PERCENT_LIMIT = "lottery_percent_limit";
    public static final String LOTTERY_PERCENT_LIMIT_CAN_BUY = "lottery_percent_limit_can_buy";

    public static final String LOTTERY_PURCHASE_CLICK_AD_DISMISS = "purchase_click_ad_dismiss";
    public static final String LOTTERY_PURCHASE_RESULT_ENTER_PURCHASE = "purchase_result_enter_purchase";
    public static final String LOTTERY_PURCHASE_WITH_COUNT = "lottery_purchase_with_count";
    public static final String LOTTERY_RULES_ENTER_PURCHASE = "rules_enter_purchase";
    public static final String LOTTERY_START_LOTTERY = "start_lottery";
    public static final String LOTTERY_START_LOTTERY_CONNECT_ENTRY = "start_lottery_connect_entry";
    public static final String LOTTERY_START_LOTTERY_CONNECT_ENTRY_SHOW = "start_lottery_connect_entry_show";
    public static final String LOTTERY_START_LOTTERY_CONNECT_ENTRY_TEST_LUCK = "start_lottery_connect_entry_test_luck";
    public static final String LOTTERY_START_LOTTERY_CONNECT_ENTRY_GONE = "start_lottery_connect_entry_gone";
    public static final String LOTTERY_START_LOTTERY_CONNECT_ENTRY_GET_RESULT = "start_lottery_connect_entry_result";
    public static final String LOTTERY_RECEIVE_FREE_LOTTERY_FROM_CHECKIN = "receive_free_lottery_from_checkin";
    public static final String LOTTERY_SHOW_MEDIABRIX = "lottery_show_mediabrix";
    public static final String LOTTERY_START_LOTTERY_FOR_FREE = "start_lottery_for_free";
    public static final String LOTTERY_VIDEO_FAILED = "video_failed";
    public static final String LOTTERY_VIDEO_TIME_OUT = "video_time_out";
    public static final String LOTTERY_VIDEO_SUCCESS = "video_success";
    public static final String LOTTERY_RECEIVE_PRIZE = "receive_prize";
    public static final String LOTTERY_RECEIVE_PRIZE_USE_VIDEO = "lottery_receive_prize_use_video";
    /**
     * The value spells "intertitial" while the name says "INTERTIAL". Keep the value as written.
     */
    public static final String LOTTERY_RECEIVE_PRIZE_USE_INTERTIAL = "lottery_receive_prize_use_intertitial";
    public static final String LOTTERY_RECEIVE_PRIZE_USE_ENCOURAGE = "lottery_receive_prize_use_encourage";
    public static final String LOTTERY_RECEIVE_PRIZE_USE_APP_WALL = "lottery_receive_prize_use_app_wall";
    /**
     * This value starts with "pver", not "over" as in the name. Leave recorded strings exactly as
     * they are, because a changed value counts as a different action from the one already
     * recorded.
     */
    public static final String LOTTERY_OVER_10W_JOINS_NOTIFY = "pver_10w_joins_notify";
    public static final String LOTTERY_OVERAL_LOTTERY_OPEN_LOGIN_SUCCESS = "overal_lottery_open_login_success";
    public static final String LOTTERY_OVERAL_LOTTERY_OPEN_SHOW = "overal_lottery_open_show";
    public static final String LOTTERY_OVERAL_LOTTERY_OPEN_TIME_OUT = "overal_lottery_open_time_out";
    public static final String LOTTERY_RECEIVE_FREE_LOTTERY_FROM_SECRETARY = "receive_free_lottery_from_secretary";
    public static final String LOTTERY_SET_LOCALPUSH_CHECKED_EXPIRED = "lottery_set_localpush_checked_expired";
    public static final String LOTTERY_SET_LOCALPUSH_NOCHECK_EXPIRED = "lottery_set_localpush_nocheck_expired";
    /**
     * The value ends in "will_expir_notify" and has no "lottery" prefix, although the name has
     * both.
     */
    public static final String LOTTERY_WITHOUT_CHECKED_WILL_EXPIRE_NOTIFY = "without_checked_will_expir_notify";
    public static final String LOTTERY_PURCHASE_AGAIN_NOTIFY = "purchase_again_notify";
    public static final String LOTTERY_PURCHASE_NOTIFY = "purchase_notify";
    /**
     * The name says WEXIN but the value is "lottery_share_weixin". The same applies to WHATAPP,
     * whose value is "lottery_share_whatsapp".
     */
    public static final String LOTTERY_SHARE_WEXIN = "lottery_share_weixin";
    public static final String LOTTERY_SHARE_FACEBOOK = "lottery_share_facebook";
    public static final String LOTTERY_SHARE_TWITTER = "lottery_share_twitter";
    public static final String LOTTERY_SHARE_WEIBO = "lottery_share_weibo";
    public static final String LOTTERY_SHARE_QQ = "lottery_share_qq";
    public static final String LOTTERY_SHARE_WHATAPP = "lottery_share_whatsapp";
    public static final String LOTTERY_SHARE_GRANT_CREDITS = "lottery_share_grant_credits";
    public static final String LOTTERY_SHARE_GRANT_CREDITS_RESULT = "lottery_share_grant_credits_result";

    public static final String MOVE_ACCOUNT_START        = "move_account_start";
    public static final String MOVE_ACCOUNT_OK           = "move_account_ok";
    public static final String MOVE_ACCOUNT_FAIL         = "move_account_fail";
    public static final String MOVE_ACCOUNT_TIMEOUT      = "move_account_timeout";
    public static final String MOVE_ACCOUNT_CONTINUE     = "move_account_continue";
    public static final String MOVE_ACCOUNT_RETRY        = "move_account_retry";

    public static final String MORE_OFFER_NEW_OFFER_PUSH_CLICKED = "new_offer_push_user_clicked";
    public static final String MORE_FIRST_GET_ELRANIA_PHONE_NUMBER_ITEM_CLICK = "more_first_get_elrania_phone_number_item_click";

    public static final String NEW_OFFER_PUSH_FIND_IN_AD_LIST           = "new_offer_push_find_in_ad_list";
    public static final String NEW_OFFER_PUSH_NOT_FIND_IN_AD_LIST       = "new_offer_push_not_find_in_ad_list";
    public static final String NEW_OFFER_PUSH_CACHE_NEWOFFER            = "new_offer_push_cache_newoffer";
    public static final String NEW_OFFER_PUSH_WILL_HANDLING_CACHED_NEWOFF = "new_offer_push_will_handling_cached_newoff";
    public static final String NEW_OFFER_PUSH_RECEIVE_PUSH = "new_offer_push_receive_push";
    /**
     * The value reads "lunch_offer" while the name reads LAUNCH. The value is the one recorded.
     */
    public static final String NEW_OFFER_PUSH_LAUNCH_OFFER = "new_offer_push_lunch_offer";
    public static final String NEW_OFFER_PUSH_TODAY_HAS_SHOWED = "new_offer_push_today_has_showed";
    public static final String NEW_OFFER_PUSH_CLICK_NOTIFICATION = "new_offer_push_click_notification";
    public static final String NEW_OFFER_PUSH_BEFOR_TIMEZONE = "new_offer_push_befor_timezone";
    public static final String NEW_OFFER_PUSH_AFTER_TIMEZONE = "new_offer_push_after_timezone";
    public static final String NEW_OFFER_PUSH_IN_TIMEZONE = "new_offer_push_in_timezone";
    public static final String NEW_OFFER_PUSH_SHOW_POPUP_DIALOG = "new_offer_push_show_popup_dialog";
    public static final String NEW_OFFER_PUSH_POPUP_DIALOG_REMIND_ME = "new_offer_push_popup_dialog_remind_me";
    public static final String NEW_OFFER_PUSH_POPUP_DIALOG_START_NOW = "new_offer_push_popup_dialog_start_now";
    public static final String NEW_OFFER_PUSH_POPUP_DIALOG_CLOSE = "new_offer_push_popup_dialog_close";
    public static final String NEW_OFFER_PUSH_SHOW_NOTIFICATION = "new_offer_push_show_notification";
    public static final String NEW_OFFER_PUSH_CLICK_SECRETARY = "new_offer_push_click_secretary";
    public static final String NEW_OFFER_PUSH_SERVICE_NO_NETWORK = "new_offer_push_service_no_network";

    public static final String MODE_CLICK_GOOGLE_PLAY = "mode_click_google_play";
    public static final String MODE_CLICK_WEB = "mode_click_web";

    public static final String MODIFY_PASSWORD_SUCCESS = "modify_password_success";
    public static final String MODIFY_PASSWORD_FAILED = "modify_password_failed";

    /**
     * These values also have no group prefix, e.g. "connect_success" and "request_timeout". The
     * distinct suffixes keep "domain_success" and "request_domain_success" as separate actions, so
     * they must stay different strings.
     */
    public static final String NEW_PING_CONNECT_SUCCESS         = "connect_success";
    public static final String NEW_PING_CONNECT_FAILED          = "connect_failed";
    public static final String NEW_PING_REQUEST_DOMAIN          = "request_domain";
    public static final String NEW_PING_DOMAIN_SUCCESS          = "domain_success";
    public static final String NEW_PING_DOMAIN_FAILED           = "domain_failed";
    public static final String NEW_PING_ALL_SERVER_FAILED       = "all_server_failed";
    public static final String NEW_PING_QUERY_IP                = "query_ip";
    public static final String NEW_PING_QUERY_IP_SUCCESS        = "query_ip_success";
    public static final String NEW_PING_QUERY_IP_FAILED         = "query_ip_failed";
    public static final String NEW_PING_REQUEST_TIMEOUT         = "request_timeout";
    public static final String NEW_PING_REQUEST_SERVER_LIST     = "request_serverlist";
    public static final String NEW_PING_REQUEST_SERVER_LIST_SUCCESS     = "request_serverlist_success";
    public static final String NEW_PING_REQUEST_SERVER_LIST_FAILED      = "request_serverlist_failed";
    public static final String NEW_PING_REQUEST_DOMAIN_SUCCESS       = "request_domain_success";
    public static final String NEW_PING_REQUEST_DOMAIN_FAILED        = "request_domain_failed";

    public static final String NEW_PING_SWITCH_JUPING           = "switch_juping";
    public static final String NEW_PING_SWITCH_NEWPING          = "switch_newping";
    public static final String NEW_PING_UPDATE_SERVER_LIST_SUCCESS          = "update_server_list_success";

    /**
     * The values here ("show_dialog", "purchase_credit") do not mention the dialog they belong to.
     * Keep them distinct from every other value in this class.
     */
    public static final String LOW_BALANCE_DIALOG_SHOW = "show_dialog";
    public static final String LOW_BALANCE_DIALOG_DISMISS = "dismiss_dialog";
    public static final String LOW_BALANCE_DIALOG_SHOW_PURCHASE_CREDIT = "purchase_credit";
    public static final String LOW_BALANCE_DIALOG_SHOW_GET_FREE_CREDIT = "get_free_credit";

    //------------------------------lucky box start---------------------------
    public static final String LUCKY_BOX_SHOW ="show_lucky_box";
    public static final String LUCKY_BOX_CLICK ="lucky_box_click";
    public static final String LUCKY_BOX_CLICK_GET_REWARD ="lucky_box_click_get_reward";
    public static final String LUCKY_BOX_SHOW_LONG_TIME ="show_lucky_box_long_time";
    public static final String LUCKY_BOX_REWARD_RESULT ="lucky_box_reward_result";
    public static final String LUCKY_BOX_SHOW2 ="show_lucky_box2";
    public static final String LUCKY_BOX_CLICK2 ="lucky_box_click2";
    public static final String LUCKY_BOX_SHOW_LONG_TIME2 ="show_lucky_box_long_time2";

    //------------------------------lucky box end---------------------------

    public static final String MESSAGE_RECALL = "message_recall";

    public static final String NOT_CONNECTED_AFTER_RING20_S_SHOW_DIALOG = "not_connected_after_ring20_s_show_dialog";
    public static final String NOT_CONNECTED_AFTER_RING20_S_DIALOG_CLICK_LEAVE_AMESSAGE = "not_connected_after_ring20_s_dialog_click_leave_amessage";
    public static final String NOT_CONNECTED_AFTER_RING20_S_DIALOG_CLICK_SELECT_MINE_CALLER_ID = "not_connected_after_ring20_s_dialog_click_select_mine_caller_id";
    public static final String NOT_CONNECTED_AFTER_RING20_S_DIALOG_CLICK_BIND_PHONE_NUMBER = "not_connected_after_ring20_s_dialog_click_bind_phone_number";
    public static final String NOT_CONNECTED_AFTER_RING20_S_DIALOG_CLICK_INVITE_TO_USE_APP = "not_connected_after_ring20_s_dialog_click_invite_to_use_app";

    public static final String NOT_RECEIVE_VIDEO_REWARD = "not_receive_video_reward";

    /**
     * The names in this group begin with MUTI or MULTI, but no value carries either prefix.
     */
    public static final String MUTI_RATE_CHECK_RATE_STANDARD_CALL_QUALITY = "check_rate_standard_call_quality";
    public static final String MUTI_RATE_CHECK_RATE_CALLING_RATES = "check_rate_calling_rates";
    public static final String MUTI_RATE_CALL_BAN_IN_PURCHASE = "call_ban_in_purchase";
    public static final String MUTI_RATE_BUY_BAN_IN_PURCHASE = "buy_ban_in_purchase";
    /**
     * This is the only value containing spaces ("rate is null"). The others in its group use
     * underscores, so anything splitting or matching on whitespace treats this one differently.
     */
    public static final String MUTI_RATE_RATE_IS_NULL = "rate is null";
    public static final String MUTI_RATE_RESPONSE_420 = "response_420";
    public static final String MUTI_RATE_RESPONSE_IS_MULTI = "response_is_multi";
    public static final String MUTI_RATE_RESPONSE_DIALOG_420 = "response_dialog_420";
    public static final String MUTI_RATE_RESPONSE_DIALOG_OPEN = "response_dialog_open";
    public static final String MULTI_RATE_MAKE_PSTN_CALL = "make_pstn_call";

    public static final String ONE_WEEK_NOT_USED = "one_week_not_used";

}
