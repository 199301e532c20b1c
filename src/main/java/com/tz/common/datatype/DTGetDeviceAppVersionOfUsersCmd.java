/*
 * Request listing the user ids whose device app versions are wanted.
 */
package com.tz.common.datatype;

import java.util.ArrayList;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetDeviceAppVersionOfUsersCmd extends DTRestCallBase {
    public ArrayList<Long> userIds;
}
