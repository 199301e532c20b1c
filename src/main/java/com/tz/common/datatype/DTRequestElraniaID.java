/*
 * Request holding one private long, userIDsToQuery, with no accessors.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTRequestElraniaID extends DTRestCallBase {
    private long userIDsToQuery;
}
