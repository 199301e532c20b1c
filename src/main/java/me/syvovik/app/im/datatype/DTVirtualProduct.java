/*
 * Plain holder for one product: a float price with its currency and country code, a long amount,
 * text ids, name, subject and description, and an int type. Only bundle id, name, product id and
 * type have setters; the other fields are written directly.
 */
package me.syvovik.app.im.datatype;

public class DTVirtualProduct {
    public long amount;
    public String bundleId;
    public String currency;
    public String description;
    public String isoCountryCode;
    public String name;
    public float price;
    public String productId;
    public String subject;
    public int type;

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
