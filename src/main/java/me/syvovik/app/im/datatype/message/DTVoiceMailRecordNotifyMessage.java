/*
 * Holder read only through getters: version, object and transaction ids, caller and private
 * numbers, a long time and its own content; this class declares no setters.
 */
package me.syvovik.app.im.datatype.message;

public class DTVoiceMailRecordNotifyMessage extends DTMessage {
    private int mVersion;
    private long mObjectID;
    private long mTransactionId;
    /**
     * Separate from DTMessage's content: getContent here returns this field, while
     * DTMessage.toJson and fromJson use the base one.
     */
    private String content;
    private String mCallerNumber;
    private String mPrivateNumber;
    private long mTime;

    public int getmVersion() {
        return mVersion;
    }

    public long getmObjectID() {
        return mObjectID;
    }

    public long getmTransactionId() {
        return mTransactionId;
    }

    public String getContent() {
        return content;
    }

    public String getmCallerNumber() {
        return mCallerNumber;
    }

    public String getmPrivateNumber() {
        return mPrivateNumber;
    }

    public long getmTime() {
        return mTime;
    }
}
