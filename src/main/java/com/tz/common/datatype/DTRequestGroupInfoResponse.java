/*
 * Group info result holding a group id, child user ids, a version code and a name, all private. It
 * does not extend DTRestCallBase.
 */
package com.tz.common.datatype;

import java.util.ArrayList;

public class DTRequestGroupInfoResponse {

    private long groupID;
    private ArrayList<Long> childUserIDs;
    private int versionCode;
    private String groupName;
}
