/*
 * Holds a group id and big and small image strings, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTUpdateGroupHdImageCmd extends DTRestCallBase {
    public String groupId;
    public String bigImage;
    public String smallImage;
}
