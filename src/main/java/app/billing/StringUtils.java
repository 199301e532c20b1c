package app.billing;

public final class StringUtils {

    /**
     * Multiplication comes before the integer division, so (5, 3, 2, 1) gives 15 / 2 = 7, then 8.
     * A large value * multiplier overflows int.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return ((value * multiplier) / divisor) + offset;
    }

    public static String concatInt(String text, int number) {
        return text + number;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Values outside 1 to 6 throw NullPointerException.
     */
    public static String reasonName(int i) {
        if (i == 1) {
            return "EXPLICIT";
        }
        if (i == 2) {
            return "TIMER";
        }
        if (i == 3) {
            return "SESSION_CHANGE";
        }
        if (i == 4) {
            return "PERSISTED_EVENTS";
        }
        if (i == 5) {
            return "EVENT_THRESHOLD";
        }
        if (i == 6) {
            return "EAGER_FLUSHING_EVENT";
        }
        throw null;
    }

    /**
     * True when the text holds an emoji: a pictograph in U+1F000..U+1FAFF, a symbol or dingbat in
     * U+2600..U+27BF, or an emoji variation selector (U+FE0F).
     */
    public static boolean containsEmoji(String str) {
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
