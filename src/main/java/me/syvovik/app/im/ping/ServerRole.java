package me.syvovik.app.im.ping;

/**
 * 服务器角色
 */
public class ServerRole {
    /**
     * 1: 登录
     */
    public static final int LOGIN = 0x01;

    /**
     * 2: 语音
     */
    public static final int RTC_VOICE = 0x02;

    /**
     * 4: Rest API调用
     */
    public static final int REST_CALL = 0x04;
    /**
     * 8: 视频
     */
    public static final int VIDEO = 0x08;
}
