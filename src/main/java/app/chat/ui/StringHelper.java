/*
 * Static helpers that build strings and collections in small fixed steps, and that turn small
 * integer codes, counted from 1, into fixed names and back. Some lookups throw a
 * NullPointerException on an unknown code, while others return the literal four-letter string
 * "null". Callers must pick the variant that matches how they handle bad codes. The parse methods
 * map names back to codes and reject null or unknown names with exceptions.
 */
package app.chat.ui;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class StringHelper {
    /**
     * Adds i to the string's hash and multiplies by i2, with int overflow wrapping silently; a
     * hash of 10 with i=1 and i2=31 gives (10+1)*31 = 341.
     */
    public static int hashCombine(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * Appends in place and returns the builder's full contents, so the caller's builder keeps the
     * added text.
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuffer newStringBuffer(String str) {
        return new StringBuffer().append(str);
    }

    /**
     * Appends i to sb, then copies sb's whole contents into sb2, then returns a fresh builder
     * started with str; sb and sb2 both stay modified.
     */
    public static StringBuilder appendAndNewBuilder(StringBuilder sb, int i, StringBuilder sb2, String str) {
        sb.append(i);
        sb2.append(sb.toString());
        return new StringBuilder().append(str);
    }

    /**
     * Adds str to arrayList and maps key i to arrayList2, replacing any list already stored under
     * i. It then returns a new empty list with capacity i2; a negative i2 makes the ArrayList
     * constructor throw IllegalArgumentException.
     */
    public static ArrayList addAndPutList(ArrayList arrayList, String str, int i, HashMap hashMap, ArrayList arrayList2, int i2) {
        arrayList.add(str);
        hashMap.put(Integer.valueOf(i), arrayList2);
        return new ArrayList(i2);
    }

    /**
     * The third argument is the log tag; the message is str followed directly by str2, with no
     * separator.
     */
    public static void logWarning(String str, String str2, String str3) {
        Log.w(str3, str + str2);
    }

    /**
     * Returns its argument unchanged for 1 through 4, so it works as a range check; 0, 5 or any
     * other value throws a NullPointerException via throw null.
     */
    public static int validateMode(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 4;
        }
        throw null;
    }

    /**
     * Codes 1, 2 and 3 give the play, pause and stop names; any other code throws a
     * NullPointerException.
     */
    public static String playStateName(int i) {
        if (i == 1) {
            return "PLAY";
        }
        if (i == 2) {
            return "PAUSE";
        }
        if (i == 3) {
            return "STOP";
        }
        throw null;
    }

    /**
     * Throwing counterpart of deliveredStatusNameSafe: it gives the same names for 1 to 3, but
     * other codes throw a NullPointerException instead of returning "null".
     */
    public static String deliveredStatusName(int i) {
        if (i == 1) {
            return "Unknown";
        }
        if (i == 2) {
            return "DeliverAckConfirmTrue";
        }
        if (i == 3) {
            return "DeliverAckConfirmFalse";
        }
        throw null;
    }

    /**
     * Codes 1 to 8 name the operations; any other code, including 0, returns the string "null",
     * not a null reference.
     */
    public static String dbOperationName(int i) {
        if (i == 1) {
            return "Replace";
        }
        if (i == 2) {
            return "FindByMsgId";
        }
        if (i == 3) {
            return "SmartAdd";
        }
        if (i == 4) {
            return "IsEmpty";
        }
        if (i == 5) {
            return "Size";
        }
        if (i == 6) {
            return "Rmv";
        }
        if (i == 7) {
            return "Add";
        }
        if (i == 8) {
            return "Get";
        }
        return "null";
    }

    /**
     * Codes 1 to 5 name registration states; any other code returns the string "null".
     */
    public static String registrationStateName(int i) {
        if (i == 1) {
            return "ATTEMPT_MIGRATION";
        }
        if (i == 2) {
            return "NOT_GENERATED";
        }
        if (i == 3) {
            return "UNREGISTERED";
        }
        if (i == 4) {
            return "REGISTERED";
        }
        if (i == 5) {
            return "REGISTER_ERROR";
        }
        return "null";
    }

    public static String deliveredStatusNameSafe(int i) {
        if (i == 1) {
            return "Unknown";
        }
        if (i == 2) {
            return "DeliverAckConfirmTrue";
        }
        if (i == 3) {
            return "DeliverAckConfirmFalse";
        }
        return "null";
    }

    /**
     * Codes 1 to 10 follow the token order below, so 7 gives "NUMBER"; any other code returns the
     * string "null".
     */
    public static String jsonTokenName(int i) {
        if (i == 1) {
            return "BEGIN_ARRAY";
        }
        if (i == 2) {
            return "END_ARRAY";
        }
        if (i == 3) {
            return "BEGIN_OBJECT";
        }
        if (i == 4) {
            return "END_OBJECT";
        }
        if (i == 5) {
            return "NAME";
        }
        if (i == 6) {
            return "STRING";
        }
        if (i == 7) {
            return "NUMBER";
        }
        if (i == 8) {
            return "BOOLEAN";
        }
        if (i == 9) {
            return "NULL";
        }
        if (i == 10) {
            return "END_DOCUMENT";
        }
        return "null";
    }

    /**
     * Matching is exact and case-sensitive: "MANUAL" gives 1 and "INFERENCE" gives 2. "manual"
     * throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static int parseMappingMethod(String str) {
        if (str != null) {
            if (str.equals("MANUAL")) {
                return 1;
            }
            if (str.equals("INFERENCE")) {
                return 2;
            }
            throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.".concat(str));
        }
        throw new NullPointerException("Name is null");
    }

    /**
     * Inverse of deliveredStatusName, so "DeliverAckConfirmTrue" gives 2. Unknown names throw
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static int parseDeliveredStatus(String str) {
        if (str != null) {
            if (str.equals("Unknown")) {
                return 1;
            }
            if (str.equals("DeliverAckConfirmTrue")) {
                return 2;
            }
            if (str.equals("DeliverAckConfirmFalse")) {
                return 3;
            }
            throw new IllegalArgumentException("No enum constant com.tz.android.businessline.core.helper.DtPstnHelper.DeliveredStatus.".concat(str));
        }
        throw new NullPointerException("Name is null");
    }
}
