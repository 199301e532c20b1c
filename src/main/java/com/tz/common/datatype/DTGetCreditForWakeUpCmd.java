/*
 * Wake-up credit request carrying an op tag as text.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetCreditForWakeUpCmd extends DTRestCallBase {
    public String opTag;
}
