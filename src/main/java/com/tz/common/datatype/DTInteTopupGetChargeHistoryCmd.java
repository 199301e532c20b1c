/*
 * Top-up charge history query for a device, filtered by status type.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTInteTopupGetChargeHistoryCmd extends DTRestCallBase {
    public long deviceId;
    public int statusType;
}
