/*
 * Relays progress, title and JavaScript prompt events from the WebView to the activity's
 * webViewListener and shows HTML custom views, such as fullscreen video, over the whole window. It
 * shares the activity's progressBar and fullscreenContainer fields. A non-null fullscreenContainer
 * marks that a custom view is on screen, and removing it is left to the activity's hideCustomView.
 */
package com.tz.common.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * WebChromeClient that forwards callbacks to the activity's listener and shows custom views fullscreen.
 */
public final class WebChromeClientImpl extends WebChromeClient {

    public final BaseWebActivity activity;

    public WebChromeClientImpl(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final WebView webView, final int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // The listener runs before the progress bar update; either may be absent, and a null one
        // is simply skipped.
        if (this.activity.webViewListener != null) {
            // 透传回调给web层
            this.activity.webViewListener.onProgressChanged(webView, newProgress);
        }

        if (this.activity.progressBar != null) {
            this.activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public final void onReceivedTitle(final WebView webView, final String title) {
        super.onReceivedTitle(webView, title);

        if (this.activity.webViewListener != null) {
            // 透传回调给web层
            this.activity.webViewListener.onReceivedTitle(webView, title);
        }
    }

    @Override
    public final boolean onJsPrompt(final WebView view, final String url, final String message,
            final String defaultValue, final JsPromptResult result) {

        // When a listener is set, its return value is final and the default WebChromeClient
        // handling is skipped; false from it lets WebView show its own prompt dialog.
        if (this.activity.webViewListener != null) {
            // 透传回调给web层
            return this.activity.webViewListener.onJsPrompt(view, url, message, defaultValue , result);
        }
        return super.onJsPrompt(view, url, message, defaultValue , result);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time: a second request is refused at once through its
        // own callback, so the page is not left waiting.
        if (this.activity.fullscreenContainer != null) {
            callback.onCustomViewHidden();
            return;
        }


        // The decor view is cast to FrameLayout; the container is stacked over the whole window at
        // MATCH_PARENT, and FLAG_FULLSCREEN hides the status bar.
        FrameLayout decor = (FrameLayout) this.activity.getWindow().getDecorView();
        this.activity.fullscreenContainer = new BaseWebActivity.FullscreenContainer(this.activity);
        this.activity.fullscreenContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(this.activity.fullscreenContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The callback is kept in the container's tag, so code that removes the container can
        // reach it.
        this.activity.fullscreenContainer.setTag(callback);
    }

    @Override
    public final void onHideCustomView() {
        this.activity.hideCustomView();
    }
}
