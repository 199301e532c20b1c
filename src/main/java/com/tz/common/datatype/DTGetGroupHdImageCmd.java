/*
 * Asks for the HD image of the group with this id.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetGroupHdImageCmd extends DTRestCallBase {
    public String groupId;
}
