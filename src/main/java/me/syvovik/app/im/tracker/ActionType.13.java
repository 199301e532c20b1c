package me.syvovik.app.im.tracker;

/**
 * Holds the action names as string constants. The string value, not the field name, identifies an
 * action, and several values differ in wording or case from their field names, so go by the value
 * when matching recorded actions. Each field is a static final String set from a literal, so Java
 * copies the value into every class that reads it at compile time; a changed value takes effect
 * only in classes that are recompiled. Keep every value distinct from the others, since two fields
 * with one value could not be told apart once recorded.
 */
public class ActionType {

    /**
     * The lowercase leading k is part of these field names, and references elsewhere must use it
     * exactly.
     */
    public static final String kEYPAD_SELECT_CONTACT = "keypad_select_contact";
    public static final String kEYPAD_SELECT_COUNTRY = "keypad_select_country";
    public static final String kEYPAD_CONTACT_CHEAPCALL  = "keypad_contact_cheapcall";
    public static final String kEYPAD_CONTACT_FREE  = "keypad_contact_free";
    public static final String kEYPAD_CONTACT_CHEAPCALL_INFO = "keypad_contact_cheapcall_info";
    // keypad poor network status

    public static final String kEYPAD_POOR_NETWORK_DIALOG_CONTINUE = "keypad_poor_network_dialog_continue";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_HELP = "keypad_poor_network_dialog_help";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_CANCEL = "keypad_poor_network_dialog_cancel";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_TWO_SHOW = "keypad_poor_network_dialog_two_show";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_TWO_HELP = "keypad_poor_network_dialog_two_help";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_TWO_CLOSE = "keypad_poor_network_dialog_two_close";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_TWO_LEFT_BTN = "keypad_poor_network_dialog_two_left_btn";
    public static final String kEYPAD_POOR_NETWORK_DIALOG_TWO_RIGHT_BTN = "keypad_poor_network_dialog_two_right_btn";

    /**
     * 微信登录统计
     */
    public static final String            WECHAT_APPLY_ACTIVATE = "wechat_apply_activate"; //登录入口
    public static final String           WECHAT_VIEW_SHOW = "wechat_view_show"; //微信登录界面显示
    public static final String            WECHAT_REGISTER_CLICK = "wechat_register_click";

    /**
     * Each WeChat step in this group has a _success value. The next group has the matching _fail
     * value with the same stem, so the two outcomes of a step pair up by their shared stem. Add
     * new steps to both groups.
     */
    public static final String            WECHAT_CHECK_USER_SUCCESS = "wechat_check_user_success";
    public static final String            WECHAT_CHECK_SUCCESS = "wechat_check_success";
    public static final String            WECHAT_ACTIVATE_SUCCESS = "wechat_activate_success";
    public static final String            WECHAT_ACTIVATE_APPLY_TOKEN_SUCCESS = "wechat_activate_apply_token_success";
    public static final String            WECHAT_GET_USER_INFO_SUCCESS = "wechat_get_user_info_success";

    public static final String            WECHAT_CHECK_USER_FAIL = "wechat_check_user_fail";
    public static final String            WECHAT_CHECK_FAIL = "wechat_check_fail";
    public static final String            WECHAT_ACTIVATE_FAIL = "wechat_activate_fail";
    public static final String            WECHAT_ACTIVATE_APPLY_TOKEN_FAIL = "wechat_activate_apply_token_fail";
    public static final String            WECHAT_GET_USER_INFO_FAIL = "wechat_get_user_info_fail";

    public static final String           WECHAT_SHOW_DIALOG_FOR_UNACCOUNT = "wechat_show_dialog_for_unaccount"; //在微信登录流程中提示只支持手机快
    public static final String            WECHAT_BIND_ENTER = "wechat_bind_enter"; //微信绑定入口，即点进微信绑定界面
    public static final String            WECHAT_BIND_FAIL = "wechat_bind_fail"; //微信绑定失败
    public static final String            WECHAT_BIND_SUCCESS = "wechat_bind_success"; //微信绑定成功
    public static final String            WECHAT_BIND_APPLY = "wechat_bind_apply"; //微信绑定流程中点击了绑定按钮

    /**
     * WELCOME页面统计
     */
    public static final String            WELCOME_FIRST_PAGE = "welcome_first_page";

