package app.billing;

import me.syvovik.app.im.log.TZLog;

/**
 * Info log lines made of a text and a value, under the given tag.
 */
public final class LogHelper {

    public static void log(String text, String value, String tag) {
        TZLog.i(tag, text + value);
    }

    public static void logConcat(String text, String value, String tag) {
        TZLog.i(tag, text + value);
    }

    public static void logInt(String text, int value, String tag) {
        TZLog.i(tag, text + value);
    }
}
