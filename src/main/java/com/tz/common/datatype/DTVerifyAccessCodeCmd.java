/*
 * Holds a json string and three ints: type, access code and user id.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTVerifyAccessCodeCmd extends DTRestCallBase {
    public String json;
    public int type;
    public int accessCode;
    public int userId;
}
