/*
 * Base for ad components, holding the context, session and viewability tracker passed in at
 * construction; ready starts false and no shown code sets it.
 */
package app.webview;

import android.content.Context;

import app.viewability.ViewabilityTracker;

import rewardedvideo.AdSession;

public abstract class AdComponent {
    public final Context context;
    public boolean ready;
    public final android.support.v4.media.a_2 session;
    public final ViewabilityTracker presenter;

    public AdComponent(Context context, AdSession session, ViewabilityTracker viewabilityPresenter) {
        this.context = context;
        this.session = session;
        presenter = viewabilityPresenter;
    }
}
