/*
 * Holds the views of one of two layouts and records which one in mode; container and divider are
 * typed broadly so that each layout can fill them.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tz.android.businessline.widget.ELFormInputItem;

public final class InputBinding {
    public final int mode;
    public final ConstraintLayout root;
    public final TextView titleText;
    public final View divider;
    public final ViewGroup container;

    public InputBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.mode = 0;
        this.root = constraintLayout;
        this.container = linearLayout;
        this.divider = imageView;
        this.titleText = textView;
    }


    /**
     * In mode 1, both ELFormInputItems are stored, the first as container and the second as
     * divider. Code reading divider must therefore not assume an ImageView, as it would be in mode
     * 0.
     */
    public InputBinding(TextView textView, ConstraintLayout constraintLayout, ELFormInputItem eLFormInputItem, ELFormInputItem eLFormInputItem2) {
        this.mode = 1;
        this.root = constraintLayout;
        this.container = eLFormInputItem;
        this.titleText = textView;
        this.divider = eLFormInputItem2;
    }
}
