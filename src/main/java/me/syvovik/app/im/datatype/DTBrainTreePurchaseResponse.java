/*
 * Purchase reply holding the resulting balance and credit exchange ratio, the purchase made with
 * its product, any coupon applied, a pending time, a top-up type and card validation flags. The
 * nested Purchase, Product and Coupon classes are plain field holders with no logic.
 */
package me.syvovik.app.im.datatype;

public class DTBrainTreePurchaseResponse extends DTRestCallBase {
    public float balance;
    public float creditExchangeRatio;
    public Purchase purchase;
    public Coupon coupon;
    public long pendingTime;
    public int topupType;
    public boolean declineCardAtClientSide;
    public int validateCardByNative;
    public int validateCardByCS;

    /**
     * Static nested, so an instance needs no enclosing response object.
     */
    public static class Purchase {
        public int quantity;
        public long purchaseTimeMs;
        public String transactionId;
        public Product product;
    }

    public static class Product {
        public String id;
        public String name;
        public int type;
        public int amount;
        public float price;
        public String currency;
    }

    public static class Coupon {
        public int id;
        public int resultStatus;
        public int bonus;
        public int type;
    }
}
