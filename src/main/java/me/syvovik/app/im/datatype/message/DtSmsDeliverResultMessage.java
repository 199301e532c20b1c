/*
 * Outcome of one SMS send held through getters and setters: a returned message id, a flag and
 * result code, a bind ack, a hop number with its provider type, a redirect gateway and extra info.
 * extraInfo has a getter only.
 */
package me.syvovik.app.im.datatype.message;

public class DtSmsDeliverResultMessage extends DTMessage {
    /**
     * A long, unlike the base msgId, which is a String; matching the two needs a conversion.
     */
    private long returnMsgId;
    private int flag;
    /**
     * Its own field: this class extends DTMessage, so it has no link to DTRestCallBase.result.
     */
    private int result;
    private int bindAck;
    private String hopNumber;
    private int hopNumberProviderType;
    private String redirectSmsGateway;
    private String extraInfo;

    public long getReturnMsgId() {
        return returnMsgId;
    }

    public void setReturnMsgId(long returnMsgId) {
        this.returnMsgId = returnMsgId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getBindAck() {
        return bindAck;
    }

    public void setBindAck(int bindAck) {
        this.bindAck = bindAck;
    }

    public String getHopNumber() {
        return hopNumber;
    }

    public void setHopNumber(String hopNumber) {
        this.hopNumber = hopNumber;
    }

    public int getHopNumberProviderType() {
        return hopNumberProviderType;
    }

    public void setHopNumberProviderType(int hopNumberProviderType) {
        this.hopNumberProviderType = hopNumberProviderType;
    }

    public String getRedirectSmsGateway() {
        return redirectSmsGateway;
    }

    public void setRedirectSmsGateway(String redirectSmsGateway) {
        this.redirectSmsGateway = redirectSmsGateway;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
