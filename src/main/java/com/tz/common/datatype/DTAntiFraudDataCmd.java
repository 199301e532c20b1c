/*
 * Request carrying a JSON document as text, also readable through a getter.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTAntiFraudDataCmd extends DTRestCallBase {
    public String jsonObject;

    public String getJsonObject() {
        return jsonObject;
    }
}
