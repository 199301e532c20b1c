/*
 * On first use, builds one WebView and a thin progress bar inside the webview_webview container,
 * then loads urls into it and keeps the listener that loadUrl was given. Both web clients receive
 * this activity cast to WebViewActivity, so initWebView needs the running activity to be that
 * subclass. Back first closes a fullscreen custom view, then goes back in the page history, and
 * only then leaves the screen.
 */
package com.tz.common.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import me.easyline.call.text.R;

/**
 * Hosts the WebView of a web page screen: loads a url into the layout's webview_webview
 * container, hands page callbacks to webViewListener and shows custom (video) views fullscreen.
 */
public abstract class BaseWebActivity extends AppCompatActivity {

    public WebViewListener webViewListener;
    public ProgressBar progressBar;
    public FullscreenContainer fullscreenContainer;
    public WebView webView;

    /**
     * The listener is stored before the WebView and its clients exist, so callbacks from this load
     * can already reach it.
     */
    public void loadUrl(String url, WebViewListener listener) {
        webViewListener = listener;
        initWebView();
        webView.loadUrl(url);
    }

    /** Creates the page's WebView and progress bar inside webview_webview, once. */
    public void initWebView() {
        // Later calls reuse the first WebView; the layout must contain webview_webview or
        // container is null.
        if (webView == null) {
            FrameLayout container = findViewById(R.id.webview_webview);
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClientImpl((WebViewActivity) this));
            webView.setWebChromeClient(new WebChromeClientImpl((WebViewActivity) this));
            container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the WebView so it draws above it. A max of 100 matches the WebView's 0
            // to 100 progress, and the height is 3 dp in pixels, e.g. 6 px at density 2.
            progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            container.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * getResources().getDisplayMetrics().density)));
        }
    }

    /** Removes the fullscreen custom view that WebChromeClientImpl.onShowCustomView added. */
    public void hideCustomView() {
        if (fullscreenContainer == null) {
            return;
        }
        ((FrameLayout) getWindow().getDecorView()).removeView(fullscreenContainer);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The container's tag holds the custom view callback; it is read before the field is
        // cleared and is told last that the view is hidden.
        Object callback = fullscreenContainer.getTag();
        fullscreenContainer = null;
        if (callback instanceof WebChromeClient.CustomViewCallback) {
            ((WebChromeClient.CustomViewCallback) callback).onCustomViewHidden();
        }
    }

    @Override
    public void onBackPressed() {
        if (fullscreenContainer != null) {
            hideCustomView();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // webView is null if neither loadUrl nor initWebView ever ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /** Black full-window frame for a custom view; it takes every touch so none reach the page. */
    public static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(0xFF000000);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
