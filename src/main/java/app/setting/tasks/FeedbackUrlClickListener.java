/*
 * Click handler for one photo slot on the feedback screen. It reads the slot's url from a shared
 * Ref.ObjectRef at click time, so a url set after the listener was built is still seen. Either way
 * it opens the photo source dialog.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.setting.FeedbackActivity;

public final class FeedbackUrlClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final int index;
    public final Ref.ObjectRef<String> url;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.ObjectRef objectRef = this.url;
        FeedbackActivity feedbackActivity = this.activity;
        int i = this.index;
        Intrinsics.checkNotNullParameter(objectRef, "$url");
        Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
        // A non-empty url records index as selectedIndex before the dialog opens. An empty url
        // opens the same dialog without touching selectedIndex, so the earlier selection stays. A
        // null element throws at length().
        if (((CharSequence) objectRef.element).length() > 0) {
            feedbackActivity.selectedIndex = i;
            feedbackActivity.showPhotoSourceDialog();
            return;
        }
        feedbackActivity.showPhotoSourceDialog();
    }

    public FeedbackUrlClickListener(Ref.ObjectRef objectRef, FeedbackActivity feedbackActivity, int i) {
        this.url = objectRef;
        this.activity = feedbackActivity;
        this.index = i;
    }
}
