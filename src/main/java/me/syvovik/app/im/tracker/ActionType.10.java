package me.syvovik.app.im.tracker;

/**
 * Holds action names as compile-time String constants. Java copies such literals into every class
 * that uses them, so changing a value here only reaches callers that are recompiled. Comparison
 * goes by the string, not the constant name, and is case-sensitive. No two constants in this class
 * hold the same string; a new one should keep that, or the two would be equal.
 */
public class ActionType {
    //super offerwall
    // enter super offerwall view
    public static final String SUPER_OFFERWALL_ENTER_SUPEROFFERWALL_VIEW = "enter_super_offerwall_view";
    // leave super offerwall view
    public static final String SUPER_OFFERWALL_LEAVE_SUPEROFFERWALL_VIEW = "leave_super_offerwall_view";
    // when click the offer to show offer detail dialog
    public static final String SUPER_OFFERWALL_CLICK_OFFER = "click_offer";
    // when click the easy offer to show offer detail dialog
    public static final String SUPER_OFFERWALL_CLICK_EASY_OFFER = "click_easy_offer";
    // when click the easiest offer to show offer detail dialog
    public static final String SUPER_OFFERWALL_CLICK_EASIEST_OFFER = "click_easiest_offer";
    // when click the value offer to show offer detail dialog
    public static final String SUPER_OFFERWALL_CLICK_VALUE_OFFER = "click_value_offer";
    // when the offer detail dialog popup
    public static final String SUPER_OFFERWALL_CLICKED_OFFER = "clikced_offer";
    // when we open offer app for install
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_CLICK = "install_offer_click";
    // when the offer is complete
    public static final String SUPER_OFFERWALL_COMPLETE_OFFER = "complete_offer";
    // when the credit is actually added to user's account
    public static final String SUPER_OFFERWALL_CREDIT_RECEIVED = "credit_received";
    // when getting the ad offerwall failed
    public static final String SUPER_OFFERWALL_GET_AD_OFFERWALL_FAILED = "get_ad_offerwall_failed";
    // when click the apply for missing credit button for a particular offer
    public static final String SUPER_OFFERWALL_CLAIM_MISSING_CREDIT = "claim_missing_credit";
    // when the apply for missing credit is succeed
    public static final String SUPER_OFFERWALL_APPLY_MISSING_CREDIT_APPLY_SUCCESSS = "apply_missing_credit_apply_success";
    // when the apply for missing credit is failed
    public static final String SUPER_OFFERWALL_APPLY_MISSING_CREDIT_APPLY_FAILED = "apply_missing_credit_apply_failed";
    // when enter the missing credit view
    public static final String SUPER_OFFERWALL_ENTER_MISSING_CREDIT_VIEW = "enter_missing_credit_view";
    // when click the proceed button in the install appp offer dialog
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_APP_INSTALL = "install_offer_app_install";
    // when click the proceed button in the open appp offer dialog
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_APP_OPEN = "install_offer_app_open";
    // when click the proceed button in the uninstall appp offer dialog
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_APP_UNINSTALL = "install_offer_app_uninstall";
    // when click missing credit for an install offer
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_CLICK_MISSING_CREDIT = "install_offer_click_missing_credit";
    // when receive new clicked offer push
    public static final String SUPER_OFFERWALL_NEW_OFFER_PUSH_ARRIVED = "new_offer_push_arrived";
    // when click the offer url
    public static final String SUPER_OFFERWALL_CLICK_OFFER_URL = "click_offer_url";
    // when the first time offer tip is shown
    public static final String SUPER_OFFERWALL_FIRST_TIME_OFFER_TIP_SHOWN = "first_time_offer_tip_shown";
    // when click the auto launch button to take user to offer site
    public static final String SUPER_OFFERWALL_CLICK_AUTO_LAUNCH_OFFER = "auto_launch_offer_click";
    // when the auto launch offer app is already installed
    public static final String SUPER_OFFERWALL_AUTO_LAUNCH_OFFER_APP_ALREADY_INSTALLED = "auto_launch_offer_app_already_instaled";
    // when find no browser to open the offer url
    public static final String SUPER_OFFERWALL_AUTO_LAUNCH_OFFER_BROWSWER_NOT_FOUND = "auto_launch_offer_browser_not_found";
    // when find a browser to open the offer url
    public static final String SUPER_OFFERWALL_AUTO_LAUNCH_OFFER_BROWSWER_FOUND = "auto_launch_offer_browser_found";
    // when find approachable auto launch offer
    public static final String SUPER_OFFERWALL_FOUND_AUTO_LAUNCH_OFFER = "auto_launch_offer_found_offer";
    // when receive credit from auto launch offer
    public static final String SUPER_OFFERWALL_AUTO_LAUNCH_OFFER_CREDIT_RECEIVED = "auto_launch_offer_credit_received";
    // when the offerlist generate finished, no matter success or not
    public static final String SUPER_OFFERWALL_FINISH_GENERATE_OFFERLIST = "finish_generate_offerlist";
    // when no offer is generated
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_OFFER = "generate_offerlist_no_offer";
    // when no sponsorpay offer
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_SPONSORPAY_OFFER = "generate_offerlist_no_sponsorpay_offer";
    // when no supersonic offer
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_SUPERSONIC_OFFER = "generate_offerlist_no_supersonic_offer";
    // when no aariki offer
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_AARKI_OFFER = "generate_offerlist_no_aariki_offer";
    // when no grow offer
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_GROW_OFFER = "generate_offerlist_no_grow_offer";
    // when no nativex offer
    public static final String SUPER_OFFERWALL_GENERATE_OFFERLIST_ERROR_NO_NATIVEX_OFFER = "generate_offerlist_no_nativex_offer";
    // when click on offer after quit because it is not easy
    public static final String SUPER_OFFERWALL_CLICK_OFFER_AFTER_QUIT_FOR_NOT_EASY = "click_offer_after_quit_for_not_easy";
    // when click on offer but there is no enough space to install
    public static final String SUPER_OFFERWALL_CLICK_AFTER_QUIT_FOR_SPACE_NOT_ENGOUGH = "click_offer_after_quit_for_space_not_engough";
    // when offer is fake completed for missing credit
    public static final String SUPER_OFFERWALL_MISSING_OFFER_FAKE_COMPLETE = "missing_offer_fake_complete";
    // when offer is fake completed for missing credit notifiction
    public static final String SUPER_OFFERWALL_MISSING_OFFER_FAKE_COMPLETE_NOTIFICATION = "missing_offer_fake_complete_notification";
    // when offer is real completed for missing credit
    public static final String SUPER_OFFERWALL_MISSING_OFFER_OFFER_REAL_COMPLETE = "missing_offer_offer_real_complete";
    // when check app existance in google play
    public static final String SUPER_OFFERWALL_IS_APP_EXIST_IN_GOOGLE_PLAY = "is_app_exist_in_google_play";
    // when app existance in google play is not install offer
    public static final String SUPER_OFFERWALL_IS_APP_EXIST_IN_GOOGLE_PLAY_ISNT_INSTALL_OFFER = "is_app_exist_in_google_play_isnt_install_offer";
    // when app existance in google play pkgName is empty
    public static final String SUPER_OFFERWALL_IS_APP_EXIST_IN_GOOGLE_PLAY_PKGNAME_IS_NULL = "is_app_exist_in_google_play_pkgname_is_null";
    // when close the complete tips
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_CLOSE_COMPLETE_TIPS = "install_offer_close_complete_tips";
    // when show missing credit offer close tips
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_SHOW_COMPLETE_TIPS = "install_offer_show_complete_tips";
    // when show missing credit offer close tips error
    public static final String SUPER_OFFERWALL_INSTALL_OFFER_SHOW_COMPLETE_TIPS_ERROR = "install_offer_show_complete_tips_error";
    // when build the super offerwall
    public static final String SUPER_OFFERWALL_BUILD_SUPER_OFFERWALL = "auto_launch_offer_build_super_offer_wall";

