/*
 * Group invite reply that adds only a group id, stored in the capitalized field GroupId.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGroupInviteResponse extends DTRestCallBase {
    private long GroupId;

    public DTGroupInviteResponse() {
        super();
    }

    public long getGroupId() {
        return this.GroupId;
    }

    public void setGroupId(long GroupId) {
        this.GroupId = GroupId;
    }
}
