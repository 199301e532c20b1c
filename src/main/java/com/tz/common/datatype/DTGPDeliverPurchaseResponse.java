/*
 * Maps by Gson the reply to delivering a Google Play purchase: error code, reason and result, four
 * balance figures, an optional Coupon, an optional Purchase holding a Product, and a duplicate
 * flag with couponId. The three status fields are private with accessors, and the rest are public.
 * toString nests each inner object's own text.
 */
package com.tz.common.datatype;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName DTGPDeliverPurchaseResponse
 */
public class DTGPDeliverPurchaseResponse {

    /**
     * 后端处理中，需要等待一定时间再次查询结果
     */
    public static final int ERROR_CODE_PENDING = 7;


    /**
     * The JSON keys ErrCode, Reason and Result fill these three private fields; every other field
     * matches a key of its own name.
     */
    @SerializedName("ErrCode")
    private int errCode;
    @SerializedName("Reason")
    private String reason;
    @SerializedName("Result")
    private int result;

    /**
     * The four amounts are floats, so a value such as 0.1 is held only approximately.
     */
    public float balance;
    public float primaryBalance;
    public float viceBalance;
    public float creditExchangeRatio;

    /**
     * Null until assigned; toString then prints coupon=null or purchase=null.
     */
    public Coupon coupon;
    public Purchase purchase;

    /**
     * Receipt购买重复
     */
    public boolean duplicate;

    /**
     * @see #duplicate
     */
    public String couponId;

    public int getErrCode() {
        return errCode;
    }

    public String getReason() {
        return reason;
    }

    public int getResult() {
        return result;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DTGPDeliverPurchaseResponse{");
        builder.append("errCode=")
                .append(errCode);
        builder.append(", reason='")
                .append(reason).append('\'');
        builder.append(", result=")
                .append(result);
        builder.append(", balance=")
                .append(balance);
        builder.append(", primaryBalance=")
                .append(primaryBalance);
        builder.append(", viceBalance=")
                .append(viceBalance);
        builder.append(", creditExchangeRatio=")
                .append(creditExchangeRatio);

        builder.append(", coupon=")
                .append(coupon);
        builder.append(", purchase=")
                .append(purchase);

        builder.append(", couponId='")
                .append(couponId).append('\'');
        builder.append(", duplicate=")
                .append(duplicate);
        builder.append('}');
        return builder.toString();
    }

    public static class Coupon {

        public long id;

        public float bonus;

        public int resultStatus;
        public int type;

        /**
         * Coupon has only this four-argument constructor. Its parameter order (id, type, bonus,
         * resultStatus) differs from the field order, and type and resultStatus are both int, so
         * swapping them still compiles.
         */
        public Coupon(long id, int type, float bonus, int resultStatus) {
            this.id = id;
            this.type = type;
            this.bonus = bonus;
            this.resultStatus = resultStatus;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Coupon{");
            builder.append("id=")
                    .append(id);
            builder
                    .append(", type=")
                    .append(type);
            builder.append(", bonus=")
                    .append(bonus);
            builder.append(", resultStatus=")
                    .append(resultStatus);
            builder.append('}');
            return builder.toString();
        }
    }

    /**
     * Purchase declares no constructor, so it has the implicit no-argument one, and its fields are
     * assigned directly.
     */
    public static class Purchase {

        public long callPlanId;

        public int quantity;

        public String orderId;

        public String developerPayload;


        public Product product;

        public int totalCredits;

        @Override
        public String toString() {
            // The product is printed through Product.toString, or as null when unset; totalCredits
            // comes last.
            StringBuilder builder = new StringBuilder();
            builder.append("Purchase{");
            builder.append("callPlanId=")
                    .append(callPlanId);
            builder.append(", quantity=")
                    .append(quantity);
            builder.append(", orderId='")
                    .append(orderId).append('\'');
            builder.append(", developerPayload='")
                    .append(developerPayload).append('\'');
            builder.append(", product=")
                    .append(product);
            builder.append(", totalCredits=")
                    .append(totalCredits);
            builder.append('}');
            return builder.toString();
        }
    }

    public static class Product {

        public String id;
        public String name;
        public int amount;
        public int type;

        /**
         * Arguments run id, name, type, amount, while the fields are declared id, name, amount,
         * type. Both are ints, so a swapped call compiles without error.
         */
        public Product(String id, String name, int type, int amount) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.amount = amount;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Product{");
            builder.append("id='")
                    .append(id).append('\'');
            builder.append(", name='")
                    .append(name).append('\'');
            builder.append(", type=")
                    .append(type);
            builder.append(", amount=")
                    .append(amount);
            builder.append('}');
            return builder.toString();
        }
    }
}