    // when so file load failed
    public static final String SO_FILE_LOAD_FAILED = "so_file_load_failed";

    //supersonic
    // when supersonic video ad is not available
    public static final String SUPERSONIC_VIDEO_UNAVAILABLE = "supersonic_video_unavailable";
    // when supersonic video ad show reach max
    public static final String SUPERSONIC_VIDEO_SHOW_MAX_COUNT_REACHED = "supersonic_video_show_max_count_reached";
    // when supersonic video ad is init
    public static final String SUPERSONIC_VIDEO_INIT = "supersonic_video_init";
    // when supersonic video ad is show
    public static final String SUPERSONIC_VIDEO_SHOW = "supersonic_video_show";

    // superofferwall ad
    public static final String SUPEROFFERWALL_AD_LOAD_START = "superofferwall_ad_load_start";
    /**
     * Each value keeps the "superofferwall_ad_" prefix because the secretary ad set below uses the
     * same suffixes. "superofferwall_ad_close" and "secretary_ad_close" differ only by that
     * prefix.
     */
    public static final String SUPEROFFERWALL_AD_LOAD_FAILED = "superofferwall_ad_load_failed";
    public static final String SUPEROFFERWALL_AD_LOAD_SUCCESS = "superofferwall_ad_load_success";
    public static final String SUPEROFFERWALL_AD_NOT_SHOW = "superofferwall_ad_not_show";
    public static final String SUPEROFFERWALL_AD_SHOW_START = "superofferwall_ad_show_start";
    public static final String SUPEROFFERWALL_AD_SHOW_FAILED = "superofferwall_ad_show_failed";
    public static final String SUPEROFFERWALL_AD_SHOW_SUCCESS = "superofferwall_ad_show_success";
    public static final String SUPEROFFERWALL_AD_CLOSE = "superofferwall_ad_close";

