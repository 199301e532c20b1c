package com.dt.client.android.analytics;

/**
 * Settings of the event SDK. DTEventManager and its Builder write them; the PARA_* values are the
 * device facts read once at init.
 */
public class DTConstant {
    public static boolean SWITCH_OFF = true;
    public static boolean DEVELOP_MODE = false;
    public static long INIT_TIME = 0;

    public static String APP_NAME = "";
    public static long USER_ID = 0;
    public static String COUNTRY_CODE_ID = "";
    public static String COLLECT_URL = "";
    public static String DEVICE_ID = "";
    public static String IDFA = "";
    public static String ISP = "";
    public static String PUSH_TOKEN = "";
    public static String TOPIC = "";
    public static boolean SENSITIVE_FIELDS = false;

    /** events recorded since the last push that trigger a push */
    public static int PUSH_ACCUMULATION_NUMBER = 50;
    /** most events sent in one push */
    public static int PUSH_CUT_NUMBER = 100;
    /** minutes between regular pushes */
    public static int PUSH_TIME_MINTERS = 5;
    public static String FIX_DB_NAME = "dt_event.db";

    public static String PARA_IMEI = "";
    public static String PARA_PROFIEL_NAME = "";
    public static String PARA_TIMEZONE = "";
    public static String PARA_DEVICE_MODEL = "";
    public static String PARA_DATA_NETWORK = "";
    public static String PARA_IS_SIMULATOR = "0";
    public static String PARA_ROOTED = "0";
    public static String PARA_LANGUAGE = "";
    public static String PARA_MOBILE_NETWORK_CARRIER = "";
    public static String PARA_SIMCC = "";
    public static String PARA_CONNECTED_VPN = "0";
    public static String PARA_MAC = "";
}
