/*
 * Holds the user's login and account state as public fields on one shared instance from
 * SessionHolder. There is no logic here, so other code reads and writes the fields directly.
 */
package app.config;

/**
 * 保存用户登录授权信息
 */
public final class UserSessionState {

    /**
     * Starts false; while it is false, ConnectionManager2.onTimer sends no login command.
     */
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
     * userIdText and elraniaIdText start as "0" and timeZone as "", while the other String
     * fields start null.
     */
    public String userIdText = "0";
    public String elraniaIdText = "0";
    public String timeZone = "";
    public int retryCount;
    public String lastCity;
    public String lastAddress;
    public float lastLatitude;
    public float lastLongitude;
    public float lastAccuracy;
    public long lastUpdateTime;
    public long userId;
    public String isoCountryCode;
    public String ipCountryCode;
    public String authorization;
    /**
     * Server time minus device time, in milliseconds.
     */
    public long timeOffset;
    public float adEarnBalance;
    public float balance;
    public float creditExchangeRatio;
    public int currentUserCountryCode;
    public String currentUserPhoneNumber;
    public boolean uploadSimDataCompleted;
    public boolean freeAppMessageSent;
    public boolean uploadFacebookDataCompleted;
    public String elraniaId;
    public String activateCountryIsoCode;
    public int activateCountryCode;
    public int activateAreaCode;
    public int activateLocalNumLen;
    public String activateWholePhoneNum;
    public int mainCountryCode;
    public int mainAreaCode;
    public int mainLocalNumLen;
    public String mainWholePhoneNum;
    /**
     * Separate from activated; the login check in ConnectionManager2 reads only activated.
     */
    public boolean isActivated;
    public long firstLoginTime;
    public String lastAppVersion;

    /**
     * Holder class: the JVM builds instance on first access to SessionHolder. Its fields then hold
     * Java defaults (false, 0, null), except the three initialized strings.
     */
    public static final class SessionHolder {
        public final static UserSessionState instance = new UserSessionState();
    }
}
