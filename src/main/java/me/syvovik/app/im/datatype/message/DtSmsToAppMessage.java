/*
 * DTMessage subtype read through getters only: MMS content, version, SMS type, from and target
 * numbers, its own content, a flag, hop number, extend info and a token.
 */
package me.syvovik.app.im.datatype.message;

public class DtSmsToAppMessage extends DTMessage {
    private String mmsContent;
    private int version;
    private int smsType;
    private String fromNumber;
    private String targetNumber;
    /**
     * Separate from DTMessage's content: getContent here returns this field, while
     * DTMessage.toJson and fromJson use the base one.
     */
    private String content;
    private int flag;
    private String hopNumber;
    private String extendInfo;
    private String token;

    public String getMmsContent() {
        return mmsContent;
    }

    public int getVersion() {
        return version;
    }

    public int getSmsType() {
        return smsType;
    }

    public String getFromNumber() {
        return fromNumber;
    }

    public String getTargetNumber() {
        return targetNumber;
    }

    public String getContent() {
        return content;
    }

    public int getFlag() {
        return flag;
    }

    public String getHopNumber() {
        return hopNumber;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getToken() {
        return token;
    }
}
