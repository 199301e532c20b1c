/*
 * Gathers the facts sent with events from the context, the Build fields, the telephony and
 * connectivity services and the file system. It also keeps a running event index in private shared
 * preferences. Most lookups that can fail return a neutral value instead of throwing: missing
 * package info becomes 0 or "", a refused device id becomes "", and a failed connectivity lookup
 * reads as no network. Callers read the index with getIndex and write the next value with
 * saveIndex.
 */
package com.dt.client.android.analytics.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device and app facts sent with the events, and the running event index.
 */
public class DTDeviceUtils {
    private static final String PREFS = "dt_event_sdk";
    private static final String KEY_INDEX = "event_index";

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks for no extra package details. Any exception, such as the package name
            // not being found, yields null, which both version getters turn into 0 or "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceBrand() {
        // Brand and model are joined by a single space.
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * Empty where the platform refuses the device id to apps.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service, a null id or a call that throws all end as "", never
            // null.
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getProfileName() {
        return Build.DEVICE;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The platform hides the MAC address from apps since Android 6, so nothing is read.
     */
    public static String getMac() {
        return "";
    }

    public static String getMobileNetworkCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null service or a null operator name gives ""; exceptions from the service are not
        // caught here.
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getSimCC(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getSimCountryIso() == null ? "" : tm.getSimCountryIso();
    }

    /**
     * "WIFI", "MOBILE" (or the active network's type name), or "NONE".
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) return "NONE";
        // A connected network whose type name is null yields "", not "NONE".
        return info.getTypeName() == null ? "" : info.getTypeName().toUpperCase(Locale.US);
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Uses the same lookup as getNetworkState, so a failed lookup counts as not connected.
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isEmulator(Context context) {
        // True when any one Build marker matches, for example a FINGERPRINT starting with
        // "generic" or a HARDWARE containing "ranchu". A device whose PRODUCT contains "sdk" also
        // reads as an emulator.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    public static boolean isRoot() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/"}) {
            // Only the presence of a file named su in these five directories is checked; the file
            // is never run.
            if (new File(dir + "su").exists()) return true;
        }
        return false;
    }

    public static long getIndex(Context context) {
        // Reads 0 until the first saveIndex.
        return prefs(context).getLong(KEY_INDEX, 0L);
    }

    public static void saveIndex(long index, Context context) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // getIndex right after this sees the new index.
        prefs(context).edit().putLong(KEY_INDEX, index).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
