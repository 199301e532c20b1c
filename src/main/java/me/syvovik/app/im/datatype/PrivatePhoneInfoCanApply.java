package me.syvovik.app.im.datatype;

import org.json.JSONObject;

/**
 * A phone number the user may apply for, kept as the server sent it.
 */
public class PrivatePhoneInfoCanApply {
    public String content;

    /**
     * Returns null for a null object.
     */
    public static PrivatePhoneInfoCanApply fromJSONObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        PrivatePhoneInfoCanApply item = new PrivatePhoneInfoCanApply();
        item.content = json.toString();
        return item;
    }

    @Override
    public String toString() {
        return content;
    }
}
