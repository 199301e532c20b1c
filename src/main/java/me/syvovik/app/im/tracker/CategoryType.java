/*
 * Holds the category name strings that group analytics events, plus one lookup that turns a
 * numeric ad provider type into one of the ad categories defined here. DTTracker passes these
 * strings unchanged to LogDispatcher. Examples are POINT_WALLET and TOKEN_WALLET in its wallet
 * helpers and WATCH_VIDEO in its routing check. The value, not the field name, is what the
 * dispatcher receives, so renaming a field is harmless but editing a value changes the category
 * string sent. Every member is static, and the class keeps no state beyond these fields.
 */
package me.syvovik.app.im.tracker;

import app.billing.StringUtils;

public class CategoryType {
	/**
	 * Values mix snake_case and CamelCase, as in set_language next to ContactInfoView. Each must
	 * be kept exactly as written, because String.equals is case-sensitive and sendEventV2 compares
	 * a category this way against WATCH_VIDEO.
	 */
	public static final String SET_LANGUAGE = "set_language";
	public static final String WEBVIEW_OPEN_OFFER = "webview_open_offer";
	public static final String BOSS_PUSH = "boss_push";
	public static final String BOSS_PUSH_181 = "boss_push_181";
	public static final String POINT_SYSTEM = "point_system";
	public static final String NEW3_SURPRISE = "new3_surprise";
	/**
	 * Two-slot pattern for a category with a bracketed sub-key. String.format(COMMON_FORMAT,
	 * POINT_WALLET, "banner") yields point_wallet[banner], the same text as POINT_WALLET_BANNER
	 * below.
	 */
	public static final String COMMON_FORMAT = "%s[%s]";
	/**
	 * DTTracker's sendPointWalletActionShow and the single-argument sendPointWalletActionClick and
	 * Response use this as their fixed category.
	 */
	public static final String POINT_WALLET = "point_wallet";
	/**
	 * These four are written as literals in the COMMON_FORMAT shape, so they stay compile-time
	 * constants usable in switch cases. Their prefix has to be kept in step with POINT_WALLET by
	 * hand if that value changes.
	 */
	public static final String POINT_WALLET_BANNER = "point_wallet[banner]";
	public static final String POINT_WALLET_INVITE_TASK = "point_wallet[invite_task]";
	public static final String POINT_WALLET_POINT_TASK = "point_wallet[point_task]";
	public static final String POINT_WALLET_GREEN_HAND = "point_wallet[greenhand]";
	public static final String NEW_PROFILE_CONTACT_INFO_VIEW = "ContactInfoView";
	public static final String NEW_PROFILE_INFO_EDIT = "edit_profile_info";
	public static final String SEARCH_MESSAGE_CHAT = "search_message_chat";
	public static final String WHITE_LIST = "white_list";
	public static final String PERMISSION = "permission";

	public static final String SOW_INSERT = "sow_insert";
	public static final String AD_BLACK_LIST = "ad_black_list";
	public static final String REQUEST_CONSENT = "RequestConsent";
	public static final String CLOUD_FRONT = "cloud_front";
	public static final String WEIXIN = "weixin";
	public static final String CHAT_VOICEMAIL = "chat_voicemail";
	public static final String MESSAGE_LAYOUT = "message_layout";
	public static final String GOOGLE_VOICE_NUMBER = "google_voice_number";
	public static final String UPLOAD_INFO = "upload_info";

	public static final String DUAPPS_MSG = "duapps_msg";
	/**
	 * The next five fields are static but not final, so they are not compile-time constants and
	 * any code may reassign them at runtime. Reading one gives its current value, which need not
	 * be the initializer shown here.
	 */
	public static String CREDIT_CARD_OPTIMIZE = "CreditCardOptimize";
	public static String PAYMENT = "Payment";
	public static String PAYMENT_DIALOG = "PaymentDialog";
	/**
	 * PAY_FOR_CREDIT holds the same string as PAYMENT_DIALOG, so events filed under either field
	 * carry the identical category PaymentDialog.
	 */
	public static String PAY_FOR_CREDIT = "PaymentDialog";
	public static String PAY_FOR_PRIVATE_NUMBER = "PrivateNumberPaymentDialog";
	/**
	 * DTTracker.sendEventV2 checks for this exact category and hands any matching event to
	 * sendEventV3 instead of the dispatcher.
	 */
	public static final String WATCH_VIDEO = "watchvideo";
	public static final String APPLY_ACCESSCODE = "apply_access_code" ;
	public static final String PRIVACY_POLICY = "Privacy_Policy";
	public static final String CREDITS_POLICY = "Credits_Policy" ;
	public static final String USER_WAKE_UP = "user_wake_up";
	public static final String ADMOB_INTERSTITIAL = "admob_interstitial";
	public static final String DT_CALL = "dt_call";
	public static final String HYPRMX_VIDEO = "HyprMX_Video";
	public static final String VIDEO_OFFER_GET = "video_offer_get";
	public static final String RECALL_MESSAGE = "recall_message";

