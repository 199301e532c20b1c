/*
 * Product list reply: an app id, two payment info strings, accepted payment type codes, and three
 * product lists for calling plans, virtual products and in-app products.
 */
package me.syvovik.app.im.datatype;

import java.util.ArrayList;

public class DTGetElraniaProductListResponse extends DTRestCallBase {
    public String appId;
    public String braintreeInfo;
    public String paypalInfo;
    public ArrayList<Integer> paymentTypes;
    public ArrayList<DTCallingPlanProduct> callingPlanProductList;
    public ArrayList<DTVirtualProduct> selfProductList;
    public ArrayList<DTGPInAppProduct> gpInAppProductList;
}
