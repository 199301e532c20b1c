/*
 * Tells whether top-up is enabled for the user.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTInteTopupCheckUserEnableResponse extends DTRestCallBase {
    public boolean enable;
}