	public static final String VIDEO_INTERSTITIAL = "video_interstitial";
	public static final String AUTO_GET_USER_NAME = "auto_get_user_name";
	public static final String ACCOUNTKIT = "accountKit";
	public static final String BLACK_USER = "black_user";
	public static final String VO_OUT_OF_BALANCE = "vo_out_of_balance";
	public static final String NEW_S3_FILE_UPLOADER = "newS3FileUploader";


	public static final String PORT_OUT = "port_out";
	public static final String REGISTER_MAIN = "register_main";
	public static final String REGISTER_EMAIL = "register_email";
	public static final String APPFLYER_REPORT = "appflyer_report";
	/**
	 * FACEBOOK holds facebook_login while FACEBOOK401 holds plain facebook, so the two fields name
	 * different categories. FB_DEEP_LINK is a third, separate string.
	 */
	public static final String FACEBOOK = "facebook_login";
	public static final String FACEBOOK401 = "facebook";
	public static final String FB_DEEP_LINK = "facebook_deep_link";
	public static final String FCM = "fcm";
	public static final String MOVE_ACCOUNT = "move_account";
	public static final String LINK_EMAIL = "link_email";
	public static final String AD_BUY_GUIDE = "ad_buy_guide";

	public static final String IAP_OPT = "iap_opt";
	public static final String PURCHASE_ENHANCEMENT = "purchase_enhancement";
	public static final String USER_PROFILE = "UserProfile";
	public static final String NEW_VOICE_MAIL = "new_voice_mail";
	public static final String RETRIEVE = "retrieve";

	public static final String NEW_VPN_CP = "new_vpn_cp";

	public static final String CALLERID_SETTING = "callid_setting";
	public static final String BLOCKED_CALLS = "blocked_calls";
	public static final String BLOCKED_MESSAGES = "blocked_messages";
	public static final String BLOCKED_SENSITIVE_SMS = "blocked_sensitive_sms";
	public static final String VERSION_UPDATE = "version_update";
	public static final String VERSION_CN_UPDATE = "version_cn_update";
	public static final String VERSION_CN_FORCE_UPDATE = "version_cn_force_update";
	public static final String USER_FIRST_LOGIN = "user_first_login";
	public static final String VOICE_QUALITY = "voice_quality";
	/**
	 * NATIVE_AD is flurry_native, which differs from FLURRY_NATIVE_AD (flurry_native_ad) and
	 * FLURRY_NATIVE_VIDEO. getCategoryByAdProviderType returns this one for provider type 22.
	 */
	public static final String NATIVE_AD = "flurry_native";
	public static final String MESSAGE_CHAT = "message_chat";
	public static final String MESSAGE_FAVORITE = "message_favorite";
	public static final String MARK_AS_READ = "mark_as_read";
	public static final String FLURRY_NATIVE_AD = "flurry_native_ad";
	/**
	 * RTC_PING is lowercase rtcping while RTC_SSL is uppercase RTC_SSL. Because matching is
	 * case-sensitive, neither equals a differently cased spelling.
	 */
	public static final String RTC_PING = "rtcping";
	public static final String RTC_SSL = "RTC_SSL";
	public static final String ENTRY_PAGE_EVENTS = "entry_page_event";


	public static final String FREE_ELRANIA_CALL = "free_elrania_call";
	public static final String INSTALL_LISTENER = "install_listener";
	public static final String INS_AD = "ins_ad";
	public static final String AND_CODE = "and_code";
	public static final String CUSTOM_AD = "custom_ad";
	public static final String KIIP = "kiip";
	public static final String APPWALL = "appwall";
	/**
	 * APPWALL (appwall) and APP_WALL (app_wall) differ only by the underscore in their values, yet
	 * they are separate categories.
	 */
	public static final String APP_WALL = "app_wall";
	public static final String APP_WALL_OPT = "app_wall_opt";
	public static final String SUPERSONIC_SDK= "supersonic_sdk";
	public static final String SUPER_OFFERWALL = "super_offerwall";
	public static final String SPONSORPAY_OFFERS = "sponsorpay_offers";
	public static final String ADMOB_NATIVE_AD ="admob_native";
	public static final String FACEBOOK_NATIVE_AD="facebook_native";
	/**
	 * Both facebook_native_for_* values share the facebook_native prefix but are distinct strings.
	 * Only FACEBOOK_NATIVE_AD is returned by getCategoryByAdProviderType.
	 */
	public static final String FACEBOOK_NATIVE_AD_FOR_VIDEO_OFFER ="facebook_native_for_video_offer";
	public static final String FACEBOOK_NATIVE_AD_FOE_APP_WALL ="facebook_native_for_app_wall";
	
