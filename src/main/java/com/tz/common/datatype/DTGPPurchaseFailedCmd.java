/*
 * Carries the developer payload and the Google Play response code for a failed purchase as public
 * fields; toString writes both labels and their values into one string.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

/**
 * @ClassName DTGPPurchaseFailedCmd
 * @Description Google Play购买失败
 */
public class DTGPPurchaseFailedCmd extends DTRestCallBase {
    public String developerPayload;
    /**
     * Google Play失败回调responseCode
     */
    public int responseCode;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("developerPayload:")
                .append(developerPayload);
        builder.append("responseCode:")
                .append(responseCode);

        String string = builder.toString();
        return string;
    }
}
