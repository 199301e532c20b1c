/*
 * DTMessage subtype exposing a transaction id and a pgsUserId through getters only.
 */
package me.syvovik.app.im.datatype.message;

public class DtPstnCallEndMessage extends DTMessage {
    private long transactionId;
    private long pgsUserId;

    public long getTransactionId() {
        return transactionId;
    }

    public long getPgsUserId() {
        return pgsUserId;
    }
}
