package me.syvovik.app.im.datatype.message;

import java.util.ArrayList;

public class DtPstnCallDTMFMessage extends DTMessage {
    private ArrayList<Object> eventList;
    private long transactionId;

    public ArrayList<Object> getEventList() {
        return eventList;
    }

    public void setEventList(ArrayList<Object> eventList) {
        this.eventList = eventList;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }
}