    // secretary ad
    public static final String SECRETARY_AD_LOAD_START = "secretary_ad_load_start";
    /**
     * Same stages as the superofferwall ad set, plus a separate not-show value for interstitials
     * and complete and cancel values.
     */
    public static final String SECRETARY_AD_LOAD_FAILED = "secretary_ad_load_failed";
    public static final String SECRETARY_AD_LOAD_SUCCESS = "secretary_ad_load_success";
    public static final String SECRETARY_AD_NOT_SHOW = "secretary_ad_not_show";
    public static final String SECRETARY_AD_NOT_SHOW_INTERSTITIAL = "secretary_ad_not_show_interstitial";
    public static final String SECRETARY_AD_SHOW_START = "secretary_ad_show_start";
    public static final String SECRETARY_AD_SHOW_FAILED = "secretary_ad_show_failed";
    public static final String SECRETARY_AD_SHOW_SUCCESS = "secretary_ad_show_success";
    public static final String SECRETARY_AD_COMPLETE = "secretary_ad_complete";
    public static final String SECRETARY_AD_CANCEL = "secretary_ad_cancel";
    public static final String SECRETARY_AD_CLOSE = "secretary_ad_close";

    // secretary dialog
    public static final String SECRETARY_DIALOG_USER_CLICK_CLOSE = "user_click_close";
    /**
     * These values have no "secretary" prefix. "user_click_ignore" is kept apart from the rest of
     * the class only by its wording, so a new constant elsewhere with the same text would compare
     * equal.
     */
    public static final String SECRETARY_DIALOG_USER_CLICK_IGNORE = "user_click_ignore";
    public static final String SECRETARY_DIALOG_USER_CLICK_DETAILS = "user_click_details";
    public static final String SECRETARY_DIALOG_EXPIRE = "secretary_dialog_expire";
    public static final String SECRETARY_DIALOG_SHOW_SIGNAL = "show_signal";
    public static final String SECRETARY_DIALOG_NOT_IN_ENABLE_LIST = "not_in_enable_list";
    /**
     * The value is "show_show_by_push", not a copy of the constant name, so compare against the
     * constant and not a hand-typed string.
     */
    public static final String SECRETARY_DIALOG_SHOW_BY_PUSH = "show_show_by_push";
    public static final String SECRETARY_DIALOG_SHOW_MULTISTRIP = "show_multistrip";
    public static final String SECRETARY_DIALOG_ADD_LIST = "add_list";

    /**
     * sms send
     */
    public static final String SMS_START_SEND = "sms_start_send";
    /**
     * Every value in this group starts with "sms_", including SEND_SMS_SHORT_CODE, whose name does
     * not.
     */
    public static final String SMS_SEND_FAILED = "sms_send_failed";
    public static final String SMS_SEND_SUCCESS = "sms_send_success";
    public static final String SEND_SMS_SHORT_CODE = "sms_send_sms_to_short_code";


