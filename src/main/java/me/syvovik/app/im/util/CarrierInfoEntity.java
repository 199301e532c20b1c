/*
 * Plain public-field holder for mcc, mnc and carrierName; @Keep exempts it from shrinking.
 */
package me.syvovik.app.im.util;

import androidx.annotation.Keep;

@Keep
public class CarrierInfoEntity {

    public int mcc;
    public int mnc;

    public String carrierName;

}
