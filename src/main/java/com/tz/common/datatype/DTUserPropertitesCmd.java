/*
 * Holds a long user id, a property string and an int type.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTUserPropertitesCmd extends DTRestCallBase {
    public long userId;
    public String property;
    public int type;
}
