/*
 * Reply with a group's id, owner id, member list and one string flag.
 */
package me.syvovik.app.im.datatype;

import java.util.ArrayList;

public class DTDownloadGroupResponse extends DTRestCallBase {
    public long groupID;
    public ArrayList<DTGroupMember> childUsers;
    public long groupOwnerId;
    public String memberAddUserDisabled;
}
