/*
 * Plain holder for an in-app product's identifiers, name, type and amount; setters cover bundleId,
 * name, productId and type, while amount and gpProductId are assigned directly.
 */
package me.syvovik.app.im.datatype;

public class DTGPInAppProduct {
    public long amount;
    public String bundleId;
    public String gpProductId;
    public String name;
    public String productId;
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
