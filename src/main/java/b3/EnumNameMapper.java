/*
 * Static helpers that turn 1-based integer ordinals into names or codes, build strings, fill maps
 * and log failure reasons. Each method stands alone: none reads or writes shared state, and no
 * call order is needed. The ordinal lookups come in two styles: eventName and toCode throw on an
 * ordinal they do not know, while stageName and anchorTypeName fall back to the text "null". The
 * string helpers change the builders passed in, so callers see those changes.
 */
package b3;

import java.util.HashMap;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.im.core.edgehttp.DtRequestFailedReason;

/**
 * Has no fields and only static methods; being final, it cannot be subclassed.
 */
public final class EnumNameMapper {

	/**
	 * Appends s to sb, copies the whole of sb onto rc, including whatever sb held before, and
	 * returns a fresh builder seeded with name. For example, with sb holding "a", s as "b" and rc
	 * empty, sb becomes "ab", rc becomes "ab", and the returned builder holds only name.
	 */
	public static StringBuilder appendChain(StringBuilder sb, String s, StringBuilder rc, String name) {
		sb.append(s);
		// toString is taken after the append, so rc receives s as well as sb's earlier text.
		rc.append(sb.toString());
		return new StringBuilder()
				.append(name);
	}

	/**
	 * Each value comes just before its key in the parameter list, and value1 comes even before
	 * map. The ints are boxed to Integer. The puts run in order, so a repeated key keeps the later
	 * value: if key1 equals key3, the map ends with value3 under that key.
	 */
	public static void putFourEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
		map.put(key1, value1);
		map.put(key2, value2);
		map.put(key3, value3);
		map.put(key4, value4);
	}

	// Appends the failure reason to the builder and logs the result.
	public static void appendReasonAndLog(DtRequestFailedReason reason, final StringBuilder sb, final String TAG) {
		// reason has its getReason called directly, so it must not be null. The builder is changed
		// in place before its full text is passed to the logger under TAG.
		sb.append(reason.getReason());
		TZLog.i(TAG, sb.toString());
	}

	// Maps a 1-based event ordinal to its tracking event name.
	public static String eventName(int i) {
		// Ordinals run from 1 to 125, and each test returns as soon as it matches. An ordinal is
		// therefore checked against every smaller one first, so 125 passes 124 failed tests before
		// it returns.
		if (i == 1) {
			return "Error";
		}
		if (i == 2) {
			return "Start";
		}
		if (i == 3) {
			return "Guide_Click";
		}
		if (i == 4) {
			return "GetNumber_Port";
		}
		if (i == 5) {
			return "GetsNumber_Search";
		}
		if (i == 6) {
			return "GetsNumber_SearchState";
		}
		if (i == 7) {
			return "GetsNumber_ChooseNumber";
		}
		if (i == 8) {
			return "Subscribe_Exposure";
		}
		if (i == 9) {
			return "Subscribe_Start";
		}
		if (i == 10) {
			return "Subscribe_Result";
		}
		if (i == 11) {
			return "Registered_PhoneState";
		}
		if (i == 12) {
			return "Registered_Codeverification";
		}
		if (i == 13) {
			return "Registered_CodeResent";
		}
		if (i == 14) {
			return "Registered_PasswordState";
		}
		if (i == 15) {
			return "Login_Result";
		}
		if (i == 16) {
			return "Guid_official";
		}
		if (i == 17) {
			return "Inbox_NumberClick";
		}
		if (i == 18) {
			return "Inbox_MessageClick";
		}
		if (i == 19) {
			return "Inbox_NumberSubscribe";
		}
		if (i == 20) {
			return "Inbox_AddCall";
		}
		if (i == 21) {
			return "Inbox_AddText";
		}
		if (i == 22) {
			return "Inbox_Search";
		}
		if (i == 23) {
			return "Inbox_Search";
		}
		if (i == 24) {
			return "Number_Copy";
		}
		if (i == 25) {
			return "Number_changeNumber";
		}
		if (i == 26) {
			return "Message_info";
		}
		if (i == 27) {
			return "Message_viewVoicemail";
		}
		if (i == 28) {
			return "Message_viewNote";
		}
		if (i == 29) {
			return "Message_sent";
		}
		if (i == 30) {
			return "Call_Start";
		}
		if (i == 31) {
			return "Call_State";
		}
		if (i == 32) {
			return "Remark_exposure";
		}
		if (i == 33) {
			return "Remark_Done";
		}
		if (i == 34) {
			return "Text_sent";
		}
		if (i == 35) {
			return "Contact_add";
		}
		if (i == 36) {
			return "Contact_AddSuccess";
		}
		if (i == 37) {
			return "Account_Edit";
		}
		if (i == 38) {
			return "Company_Edit";
		}
		if (i == 39) {
			return "AutoReply_setting";
		}
		if (i == 40) {
			return "AutoReply_Contentedit";
		}
		if (i == 41) {
			return "Greeting_setting";
		}
		if (i == 42) {
			return "Signature_setting";
		}
		if (i == 43) {
			return "Shortcut_setting";
		}
		if (i == 44) {
			return "EmailNotification_setting";
		}
		if (i == 45) {
			return "BlockNumber_setting";
		}
		if (i == 46) {
			return "subs_success_link_email";
		}
		if (i == 47) {
			return "subs_success_maybe_later";
		}
		if (i == 48) {
			return "SendMessage";
		}
		if (i == 49) {
			return "BtnTemplateInsert";
		}
		if (i == 50) {
			return "BtnTemplateEdit";
		}
		if (i == 51) {
			return "ChatWildcardBtnClick";
		}
		if (i == 52) {
			return "ChatWildcardItemClick";
		}
		if (i == 53) {
			return "ChatVoiceMailTranslateBtnClick";
		}
		if (i == 54) {
			return "FAQEnterClick";
		}
		if (i == 55) {
			return "FeedbackEnterClick";
		}
		if (i == 56) {
			return "LiveChatEnterClick";
		}
		if (i == 57) {
			return "LiveChatFloatClick";
		}
		if (i == 58) {
			return "UpgradeNowBtnClick";
		}
		if (i == 59) {
			return "SubManagerUpgradeBtnClick";
		}
		if (i == 60) {
			return "SubManagerUpgradeSuccess";
		}
		if (i == 61) {
			return "SubManagerKeepBtnClick";
		}
		if (i == 62) {
			return "SubManagerEndBtnClick";
		}
		if (i == 63) {
			return "LiveChatToSubscribe";
		}
		if (i == 64) {
			return "LiveChatToSubscribeUpgrade";
		}
		if (i == 65) {
			return "UseTypeContinueBtnClick";
		}
		if (i == 66) {
			return "UseTypeSkipBtnClick";
		}
		if (i == 67) {
			return "BusinessTypeContinueBtnClick";
		}
		if (i == 68) {
			return "BusinessTypeSkipBtnClick";
		}
		if (i == 69) {
			return "UserNeedsContinueBtnClick";
		}
		if (i == 70) {
			return "UserNeedsSkipBtnClick";
		}
		if (i == 71) {
			return "SurveyThanksStartNowBtnClick";
		}
		if (i == 72) {
			return "SurveyThanksSendText2MeBtnClick";
		}
		if (i == 73) {
			return "RatingDialogShow";
		}
		if (i == 74) {
			return "RatingDialogBtnSubmitClick";
		}
		if (i == 75) {
			return "RatingDialogBtnCancelClick";
		}
		if (i == 76) {
			return "PortInSettingEntryClick";
		}
		if (i == 77) {
			return "PortInNoticePageBtnContinueClick";
		}
		if (i == 78) {
			return "PortInFormPageBtnSubmitClick";
		}
		if (i == 79) {
			return "PortInReceivedPageBtnContinueClick";
		}
		if (i == 80) {
			return "DraftReuse";
		}
		if (i == 81) {
			return "ScheduleMsgTimePickDlgShow";
		}
		if (i == 82) {
			return "ScheduleMsgTimePickDlgDismissed";
		}
		if (i == 83) {
			return "ScheduleMsgTimePickDlgSaveBtnClick";
		}
		if (i == 84) {
			return "ScheduleMsgTimePickDlgCancelBtnClick";
		}
		if (i == 85) {
			return "ScheduleMsgCancelMenuClick";
		}
		if (i == 86) {
			return "ScheduleMsgSnoozeMenuClick";
		}
		if (i == 87) {
			return "BusinessHourMainBtnClick";
		}
		if (i == 88) {
			return "SearchNumberTabClick";
		}
		if (i == 89) {
			return "SearchNumberAreaCodeClick";
		}
		if (i == 90) {
			return "SearchNumberNumberToContainClick";
		}
		if (i == 91) {
			return "SearchNumberBeginSearchClick";
		}
		if (i == 92) {
			return "SearchNumberSearchResult";
		}
		if (i == 93) {
			return "FreeTrailSubscribeProductClick";
		}
		if (i == 94) {
			return "FreeTrailSubscribeStartBuyClick";
		}
		if (i == 95) {
			return "FreeTrailSubscribeBuyResult";
		}
		if (i == 96) {
			return "FreeTrailSubscribeMenuChange";
		}
		if (i == 97) {
			return "SubscribeV2ProductClick";
		}
		if (i == 98) {
			return "SubscribeV2StartBuyClick";
		}
		if (i == 99) {
			return "SubscribeV2BuyResult";
		}
		if (i == 100) {
			return "SubscribeExpiredV2ProductClick";
		}
		if (i == 101) {
			return "SubscribeExpiredV2StartBuyClick";
		}
		if (i == 102) {
			return "SubscribeExpiredV2BuyResult";
		}
		if (i == 103) {
			return "UpgradeV2ProductClick";
		}
		if (i == 104) {
			return "UpgradeV2StartBuyClick";
		}
		if (i == 105) {
			return "UpgradeV2BuyResult";
		}
		if (i == 106) {
			return "UpgradeV2MenuChange";
		}
		if (i == 107) {
			return "ChangeEasyLineNumberStartBuyClick";
		}
		if (i == 108) {
			return "ChangeEasyLineNumberBuyResult";
		}
		if (i == 109) {
			return "ChangeEasyLineNumberClick";
		}
		if (i == 110) {
			return "ChangeEasyLineNumberContinueClick";
		}
		if (i == 111) {
			return "ChangeEasyLineNumberChangePageEnter";
		}
		if (i == 112) {
			return "FreeTrailAlertButtonClick";
		}
		if (i == 113) {
			return "StandardAlertButtonClick";
		}
		if (i == 114) {
			return "AppPushLickClick";
		}
		if (i == 115) {
			return "AutoAttendantCreateNewGreetingClick";
		}
		if (i == 116) {
			return "AutoAttendantGreetingSaveClick";
		}
		if (i == 117) {
			return "AutoAttendantCreateNewMenuClick";
		}
		if (i == 118) {
			return "AutoAttendantMenuSaveClick";
		}
		if (i == 119) {
			return "AutoAttendantUpdate";
		}
		if (i == 120) {
			return "ScheduleMsgManageCancelYesClick";
		}
		if (i == 121) {
			return "ScheduleMsgManageSnoozeSaveClick";
		}
		if (i == 122) {
			return "ScheduleMsgManageDeleteClick";
		}
		if (i == 123) {
			return "ScheduleMsgManageSwitchAreaClick";
		}
		if (i == 124) {
			return "OnSMSMessageReceived";
		}
		if (i == 125) {
			return "OnSMSPushReceived";
		}
		// Any ordinal outside 1 to 125, such as 0 or a negative, reaches this line. Throwing null
		// raises a NullPointerException, so callers must pass only known ordinals.
		throw null;
	}

	// Maps a 1-based ordinal to its numeric code.
	public static int toCode(int i) {
		// Ordinals 1 to 8 return one less than the ordinal, so toCode(5) gives 4. Ordinal 9 jumps
		// to 10, so the codes 8 and 9 are never produced.
		if (i == 1) {
			return 0;
		}
		if (i == 2) {
			return 1;
		}
		if (i == 3) {
			return 2;
		}
		if (i == 4) {
			return 3;
		}
		if (i == 5) {
			return 4;
		}
		if (i == 6) {
			return 5;
		}
		if (i == 7) {
			return 6;
		}
		if (i == 8) {
			return 7;
		}
		if (i == 9) {
			return 10;
		}
		// Ordinals other than 1 to 9 end here and raise a NullPointerException, since the thrown
		// value is null.
		throw null;
	}

	/**
	 * Maps ordinals 1 to 6 through nested ternaries, where each true i != n test falls through to
	 * the next. The matching names sit in the else branches, read from the end backwards: 1 gives
	 * INITIALIZE, 2 RESOURCE_CACHE and 6 FINISHED. Any other value returns the four-letter text
	 * "null", not a null reference, so this method never throws for an unknown ordinal.
	 */
	public static String stageName(int i) {
		return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? "null" : "FINISHED" : "ENCODE" : "SOURCE" : "DATA_CACHE" : "RESOURCE_CACHE" : "INITIALIZE";
	}

	/**
	 * Uses the same nesting as stageName over ordinals 1 to 8: 1 gives UNKNOWN, 2
	 * HORIZONTAL_DIMENSION, 3 VERTICAL_DIMENSION, and so on up to 8, which gives BASELINE. Tracing
	 * i = 4, the tests against 1, 2 and 3 are true and fall through, while i != 4 is false. Its
	 * else branch, fourth from the end, yields LEFT. Other inputs return the text "null".
	 */
	public static String anchorTypeName(int i) {
		return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? "null" : "BASELINE" : "BOTTOM" : "TOP" : "RIGHT" : "LEFT" : "VERTICAL_DIMENSION" : "HORIZONTAL_DIMENSION" : "UNKNOWN";
	}
}
