/*
 * Holds a root layout, an icon and a panel, and records in mode which constructor built the
 * object.
 */
package app.views;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ModeBinding {
    public final int mode;
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final LinearLayout panel;

    public ModeBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout) {
        this.mode = 0;
        this.root = constraintLayout;
        this.iconView = imageView;
        this.panel = linearLayout;
    }

    /**
     * The int argument is never read; it only selects this overload, which sets mode to 1 and
     * otherwise stores the same three views.
     */
    public ModeBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, int i) {
        this.mode = 1;
        this.root = constraintLayout;
        this.iconView = imageView;
        this.panel = linearLayout;
    }
}
