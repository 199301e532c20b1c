/*
 * Reply holding the blocked users and the version code of that list.
 */
package me.syvovik.app.im.datatype;

import com.tz.common.datatype.DTBlockUser;

import java.util.ArrayList;

public class DTGetBlockUserListResponse extends DTRestCallBase {
    public ArrayList<DTBlockUser> blockUserList;
    public int blockUserListVersionCode;
}
