package profeature;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the pro plan feature list (the pro_feature view of the plan screens).
 */
public final class ProFeatureBinding implements ViewBinding {
    public final LinearLayout root;

    public ProFeatureBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ProFeatureBinding bind(View view) {
        return new ProFeatureBinding((LinearLayout) view);
    }
}
