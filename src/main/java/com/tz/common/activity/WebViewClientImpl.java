/*
 * Relays page start, finish, error and URL-override events from the WebView to the activity's
 * webViewListener. It also keeps the activity's progressBar in step with page loads: the bar is
 * reset to 0 and shown when a page starts and hidden when it finishes. Each handler calls the
 * listener before touching the bar and skips either one when it is null.
 */
package com.tz.common.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that forwards page callbacks to the activity's listener and drives its progress bar.
 */
public final class WebViewClientImpl extends WebViewClient {

    public final BaseWebActivity activity;

    public WebViewClientImpl(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);

        if (this.activity.webViewListener != null) {
            // 透传回调给web层
            this.activity.webViewListener.onPageFinished(webView, url);
        }

        if (this.activity.progressBar != null) {
            // Only a VISIBLE bar is hidden; an INVISIBLE bar is left as it is.
            if (this.activity.progressBar.getVisibility() == View.VISIBLE) {
                this.activity.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (this.activity.webViewListener != null) {
            // 透传回调给web层
            this.activity.webViewListener.onPageStarted(view, url, favicon);
        }

        if (this.activity.progressBar != null) {
            // Progress is reset on every start, but the bar is made visible only from GONE, so an
            // INVISIBLE bar is reset and stays hidden.
            if (this.activity.progressBar.getVisibility() == View.GONE) {
                this.activity.progressBar.setProgress(0);
                this.activity.progressBar.setVisibility(View.VISIBLE);
            } else {
                this.activity.progressBar.setProgress(0);
            }
        }
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode,
            final String description, final String failingUrl) {
        // Errors reach only the listener; the progress bar is left unchanged here.
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (this.activity.webViewListener != null) {
            // 透传回调给web层
            this.activity.webViewListener.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // The listener's answer is final, and true stops the WebView from loading the URL; without
        // a listener the default WebViewClient behaviour applies.
        if (this.activity.webViewListener != null) {
            // 透传回调给web层
            return this.activity.webViewListener.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
