/*
 * Wraps the video preview layout: inflate builds it, and bind takes the root and its video view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import me.easyline.call.text.R;

/** View binding of layout activity_video_preview (no generator here). */
public final class ActivityVideoPreviewBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;
    public final android.widget.VideoView videoView;

    public ActivityVideoPreviewBinding(android.widget.FrameLayout rootView, android.widget.VideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityVideoPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
        // Attaching needs a non-null parent; otherwise parent only lends layout params.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityVideoPreviewBinding bind(View root) {
        // findViewById searches the root and its descendants. If video_view is absent, videoView
        // is null instead of an exception being thrown, while a view of another class under that
        // id throws ClassCastException.
        return new ActivityVideoPreviewBinding((android.widget.FrameLayout) root,
                (android.widget.VideoView) root.findViewById(R.id.video_view));
    }
}
