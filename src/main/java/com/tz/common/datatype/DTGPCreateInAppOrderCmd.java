/*
 * Carries the product id, price info, coupon id and action for a Google Play in-app order as
 * public fields; toString lists the four as name=value pairs.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

/**
 * @ClassName DTGPCreateInAppOrderCmd
 * @Description Google Play创建订单
 */
public class DTGPCreateInAppOrderCmd extends DTRestCallBase {
    public String productId;
    public String priceInfo;
    public String couponId;
    public String action;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("productId=")
                .append(productId)
                .append(", priceInfo=")
                .append(priceInfo)
                .append(", couponId=")
                .append(couponId)
                .append(", action=")
                .append(action);
        return builder.toString();
    }
}
