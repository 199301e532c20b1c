/*
 * Subscription verify request: the client IP plus the request text to check.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGPVerifySubsCmd extends DTRestCallBase {
    public String clientIp;
    public String request;
}
