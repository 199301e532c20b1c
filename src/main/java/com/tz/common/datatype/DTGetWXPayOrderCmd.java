/*
 * WeChat Pay order request: product, ISO country code, quantity, random key, coupon, action,
 * client info and private number info.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetWXPayOrderCmd extends DTRestCallBase {
    public long productId;
    public int isoCountryCode;
    public String quantity;
    public String randomKey;
    public long couponId;
    public String action;
    public String clientInfo;
    public String privateNumInfo;
}
