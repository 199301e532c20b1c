/*
 * Ad component that adds a web view, an event logger, the settings whose script LoadUrlTask runs,
 * and a loaded flag that starts false.
 */
package app.webview;

import android.content.Context;

import app.viewability.ViewabilityTracker;

import rewardedvideo.AdSession;

public final class WebComponent extends AdComponent {
    public static final int NUM_CLICK_REGIONS_KEY = 0;

    public WebViewSettings settings;

    public boolean loaded;

    public final adview.AdWebView webView;
    public final adnw.logging.EventLogger loader;

    /**
     * settings stays null until it is assigned, so it must be set before a LoadUrlTask for this
     * component runs.
     */
    public WebComponent(Context context, adnw.logging.DefaultEventLogger appLog, nativead.NativeAdWebView nativeWebView, ViewabilityTracker viewabilityPresenter, AdSession session) {
        super(context, session, viewabilityPresenter);
        loader = appLog;
        webView = nativeWebView;
    }
}
