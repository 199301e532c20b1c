package app.util3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

import app.base.BaseApplication;
import app.chat.util.AccountConfig;
import me.syvovik.app.im.util.CarrierInfoEntity;

/**
 * Facts about the app and the device: context, version, package and data folders, country, and
 * network (IP, MAC, Wi-Fi name, carrier) as the client info sent to the server.
 */
public final class AppInfoUtil {

    public static final String packageName = "me.easyline.call.text";

    public static Context getAppContext() {
        return BaseApplication.instance;
    }

    public static Context getAppInfo() {
        return getAppContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    private static PackageInfo packageInfo() {
        try {
            Context context = getAppContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The version name, e.g. "2.6.5", or "" when unknown. */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static String clientVersion() {
        return getVersionName();
    }

    /** The version name as a number: "2.6.5" gives 265. */
    public static int getClientVersion() {
        String digits = getVersionName().replaceAll("[^\\d]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The ISO country of the SIM or network, else of the locale, in upper case ("US"). */
    public static String getISOCode() {
        String iso = TelephonyUtil.getCountryIso();
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return iso == null ? "" : iso.toUpperCase(Locale.US);
    }

    public static String getLocalCountry() {
        return getISOCode();
    }

    /** The dialing code of the device's country, e.g. 1 for "US", or 0 when unknown. */
    public static int getCountryCode() {
        String code = AccountConfig.getDialingCode(getISOCode());
        return code.isEmpty() ? 0 : Integer.parseInt(code);
    }

    public static int getUserCountryCode() {
        return getCountryCode();
    }

    public static short getCurrentCountryCode() {
        return (short) getCountryCode();
    }

    /** The app's private data folder. */
    public static String getPackageDir() {
        return getAppContext().getApplicationInfo().dataDir;
    }

    public static String getDataDir() {
        return getAppContext().getFilesDir().getAbsolutePath();
    }

    /** The app's storage folder, created when missing, without a trailing "/". */
    public static String getStorageDir() {
        java.io.File dir = new java.io.File(StoragePaths.appDir);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The device's IMEI where the platform still gives it, else "". */
    public static String getImei() {
        try {
            TelephonyManager tm = TelephonyUtil.sTelephonyManager;
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff", or "" when it cannot be read. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /** The first non-loopback IPv4 address of the device, or "". */
    public static String clientIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /** The SSID of the connected Wi-Fi without quotes, or "". */
    public static String getWifiName() {
        try {
            WifiManager wifi = (WifiManager) getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            String name = ssid == null ? "" : ssid.replace("\"", "");
            return "<unknown ssid>".equalsIgnoreCase(name) ? "" : name;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The network operator's MCC, MNC and name; zeros and "" when there is none. */
    public static CarrierInfoEntity getCarrierInfo() {
        CarrierInfoEntity info = new CarrierInfoEntity();
        TelephonyManager tm = TelephonyUtil.sTelephonyManager;
        String operator = tm == null ? null : tm.getNetworkOperator();
        if (operator != null && operator.length() >= 5) {
            try {
                info.mcc = Integer.parseInt(operator.substring(0, 3));
                info.mnc = Integer.parseInt(operator.substring(3));
            } catch (NumberFormatException ignored) {
            }
        }
        String name = tm == null ? null : tm.getNetworkOperatorName();
        info.carrierName = name == null ? "" : name;
        return info;
    }

    /** Device and app in one line: "maker model;Android release;app version". */
    public static String getClientInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE + ";" + getVersionName();
    }

    public static String clientInfo() {
        return getClientInfo();
    }

    public static String loginClientInfo() {
        return getClientInfo();
    }
}
