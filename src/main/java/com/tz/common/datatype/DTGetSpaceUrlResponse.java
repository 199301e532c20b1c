/*
 * Space url response with a secure cookie plus a latitude and longitude.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetSpaceUrlResponse extends DTRestCallBase {
    public String spaceUrl;
    public String secureCookie;
    public double lat;
    public double lng;
}
