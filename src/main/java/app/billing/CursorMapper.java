package app.billing;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import java.util.ArrayList;

/**
 * Small string and enum-name helpers (the cursor mapping that stood here is in
 * TransportContextCursorMapper).
 */
public final class CursorMapper {
    public static int offsetLength(String str, int i) {
        // A null str counts as "null", so offsetLength(null, 3) is 7.
        return String.valueOf(str).length() + i;
    }

    public static String concatWithCapacity(int i, String str, int i2) {
        // i is only the builder's starting capacity; it does not limit the result.
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String appendBoth(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder concat(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static void launchActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Both 1 and 2 count as active; any other value throws NullPointerException.
     */
    public static boolean isActiveState(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return true;
        }
        throw null;
    }

    /**
     * Only 2 is hidden; values other than 1 or 2 throw NullPointerException.
     */
    public static boolean isHiddenState(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return true;
        }
        throw null;
    }

    /**
     * Values other than 1, 2 or 3 throw NullPointerException.
     */
    public static String stateName(int i) {
        if (i == 1) {
            return "Hide";
        }
        if (i == 2) {
            return "Transforming";
        }
        if (i == 3) {
            return "Failed";
        }
        throw null;
    }

    /**
     * Values other than 1 or 2 throw NullPointerException.
     */
    public static String httpMethodName(int i) {
        if (i == 1) {
            return "GET";
        }
        if (i == 2) {
            return "POST";
        }
        throw null;
    }

    /**
     * Unlike the helpers above, an unknown value returns the text "null" instead of throwing.
     */
    public static String operationName(int i) {
        if (i == 1) {
            return "MERGE";
        }
        if (i == 2) {
            return "ADD";
        }
        if (i == 3) {
            return "SUBTRACT";
        }
        if (i == 4) {
            return "INTERSECT";
        }
        if (i != 5) {
            return "null";
        }
        return "EXCLUDE_INTERSECTIONS";
    }

    public void b(Exception exc) {
    }

}
