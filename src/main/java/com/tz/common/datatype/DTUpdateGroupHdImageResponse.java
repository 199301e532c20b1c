/*
 * Holds a long group id and an int hdVer, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTUpdateGroupHdImageResponse extends DTRestCallBase {
    public long groupId;
    public int hdVer;
}
