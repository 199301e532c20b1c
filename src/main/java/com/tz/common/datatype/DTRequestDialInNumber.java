/*
 * Request for a dial-in number. It holds an area code, a country code, nearby area codes as one
 * string and an npanxx value, all as private strings with no accessors.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTRequestDialInNumber extends DTRestCallBase {
    private String areaCode;
    private String countryCode;
    private String nearbyAreaCodeList;
    private String npanxx;
}