    /**
     * sms start entries
     */
    public static final String SMS_START_IN_MESSAGE_COMPOSE = "start_sms_in_compse";
    /**
     * The value shortens "message" to "msg". Code that builds the string by hand must match it as
     * written.
     */
    public static final String SMS_START_CLICK_MESSAGE_ICON = "start_sms_click_msg_icon";

    /**
     * sms audio record
     */
    public static final String SMS_AUDIO_RECORD_GROUP = "sms_audio_record_group";
    public static final String SMS_AUDIO_RECORD_ONE_TO_ONE = "sms_audio_record_one_to_one";
    public static final String SMS_AUDIO_RECORD_DURATION = "sms_audio_record_duration";
    public static final String SMS_AUDIO_RECORD_FAILED = "sms_audio_record_failed";

    /**
     * share picture type
     */
    public static final String SMS_SHARE_PICTURE = "sms_share_picture";


    //sponsorpay support
    public static final String SPONSORPAY_SUPPORT = "sponsorpay_support";

    /**
     * input name dialog
     */
    public static final String SHOW_INPUT_NAME = "show_input_name";


    /**
     * new push type
     */
    public static final String SHOW_PUSH = "show_push";
    //sms click
    public static final String SMS_CLICK = "sms_click";

    /**
     * Each of these values begins with "sms_click", which is itself the value of SMS_CLICK. A
     * startsWith("sms_click") test would match all seven, so tell them apart with equals.
     */
    public static final String SMS_CLICK_SHOWAD = "sms_click_showad";
    public static final String SMS_CLICK_EXPANDABLE = "sms_click_expandable";
    public static final String SMS_CLICK_COLLAPSE = "sms_click_collapse";
    public static final String SMS_CLICK_PUBNATIVE = "sms_click_pubnative";
    public static final String SMS_CLICK_SHOW_FULLSCREEN = "sms_click_show_fullscreen";
    public static final String SMS_CLICK_CLOSE_FULLSCREEN = "sms_click_close_fullscreen";


    /**
     * force bind dialog
     */
    public static final String SMS_SHOW_FORCE_BIND_DIALOG = "show_force_bind_dialog";
    /**
     * Despite the SMS_ names, these two values start with "bind_dialog_", without "sms_" or
     * "force".
     */
    public static final String SMS_FORCE_BIND_DIALOG_CLICK_CANCEL = "bind_dialog_click_cancel";
    public static final String SMS_FORCE_BIND_DIALOG_CLICK_LINK = "bind_dialog_click_link";
    /**
     * The value says "advise_bind_tips", while the name says dialog; only the value takes part in
     * comparison.
     */
    public static final String SMS_SHOW_ADVISED_BIND_DIALOG = "show_advise_bind_tips";


    /**
     * in house
     */
    public static final String SHOW_IN_HOUSE = "show_in_house";
    /**
     * "show_in_house" is a prefix of "show_in_house_click", so prefix matching cannot separate the
     * show from the click.
     */
    public static final String SHOW_IN_HOUSE_CLICK = "show_in_house_click";

    /**
     * cn update
     */

    public static final String SHOW_ELRANIA_CN_UPDATE_DIALOG = "show_elrania_cn_update_dialog";


    /**
     * update dialog
     */
    public static final String SHOW_FORCE_UPDATE_DIALOG = "show_force_update_dialog";
    public static final String SHOW_MINOR_UPDATE_DIALOG = "show_minor_update_dialog";
    public static final String SHOW_MAJOR_UPDATE_DIALOG = "show_major_update_dialog";


    /**
     * complete profile type
     */
    public static final String SHOW_COMPLETE_PROFILE_BADG = "show_complete_profile_badg";
    /**
     * The square brackets are part of the value. "show_complete_profile_alert[bonus]" and
     * "show_complete_profile_alert[onBonus]" differ only inside the brackets, so anything that
     * strips or escapes brackets would make them collide.
     */
    public static final String SHOW_COMPLETE_PROFILE_ALERT_BONUS = "show_complete_profile_alert[bonus]";
    public static final String SHOW_COMPLETE_PROFILE_ALERT_NO_BONUS = "show_complete_profile_alert[onBonus]";
    public static final String SHOW_COMPLETE_PROFILE_FREE_CREDIT = "show_complete_profile[free_credit]";


