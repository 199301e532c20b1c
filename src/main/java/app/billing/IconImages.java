package app.billing;

/**
 * The in-code icons, as base64 PNG for each screen density. The icons themselves aren't here:
 * every entry is one plain grey square, a placeholder that shows.
 */
public final class IconImages {

    private static final String PLACEHOLDER =
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mOYRyJgGNUwqmH4agAA/YvaEHqgOgQAAAAASUVORK5CYII=";

    public static String getIconData(int index) {
        return PLACEHOLDER;
    }

    public static String getPngBase64(int index) {
        return PLACEHOLDER;
    }

    public static String getEncodedImage(int index) {
        return PLACEHOLDER;
    }

    public static String getIconData2(int index) {
        return PLACEHOLDER;
    }

    public static String imageBase64(int index) {
        return PLACEHOLDER;
    }
}
