/*
 * Request for binding WeChat, with a type code and an id.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class BindWeChatCmd extends DTRestCallBase {
    public int type;
    public long id;
}
