package me.syvovik.app.im.datatype;

import org.json.JSONObject;
public class DTCallingPlanProduct {
    public JSONObject productJson;
    public boolean bought;

    /**
     * A product on sale: the server's JSON is kept as it came.
     */
    public void buildProductFromJson(JSONObject json) {
        this.productJson = json;
        this.bought = false;
    }

    /**
     * A plan the user already holds, as listed with the balance.
     */
    public void buildBoughtFromJson(JSONObject json) {
        this.productJson = json;
        this.bought = true;
    }
}
