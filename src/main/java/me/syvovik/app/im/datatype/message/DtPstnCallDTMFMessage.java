/*
 * DTMessage subtype with a long transaction id and an event list held as a single String rather
 * than a collection, both with getters and setters.
 */
package me.syvovik.app.im.datatype.message;

public class DtPstnCallDTMFMessage extends DTMessage {
    private String eventList;
    private long transactionId;

    public String getEventList() {
        return eventList;
    }

    public void setEventList(String eventList) {
        this.eventList = eventList;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }
}
