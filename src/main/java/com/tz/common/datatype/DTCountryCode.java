/*
 * Holds a country's code, name, G20 flag and highlight type, and can copy itself through clone.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.entity.HilightType;

public class DTCountryCode implements Cloneable {

    public String countryCode;
    public String countryName;
    public boolean isG20 = false;
    public HilightType hilightType;


    @Override
    public Object clone() {
        DTCountryCode o = null;
        try {
            o = (DTCountryCode) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
