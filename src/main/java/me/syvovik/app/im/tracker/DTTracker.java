/*
 * Builds analytics category, action and label strings and forwards them to LogDispatcher.instance,
 * through one shared instance obtained from getInstance. The static uploadEvent flag is checked
 * before every dispatcher call, so setting it false stops views and events from reaching the
 * dispatcher. Even then, sendEvent and sendEventV2 still write their TZLog line. The helper
 * methods build a label either by plain concatenation or by wrapping each value in brackets, then
 * send it with a fixed action name such as Status, ClickAction or ServerResponse.
 */
package me.syvovik.app.im.tracker;

import app.billing.StringUtils;

import android.text.TextUtils;
import android.view.View;

import app.log.LogDispatcher;

import me.syvovik.app.im.log.TZLog;

/**
 * Sends analytics events and screen views through the log dispatcher.
 */
@Deprecated
public class DTTracker {
	private static final String tag = "GATracker";

	/**
	 * Optional. When it is null, sendTrackEvent prefixes actions with the category alone.
	 */
	private ActiveTypeGetter activeTypeGetter;

	public void setActiveTypeGetter(ActiveTypeGetter activeTypeGetter) {
		this.activeTypeGetter = activeTypeGetter;
	}

	public void sendTrackEvent(String category, String action, Object... label) {
		if (category == null) {
			TZLog.e(tag, "category is null");
			return;
		}

		if (action == null) {
			TZLog.e(tag, "action is null");
			return;
		}

		// Read again on every call, so the getter's current answer is used each time.
		String activeType = null;
		if (activeTypeGetter != null) {
			activeType = activeTypeGetter.getActiveTypeString();
		}

		// Register outcomes are prefixed with the active type only, while every other action gets
		// both type and category. With type email and category login, ok becomes email_login_ok
		// and register_fail becomes email_register_fail. Without a type, ok becomes login_ok and
		// register_fail stays unchanged.
		if (action.equals("register_success") || action.equals("register_fail")) {
			if (activeType != null)
				action = activeType + "_" + action;
		} else {
			if (activeType != null)
				action = activeType + "_" + category
				+ "_" + action;
			else {
				action = category + "_" + action;
			}
		}
		// The passed category only shapes the action string. The event itself always goes out
		// under activation_new, with a null label and value 0.
		sendEvent("activation_new", action, null, ValueType.DEFAULT);
	}

	public void sendGAView(String screenName){
		if(uploadEvent) {
			LogDispatcher.instance.log(screenName);
		}
	}

	/**
	 * Public and mutable, and each send method reads it at call time, so a change applies from the
	 * next event.
	 */
	public static boolean uploadEvent = true;

	/**
	 * Wraps each value in square brackets and joins them with no separator, so ("a","b") gives
	 * [a][b]. A null array or no values give an empty string.
	 */
	private String generateBracketContentArray(String... value){
		StringBuilder sb = new StringBuilder("");
		if(value!=null){
			for(int i=0;i<value.length;i++)
			{
				sb.append(StringUtils.newBuilder("[").append(value[i]).append("]").toString());
			}
		}
		return  sb.toString();
	}
	/**
	 * Adds the double-underscore separator only when the title is non-empty. So
	 * sendActionWithClick2(c, "t", "x") sends the label t__[x], while a null or empty title sends
	 * just [x].
	 */
	private String generateLabelTitle(String value){
		if(!TextUtils.isEmpty(value)){
			return value + "__";
		}
		return "";
	}

	/**
	 * Joins the values with no separator, so ("a","b") gives ab. A null array gives an empty
	 * string.
	 */
	private String generateLabelFromArray(String... value){
		StringBuilder sb = new StringBuilder("");
		if(value!=null){
			for(int i=0;i<value.length;i++){
				sb.append(value[i]);
			}
		}
		return sb.toString();
	}

	public void sendEventActionWithLableBracketStatus(String category, String action, String labelTitle, String... value){

	}

	public void sendActionWithStatus(String category, String... value){
		this.sendGAEvent(category,"Status", generateLabelFromArray(value));
	}
	public void sendActionWithStatus2(String category, String labelTitle,String... value){
		this.sendGAEvent(category,"Status", generateLabelTitle(labelTitle) + generateBracketContentArray(value));
	}

	public void sendActionWithStatusForGAOne(String category, String... value){
		sendEvent(category, "Status", generateLabelFromArray(value), ValueType.DEFAULT);
	}

	public void sendActionWithServerResponse(String category,String... value){
		this.sendGAEvent(category,"ServerResponse", generateLabelFromArray(value));
	}

	public void sendActionWithServerResponse2(String category,String labelTitle,String... value){
		this.sendGAEvent(category,"ServerResponse", generateLabelTitle(labelTitle) + generateBracketContentArray(value));
	}

	public void sendActionWithServerResponseForGAOne(String category,String... value){
		sendEvent(category, "ServerResponse", generateLabelFromArray(value), ValueType.DEFAULT);
	}

	public void sendActionWithProgramAction2(String category,String labelTitle,String... value){
		this.sendGAEvent(category,"ProgramAction", generateLabelTitle(labelTitle) + generateBracketContentArray(value));
	}

