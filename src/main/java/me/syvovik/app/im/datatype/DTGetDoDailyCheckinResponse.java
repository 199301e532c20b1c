package me.syvovik.app.im.datatype;

import org.json.JSONObject;
public class DTGetDoDailyCheckinResponse extends DTRestCallBase {
    public String content;

    /**
     * Keeps the response body as JSON text.
     */
    public void fromJson(JSONObject json) {
        this.content = json.toString();
    }
}