    /**
     * apply free private number dialog
     */
    public static final String SHOW_APPLY_FREE_PRIVATE_NUMBER_DIALOG = "show_Apply_Free_Private_Number_Dialog";
    /**
     * The value mixes upper and lower case. An all-lowercase
     * "show_apply_free_private_number_dialog" would not be equal to it.
     */
    public static final String SHOW_APPLY_FREE_PRIVATE_NUMBER_DIALOG_CLICK = "show_Apply_Free_Private_Number_Dialog_Click";

    /**
     * get private phone number type (US)
     */
    public static final String SHOW_APPLY_PRIVATE_NUMBER_DIALOG_FOR_US = "show_Apply_Private_Number_Dialog_For_US";
    /**
     * This value is a prefix of the US/CA value below, since "..._For_US" followed by "_CA" gives
     * "..._For_US_CA". Match with equals, not startsWith.
     */
    public static final String SHOW_APPLY_PRIVATE_NUMBER_DIALOG_FOR_US_CLICK = "show_Apply_Private_Number_Dialog_For_US_Click";


    /**
     * get apply private phone dialog
     */
    public static final String SHOW_GET_APPLY_PRIVATE_PHONE_DIALOG = "show_Get_Apply_Private_Phone_Dialog";
    public static final String SHOW_GET_APPLY_PRIVATE_PHONE_DIALOG_CLICK = "show_Get_Apply_Private_Phone_Dialog_Click";

    /**
     * get private phone number type (US/CA)
     */
    public static final String SHOW_APPLY_PRIVATE_NUMBER_DIALOG_FOR_US_CA = "show_Apply_Private_Number_Dialog_For_US_CA";
    /**
     * Each click value is its show value plus "_Click", with a capital C.
     */
    public static final String SHOW_APPLY_PRIVATE_NUMBER_DIALOG_FOR_US_CA_CLICK = "show_Apply_Private_Number_Dialog_For_US_CA_Click";

    /**
     * send love
     */
    public static final String SEND_LOVE_SHOW_DIALOG = "show_dialog";

    /**
     * Use the value exactly as written, "go_google_paly", wherever it is built or compared.
     */
    public static final String SEND_LOVE_GO_GOOGLE_PLAY = "go_google_paly";

    public static final String SEND_LOVE_CANCEL = "send_love_cancel";

    /**
     * "send_love_success_get_credit" is a prefix of the result value on the next line.
     */
    public static final String SEND_LOVE_SUCCESS_GET_CREDIT = "send_love_success_get_credit";
    public static final String SEND_LOVE_SUCCESS_GET_CREDIT_RESULT = "send_love_success_get_credit_result";

    /**
     * wechat login dialog
     */
    public static final String SHOW_WECHAT_LOGIN_DIALOG = "show_wechat_login_dialog";


    /**
     * 发送第一次inbound sms dialog
     */
    public static final String SHOW_INBOUND_SMS = "show_inbound_sms";
    public static final String SEND_INBOUND_SMS_REQUEST = "send_inbound_sms_request";

    /**
     * 连续拨打被屏蔽但没有连接记录显示
     */
    public static final String SHOW_USER_BLOCKED_DIALOG_WITH_ONE_MORE_CALL = "show_user_blocked_dialog_with_one_more_call";

    /**
     * 连续拨打被屏蔽有连接记录显示
     */
    public static final String SHOW_USER_BLOCKED_DIALOG_WITH_ONE_MORE_CALL_WHEN_THERE_CONNECTED_RECORD = "show_User_Blocked_Dialog_With_One_More_Call_When_There_Connected_Record";


    /**
     * 当前号码被屏蔽
     */
    public static final String SHOW_BLOCK_ONE_HOUR_AND_LATER_DIALOG = "show_block_one_hour_dialog";
    /**
     * The paired one-hour value above ends in "_one_hour_dialog" and has no "and_later" part,
     * unlike its constant name.
     */
    public static final String SHOW_BLOCK_FIVE_MINUTES_DIALOG = "show_block_five_minutes_dialog";


    /**
     * fisrt call bind or verification dialog
     */
    public static final String SHOW_FIRST_CALL_BIND_OR_VERIFY_DIALOG = "show_First_Call_Bind_Or_Verify_Dialog";
    /**
     * The click value is the show value plus "_Click".
     */
    public static final String SHOW_FIRST_CALL_BIND_OR_VERIFY_DIALOG_CLICK = "show_First_Call_Bind_Or_Verify_Dialog_Click";

