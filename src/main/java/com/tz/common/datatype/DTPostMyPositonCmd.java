/*
 * Request carrying a latitude, longitude, display name and an int egender code, all private with
 * no accessors.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTPostMyPositonCmd extends DTRestCallBase{

    private float latitude;
    private float longitude;
    private String displayName;
    private int egender;
}