	public static final String NEW_LOTTERY_COUPON_CATEGORY= "NewLotteryCouponCategory";
	public static final String AD_SPECIAL_COMMERCIALIZATION = "ad_special_commercialization";
	public static final String NATIVE_INERSTITIAL = "native_interstitial";
	public static final String TALK = "Talk";
	
	public static final String SNO = "sno";
	public static final String FLURRY_NATIVE_VIDEO = "flurry_native_video";
	public static final String NEW_CHAT_AD_LOAD_SURPRISE_CATEGORY= "NewChatAdLoadSurpriseCategory";

	public static final String APPLOVIN_VIDEO ="Applovin_Video";
	public static final String CREDITS_ASSISTANCE = "credits_assistance";
	public static final String NUMBER_ASSISTANCE = "number_assistance";
	public static final String TOP_PROJECT = "TopProject";
	public static final String LOW_BALANCE_DIALOG_SHOW_IN_CALLING = "low_balance_dialog_show_in_calling";

	public static final String PROMOTE_GODAP = "promote_godap";

	public static final String LAUNCH_AD = "APPLaunchAd";
	public static final String LOTTERY = "lottery";
	public static final String EXCEPTION_MONITOR = "exception_monitor";
	public static final String PUB_NATIVE = "pub_native";
	public static final String MOPUB_NATIVE = "mopub_native";
	public static final String SMAATO = "smaato";
	public static final String BANNER = "banner";
	public static final String ADFREE = "adfree";
	public static final String FRIEND = "friend";
	public static final String INVITE_FRIENDS = "invite_friends";
	public static final String PROMOTE_SKYVPN = "promote_skyvpn";
	public static final String FEELING_LUCKY = "feelinglucky";
	public static final String CALL_HISTORY = "call_history";
	/**
	 * Same value as the literal activation_new that DTTracker.sendTrackEvent uses as its category,
	 * so every event sent through that method falls under this category.
	 */
	public static final String ACTIVATION_NEW = "activation_new";
	public static final String GET_CREDITS = "get_credits";
	public static final String SMS_SPLIT = "sms_split";
	public static final String ACTIVATION = "activate";
	public static final String ACTIVATION_MAIN_PHONE = "activate_main_phone";
	public static final String DEACTIVATE = "deactivate";
	public static final String SMS = "sms";
	public static final String INVITE_FB_GROUP = "InviteFBGroup";
	public static final String INVITE_BY_PHONE = "InviteByPhone";
	public static final String VIDEO = "video";
	public static final String APP_NEXT = "app_next";
	public static final String WELCOME = "welcome";

	public static final String WELCOME_SIGN_UP = "welcome_sign_up";
	public static final String WELCOME_LOGIN = "welcome_login";

	public static final String FEELING_LUCKY_LOADING = "feeling_lucky_loading";
	public static final String OFFER_TIP = "offer_tip";
	public static final String LUCKY_BOX = "lucky_box";
	public static final String DEVICE_ACTIVATE = "device_activate";

	public static final String VOICE_MAIL = "voice_mail";
	public static final String DEVICE = "device";
	public static final String APP_ACTIVATE_FROM_MARKET = "app_activate_from_market";
	public static final String APP_DOWN_FROM_MARKET = "app_down_from_market";
	public static final String MULTI_RATE = "multi_rate";
	public static final String PUSH = "push";
	public static final String PSUH_MISSCALL = "push_misscall";
	public static final String INBOUND_CALL = "inbound_call";
	public static final String INBOUND_SMS = "inbound_sms";
	public static final String CALL_TEST = "call_test";
	public static final String SHARE_AFTER_CAlL = "share_after_call";
	/**
	 * FREE_CAlL and FREE_CALL_POLICY hold the same string free_call_policy, so either field yields
	 * one category.
	 */
	public static final String FREE_CAlL = "free_call_policy";
	public static final String FREE_CALL_POLICY = "free_call_policy";
	public static final String PSTN_CALL = "pstn_call";
	public static final String MOTIVE_NATIVE = "motive_native";
	public static final String GET_CREDITS_LOCATION="get_credits_enterlocation";
	public static final String SO_FILE_LOAD_FAILED = "so_file_load_failed" ;
	public static final String SUPPORT_INVITE = "SupportInvite";
	public static final String PASSWORD_PROTECTION = "password_protection";
	public static final String SEND_LOVE_BY_NEW_DIALOG = "send_love_by_new_dialog";
	public static final String PURCHASE_CREDITS = "purchase_credits";
	public static final String OPTIMIZE_DIAL_CONNECT = "optimize_dial_connect";
	public static final String GIFT_CREDITS = "gift_credits";
	
