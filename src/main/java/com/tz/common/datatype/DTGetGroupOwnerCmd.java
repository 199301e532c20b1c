/*
 * Request command for a group's owner, holding a private group id.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetGroupOwnerCmd extends DTRestCallBase {
    private long groupID;

    public DTGetGroupOwnerCmd() {
        super();
    }
}
