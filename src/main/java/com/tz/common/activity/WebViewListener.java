/*
 * Mirrors the WebViewClient and WebChromeClient callbacks with the same names and arguments, so
 * one implementation can observe page loads, errors, progress, titles, url overrides and
 * JavaScript prompts.
 */
package com.tz.common.activity;

import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

/**
 * Page events of a BaseWebActivity's web view, handed on by its WebViewClient and WebChromeClient.
 */
public interface WebViewListener {
    void onPageStarted(WebView webView, String url, Bitmap bitmap);

    void onPageFinished(WebView webView, String url);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    void onProgressChanged(WebView webView, int newProgress);

    void onReceivedTitle(WebView webView, String title);
}
