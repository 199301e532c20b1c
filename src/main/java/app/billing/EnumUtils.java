/*
 * Static lookups map small int codes to names, messages and other codes, with a few StringBuilder,
 * map and list helpers. getActionName and parseActionType are inverses over CLICK, SELECTED and
 * TEXT_CHANGED, codes 1 to 3. Most lookups throw on an unmatched code, while getTypeName returns
 * the text "null".
 */
package app.billing;

import java.util.ArrayList;
import java.util.HashMap;

import product.ProductState;

public final class EnumUtils {

    /**
     * Only a primaryStatus of 2 lifts the result above 1; then a secondaryStatus of 2 gives 3,
     * else 2. Example: primary 2 and secondary 0 give 2; primary 1 and secondary 2 give 1.
     */
    public static int resolveMode(ProductState productState) {
        boolean isAdIdEnabled = productState.primaryStatus == 2;
        boolean isProfileEnabled = productState.secondaryStatus == 2;
        if (!isAdIdEnabled) {
            return 1;
        }
        return isProfileEnabled ? 3 : 2;
    }

    public static StringBuilder charBuilder(char c) {
        StringBuilder builder = new StringBuilder();
        builder.append(c);
        return builder;
    }

    /**
     * Stores current under the boxed id, replacing any list already there, and returns a new list
     * holding label as its first element; a negative length makes the ArrayList constructor throw
     * IllegalArgumentException.
     */
    public static ArrayList putAndCreateList(int id, HashMap map, ArrayList current, int length, String label) {
        map.put(id, current);
        ArrayList newList = new ArrayList<>(length);
        newList.add(label);
        return newList;
    }

    public static void appendAll(StringBuilder sb, String cc, String uuid, String uid) {
        sb.append(cc);
        sb.append(uuid);
        sb.append(uid);
    }

    /**
     * Takes the same codes 1 to 5 as getErrorMessage; any other code ends in a
     * NullPointerException, since null is thrown.
     */
    public static int toErrorCode(int code) {
        switch (code) {
            case 1: return 9000;
            case 2: return 3001;
            case 3: return 3002;
            case 4: return 3003;
            case 5: return 3004;
            default: throw null;
        }
    }

    public static String getErrorMessage(int code) {
        switch (code) {
            case 1: return "An unknown error has occurred.";
            case 2: return "Failed to read from database.";
            case 3: return "Failed to insert row into database.";
            case 4: return "Failed to update row in database.";
            case 5: return "Failed to delete row from database.";
            default: throw null;
        }
    }

    public static String getChannelName(int type) {
        switch (type) {
            case 1: return "me.communication.im: OneToOne";
            case 2: return "me.communication.im: Group";
            case 3: return "me.communication.im: Silent";
            default: throw null;
        }
    }

    public static String getActionName(int action) {
        switch (action) {
            case 1: return "CLICK";
            case 2: return "SELECTED";
            case 3: return "TEXT_CHANGED";
            default: throw null;
        }
    }

    public static String getTypeName(int type) {
        switch (type) {
            case 1:  return "OneToOne";
            case 2: return  "Group";
            case 3: return  "Silent";
            default: return "null";
        }
    }

    /**
     * Matching is exact and case-sensitive; a null name fails before any comparison.
     */
    public static int parseActionType(String action) {
        if (action == null) {
            throw new NullPointerException("Name is null");
        }
        if ("CLICK".equals(action)) {
            return 1;
        }
        if ("SELECTED".equals(action)) {
            return 2;
        }
        if ("TEXT_CHANGED".equals(action)) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType." + action);
    }
    public static String concat(String a, String b) {
        return a + b;
    }

}
