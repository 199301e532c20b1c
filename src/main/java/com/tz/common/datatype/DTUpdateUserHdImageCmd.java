/*
 * Holds a user id and big and small image strings, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTUpdateUserHdImageCmd extends DTRestCallBase {
    public String userId;
    public String bigImage;
    public String smallImage;
}
