/*
 * Holds one field named jsonObject whose type is String, not a JSONObject.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTUploadAdDataCmd extends DTRestCallBase {
    public String jsonObject;
}
