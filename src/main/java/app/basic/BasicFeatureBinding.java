package app.basic;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the basic plan feature list (the basic_feature view of the plan screens).
 */
public final class BasicFeatureBinding implements ViewBinding {
    public final LinearLayout root;
    public final int variant;

    public BasicFeatureBinding(LinearLayout root, int variant) {
        this.root = root;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BasicFeatureBinding bind(View view) {
        return new BasicFeatureBinding((LinearLayout) view, 0);
    }
}
