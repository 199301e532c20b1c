package com.tz.common.datatype;

import org.json.JSONObject;

/**
 * One top-up charge record, kept as the server sent it.
 */
public class InteTopupChargeModel {
    public String content;

    /**
     * Returns null for a null object.
     */
    public static InteTopupChargeModel fromJSONObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        InteTopupChargeModel item = new InteTopupChargeModel();
        item.content = json.toString();
        return item;
    }

    @Override
    public String toString() {
        return content;
    }
}
