/*
 * Adds no fields of its own; toString joins the inherited error code, reason, command tag, command
 * cookie and result into one labelled, space-separated line.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTAntiFraudResponse extends DTRestCallBase{

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append(" error code : ").append(getErrCode());
        sb.append(" reason : ").append(getReason());
        sb.append(" command tag : ").append(getCommandTag());
        sb.append(" command cookie : ").append(getCommandCookie());
        sb.append(" result : ").append(getResult());

        return sb.toString();
    }
}