    /**
     * These four values, and WELCOME_CONTINUE below, are bare words with no welcome_ prefix,
     * unlike the values around them. A search or filter on the welcome_ prefix will not find them.
     */
    public static final String            WELCOME_LOGIN = "login";
    public static final String            WELCOME_SIGNUP = "signup";
    public static final String            WELCOME_TERMS = "terms";
    public static final String            WELCOME_PRIVACY = "privacy";
    //以下两个直接用页面名称
    public static final String            WELCOME_LOGIN_BACK = "welcome_login_back";
    public static final String            WELCOME_SIGN_UP_BACK = "welcome_sign_up_back";
    /**
     * 其他的跳转页面
     */
    public static final String            WELCOME_CONTINUE = "continue";

    /**
     * watch video
     */
    public static final String            WATCHVIDEO_NO_WIFI_DIALOG_CLICK="watchvideo_no_wifi_dialog_click";//点击了不显示该弹窗直接进入
    public static final String            WATCHVIDEO_NO_WIFI_DIALOG_SHOW="watchvideo_no_wifi_dialog_show";//无网络环境，出现弹窗
    public static final String            WATCHVIDEO_NO_WIFI_DIALOG_LAST_CHOOSE="watchvideo_no_wifi_dialog_last_choose";//对照组，当选择了不再弹窗直接进入
    public static final String            WATCHVIDEO_HAS_WIFI="watchvideo_has_wifi";//有网络环境，出现弹窗
    public static final String            WATCHVIDEO_ALL_FAILED = "watchvideo_all_failed";
    public static final String            WATCHVIDEO_LAST_NOT_SHOW = "watchvideo_last_not_show";//最后都没成功
    public static final String            WATCHVIDEO_PLAY_RELATIVE = "watchvideo_play_relative";
    public static final String            WATCHVIDEO_PLAY_CACHE = "watchvideo_play_cache";
    public static final String            WATCHVIDEO_SOW_SHOW = "watchvideo_sow_show";//sow有广告返回才统计
    public static final String            WATCHVIDEO_AUTO_PLAY_SUCCESS = "watchvideo_auto_play_success";
    public static final String            WATCHVIDEO_LOAD_PLAY_ONE = "watchvideo_load_play_one";
    public static final String            WATCHVIDEO_VIDEO_CACHE_PLAY_ONE = "watchvideo_video_cache_play_one";
    public static final String            WATCHVIDEO_DINGVPN_CONNECT = "watchvideo_dingvpn_connect";
    public static final String            WATCHVIDEO_AUTO_PLAY_START = "watchvideo_auto_play_start";
    public static final String            WATCHVIDEO_HAS_WIFI2 = "watchvideo_has_wifi2";

    public static final String            WATCHVIDEO_INIT_LOAD_SUCCESS = "watchvideo_init_load_success";
    public static final String            WATCHVIDEO_IS_LOGIN = "watchvideo_is_login";
    public static final String            WATCHVIDEO_NATIVE_NOT_SHOW = "watchvideo_native_not_show";
    public static final String            WATCHVIDEO_START_END = "watchvideo_start_end";


    public static final String            WATCHVIDEO_START_LAST_AD = "watchvideo_start_last_ad";//结束页广告

    public static final String            WATCHVIDEO_INIT_START = "watchvideo_init_start";//观看入口
    public static final String            WATCHVIDEO_INIT_START_LOAD = "watchvideo_init_start_load";//初始化加载视频
    public static final String            WATCHVIDEO_START_VIDEO = "watchvideo_start_video";//开始观看
    public static final String            WATCHVIDEO_START_KIIP = "watchvideo_start_kiip";


