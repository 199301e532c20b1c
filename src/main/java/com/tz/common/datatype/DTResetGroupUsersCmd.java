/*
 * Holds a group id and a list of child user ids, both private with no accessors. It does not
 * extend DTRestCallBase.
 */
package com.tz.common.datatype;

import java.util.ArrayList;

public class DTResetGroupUsersCmd {
    private long groupID;
    private ArrayList<Long> childUserIDs;

}
