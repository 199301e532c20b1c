/*
 * Keeps six views in final fields assigned once: an ELConstraintLayout container, a toolbar, an
 * actions LinearLayout, an icon and two TextViews.
 */
package app.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tz.android.businessline.widget.ELConstraintLayout;

public final class ProfileBinding {

    public final ELConstraintLayout container;
    public final LinearLayout actionsLayout;
    public final ImageView iconView;
    public final TextView labelText;
    public final Toolbar toolbar;
    public final TextView captionText;

    /**
     * The first TextView argument becomes labelText and the last becomes captionText; the Toolbar
     * argument sits between them.
     */
    public ProfileBinding(ELConstraintLayout eLConstraintLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, Toolbar toolbar, TextView textView2) {
        this.container = eLConstraintLayout;
        this.actionsLayout = linearLayout;
        this.iconView = imageView;
        this.labelText = textView;
        this.toolbar = toolbar;
        this.captionText = textView2;
    }
}
