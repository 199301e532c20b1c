/*
 * Static helpers with no shared state: one turns a Parcel's strong binder into an IObjectWrapper,
 * two write prefixed values to TZLog, one fills a set, one applies a linear offset transform, and
 * the rest map small int codes to names.
 */
package app.billing;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.HashSet;

import me.syvovik.app.im.log.TZLog;

public final class BillingUtils {
    public static IObjectWrapper readWrapper(Parcel parcel) {
        // The parcel is recycled once the binder is read, so the caller must not use it after this
        // returns.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static void logInt(String prefix, int value, String tag) {
        TZLog.i(tag, prefix + value);
    }

    public static void logString(String prefix, String value, String tag) {
        TZLog.i(tag, prefix + value);
    }

    /**
     * HashSet drops repeats, so the set grows by zero to four entries.
     */
    public static void addAllToSet(HashSet set, String item1, String item2, String item3, String item4) {
        set.add(item1);
        set.add(item2);
        set.add(item3);
        set.add(item4);
    }

    public static int normalizeType(int type) {
        switch (type) {
            case 1: return 1;
            case 2: return 2;
            // Throwing null raises a NullPointerException, so any value but 1 or 2 fails here.
            default: throw null;
        }
    }

    public static float scaleOffset(float offset, float base, float scale, float shift) {
        // Example: offset 10, base 4, scale 2, shift 1 gives (10 - 4) * 2 + 1 = 13.
        return (offset - base) * scale + shift;
    }

    public static String getSourceName(int num) {
        switch (num) {
            case 1: return "FROM_VOICE_SESSION";
            case 2: return "FROM_CDN";
            default: throw null;
        }
    }

    public static String getStateName(int state) {
        switch (state) {
            case 1: return "NONE";
            case 2: return "ADDING";
            case 3: return "REMOVING";
            // An unknown state gives the four-letter text "null", not a null reference.
            default: return "null";
        }
    }

    public static String getStatusName(int state) {
        switch (state) {
            case 1: return "OK";
            case 2: return "BAD_CONFIG";
            default: return "null";
        }
    }
}
