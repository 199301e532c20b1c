/*
 * One holder class serves three layouts: each constructor stores its views plus a variant number,
 * 1, 0 or 2, that tells which layout the fields came from. Several fields are typed as View so
 * that each layout can put a different widget type in them.
 */
package app.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tz.android.businessline.widget.ELConstraintLayout;
import com.tz.lib.widget.TZUIToolbar;

public final class FormBinding {

    public final View iconView;
    public final TextView hintText;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    /**
     * Check this before casting a View field. rowView is a LinearLayout in variant 1, a TextView
     * in variant 0 and an EditText in variant 2. trailingView is an ImageView in variant 1 and a
     * TZUIToolbar otherwise.
     */
    public final int variant;
    public final View trailingView;
    public final View rowView;
    public final ConstraintLayout container;

    public FormBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2, ImageView imageView2, TextView textView3, TextView textView4) {
        this.variant = 1;
        this.container = constraintLayout;
        this.iconView = imageView;
        this.rowView = linearLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.trailingView = imageView2;
        this.tertiaryText = textView3;
        this.hintText = textView4;
    }


    /**
     * This overload and the one above both take eight arguments; the type of the second parameter,
     * TextView here or ImageView there, picks between them.
     */
    public FormBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4, TZUIToolbar tZUIToolbar, TextView textView5) {
        this.variant = 0;
        this.container = constraintLayout;
        this.primaryText = textView;
        this.iconView = imageView;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
        this.hintText = textView4;
        this.trailingView = tZUIToolbar;
        this.rowView = textView5;
    }

    /**
     * In this variant, iconView holds the second ELConstraintLayout rather than an image.
     */
    public FormBinding(ELConstraintLayout eLConstraintLayout, EditText editText, TextView textView, TextView textView2, TextView textView3, ELConstraintLayout eLConstraintLayout2, TZUIToolbar tZUIToolbar, TextView textView4) {
        this.variant = 2;
        this.container = eLConstraintLayout;
        this.rowView = editText;
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
        this.iconView = eLConstraintLayout2;
        this.trailingView = tZUIToolbar;
        this.hintText = textView4;
    }
}
