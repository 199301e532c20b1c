/*
 * Holds three long ids and an isFriend flag as public fields, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTSupportInviteCmd extends DTRestCallBase {
    public long elraniaId;
    public long userId;
    public long deviceId;
    public boolean isFriend;
}