    /**
     * The _not_logined and _after_video suffixes mark the same ad step in another context: before
     * login, or on the end page after a video. Keep the base step name ahead of the suffix so each
     * variant still lines up with its plain counterpart.
     */
    public static final String            WATCHVIDEO_AD_LOAD_START = "watchvideo_ad_load_start";//开始加载广告
    public static final String            WATCHVIDEO_AD_LOAD_START_NOT_LOGINED = "watchvideo_ad_load_start_not_logined";//未登录
    public static final String            WATCHVIDEO_AD_LOAD_SUCCESS_AFTER_VIDEO = "watchvideo_ad_load_success_after_video";//结束页加载成功
    public static final String            WATCHVIDEO_AD_LOAD_FAILED = "watchvideo_ad_load_failed";//加载失败
    public static final String            WATCHVIDEO_AD_LOAD_SUCCESS = "watchvideo_ad_load_success";//加载成功
    public static final String            WATCHVIDEO_AD_LOAD_SUCCESS_NOT_LOGINED = "watchvideo_ad_load_success_not_logined";//未登陆时，加载成功
    public static final String            WATCHVIDEO_AD_SHOW_START = "watchvideo_ad_show_start";//开始展示
    public static final String            WATCHVIDEO_AD_SHOW_SUCCESS = "watchvideo_ad_show_success";//展示成功
    public static final String            WATCHVIDEO_AD_SHOW_SUCCESS_AFTER_VIDEO = "watchvideo_ad_show_success_after_video";//展示成功
    public static final String            WATCHVIDEO_AD_SHOW_SUCCESS_NOT_LOGINED = "watchvideo_ad_show_success_not_logined";//未登陆时，展示成功
    public static final String            WATCHVIDEO_AD_SHOW_FAILED = "watchvideo_ad_show_failed";//展示失败
    public static final String            WATCHVIDEO_AD_CLOSE = "watchvideo_ad_close";//广告关闭
    public static final String            WATCHVIDEO_AD_CLOSE_AFTER_VIDEO = "watchvideo_ad_close_after_video";//广告关闭
    public static final String            WATCHVIDEO_AD_CLOSE_NOT_LOGINED = "watchvideo_ad_close_not_logined_not_logined";//广告关闭
    public static final String            WATCHVIDEO_AD_REWARD = "watchvideo_ad_reward";//广告看完
    public static final String            WATCHVIDEO_AD_COMPLETE = "watchvideo_ad_complete";
    public static final String            WATCHVIDEO_AD_CANCEL = "watchvideo_ad_cancel";//广告关闭
    public static final String            WATCHVIDEO_AD_ALL_FAILED = "watchvideo_ad_all_failed";//全部失败
    public static final String            WATCHVIDEO_AD_ALL_FAILED_AFTER_VIDEO = "watchvideo_ad_all_failed_after_video";//全部失败
    public static final String            WATCHVIDEO_AD_ALL_FAILED_NOT_LOGINED = "watchvideo_ad_all_failed_not_logined";//全部失败未登录
    public static final String            WATCHVIDEO_AD_NOT_SHOW = "watchvideo_ad_not_show";//未展示

    /**
     * 广告切换
     */
    public static final String            WATCHVIDEO_NEW1_SHOW_START = "watchvideo_new1_show_start";
    public static final String            WATCHVIDEO_NEW1_PLAY_VIDEO = "watchvideo_new1_play_video";//开始播放视频
    public static final String            WATCHVIDEO_NEW1_FNV_NOT_SHOW = "watchvideo_new1_fnv_not_show";//没播上
    public static final String            WATCHVIDEO_NEW1_FNV_PLAY_NEXT_VIDEO = "watchvideo_new1_fnv_play_next_video";//又播了一次
    public static final String            WATCHVIDEO_NEW1_FNV_CLOSE = "watchvideo_new1_fnv_close";//点击了下一个
    public static final String            WATCHVIDEO_NEW1_JUDGE_SHOW = "watchvideo_new1_judge_show";//开始做判层

    public static final String            WATCHVIDEO_NEW1_NATIVE_NOT_SHOW = "watchvideo_new1_native_not_show";//没播上
    public static final String            WATCHVIDEO_NEW1_NATIVE_TIMEOUT = "watchvideo_new1_native_timeout";
    public static final String            WATCHVIDEO_NEW1_NATIVE_PLAY_NEXT_VIDEO = "watchvideo_new1_native_play_next_video";
    public static final String            WATCHVIDEO_NEW1_NATIVE_CLOSE = "watchvideo_new1_native_close";



    public static final String            WATCHVIDEO_NEW2_NATIVE_START = "watchvideo_new2_native_start";//切换广告开始
    public static final String            WATCHVIDEO_NEW2_NATIVE_NOT_SHOW = "watchvideo_new2_native_not_show";//切换广告未展示
    public static final String            WATCHVIDEO_NEW2_NATIVE_DIALOG_SHOW = "watchvideo_new2_native_dialog_show";

