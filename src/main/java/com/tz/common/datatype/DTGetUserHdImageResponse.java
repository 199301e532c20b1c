/*
 * Holds a user's HD image reply: the small and big image values, hdVer and the user id, alongside
 * the base result fields.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetUserHdImageResponse extends DTRestCallBase {
    public String smallImage;
    public String bigImage;
    public int hdVer;
    public long userId;

    public DTGetUserHdImageResponse() {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Unlike the group image reply, this output begins with result, errorCode and Reason from
        // DTRestCallBase before the image fields.
        sb.append(StringUtils.newBuilder("result=").append(getResult()).toString());
        sb.append(" errorCode=" + getErrCode());
        sb.append(" Reason=" + getReason());
        sb.append(" userid=" + userId);
        sb.append(" hdVer=" + hdVer);
        sb.append(" smallImage=" + smallImage);
        sb.append(" bigImage=" + bigImage);
        return sb.toString();
    }
}
