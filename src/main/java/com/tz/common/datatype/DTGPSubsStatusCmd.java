/*
 * Subscription status query keyed by developer payload, with the client IP.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGPSubsStatusCmd extends DTRestCallBase {
    public String clientIp;
    public String developerPayload;
}