    public static final String            WATCHVIDEO_NEW2_NATIVE_CLAIM_CREDITS = "watchvideo_new2_native_claim_credits";
    public static final String            WATCHVIDEO_NEW2_NATIVE_CLAIM_FAILED = "watchvideo_new2_native_claim_failed";
    public static final String            WATCHVIDEO_NEW2_NATIVE_CLAIM_SUCCESS = "watchvideo_new2_native_claim_success";
    public static final String            WATCHVIDEO_NEW2_NATIVE_CLOSE = "watchvideo_new2_native_close";

    /**
     * 新商店广告优化
     */
    public static final String            WATCHVIDEO_SHOW_SOW = "watchvideo_show_sow";//视频播放完成，出现了SOW
    public static final String            WATCHVIDEO_CLICK_VIDEO = "watchvideo_click_video";//积分后点击视频展示商店广告
    public static final String            WATCHVIDEO_VIDEOOFFER_SOW_SHOW_START = "watchvideo_videooffer_sow_show_start";//开始切换sow与视频商店广告
    public static final String            WATCHVIDEO_VIDEOOFFER_SOW_IN_RATIO = "watchvideo_videooffer_sow_in_ratio";//切换sow与视频商店广告命中比例
    public static final String            WATCHVIDEO_VIDEOOFFER_NATIVE_NOT_SHOW = "watchvideo_videooffer_native_not_show";//没播上
    public static final String            WATCHVIDEO_VIDEOOFFER_NOT_SHOW = "watchvideo_videooffer_not_show";//没有商店广告
    public static final String            WATCHVIDEO_VIDEOOFFER_SOW_OFFER_AVAILABLE = "watchvideo_videooffer_sow_offer_available";//ofer可用
    public static final String            WATCHVIDEO_VIDEOOFFER_COMPLETE = "watchvideo_videooffer_complete";
    public static final String            WATCHVIDEO_VIDEOOFFER_CLICK_CLOSE = "watchvideo_videooffer_click_close";
    public static final String            WATCHVIDEO_VIDEOOFFER_NATIVE_CLICK_EARN = "watchvideo_videooffer_native_click_earn";//点击GET


    public static final String YUME_VIDEO_SHOW_MAX_COUNT_REACHED = "yume_video_show_max_count_reached";

    // webview
    public static final String WEBVIEW_OPEN_WITH_MARKET = "open_with_market"; // outer webview and open with market
    public static final String WEBVIEW_OPEN_WITH_MARKET_WITH_ID = "open_with_market_with_id"; // outer webview and open with market

    public static final String WEBVIEW_OPEN_WITH_FINAL_JUMP_MARKET = "open_with_final_jump_market"; // in webview and turns to final deciation and open with market

    public static final String WEBVIEW_OPEN_WITH_WEBVIEW_GET_CREDIT = "open_with_webview_get_credit"; // in webview and get credits
    public static final String WEBVIEW_OPEN_WITH_WEBVIEW_GET_CREDIT_WITH_ID = "open_with_webview_get_credit_with_id"; // in webview and get credits

    public static final String WEBVIEW_OPEN_WITH_NOT_WEBVIEW_WITH_ID = "open_with_webview_not_with_id"; // outer webview and not get credits
    public static final String WEBVIEW_OPEN_WITH_WEBVIEW_WITH_ID = "open_with_webview_with_id";

    public static final String WEBVIEW_OPEN_WITH_NOT_WEBVIEW_GET_CREDIT = "open_with_webview_not_get_credit"; // outer webview but get credits
    public static final String WEBVIEW_OPEN_WITH_NOT_WEBVIEW_GET_CREDIT_WITH_ID = "open_with_webview_not_get_credit_with_id"; // outer webview but get credits

    public static final String WEBVIEW_OPEN_WITH_RECOMBINATION_URL = "open_with_recombination_url"; // use recombination url to open and use inner webview
    public static final String WEBVIEW_OPEN_WITH_ORIGION_URL = "open_with_origin_url"; // use originate url to open and use inner webview

    public static final String WEBVIEW_OPEN_WITH_INVALID_URL = "open_with_origin_invalid_url"; // use origin invalid url to open and use inner webview


	/** VPN 相关的 actionType常量  start...  */
    public static final String VPN_OFFER_CLICK_TIME_IS_0 = "offer_click_time_is_0";
    public static final String VPN_RECEIVER_PUSH_CLICK = "receiver_push_click";
    public static final String VPN_RECEIVER_CLOSE_CLICK = "receiver_close_click";
    
