package com.tz.common.datatype;

import org.json.JSONObject;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTLotteryShareResponse extends DTRestCallBase {
    public String content;

    /**
     * Keeps the response body as JSON text.
     */
    public void initWithJson(JSONObject json) {
        this.content = json.toString();
    }
}
