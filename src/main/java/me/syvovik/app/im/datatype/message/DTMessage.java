/*
 * Holds one message's identity, conversation, timing and delivery state, and moves its core fields
 * into and out of JSON. toJson writes eleven keys and fromJson reads the same eleven back, so the
 * pair carries type, ids, conversation fields, group flag, flag, both times and content. msgState,
 * sessionId, pushMsgType, isOffline, fromPush and messageSenderInfo are not among those keys and
 * do not pass through JSON. Subclasses add their own fields on top, and some declare a private
 * content of their own that is separate from the one here.
 */
package me.syvovik.app.im.datatype.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every message the core delivers: who sent it, to which conversation, its id, type, flag
 * and time, and the state the app keeps for it while it is delivered.
 */
public class DTMessage {
    private int msgType;
    private String msgId;
    private String senderId;
    private String conversationId;
    private String conversationUserId;
    private int conversationType;
    private boolean isGroupChat;
    private int msgFlag;
    /**
     * msgTime and msgTimestamp are two separate longs, both written to JSON; setting one leaves
     * the other unchanged.
     */
    private long msgTime;
    private long msgTimestamp;
    private String content;
    /**
     * Kept only in memory; neither toJson, fromJson nor toString touches it.
     */
    private int msgState;
    /**
     * Set through setSessionId, which the long constructor of DTVoiceMailPickupCallMessage calls;
     * not part of the JSON pair.
     */
    private long sessionId;
    private int pushMsgType;
    private boolean isOffline;
    /**
     * The only public field, read and written directly with no accessor and not written by toJson.
     */
    public boolean fromPush;
    /**
     * Null until setMessageSenderInfo is called; DTCallSignalMessage.isCallInviteMessageFromPgs
     * needs it non-null to return true.
     */
    private DtMessageSenderInfo messageSenderInfo;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationUserId() {
        return conversationUserId;
    }

    public void setConversationUserId(String conversationUserId) {
        this.conversationUserId = conversationUserId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public boolean isGroupChat() {
        return isGroupChat;
    }

    /**
     * DtClientPropertyChangedNotifyMessage overrides this setter to write its own field, so on
     * that subclass a call leaves this base flag, and isGroupChat(), unchanged.
     */
    public void setGroupChat(boolean isGroupChat) {
        this.isGroupChat = isGroupChat;
    }

    public int getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(int msgFlag) {
        this.msgFlag = msgFlag;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public int getPushMsgType() {
        return pushMsgType;
    }

    public void setPushMsgType(int pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public DtMessageSenderInfo getMessageSenderInfo() {
        return messageSenderInfo;
    }

    public void setMessageSenderInfo(DtMessageSenderInfo messageSenderInfo) {
        this.messageSenderInfo = messageSenderInfo;
    }

    /**
     * True when the sender is the given user. deviceId narrows nothing when it is null.
     */
    public boolean isSentBySelf(String userId, String deviceId) {
        // Only senderId is compared, with equals, so a null senderId gives false even when userId
        // is null too. Example: senderId "42" with userId "42" gives true, with "43" gives false.
        return senderId != null && senderId.equals(userId);
    }

    /**
     * A message whose delivery failed is sent again by default.
     */
    public boolean needResentIfDeliverFailed() {
        // This base returns true with no condition; a subclass must override it to change the
        // answer.
        return true;
    }

    public JSONObject toJson() {
        // A fresh object is built on each call, so changes to the returned object do not reach
        // this message.
        JSONObject obj = new JSONObject();
        try {
            obj.put("msgType", msgType);
            // org.json drops a key whose value is null, so a null msgId, senderId, conversation id
            // or content is left out and fromJson later reads it back as "".
            obj.put("msgId", msgId);
            obj.put("senderId", senderId);
            obj.put("conversationId", conversationId);
            obj.put("conversationUserId", conversationUserId);
            obj.put("conversationType", conversationType);
            obj.put("isGroupChat", isGroupChat);
            obj.put("msgFlag", msgFlag);
            obj.put("msgTime", msgTime);
            obj.put("msgTimestamp", msgTimestamp);
            obj.put("content", content);
        } catch (JSONException e) {
        }
        // put declares the checked JSONException; should one be thrown, the keys already put stay
        // and the partly filled object is still returned.
        return obj;
    }

    /**
     * Reads back the keys toJson writes; a missing key leaves 0, false or "".
     */
    public void fromJson(JSONObject in) {
        // in must be non-null, or the first optInt throws NullPointerException. Fields outside
        // these eleven keys keep their current values, so reusing an object leaves msgState,
        // sessionId and sender info as they were.
        msgType = in.optInt("msgType");
        msgId = in.optString("msgId");
        senderId = in.optString("senderId");
        conversationId = in.optString("conversationId");
        conversationUserId = in.optString("conversationUserId");
        conversationType = in.optInt("conversationType");
        isGroupChat = in.optBoolean("isGroupChat");
        msgFlag = in.optInt("msgFlag");
        msgTime = in.optLong("msgTime");
        msgTimestamp = in.optLong("msgTimestamp");
        content = in.optString("content");
    }

    @Override
    public String toString() {
        // Prints a subset for logs: conversationId, content, msgTimestamp and the delivery state
        // are left out.
        return "msgType=" + msgType + " msgId=" + msgId + " senderId=" + senderId + " conversationUserId="
                + conversationUserId + " isGroupChat=" + isGroupChat + " msgFlag=" + msgFlag + " msgTime=" + msgTime;
    }
}
