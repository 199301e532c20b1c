/*
 * DTMessage subtype adding a group flag, an int tag and custom data as text, each with a getter
 * and setter.
 */
package me.syvovik.app.im.datatype.message;

public class DtClientPropertyChangedNotifyMessage extends DTMessage {
    private boolean groupChat;
    private int tag;
    private String customData;

    public boolean getGroupChat() {
        return groupChat;
    }

    /**
     * Overrides DTMessage.setGroupChat, so a call sets only this field; isGroupChat() still
     * returns the base flag, which is the one toJson writes.
     */
    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
