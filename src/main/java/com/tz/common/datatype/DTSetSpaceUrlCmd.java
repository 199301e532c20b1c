/*
 * Holds one root URL string as a public field, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTSetSpaceUrlCmd extends DTRestCallBase {
    public String rootUrl;
}
