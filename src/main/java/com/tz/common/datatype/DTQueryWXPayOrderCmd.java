/*
 * Holds one order number string as a public field, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTQueryWXPayOrderCmd extends DTRestCallBase {
    public String orderNO;
}
