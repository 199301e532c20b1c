package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.base.BaseApplication;
import app.chat.util.AccountConfig;
import app.util4.AppUtils;

/**
 * Small helpers used all over the app: the soft keyboard, version compare, durations, dialing
 * codes of phone numbers and the device's country.
 */
public final class KeyboardUtils {

    /** The installed-packages cache of PackageInfoCache. */
    public static final List<PackageInfo> installedPackages = PackageInfoCache.installedPackages;

    public static final List<PackageInfo> packageInfoList = installedPackages;

    /** Hides the soft keyboard of the activity that context is. */
    public static void hideKeyboard(Context context) {
        AppUtils.INSTANCE.hideKeyboard(context);
    }

    public static void hide(Context context) {
        hideKeyboard(context);
    }

    public static void hideSoftKeyboard(Context context) {
        hideKeyboard(context);
    }

    /** Shows the soft keyboard for the focused view of the activity that context is. */
    public static void showSoftKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Compares dotted versions part by part as numbers: "2.10.0" against "2.9.5" gives 1. A
     * missing part counts as 0; a part that is not a number compares as 0.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on: 75 gives "01:15". */
    public static String formatDuration(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String secondsToCallTimeFormat(int seconds) {
        return formatDuration(seconds);
    }

    private static Set<String> dialingCodes;

    /**
     * The dialing code a full number starts with (a leading "+" is skipped): "14155550123" gives
     * "1", "447700900123" gives "44". Empty when no code matches.
     */
    public static String extractCountryCode(String number) {
        if (number == null) {
            return "";
        }
        if (dialingCodes == null) {
            Set<String> codes = new HashSet<>();
            for (String iso : Locale.getISOCountries()) {
                String code = AccountConfig.getCountryCodeByIso(iso);
                if (code != null) {
                    codes.add(code);
                }
            }
            dialingCodes = codes;
        }
        String digits = number.startsWith("+") ? number.substring(1) : number;
        for (int len = 3; len >= 1; len--) {
            if (digits.length() > len && dialingCodes.contains(digits.substring(0, len))) {
                return digits.substring(0, len);
            }
        }
        return "";
    }

    public static String getCountryCodeByPhoneNumber(String number) {
        return extractCountryCode(number);
    }

    public static String getCountryCodeFromNumber(String number) {
        return extractCountryCode(number);
    }

    /** The device's ISO country, e.g. "US". */
    public static String isoCountryCode() {
        return AppInfoUtil.getISOCode();
    }

    /** The dialing code of the device's country as text, e.g. "1". */
    public static String getCountryCode() {
        return String.valueOf(AppInfoUtil.getCountryCode());
    }

    /** Whether the device is in the United Arab Emirates; defaultValue when its country is unknown. */
    public static boolean isUaeUser(boolean defaultValue) {
        String iso = AppInfoUtil.getISOCode();
        return iso.isEmpty() ? defaultValue : "AE".equals(iso);
    }

    /** Whether an activity of the app is on screen; defaultValue before the app has started. */
    public static boolean isAppActive(boolean defaultValue) {
        BaseApplication app = BaseApplication.instance;
        return app == null ? defaultValue : app.activityWatcher.isForeground();
    }

    /**
     * Places a page address on the app's web host. The app has no other host to move pages to,
     * so the address is returned as given.
     */
    public static String placeHost(String url) {
        return url;
    }
}
