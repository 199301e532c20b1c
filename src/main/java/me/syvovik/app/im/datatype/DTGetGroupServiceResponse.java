package me.syvovik.app.im.datatype;

import org.json.JSONObject;

public class DTGetGroupServiceResponse extends DTRestCallBase {
    public String content;

    /**
     * Keeps the body as JSON text.
     */
    public void fromJson(JSONObject json) {
        this.content = json.toString();
    }
}
