package app.config;

/**
 * 保存用户登录授权信息
 */
public final class UserSessionState {

    public boolean activated;
    public boolean registered;
    public boolean loggedIn;
    public boolean verified;
    public String sessionKey;
    public String userName;
    public int version;
    public int sessionId;
    public String deviceId;
    public String token;
    public short networkType;
    public short status;
    public short sequence;
    public short loginType;
    /**
     * Region fields start as "0" and timeZone as "", while the other String fields start null.
     */
    public String primaryRegion = "0";
    public String secondaryRegion = "0";
    public String timeZone = "";
    public int retryCount;
    public String lastCity;
    public String lastAddress;
    public float lastLatitude;
    public float lastLongitude;
    public float lastAccuracy;
    public long lastUpdateTime;

    public static final class SessionHolder {
        /**
         * All session state lives in public fields of this one shared instance, created on first
         * access of SessionHolder.
         */
        public final static UserSessionState instance = new UserSessionState();
    }
}
