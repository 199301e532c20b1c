/*
 * Carries the Google Play purchase receipt to deliver; toString prints it after a receipt: label,
 * and a null receipt prints as null.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

/**
 * @ClassName DTGPDeliverPurchaseCmd
 */
public class DTGPDeliverPurchaseCmd extends DTRestCallBase {
    public String receipt;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("receipt:")
                .append(receipt)
                .toString();
    }
}
