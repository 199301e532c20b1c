/*
 * Holds a long client user id and a settings content string.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class SetUserSettingCmd extends DTRestCallBase {
    public long clientUserId;
    public String userSettingContent;
}
