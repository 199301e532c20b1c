/*
 * Holds three view references, a ConstraintLayout root, an ImageView and a LinearLayout, each
 * assigned once from the constructor argument in the same position.
 */
package app.views;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardBinding {

    public final ConstraintLayout root;
    public final ImageView iconView;
    public final LinearLayout panel;

    public CardBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout) {
        this.root = constraintLayout;
        this.iconView = imageView;
        this.panel = linearLayout;
    }
}
