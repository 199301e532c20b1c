/*
 * Holds a long client user id and a long rate level id.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class MultiRatesGetRateLevelAreaCmd extends DTRestCallBase {
    public long clientUserId;
    public long rateLevelId;
}