    public static final String VPN_RECEOVER_PUSH_UNCLICK = "receiver_push_unclick";
    public static final String VPN_RECEOVER_CLOSE_UNCLICK = "receiver_close_unclick";
    public static final String VPN_SESSION_UPDATE = "vpn_session_update";
    /**
     * VPN 状态改变相关
     */
    public static final String VPN_STATUS_CHANGE = "vpn_status_change";
    /**
     * VPN 用户是否在VPN开启的国家中
     */
    public static final String VPN_USER_IN_VPN_COUNTRY = "userInVpnCountry";
    
    public static final String VPN_SHOW_OPEN_TIPS = "vpn_show_open_tips";
    
    //第三方VPN相关
    public static final String VPN_THIRDPART_VPN_CONNECT_WARNING = "thirdpart_vpn_connect_warning";
    public static final String VPN_OTHER_VPN_CONNECT_SHOW_WARNING = "other_vpn_connect_show_warning";
    public static final String VPN_THIRDPART_VPN_CONNECT_WARNING_FAILED = "thirdpart_vpn_connect_warning_failed";
    
    //connect vpn
    public static final String VPN_TEMP_UNVALIBLE = "temp_unvalible";
    public static final String VPN_USER_BIND_REQUEST = "vpn_userbind_request";
    public static final String VPN_USER_BIND_REQUEST_SUCCUESS = "vpn_userbind_request_success";
    public static final String VPN_USER_BIND_REQUEST_FAILED = "vpn_userbind_request_failue";
    public static final String VPN_START_CONNECT = "startConnect";
    public static final String VPN_PREPARE_SUECCESS = "vpn_prepare_success";  // 准备成功，已经准备好了
    public static final String VPN_PREPARE_FAIL = "vpn_prepare_fail";
    public static final String VPN_PREPARE_EXCEPTION = "vpn_prepare_exception";
    public static final String VPN_SETPARAM_ERROR = "setparam_error";
    public static final String VPN_NO_NETWORK = "noNetwork";
    public static final String VPN_NETWORK_TYPE = "network_type";
    public static final String VPN_SHOW_INSTALLED_DIALOG = "show_installed_vpn_dialog_new";
    public static final String VPN_SHOW_DOWNLOAD_PAGE = "show_download_page";
    public static final String VPN_OPEN_EXIST_SETTING = "open_exist_vpn_setting_new";
    public static final String VPN_SHOW_NOT_CONNECTED = "show_not_connected";
    
    // disable vpn
    public static final String VPN_SHOW_DISABLE_DIALOG = "show_disable_vpn_dialog";
    public static final String VPN_SHOW_EARN_CREDITS_PAGE = "show_earn_credits_page";
    public static final String VPN_TIME_USER_COMPLETE_OFFER = "time_user_complete_offer";
    public static final String VPN_SHOW_OFFER_LIST_SIZE = "show_offer_list_size";
    public static final String VPN_SHOW_DETAIL_PAGE = "click_show_detail_page_btn";
    public static final String VPN_SHOW_OFFER_INSTALL_DIALOG = "show_offer_install_dialog";
    public static final String VPN_OFFER_COMPLETE = "offer_complete";
    public static final String VPN_OFFER_INSTALL_DIALOG_CLOSE = "offer_install_dialog_close";
    public static final String VPN_OPEN_VPN_APP = "click_open_vpn_app_in_open_page";
    public static final String VPN_OPEN_VPN_IN_DOWNLOAD_PAGE = "open_vpn_in_download_page";
    public static final String VPN_OPEN_VPN_DIRECTLY_SERVICE = "open_vpn_directly_service";
    public static final String VPN_STAY_IN_GETCREDITS_CLOSE_VPN = "stay_in_getcredits_close_vpn";
    public static final String VPN_STAY_IN_GETCREDITS_SHOW_DIALOG = "stay_in_getcredits_show_dialog";
    
    public static final String VPN_OPEN_VPN_WITH_IP_SERVICE = "open_vpn_with_ip_service";
    public static final String VPN_OPEN_VPN_WITH_IP_SERVICE_CONNECT_ERROR = "open_vpn_with_ip_service_connect_erroe";
    public static final String VPN_OPEN_VPN_DIRECTLY_SERVICE_CONNECT_ERROR = "open_vpn_directly_service_connect_error";
    
