/*
 * Lottery ad completion report: ad types, lottery id, source, API version and package name.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTLotteryCompleteADCmd extends DTRestCallBase {
    public int completeAdType;
    public long lotteryID;
    public int downloadAdType;
    public String sourcer;
    public int apiVersion;
    public String pkgName;
}
