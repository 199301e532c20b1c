package display;

import android.content.res.Resources;

/**
 * Display constants read once from the system's display metrics.
 */
public final class DefaultConstants {
    /** The screen density, e.g. 2.75 on a 440 dpi screen. */
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
}
