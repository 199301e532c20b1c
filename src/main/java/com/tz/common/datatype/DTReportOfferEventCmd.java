/*
 * Offer event report carrying a device id, a user id and a JSON string, all public.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import b3.EnumNameMapper;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTReportOfferEventCmd extends DTRestCallBase {
    public String deviceId;
    public String userId;
    public String json;

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Chains the labels deviceId:, userId: and json: with their values through nested
        // EnumNameMapper.appendChain calls, passing the local buffer to each. It then appends the
        // chained text to that buffer and returns its contents.
        return buffer.append(EnumNameMapper.appendChain(EnumNameMapper.appendChain(StringUtils.newBuilder("deviceId:"), deviceId, buffer, ", userId:"), userId, buffer,
                ", json:").append(json).toString()).toString();
    }    
}
