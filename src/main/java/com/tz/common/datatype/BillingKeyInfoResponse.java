/*
 * Response holding the PayPal and Braintree info strings as received.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class BillingKeyInfoResponse extends DTRestCallBase {
    public String paypalInfo;
    public String braintreeInfo;
}
