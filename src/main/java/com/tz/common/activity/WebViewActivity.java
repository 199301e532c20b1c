/*
 * Shows one web page on a titled screen: onCreate reads the title, URL and flags from the intent
 * extras, builds the views, then loads the URL through the base activity together with
 * webViewCallback. A close button finishes the screen, optionally reporting RESULT_OK. A more
 * button opens a bottom sheet menu backed by MenuParams. webViewCallback logs page events and lets
 * externalListener decide URL overriding when one is set.
 */
package com.tz.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.android.businessline.core.ELWebViewListener;

import app.util3.KeyboardUtils;

import me.easyline.call.text.R;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tracker.DTTracker;

import dialog.MenuAdapter;
import dialog.MenuDataSource;
import dialog.MenuItemClickListener;

public class WebViewActivity extends BaseWebActivity {

    public TextView titleView;
    public FrameLayout webviewContainer;
    /**
     * Title string resource id from the "Title" extra; 0 when absent, which initViews treats as no
     * resource.
     */
    public int titleResId;
    public String titleText;
    public String url;
    /** Extra HTTP headers sent when the page is loaded again, or null for none. */
    public java.util.Map<String, String> urlExtra;
    /**
     * Set from the "isContact" extra; when true the close button reports RESULT_OK before
     * finishing.
     */
    public boolean returnResultOnClose = false;
    /**
     * Set from "need_place_host"; when true onCreate first tries the URL rewritten by
     * KeyboardUtils.placeHost.
     */
    public boolean needPlaceHost = false;
    /**
     * When non-null, it decides shouldOverrideUrlLoading in webViewCallback.
     */
    public ELWebViewListener externalListener = null;
    private static final String TAG = "WebViewActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        try {
            DTTracker.getInstance().sendGAView("WebViewActivity");
            Bundle bundle = this.getIntent().getExtras();
            // Without extras the fields keep their defaults: url null, titleResId 0 and both flags
            // false.
            if (bundle != null) {
                titleResId = bundle.getInt("Title");
                titleText = bundle.getString("title_text");
                url = bundle.getString("URL");
                returnResultOnClose = bundle.getBoolean("isContact");
                needPlaceHost = bundle.getBoolean("need_place_host",false);
            }
            TZLog.i(TAG, "WebViewActivity...URL="+url);

