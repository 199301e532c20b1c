/*
 * Holds the views of a list screen in final fields: a RecyclerView, a form input item, an image
 * and three ConstraintLayouts.
 */
package app.views;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.android.businessline.widget.ELFormInputItem;

public final class ListBinding {
    public final ConstraintLayout footer;
    public final ELFormInputItem inputItem;
    public final ImageView imageView;
    public final ConstraintLayout panel;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;

    /**
     * The three ConstraintLayout arguments differ only by position: the first becomes root, the
     * second panel and the third footer, so callers must pass them in that order.
     */
    public ListBinding(ConstraintLayout constraintLayout, ELFormInputItem eLFormInputItem, ConstraintLayout constraintLayout2, RecyclerView recyclerView, ImageView imageView, ConstraintLayout constraintLayout3) {
        this.root = constraintLayout;
        this.inputItem = eLFormInputItem;
        this.panel = constraintLayout2;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.footer = constraintLayout3;
    }
}
