/*
 * Holds one content string that fromJson replaces with the whole object's text on each call; a
 * null argument throws NullPointerException.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

import org.json.JSONObject;

public class DTUserCallMode extends DTRestCallBase {
    public String content;

    /**
     * Keeps the body as JSON text.
     */
    public void fromJson(JSONObject json) {
        this.content = json.toString();
    }
}