            // initViews must come after the extras are read, because it picks the title from
            // titleText and titleResId.
            initViews();
            initWebView();
            TZLog.i(TAG, "WebViewActivity...URL needPlaceHost"+needPlaceHost);
            if (needPlaceHost) {
                // If placeHost returns null or empty, control falls through and the original url
                // is loaded; the return after a successful load prevents a second load below.
                String newURL = KeyboardUtils.placeHost(url);
                if (!TextUtils.isEmpty(newURL))	{
                    loadUrl(newURL, webViewCallback);
                    TZLog.i(TAG, "WebViewActivity...getWebHost newURL"+newURL);
                    return;
                }
            }
            loadUrl(url, webViewCallback);

        } catch (Throwable t) {
            // Any failure during setup is only printed; the activity stays open with whatever was
            // already built.
            t.printStackTrace();
        }



    }

    /** Loads url again in this page's web view (the menu's refresh entry). */
    public final void handleUrl(String url, java.util.Map<String, String> urlExtra) {
        // A null map picks the one-argument loadUrl, so no extra headers are sent.
        if (urlExtra != null) {
            webView.loadUrl(url, urlExtra);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public final void initViews() {
        titleView = (TextView)findViewById(R.id.webview_title);
        webviewContainer = (FrameLayout)findViewById(R.id.webview_webview);

        // Priority: a non-empty titleText, then a positive titleResId; otherwise the title view is
        // hidden and the width check below is skipped.
        if (titleText != null && !titleText.isEmpty()) {
            titleView.setText(titleText);
        } else if (titleResId > 0) {
            titleView.setText(titleResId);
        }else{
            titleView.setVisibility(View.GONE);
        }

        if (titleView.getVisibility() == View.VISIBLE) {
            final String titleStr = titleView.getText().toString().trim();
            // The text width is measured in pixels at the current text size, but the view width is
            // known only after layout, hence the post.
            final float textWidth = titleView.getPaint().measureText(titleStr);
            // Shrink the title if it does not fit the view
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    int viewWidth = titleView.getWidth();
                    // A width of 0 means the view is not laid out yet, so nothing changes. For
                    // example, a 300 px view with a 420 px title drops to 14 dip, while a 500 px
                    // view keeps its size.
                    if (viewWidth > 0 && (viewWidth < textWidth)) {
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }
                }
            });
        }

        findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the flag no result is set, so the caller sees Android's default
                // RESULT_CANCELED.
                if (returnResultOnClose) {
                    setResult(RESULT_OK);
                }

                WebViewActivity.this.finish();
            }
        });
        findViewById(R.id.fl_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final WebViewActivity activity = WebViewActivity.this;
                final String openInBrowserText = activity.getString(R.string.web_view_android_browser);
                final String refreshText = activity.getString(R.string.web_view_refresh);
                // The array order is the display order; MenuParams gets the same array plus which
                // label means open-in-browser and which means refresh.
                final String[] items = {openInBrowserText, refreshText};
                final MenuDataSource data = new MenuParams(activity, items, openInBrowserText, refreshText);
                final String cancelText = activity.getString(R.string.cancel);
                final Dialog dialog = new Dialog(WebViewActivity.this, R.style.MMTheme_DataSheet_New);
                LayoutInflater inflater = (LayoutInflater) WebViewActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View contentView = inflater.inflate(R.layout.alert_dialog_menu_layout_new, null);
                // A very large minimum width makes the content expand to the full width the dialog
                // window allows.
                contentView.setMinimumWidth(10000);
                ListView contentList = (ListView) contentView.findViewById(R.id.content_list);
                contentList.setAdapter(new MenuAdapter(WebViewActivity.this, items, cancelText));
                // A divider height of 0 removes the list's own separators between rows.
                contentList.setDividerHeight(0);
                contentList.setOnItemClickListener(new MenuItemClickListener(dialog, data, contentList));
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.x = 0;
                params.y = -1000;
                // With Gravity.BOTTOM, x and y act as offsets from the bottom edge;
                // onWindowAttributesChanged applies them before the dialog is shown.
                params.gravity = Gravity.BOTTOM;
                dialog.onWindowAttributesChanged(params);
                // Touching outside the sheet dismisses it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(contentView);
                dialog.show();
            }
        });

    }


    /**
     * Passed to loadUrl in onCreate; every method except onJsPrompt logs its event with TAG at
     * error level.
     */
    public final WebViewListener webViewCallback = new WebViewListener() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            TZLog.e(TAG, "onPageStarted:" + url);
            ELWebViewListener listener = externalListener;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            TZLog.e(TAG, "onReceivedError:" + errorCode + " + " + description + " + " + failingUrl);
            ELWebViewListener listener = externalListener;

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            TZLog.e(TAG, "shouldOverrideUrlLoading:" + url);
            ELWebViewListener listener = externalListener;
            // With no external listener, false lets the WebView load the URL itself.
            if (listener != null) {
                return listener.shouldOverrideUrlLoading(view, url);
            }
            return false;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            ELWebViewListener listener = externalListener;
            // Always false: when used as the onJsPrompt result, WebView handles the prompt with
            // its default dialog.
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            TZLog.e(TAG, "onPageFinished:" + url);
            ELWebViewListener listener = externalListener;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Activity.setProgress takes 0 to 10000, so WebView's 0 to 100 percent is scaled by
            // 100; for example, 45 becomes 4500.
            WebViewActivity.this.setProgress(newProgress * 100);
            TZLog.e(TAG, "onProgressChanged:" + newProgress);
            ELWebViewListener listener = externalListener;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            TZLog.e(TAG, "onReceivedTitle:" + title);
            ELWebViewListener listener = externalListener;
        }
    };



}
