/*
 * Request to register a push token together with an int for the push server provider type.
 */
package com.tz.common.datatype;

import app.billing.CursorMapper;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTRegisterPushToken extends DTRestCallBase {

    public String pushToken;
    public int pushServerProviderType;    

    @Override
    public String toString() {
        // Appends the token and provider type to the base request text, so the full token ends up
        // in any log line built from it.
        String ret = super.toString();
        ret = CursorMapper.concat(ret, " pushToken = ").append(pushToken).toString();
        ret = CursorMapper.concat(ret, " providerType =").append(pushServerProviderType).toString();
        return ret;
    }
}
