/*
 * SMS report request holding a fromClient int and a records string. They are read and written only
 * through plain getters and setters, with no checks.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTSMSReportCmd extends DTRestCallBase {
    
    private int  fromClient;
    
    private String records;

    public int getFromClient() {
        return fromClient;
    }

    public String getRecords() {
        return records;
    }

    public void setFromClient(int fromClient) {
        this.fromClient = fromClient;
    }

    public void setRecords(String records) {
        this.records = records;
    }
    
}
