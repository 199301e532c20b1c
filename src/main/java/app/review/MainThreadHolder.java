/*
 * Pairs a ChatFeatureCallback with a Handler bound to the main Looper, so work can be posted to
 * the UI thread.
 */
package app.review;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

@SuppressLint("RestrictedApi")
public final class MainThreadHolder {

    public final ChatFeatureCallback callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadHolder(ChatFeatureCallback callback) {
        this.callback = callback;
    }
}
