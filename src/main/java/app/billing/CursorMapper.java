/*
 * Joins text with numbers, URIs or a second string, starts an activity for a given class, and maps
 * small integer codes to flags or fixed names. Each method stands alone, with no shared state and
 * no required call order.
 */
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
    public static int offsetLength(String text, int offset) {
        // A null text counts as "null", so offsetLength(null, 3) is 7.
        return String.valueOf(text).length() + offset;
    }

    public static String concatWithCapacity(int capacity, String text, int number) {
        // capacity is only the builder's starting capacity; it does not limit the result.
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * Java string concatenation turns a null text into "null", so concatLong(null, 5L) gives
     * "null5" and concatLong("id=", 5L) gives "id=5".
     */
    public static String concatLong(String text, long number) {
        return text + number;
    }

    /**
     * A null uri is appended as the text "null".
     */
    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }

    /**
     * Appends to the caller's builder, so the builder keeps both strings after the call, and the
     * result also holds whatever the builder already had.
     */
    public static String appendBoth(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void launchActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Codes 1 and 2 both give true; any other code reaches throw null, which throws a
     * NullPointerException.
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
     * Code 1 gives false and code 2 gives true; other codes throw a NullPointerException.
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
     * Codes 1 to 3 map to fixed names; other codes throw a NullPointerException.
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
     * Unknown codes return the four-letter string "null" rather than throwing: 0 gives "null", 4
     * gives "INTERSECT", 5 gives "EXCLUDE_INTERSECTIONS".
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
