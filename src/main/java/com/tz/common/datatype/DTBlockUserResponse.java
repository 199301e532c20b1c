/*
 * Holds the server reply to blocking a user: result, error code, reason, the friend's user id, a
 * new-version flag and the block-list version.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTBlockUserResponse extends DTRestCallBase {
    public long friendUserId;
    public int newVersionFlg;
    public long blockListVersion;
    public String Reason ;
    public int  errorCode ;
    public int result;

    @Override
    public String toString() {
        return "result=" + this.result + " errorCode=" + this.errorCode + " Reason=" + this.Reason + " friendUserId=" + this.friendUserId + " newVersionFlg=" + this.newVersionFlg +
                " blockListVersion=" + this.blockListVersion;
    }
}
