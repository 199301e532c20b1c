/*
 * Notice that free SMS has run out, carrying scope, SMS type, status and version code as ints. The
 * constructor fixes the message type, and status starts at 1 unless a caller sets it. toString
 * reports only this class's four fields.
 */
package me.syvovik.app.im.datatype.message;

public class DTFreesmsRunoutNotifyMessage extends DTMessage {
    /**
     * 免费短信数量用完的通知
     *
     * msgType = 12544;
     * status = 1;
     */
    private int scope;
    private int smsType;
    private int status = 1;
    private int versionCode;

    public DTFreesmsRunoutNotifyMessage(){
        // The message type is set after the parent constructor runs, so it replaces any type that
        // constructor may assign.
        super();
        this.setMsgType(12544);
    }

    public int getScope() {
        return scope;
    }

    public int getSmsType() {
        return smsType;
    }

    public int getStatus() {
        return status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Prints versionCode first and does not call super.toString(), so inherited message fields are
     * absent from the text, unlike in DTGetGroupBaseInfoAckMessage.
     */
    @Override
    public String toString() {
        return new StringBuilder("versionCode = ").append(versionCode)
                .append(", smsType = ").append(smsType)
                .append(", scope = ").append(scope)
                .append(", status = ").append(status).toString();
    }
}