    public static final String VPN_NOT_CONFIRM_EXIST = "vpn_not_is_confirm_dialog_exist";
    public static final String VPN_NOT_INSTALLED_IN_EARN_MORE = "show_not_installed_in_earn_more";
    public static final String VPN_OPEN_VPN_DIRECTLY = "open_vpn_directly";
    public static final String VPN_STAY_IN_OFFERWALL_LONG_TIME = "stay_in_offerwall_long_time";
    public static final String VPN_STAY_IN_CHEKCIN_LONG_TIME = "stay_in_chekcin_long_time";
    
    public static final String VPN_STAY_IN_INVITE_LONG_TIME = "stay_in_invite_long_time";
    public static final String VPN_STAY_IN_HELP_LONG_TIME = "stay_in_help_long_time";
    
    public static final String VPN_SHOW_TAPJOY_OFFERWAL = "show_tapjoy_offerwall";
    public static final String VPN_SHOW_OPEN_VPN_PAGE = "show_open_vpn_page";
    
    public static final String VPN_SHOW_ADMOB_SHOW_ADMOB_SUCCESS = "show_admob_success";
    public static final String VPN_SHOW_ADMOB_SHOW_ADMOB_FAILUE = "show_admob_failue";
    public static final String VPN_SHOW_ADMOB_REWARD_CREDITS = "show_admob_reward_credits";
    
    public static final String VPN_SHOW_MORE_INFO = "click_show_more_info_btn";
    
     /**
     * VPN 相关弹出框统计
     */
    public static final String VPN_USE_BEFORE_OPEN_TIP = "use_vpn_before_open_tip";
    public static final String VPN_NOT_OUT_DIALOG_SHOW = "vpn_not_out_dialog_show";
    public static final String VPN_NOT_OUT_DIALOG_CLICK_OK = "vpn_not_out_dialog_click_ok";
    public static final String VPN_NOT_OUT_DIALOG_CLICK_SKIP = "vpn_not_out_dialog_click_skip";
    public static final String VPN_SHOW_DIALOG_IN_OFFERWAL = "vpn_dialog_show_in_offerwall";
    public static final String VPN_SHOW_DIALOG_IN_CHECKIN = "vpn_dialog_show_in_checkin";
    public static final String VPN_SHOW_DIALOG_IN_WATCHVIDEO = "vpn_dialog_show_in_watchvideo";
    

    public static final String VPN_TIPS_DIALOG_SHOW = "vpn_tips_dialog_show";
    public static final String VPN_TIPS_DIALOG_CLICK_YES = "vpn_tips_dialog_click_yes";
    public static final String VPN_TIPS_DIALOG_CLICK_NO = "vpn_tips_dialog_click_no";
    
    public static final String VPN_UNCLICK_OFFER_BACK_IN_BACKGROUND = "unclick_offer_back_in_background";
    public static final String VPN_UNCLICK_OFFER_BACK_IN_BACKGROUND_CLOSE_VPN = "unclick_offer_back_in_background_close_vpn";
    
    /**
     * These WeChat sharing values come before the closing VPN marker below. They therefore sit
     * inside the VPN block even though their names carry no VPN prefix.
     */
    public static final String WEIXIN_POST_START_BY_DIALOG = "weixin_post_start_by_dialog";
    public static final String WEXIN_POST_RESULT = "wexin_post_result";
    public static final String WEIXIN_POST_START_BY_CHECKIN = "weixin_post_start_by_checkin";
    
    public static final String WEIXIN_POST_START_BY_INVITE_FRIEND = "weixin_post_start_by_invite_friend";
    /** VPN 相关的 actionType常量  end...  */
    
    public static final String WHY_CALL_FAILED_DIALOG_SHOW = "why_call_failed_dialog_show";
    public static final String WHY_CALL_FAILED_DIALOG_SHOW_CLICK = "why_call_failed_dialog_show_click";
    
    public static final String WHITE_LIST_FLURRY_TO_ADMOB = "white_list_flurry_to_admob";
    public static final String WHITE_LIST_FLURRY_TO_FLURRY = "white_list_flurry_to_flurry";
    public static final String WEB_HOST_REPLACE = "web_host_replace";
}
