/*
 * Static helpers that append strings to a StringBuilder and return that same builder, so calls can
 * be chained.
 */
package app.billing;

/**
 * StringBuilder shortcuts for building log text.
 */
public final class StringConcat {

    public static StringBuilder appendAll(StringBuilder builder, String first, char separator, String second) {
        return builder.append(first).append(separator).append(second);
    }

    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        // With no parts the builder stays empty.
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
