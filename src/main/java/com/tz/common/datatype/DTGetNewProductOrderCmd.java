/*
 * Order-creation command for a product, with a random key, country, coupon, API version, amount
 * and extra JSON fields.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetNewProductOrderCmd extends DTRestCallBase {
    public String productId;
    public String randomKey;
    public String countryCode;
    public int couponId;
    public int apiVersion;
    public int amount;
    public String privateNumInfo;
    public String jsonAction;

    @Override
    public String toString() {
        // Adds productId through apiVersion to the base output. amount, privateNumInfo and
        // jsonAction are not printed.
        String ret = super.toString();
        ret = ret + " productId=" + productId;
        ret = ret + " randomKey=" + randomKey;
        ret = ret + " countryCode=" + countryCode;
        ret = ret + " couponId=" + couponId;
        ret = ret + " apiVersion=" + apiVersion;
        return ret;
    }


}
