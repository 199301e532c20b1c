/*
 * Holds typed references to the cover image and TZUIToolbar of activity_preview_image under a
 * ConstraintLayout root. inflate builds the layout and bind looks up both children by id; an
 * absent id yields a null field rather than an error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import me.easyline.call.text.R;

/** View binding of layout activity_preview_image (no generator here). */
public final class ImagePreviewBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.ImageView coverImg;
    public final com.tz.lib.widget.TZUIToolbar toolbar;

    public ImagePreviewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView coverImg, com.tz.lib.widget.TZUIToolbar toolbar) {
        this.rootView = rootView;
        this.coverImg = coverImg;
        this.toolbar = toolbar;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImagePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so layout params come from parent. The add
        // below happens only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_preview_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ImagePreviewBinding bind(View root) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new ImagePreviewBinding((androidx.constraintlayout.widget.ConstraintLayout) root,
                (android.widget.ImageView) root.findViewById(R.id.cover_img),
                (com.tz.lib.widget.TZUIToolbar) root.findViewById(R.id.toolbar));
    }
}
