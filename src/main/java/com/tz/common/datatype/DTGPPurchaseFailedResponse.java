/*
 * Response for a failed purchase, carrying its developer payload.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGPPurchaseFailedResponse extends DTRestCallBase {
    public String developerPayload;
}
