package com.tz.common.datatype;

import org.json.JSONObject;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTCanFreeTrialVoiceMailCmd extends DTRestCallBase {

    /**
     * The command carries no fields of its own, so its JSON is an empty object.
     */
    public String toJson() {
        return new JSONObject().toString();
    }
}
