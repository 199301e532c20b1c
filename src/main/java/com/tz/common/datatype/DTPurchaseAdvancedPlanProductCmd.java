/*
 * Advanced plan purchase request: product id and product type.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTPurchaseAdvancedPlanProductCmd extends DTRestCallBase {
    public long productId;
    public int productType;
}
