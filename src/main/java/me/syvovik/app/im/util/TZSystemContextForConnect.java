/*
 * Reads device, SIM, network, locale and environment details from Android system services through
 * the application context held by TpClientForJNI.INSTANCE. getClientInfoAsJsonObject calls most of
 * the other methods and builds one JSON object, leaving out optional keys whose values are null or
 * empty. Helper methods return "" or null when a value can't be read, instead of throwing.
 * Timezone-to-country lookups use a map filled from a string array resource on first use.
 */
package me.syvovik.app.im.util;

import android.util.Log;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.tracker.DTTracker;
import me.syvovik.im.core.connect.R;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

public class TZSystemContextForConnect {
    private static final String tag = "TZSystemContextForConnect";
    private static HashMap<String, String> timezoneCCMap;

    /**
     * Tries the SIM country first, then DtUtilForConnect's local code, then the country of the
     * resource configuration locale, and upper-cases the result. For example, an empty SIM country
     * with a local code "de" gives "DE". Any exception gives "US".
     */
    public static String getISOCode() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) TpClientForJNI.INSTANCE.getApplicationContext().getSystemService("phone");
            String countryCode;
            String simCountry = telephonyManager.getSimCountryIso();
            if (simCountry == null || "".equals(simCountry)) {
                String localeCountry = DtUtilForConnect.getLocalISOCountryCode();
                if (localeCountry == null || "".equals(localeCountry)) {
                    countryCode = TpClientForJNI.INSTANCE.getApplicationContext().getResources().getConfiguration().locale.getCountry();
                } else {
                    countryCode = localeCountry;
                }
            } else {
                countryCode = simCountry;
            }
            return countryCode.toUpperCase();
        } catch (Exception e) {
            return "US";
        }
    }

    private static String getRawSimCountryIso() {
        return ((TelephonyManager) TpClientForJNI.INSTANCE.getApplicationContext().getSystemService("phone")).getSimCountryIso();
    }

    @SuppressLint("MissingPermission")
    public static String getSerialNumber() {
        // Below API 26, Build.SERIAL is read directly. From 26 on, the serial is read only when
        // the permission is granted; otherwise the result is "".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Build.SERIAL;
        }
        String strSerial = "";
        if (ContextCompat.checkSelfPermission(TpClientForJNI.INSTANCE.getApplicationContext(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            strSerial = Build.getSerial();
        }
        return strSerial;
    }

    public static JSONObject getClientInfoAsJsonObject() {
        JSONObject jsonObject = new JSONObject();
        // If any step throws, the remaining keys are skipped and the partly filled object is still
        // returned.
        try {
            jsonObject.put("deviceOriginalId", getAndroidId());
            jsonObject.put("advertisingId", "");
            jsonObject.put("appVersion", DtUtilForConnect.getAppVersionName());
            jsonObject.put("timezone", getTimeZone());
            // The short, non-daylight name of the default zone, in US English.
            jsonObject.put("tzOffset", TimeZone.getDefault().getDisplayName(false, 0, Locale.US));
            String simCountry = getRawSimCountryIso();
            if (simCountry != null && !simCountry.isEmpty()) {
                jsonObject.put("simCC", simCountry);
            }
            String wifiAddress = getWifiMacAddress();
            if (wifiAddress != null && !wifiAddress.isEmpty()) {
                jsonObject.put("mac", getWifiMacAddress());
            }
            String bluetoothMac = "";
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                bluetoothMac = mBluetoothAdapter.getAddress();
                // The adapter address is added only when it is non-empty. The local variable is
                // not used afterwards.
                if (bluetoothMac == null || bluetoothMac.isEmpty()) {
                    bluetoothMac = "";
                } else {
                    jsonObject.put("bluetoothMac", bluetoothMac);
                }
            }
            String deviceId = getDeviceId();
            if (deviceId != null && !deviceId.isEmpty()) {
                jsonObject.put("imei", getDeviceId());
            }
            String wifiSSID = getWifiSSID();
            if (!(wifiSSID == null || wifiSSID.isEmpty())) {
                // Quote characters are removed, so a quoted SSID "home" is stored as home.
                jsonObject.put("wifiSSid", wifiSSID.replace("\"", ""));
            }
            jsonObject.put("language", TZSystemContextForJNI.getISOLanguageCode());
            String serialNumber = getSerialNumber();
            TZLog.i(tag, "Get Serial value is: " + serialNumber);
            if (!(serialNumber == null || serialNumber.isEmpty())) {
                jsonObject.put("serialNumber", serialNumber);
            }
            CarrierInfoEntity carrierInfo = getCarrierInfo();
            if (carrierInfo != null) {
                JSONObject networkCarrierJsonObj = new JSONObject();
                networkCarrierJsonObj.put("mcc", carrierInfo.mcc);
                networkCarrierJsonObj.put("mnc", carrierInfo.mnc);
                // The key is spelled "carrierNmae" as shown; readers of this JSON depend on that
                // exact key.
                networkCarrierJsonObj.put("carrierNmae", carrierInfo.carrierName);
                jsonObject.put("mobileNetworkCarrier", networkCarrierJsonObj);
            }
            jsonObject.put("isoCountryCode", getISOCode());
            jsonObject.put("isSimulator", DtUtilForConnect.isRunningOnEmulator() ? 1 : 0);
            jsonObject.put("rooted", RootUtil.getInstance().isDeviceRooted() ? 1 : 0);

            // Checks which of a fixed list of package names are installed.
            ArrayList<String> appList = DtUtilForConnect.getInstallAppName(new String[]{"com.tencent.mm", "com.tencent.mobileqq", "com.facebook.orca", "com.facebook.katana", "com.whatsapp", "jp.naver.line.android", "com.viber.voip", "com.instagram.android"});
            if (!(appList == null || appList.isEmpty())) {
                String appListString = "";
                for (String str : appList) {
                    appListString = appListString + str + ",";
                }
                // The loop leaves a trailing comma, and the substring cuts it off. For example,
                // ["a", "b"] builds "a,b," and the stored value is "a,b".
                jsonObject.put("appList", appListString.substring(0, appListString.lastIndexOf(",")));
            }
            boolean isVpnConnected = DtUtilForConnect.checkVPNConnectionByNetworkInterface();
            // connectedVPN and hasVpn both get the same flag from one network-interface check.
            jsonObject.put("connectedVPN", isVpnConnected ? 1 : 0);
            jsonObject.put("hasVpn", isVpnConnected ? 1 : 0);
            jsonObject.put("appId", TpClientForJNI.INSTANCE.getApplicationContext().getPackageName());
            // The native device id is read using the pointer that TpClientForJNI holds.
            jsonObject.put("deviceId", TpClientForJNI.INSTANCE.nativeGetDeviceId(TpClientForJNI.INSTANCE.getmPtr()));
            jsonObject.put("platform", "Android");
            jsonObject.put("manufacture", Build.MANUFACTURER);
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            jsonObject.put("deviceModel", Build.MODEL);
            // Milliseconds since the epoch, taken when the object is built.
            jsonObject.put("clientTime", System.currentTimeMillis());
            String ip = TZSystemContextForJNI.getLocalIpAddress();
            if (!(ip == null || ip.isEmpty())) {
                jsonObject.put("ipv4", ip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static CarrierInfoEntity getCarrierInfo() {
        TelephonyManager telephonyManager = (TelephonyManager) TpClientForJNI.INSTANCE.getApplicationContext().getSystemService("phone");
        String networkOperator = telephonyManager.getNetworkOperator();
        int mcc = 1;
        int mnc = 1;
        CarrierInfoEntity rtn = new CarrierInfoEntity();
        if (networkOperator != null) {
            TZLog.d(tag, "getCarrierInfo networkOperator = " + networkOperator);
            try {
                // The operator string is the MCC followed by the MNC. The first three digits are
                // the MCC and the next two the MNC. For example, "310260" gives mcc 310 and mnc
                // 26, so a third MNC digit is not read.
                if (networkOperator.length() >= 5) {
                    mcc = Integer.parseInt(networkOperator.substring(0, 3));
                    mnc = Integer.parseInt(networkOperator.substring(3, 5));
                } else {
                    // A string shorter than 5 characters keeps the default 1 for both values and
                    // is reported to the tracker.
                    DTTracker.getInstance().sendException("networkOperator is not correct " + networkOperator, false);
                }
            } catch (Exception e) {
                // On a parse failure, the default 1 values stay, and the stack trace is logged and
                // reported.
                String stackTraceStr = Log.getStackTraceString(e);
                TZLog.e(tag, "getCarrierInfo exception = " + stackTraceStr);
                DTTracker.getInstance().sendException(stackTraceStr, false);
            }
            rtn.mcc = mcc;
            rtn.mnc = mnc;
            TZLog.d(tag, String.format("mcc(%d) mnc(%d)", new Object[]{Integer.valueOf(mcc), Integer.valueOf(mnc)}));
        } else {
            TZLog.e(tag, "Can't get network operator");
        }
        String name = telephonyManager.getNetworkOperatorName();
        if (name != null) {
            rtn.carrierName = name;
            TZLog.d(tag, String.format("carrier name %s", new Object[]{name}));
        }
        return rtn;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(TpClientForJNI.INSTANCE.getApplicationContext().getContentResolver(), "android_id");
    }

    @SuppressLint("MissingPermission")
    private static String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) TpClientForJNI.INSTANCE.getApplicationContext().getSystemService("phone");
        // Returns "" unless READ_PHONE_STATE is granted (0 means granted). A SecurityException
        // from the lookup also gives "".
        if (ContextCompat.checkSelfPermission(TpClientForJNI.INSTANCE.getApplicationContext(), "android.permission.READ_PHONE_STATE") != 0) {
            return "";
        }
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Returns null when there is no connection info. A null manager makes the call throw, and the
     * empty catch also turns that into null.
     */
    public static String getWifiBssid() {
        String bssid = null;
        WifiManager wifiManager = (WifiManager) TpClientForJNI.INSTANCE.getApplicationContext().getSystemService("wifi");
        try {
            if (wifiManager.getConnectionInfo() != null) {
                bssid = wifiManager.getConnectionInfo().getBSSID();
            }
        } catch (Exception e) {
        }
        return bssid;
    }

    /**
     * Returns "" when the manager or the connection info is missing. Otherwise it returns whatever
     * getMacAddress gives back.
     */
    public static String getWifiMacAddress() {
        WifiManager wifiManager = (WifiManager) TpClientForJNI.INSTANCE.getApplicationContext().getSystemService("wifi");
        String mac = "";
        if (wifiManager == null) {
            TZLog.e(tag, "wifiMgr is null can't get wifi address through wifiINfo");
            return mac;
        }
        if (wifiManager.getConnectionInfo() != null) {
            mac = wifiManager.getConnectionInfo().getMacAddress();
        } else {
            TZLog.e(tag, "WifiInfo is null can't get wifi address through wifiINfo");
        }
        return mac;
    }

    /**
     * Returns the SSID as the platform reports it. It returns null on missing connection info or
     * on any exception.
     */
    public static String getWifiSSID() {
        String ssid = null;
        WifiManager wifiManager = (WifiManager) TpClientForJNI.INSTANCE.getApplicationContext().getSystemService("wifi");
        try {
            if (wifiManager.getConnectionInfo() != null) {
                ssid = wifiManager.getConnectionInfo().getSSID();
            }
        } catch (Exception e) {
        }
        return ssid;
    }

    /**
     * Each resource entry has the form "zone#code". An entry with no '#' throws when entry[1] is
     * read; the error is logged and the entry skipped. If a zone appears twice, the later entry
     * replaces the earlier one.
     */
    private static void initTimezoneCCMap() {
        String[] mappings = TpClientForJNI.INSTANCE.getApplicationContext().getResources().getStringArray(R.array.timezone_cc);
        timezoneCCMap = new HashMap();
        for (String mapping : mappings) {
            String[] entry = mapping.split("#");
            try {
                timezoneCCMap.put(entry[0], entry[1]);
            } catch (ArrayIndexOutOfBoundsException e) {
                TZLog.e(tag, e.toString());
            }
        }
    }

    /**
     * The map is built on the first call. A zone with no entry returns null.
     */
    public static String getCountryCodeByTimezoneID(String timezoneID) {
        if (timezoneCCMap == null) {
            initTimezoneCCMap();
        }
        return timezoneCCMap.get(timezoneID);
    }
}
