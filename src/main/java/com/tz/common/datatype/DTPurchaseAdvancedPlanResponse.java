/*
 * Plan purchase response: the balance as a float, the offered calling plans, and the purchased
 * plan's id and product.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTCallingPlanProduct;

import java.util.ArrayList;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTPurchaseAdvancedPlanResponse extends DTRestCallBase {
    public float balance;
    public ArrayList<DTCallingPlanProduct> callingPlans;
    public int purchasedPlanId;
    public DTCallingPlanProduct purchasedProduct;
}
