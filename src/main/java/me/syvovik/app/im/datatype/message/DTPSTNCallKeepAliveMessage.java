/*
 * DTMessage subtype carrying one long transaction id, set through its setter.
 */
package me.syvovik.app.im.datatype.message;

public class DTPSTNCallKeepAliveMessage extends DTMessage {
    private long transactionId;

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }
}