	public void sendActionWithClick(String category,String... value){
		this.sendGAEvent(category,"ClickAction", generateLabelFromArray(value));
	}
	public void sendActionWithClick2(String category,String labelTitle,String... value){
		this.sendGAEvent(category,"ClickAction", generateLabelTitle(labelTitle) +  generateBracketContentArray(value));
	}

	public void sendActionWithClickForGAOne(String category,String... value){
		sendEvent(category, "Click", generateLabelFromArray(value), ValueType.DEFAULT);
	}

	public void sendActionWithLoadView(String category,String... value){
		// The label is the word LoadView followed by the joined values, so a single value home
		// gives LoadViewhome.
		this.sendGAEvent(category,"LoadView", StringUtils.newBuilder("LoadView").append(generateLabelFromArray(value)).toString());
	}

	public void sendActionWithAlert(String category,String... value){
		this.sendGAEvent(category,"Alert", generateLabelFromArray(value));
	}

	/**
	 * Private, so instances come only from DTTrackerHolder. Its INSTANCE is created when that
	 * holder class is first initialized, which getInstance triggers.
	 */
	private DTTracker() {

	}

	public static final class DTTrackerHolder{
		public static final DTTracker INSTANCE = new DTTracker();

		private DTTrackerHolder() {

		}
	}

	public static DTTracker getInstance() {
		return DTTrackerHolder.INSTANCE;
	}

	public static String getGAAccount3() {
		return "";
	}

	public void sendGAViewForAd(String screenName) {

	}

	/**
	 * Sends only when the view is non-null and VISIBLE. The action and INVITE_SHARE_VISIBLE are
	 * joined, with no separator, into one Status label.
	 */
	public void sendInviteShareVisibleEvent(String category, String action, View view) {
		if (null != view && view.getVisibility() == View.VISIBLE) {
			sendActionWithStatus(category, action, LabelType.INVITE_SHARE_VISIBLE);
		}
	}

	public void sendException(String message, boolean fatal) {

	}
	public void sendGAEvent(String category, String action, String label) {
        sendGAEvent(category, action, label, ValueType.DEFAULT);
    }
	/**
	 * Receives ValueType.DEFAULT, 0, boxed as a Long from the public overload.
	 */
	private void sendGAEvent(String category, String action, String label, Long contentValue){
		if(uploadEvent) {
			LogDispatcher.instance.logEvent(category, action, label, contentValue);
		}
	}
	/**
	 * Writes to TZLog before the checks, so events that are then dropped for a null category or
	 * action, or because uploading is off, still appear in the local log.
	 */
	public void sendEvent(String category, String action, String label, long var) {
		TZLog.i(tag, "category:" + category + " action: " + action + " label: " + label);
		if (category != null && action != null && uploadEvent){
			LogDispatcher.instance.logEvent(category, action, label, var);
		}
	}

	/**
	 * Sends the event; watch-video events are routed to {@link #sendEventV3}.
	 * 
	 * @param category
	 * @param action
	 * @param label
	 * @param value
	 */
	public void sendEventV2(String category, String action, String label, long value) {
		TZLog.i(tag, "category:" + category + " action: " + action + " label: " + label);
		// A null or empty category stops here, after the TZLog line has already been written.
		if(TextUtils.isEmpty(category)){
			return ;
		}
		if(CategoryType.WATCH_VIDEO.equals(category)){
			sendEventV3(category,action,label,value);
			return;
		}
		if(uploadEvent)
			LogDispatcher.instance.logEvent(category, action, label, value);
	}
	
	public void sendEventV3(String category,String action,String label,long value){
		
	}

	public void sendPointWalletActionClick(String category, String label) {
		sendGAEvent(category, "Click", label);
	}

	public void sendPointWalletActionResponse(String category, String label) {
		sendGAEvent(category, "Response", label);
	}

	public void sendPointWalletActionShow(String action) {
		sendGAEvent(CategoryType.POINT_WALLET, "Show", action);
	}

	public void sendPointWalletActionClick(String label) {
		sendGAEvent(CategoryType.POINT_WALLET, "Click", label);
	}

	public void sendPointWalletActionResponse(String label) {
		sendGAEvent(CategoryType.POINT_WALLET, "Response", label);
	}

	public void sendWalletActionClick(String label) {
		sendGAEvent(CategoryType.TOKEN_WALLET, "Click", label);
	}

	public void sendWalletActionLoad(String label) {
		sendGAEvent(CategoryType.TOKEN_WALLET, "Load", label);
	}

	public void sendWalletActionRecord(String label) {
		sendGAEvent(CategoryType.TOKEN_WALLET, "Record", label);
	}

	public void sendWalletActionShow(String label) {
		sendGAEvent(CategoryType.TOKEN_WALLET, "Show", label);
	}

	public void setCampaign(String campaign){}

	/**
	 * Supplies the activation type that prefixes activation event actions.
	 */
	public interface ActiveTypeGetter{

		String getActiveTypeString();
		
	}
	
}
