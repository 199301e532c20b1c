/*
 * Holds report content, an int report type, a source type, an int activate type and a long user
 * id.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class SearchAdReportCmd extends DTRestCallBase {
    public String reportContent;
    public int reportType;
    public String sourceType;
    public int activateType;
    public long userId;
}
