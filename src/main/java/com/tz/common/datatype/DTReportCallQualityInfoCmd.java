/*
 * Report of one call's quality: its duration, the server address it connected to, otherElraniaId
 * and a free-form info string. All are set once through the constructor and stay private, with no
 * setters.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTReportCallQualityInfoCmd extends DTRestCallBase{

    private int	callDuration;
    private String connectedServerAddress;
    private long otherElraniaId;
    private String callInfo;
    public DTReportCallQualityInfoCmd(int callDuration, String connectedServerAddress, long otherElraniaId, String callInfo) {
        this.callDuration = callDuration;
        this.connectedServerAddress = connectedServerAddress;
        this.otherElraniaId = otherElraniaId;
        this.callInfo = callInfo;
    }
    
}
