/*
 * Holds an int report type, read or written directly or through a plain getter and setter.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTSearchAdReportResponse extends DTRestCallBase {
    public int reportType;

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
