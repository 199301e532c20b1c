/*
 * Records the invite key, bonus outcome and error, friend user and device ids, and message id for
 * a received auto add-friend.
 */
package com.tz.common.support;

public class ReceiveAutoAddFriendRSupport extends BaseSupport{
    private String invitekey;
    private int bonusSuccess;
    private String bonusErrCode;
    private String bonusErrReason;
    private String friendUserId;
    private String friendDeviceId;
    private String messageId;
}