    /**
     * replace feeling lucky
     */
    public static final String SHOW_REPLACE_FEELING_LUCKY = "replace_feeling_lucky";

	/**
	 * bind dialog for sensitive sms
	 */

    public static final String SHOW_BIND_DIALOG_FOR_SENSITIVE_SMS = "show_Bind_Dialog_For_Sensitive_Sms";
    /**
     * The email and phone values share the show value as a prefix and differ only in the last
     * word.
     */
    public static final String SHOW_BIND_DIALOG_FOR_SENSITIVE_SMS_CLICK_EMAIL = "show_Bind_Dialog_For_Sensitive_Sms_Click_Email";
    public static final String SHOW_BIND_DIALOG_FOR_SENSITIVE_SMS_CLICK_PHONE = "show_Bind_Dialog_For_Sensitive_Sms_Click_Phone";

    /**
     * new extend confirm dialog
     */
    public static final String SHOW_NEW_EXTEND_CONFIRM_DIALOG_VIEW_THIS_CODE = "show_extend_dialog_view_this_code";
    /**
     * Both values start with "show_extend_dialog_", without "new" or "confirm" from the constant
     * names.
     */
    public static final String SHOW_NEW_EXTEND_CONFIRM_DIALOG_LOCK_PHONE_NUMBER = "show_extend_dialog_lock_phone_number";

    /**
     * 选择用户是否显示callerid
     */
    public static final String SHOW_CALLER_ID_DIALOG = "show_caller_id_dialog";

    /**
     * 显示用户编辑界面的次数
     */
    public static final String SHOW_PROFILE_EDIT_PAGE = "showed_profile_edit_page";


    /**
     * secret msg
     */
    public static final String SECRET_MSG = "secret_msg";

    /**
     * add new entry
     */
    public static final String SHOW_ADD_NEW = "add_new_entry";

    /**
     * read new feature
     */
    public static final String SHOW_RED_NEW_FEATURE = "show_read_new_feature";


    /**
     * The two connect values differ only in "uae" versus "normal". The rest of the string is
     * shared.
     */
    public static final String START_CONNECT_UAE_USER_SERVER_ADDRESS_AND_PORT = "start_connect_uae_user_server_address_and_port";
    public static final String START_CONNECT_NORMAL_USER_SERVER_ADDRESS_AND_PORT = "start_connect_normal_user_server_address_and_port";


    /**
     * search phone location by ip
     */

    public static final String START_SEARCH_PHONE_BY_IP = "start_search_phone_by_ip";

    /**************************************************action extra begin******************************/

    public static final String SERVER_RESPONSE = "ServerResponse";
    /**
     * These two sit in the action-extra block and are written in CamelCase, unlike the snake_case
     * action names around them. "Status" is short enough that a new constant elsewhere could
     * easily repeat it.
     */
    public static final String STATUS = "Status";

    /**************************************************action extra end******************************/


    /**********************************************sno start*************************************/
    public static final String SNO_REPORT = "sno_report";        //上报
    /**
     * "sno_report" is a prefix of "sno_report_response", so prefix matching cannot separate a
     * report from its response.
     */
    public static final String SNO_REPORT_RESPONSE = "sno_report_response";        //上报返回

    public static final String SNO_REWARD_INSTALL = "sno_reward_install";        //点击连连领奖按钮下载
    public static final String SNO_REWARD_SUCCESS = "sno_reward_success";        //下载连连领奖成功

    public static final String SNO_MODE = "sno_mode"; //当前sno状态


    public static final String SNO_SAVE_CLICK = "sno_save_click";     //点击保存按钮
    public static final String SNO_SAVE_XIA_ZAI = "sno_save_install"; //保存页面下载
    public static final String SNO_SAVE_IMPRESSION = "sno_save_impression"; //保存页面impression

    public static final String SNO_JIANG_LI_CLICK = "sno_reward_click"; //奖励的点击

    /**********************************************sno end*************************************/

    /**********************************************sow start*************************************/
    public static final String SOW_IN_BLACK = "sow_in_black"; //在黑名单中
    public static final String SHOW_INSTALL_FLURRY_IN_SOW = "show_install_flurry_in_sow";
    public static final String SOW_COMPLETE_DIALOG_SHOW = "sow_complete_dialog_show";
    public static final String SOW_COMPLETE_DIALOG_CLICK_OK = "sow_complete_dialog_click_ok";

