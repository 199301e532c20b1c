/*
 * Reply pairing a DTMyBalanceInfo with a list of DTCallingPlanProduct plans.
 */
package me.syvovik.app.im.datatype;

import java.util.ArrayList;

public class DTGetMyBalanceResponse extends DTRestCallBase {
    public DTMyBalanceInfo balanceInfo;
    public ArrayList<DTCallingPlanProduct> plans;
}
