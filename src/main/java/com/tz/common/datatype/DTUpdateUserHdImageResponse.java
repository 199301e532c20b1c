/*
 * Holds a long user id and an int hdVer, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTUpdateUserHdImageResponse extends DTRestCallBase {
    public long userId;
    public int hdVer;
}
