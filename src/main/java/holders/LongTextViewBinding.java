/*
 * Holds typed references to the views of layout activity_long_text_view. inflate builds the view
 * tree and hands it to bind, which finds the back button, long text view and title by id and wraps
 * them with the root, so callers reach each view through a field instead of their own lookups.
 */
package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import me.easyline.call.text.R;

/** View binding of layout activity_long_text_view (no generator here). */
public final class LongTextViewBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.view.View btnBack;
    public final android.view.View longTextTv;
    public final android.widget.TextView tvTitle;

    public LongTextViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.view.View btnBack, android.view.View longTextTv, android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.longTextTv = longTextTv;
        this.tvTitle = tvTitle;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static LongTextViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LongTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the root still gets layout params from parent; the
        // line below adds it to parent only when asked.
        View root = inflater.inflate(R.layout.activity_long_text_view, parent, false);
        // parent must be non-null whenever attachToParent is true, or this call throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LongTextViewBinding bind(View root) {
        // The root must be a ConstraintLayout or the cast throws; an id missing from the layout
        // leaves its field null.
        return new LongTextViewBinding((androidx.constraintlayout.widget.ConstraintLayout) root,
                (android.view.View) root.findViewById(R.id.btn_back),
                (android.view.View) root.findViewById(R.id.long_text_tv),
                (android.widget.TextView) root.findViewById(R.id.tv_title));
    }
}
