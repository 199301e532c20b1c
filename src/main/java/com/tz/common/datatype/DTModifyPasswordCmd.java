/*
 * Password change request with two current password fields, the new password and the user id.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTModifyPasswordCmd extends DTRestCallBase {
    public String currentPassword;
    public String currentPassword2;
    public String newPassword;
    public int userId;
}
