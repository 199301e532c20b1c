package app.billing;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import java.util.ArrayList;

/**
 * Small string and enum-name helpers, plus the cursor mapping in apply.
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

    public static StringBuilder startBuilder(String str, String str2) {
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

    /**
     * Rows are read from the cursor's current position onward, and the cursor is left open. An
     * empty cursor gives an empty list.
     */
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        u5.b_2 eventRepository = e6.r_2.n;
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            x5.j_2.a_2 builder = x5.s_2.a();
            builder.b(cursor.getString(1));
            builder.c(h6.a_2.b(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null column 3 stays null; any other value is Base64-decoded with default flags.
            builder.b = string == null ? null : Base64.decode(string, 0);
            arrayList.add(builder.a());
        }
        return arrayList;
    }
}
