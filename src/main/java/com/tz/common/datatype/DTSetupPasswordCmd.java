/*
 * Holds one password string as a public field, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTSetupPasswordCmd extends DTRestCallBase {
    public String password;
}