    /**
     * These values have no "sow" prefix. Uniqueness within the class rests only on words like
     * "auto_start" and "manual_filter".
     */
    public static final String SOW_OFFER_ADVANCE_AUTO_START = "auto_start";
    public static final String SOW_OFFER_ADVANCE_AUTO_REQUEST = "auto_request";
    public static final String SOW_OFFER_ADVANCE_AUTO_FILTER = "auto_filter";
    public static final String SOW_OFFER_ADVANCE_MANUAL_START = "manual_start";
    public static final String SOW_OFFER_ADVANCE_MANUAL_REQUEST = "manual_request";
    public static final String SOW_OFFER_ADVANCE_MANUAL_FILTER = "manual_filter";
    /**
     * The response values carry no auto or manual part, so the mode cannot be read from the action
     * name alone.
     */
    public static final String SOW_OFFER_ADVANCE_RESPONSE_SUCCESS = "advance_response_success";
    public static final String SOW_OFFER_ADVANCE_RESPONSE_FAILED = "advance_response_failed";
    /**********************************************sow end*************************************/

    /**********************************************super Tnl start*************************************/
    public static final String SPLASH_PAGE = "splash_page";
    /**********************************************superTnl end*************************************/

    /**
     * signature switch
     */
    public static final String SIGNATURE_OPEN = "signature_open";
    /**
     * Open and close differ only in the last word.
     */
    public static final String SIGNATURE_CLOSE = "signature_close";

    /*******************************************share dialog key start*******************************************************************/

    public static final String SHARE_DIALOG_AFTER_CALL_CLOSE = "close";
    public static final String SHARE_DIALOG_AFTER_CALL_SHOW_DIALOG = "show";
    /**
     * The value is spelled "inivte". Code that builds or compares it by hand must use it as
     * written.
     */
    public static final String SHARE_DIALOG_AFTER_CALL_INIVTE = "inivte";
    public static final String SHARE_DIALOG_AFTER_CALL_FACEBOOK = "share_facebook";
    public static final String SHARE_DIALOG_AFTER_CALL_TWITTER = "share_twitter";
    public static final String SHARE_DIALOG_AFTER_CALL_QQ = "share_qq";
    public static final String SHARE_DIALOG_AFTER_CALL_WEIBO = "share_weibo";
    public static final String SHARE_DIALOG_AFTER_CALL_WECHAT = "share_wechat";
    public static final String SHARE_DIALOG_AFTER_CALL_RATEAPP = "rateapp";

    /**
     * ad task
     */

    public static final String SECRETARY_NEW_AD_TASK = "ad_task";


    /***********************************get ballance server response ***************/

    public static final String SECRETARY_GET_BALANCE = "get_balance";
    /**
     * Only the lucky, checkin and voicemail values in this block carry a "secretary_" prefix. The
     * others, such as "get_balance" and "record_play", do not.
     */
    public static final String SECRETARY_PRIVATENUM_CONDITION = "private_num_condition";
    public static final String SECRETARY_PRIVATENUM_EXPIRED = "private_num_expired";
    public static final String SECRETARY_PRIVATENUM_WILL_EXPIRE = "private_num_will_expire";
    public static final String SECRETARY_CLICK_LUCKY = "secretary_click_lucky";
    public static final String SECRETARY_CLICK_CHECKIN = "secretary_click_checkin";
    public static final String SECRETARY_RECORD_PLAY = "record_play";
    public static final String SECRETARY_ENABLE_VOICEMAIL = "secretary_enable_voicemail";
    /**
     * The value is "watch_vedio" as written. Compare through the constant.
     */
    public static final String SECRETARY_WATCH_VEDIO = "watch_vedio";

    /**
     * offerwall app ids
     */
    public static final String SUPER_OFFERWALL_AARKI_APPID = "aarki_appid";
    /**
     * These values are key names ending in "_appid", not the app ids themselves.
     */
    public static final String SUPER_OFFERWALL_NATIVEX_APPID = "nativex_appid";


    /**
     * The value repeats "sms", giving "sms_receive_sms". Build or compare it through the constant.
     */
    public static final String SMS_RECEIVE_SMS = "sms_receive_sms";
}
