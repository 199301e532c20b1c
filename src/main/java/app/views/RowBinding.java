/*
 * Holds a ConstraintLayout root, an ImageView logo and a LinearLayout of actions, assigned from
 * constructor arguments in that order; it has the same shape as CardBinding.
 */
package app.views;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowBinding {

    public final ConstraintLayout root;
    public final ImageView logoView;
    public final LinearLayout actionsLayout;

    public RowBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout) {
        this.root = constraintLayout;
        this.logoView = imageView;
        this.actionsLayout = linearLayout;
    }
}
