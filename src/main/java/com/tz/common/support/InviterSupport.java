/*
 * Records an inviter report made of an invite key, a bonus flag and an invite type.
 */
package com.tz.common.support;

/**
 * 邀请者信息上报
 */
public class InviterSupport extends BaseSupport{
    /**
     * inviteType is a free String; these eight constants name channel values, but nothing
     * restricts the field to them.
     */
    public static final String INVITE_WECHAT_FRIEND = "wechatFriend";
    public static final String INVITE_WECHAT_GROUP = "wechatGroup";
    public static final String INVITE_QQ_ZONE = "qqZone";
    public static final String INVITE_WHATSAPP = "whatsapp";
    public static final String INVITE_FACEBOOK = "facebook";
    public static final String INVITE_MESSENGER = "messenger";
    public static final String INVITE_SMS = "sms";
    public static final String INVITE_MAIL = "mail";

    private String invitekey;
    private boolean isBonusInvite;
    private String inviteType;
}
