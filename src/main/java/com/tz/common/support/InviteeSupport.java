/*
 * Records the invite key, the matched user id and the auto add-friend message id for an invitee
 * report.
 */
package com.tz.common.support;

/**
 * 被邀请者信息上报
 */
public class InviteeSupport extends BaseSupport{
    private String matchInviteKey;
    private String matchUserId;
    private String autoAddFriendMsgId;
}
