package com.tz.common.datatype;

import org.json.JSONObject;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetCallModeResponse extends DTRestCallBase {
    public String content;

    /**
     * Keeps the response body as JSON text.
     */
    public void fromJson(JSONObject json) {
        this.content = json.toString();
    }
}
