/*
 * Ad reward request: country, amount as text, ad type and flag, order id, signature, offer details
 * and time zone.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTAdRewardCmd extends DTRestCallBase {
    public int countryCode;
    public String amount;
    public int adType;
    public long orderId;
    public String sign;
    public int adFlag;
    public String offerName;
    public long offerID;
    public int offerStep;
    public String timeZone;
}