	public static final String DT_CONNECT = "dt_connect";
	public static final String DT_AD_CENTER = "dt_ad_center";
	public static final String DT_MSG = "dt_msg";
	public static final String DT_LOGIN = "dt_login";
	public static final String VPN_TIP = "VPNTipV2";
	public static final String PORT_OUT_NEW  ="PortOut";
	public static final String GOOGLE_PLAY_BILLING = "gp_billing";

	public static final String NEW_PING = "new_ping";

	public static final String CHATSETTING_SIGNATURE = "chat_setting_signature";

	public static final String NEW_OFFER_PUSH = "new_offer_push";
	public static final String SURVEY = "survey";
	public static final String SOW_OFFER_ADVANCE = "sowOfferAdvance" ;
	public static final String SECRETARY = "secretary";
	public static final String VIDEO_OFFER = "video_offer";
	public static final String RINGTONE = "ringtone" ;
	public static final String STICKY_ON_TOP = "sticky_on_top";

	public static final String PSTN_CALL_PHONENUMBER = "pstn_call_phonenumber";
	public static final String PSTN_CALL_PROCESS = "pstn_call_process";
	public static final String FREE_CALL_PROCESS = "free_call_process";

	public static final String RINGTONE_CHOOSE_CUSTOM = "ringtone_choose_custom";
	
	public static final String INMOBI = "inmobi";
	public static final String ACTIVITY = "activity";
	/**
	 * Fixed category for DTTracker's sendWalletAction helpers, which send it with the actions
	 * Click, Load, Record and Show.
	 */
	public static final String TOKEN_WALLET = "token_wallet";
	public static final String INTE_TOPUP = "inte_topup";
	public static final String FYBER = "fyber";
	public static final String SECRETARY_DIALOG = "secretary_dialog";
	public static final String CHECKIN = "checkin";
	//sms audio record
	public static final String SMS_AUDIO_RECORD = "sms_audio_record";
	//lottery config opts
	public static final String LOTTERY_OPTS = "LotteryOpts";
	public static final String WECHAT = "wechat";
	public static final String MEDIABRIX = "MediabrixAd";
	public static final String CONNECT_ENTER = "ConnectEnter";
	public static final String DUAPPS_AW = "duapps_aw";

	public static final String CONTACTS = "contact";
	public static final String CONNECTION = "connection";
	public static final String CALL_RECORDINGS = "call_recordings";
	public static final String CALL_RECORDINGS_FORWARD = "call_recordings_forward";
	public static final String CONFERENCE = "conference";
	public static final String CONNECT = "connect";

	//function of vpn
	public static final String CAT_TYPE_VPN = "vpn";

	public static final String VPN_UAE = "vpn_uae";

	public static final String VPN2 = "vpn2";

	public static final String ONE_AUDIENCE = "one_audience";

	public static final String INSTALL_REFERRER = "install_referrer_key";

	public static final String MORE_OFFER = "more_offer";
	
	public static final String GETCREDITS_INLOCATION = "getcredits_location";

	public static final String KEYPAD = "keypad";
	public static final String CHANGE_AD = "change_ad";

	public static final String FREE_SMS = "free_sms";
	//statistics for lock free US number
	public static final String LOCK_FREE_US_NUMBER = "lock_free_us_number";
	public static final String POINT_INVITE_CODE_VERIFY = "point_invite_code_verify_page";
	public static final String CHECKIN_LOADING = "checkin_loading";
	public static final String PRIVATE_PHONE = "private_phone";

	/**
	 * Maps a numeric ad provider type to its native-ad category string. Only the eight listed
	 * numbers have a fixed mapping.
	 */
	public static String getCategoryByAdProviderType(int adProviderType) {
		// Each matched case returns one of this class's constants directly, so no case falls
		// through. For example, 34 gives admob_native, 44 gives smaato and 112 gives mopub_native.
		switch (adProviderType) {
			case 39:
				return  FACEBOOK_NATIVE_AD;
			case 34:
				return ADMOB_NATIVE_AD;
			case 22:
				return NATIVE_AD;
			case 38:
				return APP_NEXT;
			case 27:
				return PUB_NATIVE;
			case 44:
				return SMAATO;
			case 48:
				return MOTIVE_NATIVE;
			case 112:
				return MOPUB_NATIVE;
			// Any other number, including 0 or a negative value, is not rejected. The prefix
			// Unexpected_ and the number go to StringUtils.concatInt, and its result is returned
			// as the category.
			default:
				return StringUtils.concatInt("Unexpected_",adProviderType);
		}
	}

}
