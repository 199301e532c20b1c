/*
 * Coupon info reply for in-app purchases, holding an amount, a phone_rate string, a result and a
 * list of DTCouponType. getResult and setResult are overridden to use this class's own Result
 * field, so calls through them never touch whatever result the base class stores.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.syvovik.app.im.datatype.DTCouponType;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTIAPCouponInfoResponse extends DTRestCallBase {

    public static final String HIGH_TATE = "High_rate";
    public static final String LOW_TATE = "Low_rate";
    private int amount;
    private String phone_rate;
    private int Result;
    /**
     * Starts as an empty list, so toString prints coupons=[] before anything is set.
     */
    private ArrayList<DTCouponType> coupons = new ArrayList<>();

    public DTIAPCouponInfoResponse() {
    }

    public int getAmount() {
        return this.amount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this response.
     */
    public ArrayList<DTCouponType> getCoupons() {
        return this.coupons;
    }

    public String getPhone_rate() {
        return this.phone_rate;
    }

    @Override
    public int getResult() {
        return this.Result;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCoupons(ArrayList<DTCouponType> coupons) {
        this.coupons = coupons;
    }

    public void setPhone_rate(String phone_rate) {
        this.phone_rate = phone_rate;
    }

    @Override
    public void setResult(int Result) {
        this.Result = Result;
    }

    public String toString() {
        // The label reads DTGetCouponInfoResponse rather than this class's name, for example
        // DTGetCouponInfoResponse{Result=0, amount=5, phone_rate='High_rate', coupons=[]}.
        StringBuilder sb = StringUtils.newBuilder("DTGetCouponInfoResponse{Result=");
        sb.append(this.Result);
        sb.append(", amount=").append(this.amount);
        sb.append(", phone_rate=\'").append(this.phone_rate).append('\'');
        sb.append(", coupons=").append(Arrays.toString(this.coupons.toArray()));
        sb.append('}');
        return sb.toString();
    }
}
