/*
 * Records a share report made of a success flag, a share type and a reward error code.
 */
package com.tz.common.support;

/**
 * 分享信息上报
 */
public class ShareSupport extends BaseSupport{
    /**
     * shareType is a free String; these seven constants list channel values, and SHARE_WEIBO holds
     * sinaweibo rather than a value matching its name.
     */
    public static final String SHARE_WECHAT = "wechat";
    public static final String SHARE_FACEBOOK = "facebook";
    public static final String SHARE_TWITTER = "twitter";
    public static final String SHARE_QQ = "qq";
    public static final String SHARE_WEIBO = "sinaweibo";
    public static final String SHARE_WHATSAPP = "whatsapp";
    public static final String SHARE_MESSENGER = "messenger";

    private boolean isShareSuccess;
    private String shareType;
    private String rewardErrCode;
}
