/*
 * Carries an app-wall report request on top of DTRestCallBase: OS type, numeric and ISO country
 * codes, gaid and a JSON payload, all public fields that the caller sets directly.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTAppWallReportCmd extends DTRestCallBase {
    public int osType;
    public int countryCode;
    public String isoCC;
    public String gaid;
    public String json;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("osType:").append(osType)
                .append(", countryCode:").append(countryCode)
                .append(", isoCC:").append(isoCC)
                .append(", gaid:").append(gaid)
                .append(", json:").append(json);

        return builder.toString();
    }
}
