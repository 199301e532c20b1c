/*
 * Request with client and API version text and both country code forms.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTFreeChanceCmd extends DTRestCallBase {
    public String clientversion;
    public String apiVersion;
    public String countryCode;
    public String isoCountryCode;
}
