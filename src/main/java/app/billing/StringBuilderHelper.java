package app.billing;

/**
 * A StringBuilder that already holds three parts.
 */
public final class StringBuilderHelper {

    public static StringBuilder buildString3(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
