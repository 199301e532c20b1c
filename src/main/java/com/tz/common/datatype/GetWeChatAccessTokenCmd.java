/*
 * Holds one code string as a public field, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class GetWeChatAccessTokenCmd extends DTRestCallBase {
    public String code;
}
