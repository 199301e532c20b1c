/*
 * Extends BitmapDrawable with two public fields, alpha and tintEnabled, and adds no behavior.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;

public final class TintableBitmapDrawable extends BitmapDrawable {
    public int alpha;
    public boolean tintEnabled;
}
