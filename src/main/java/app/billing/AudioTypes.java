/*
 * Maps integer codes to readable names for logging. toStatusName and nameOf only delegate to
 * statusName, so a status gets the same text through any of the three.
 */
package app.billing;

/**
 * Names for log lines: ConnectionManager2.connectStatus (1 to 7) and
 * AudioResourceForNotification.audioResourceType (system or custom sound).
 */
public final class AudioTypes {

    public static String statusName(int status) {
        switch (status) {
            case 1: return "DISCONNECTED";
            case 2: return "CONNECTING";
            case 3: return "CONNECT_FAILED";
            case 4: return "CONNECTED";
            case 5: return "LOGGING_IN";
            case 6: return "LOGIN_FAILED";
            case 7: return "LOGGED_IN";
            // A code outside 1 to 7 keeps its number visible; for example, 9 gives UNKNOWN(9).
            default: return "UNKNOWN(" + status + ")";
        }
    }

    public static String toStatusName(int status) {
        return statusName(status);
    }

    public static String nameOf(int status) {
        return statusName(status);
    }

    public static String typeName(int type) {
        switch (type) {
            case 1: return "SYSTEM";
            case 2: return "CUSTOM";
            // Types use the same fallback, so 0 gives UNKNOWN(0).
            default: return "UNKNOWN(" + type + ")";
        }
    }
}
