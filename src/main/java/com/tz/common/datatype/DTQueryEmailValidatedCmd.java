/*
 * Request asking whether an email address has been validated. toString appends the address to the
 * base request text.
 */
package com.tz.common.datatype;

import app.billing.CursorMapper;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTQueryEmailValidatedCmd extends DTRestCallBase {
    public String emailAddress;

    @Override
    public String toString() {
        String ret = super.toString();
        ret = CursorMapper.concat(ret, " email : ")
                .append(emailAddress).toString();
        return ret;
    }
}
