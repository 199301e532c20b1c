/*
 * Holds an order number and an int order status, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTQueryWXPayOrderResponse extends DTRestCallBase {
    public String orderNO;
    public int orderStatus;
}
