/*
 * Reward invitation reply holding a user id, an invitation code and a Type that stays 1 until it
 * is overwritten.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetRewardInvitationResponse extends DTRestCallBase {
    public String UserId;
    public int Type = 1;
    public String InvitationCode;

    @Override
    public String toString() {
        String ret = super.toString();
        ret = ret + " UserId : " + UserId;
        ret = ret + " Type : " + Type;
        ret = ret + " InvitationCode : " + InvitationCode;
        return ret;
    }
}
