/*
 * Runnable that runs the component's settings script in its web view by loading it as a
 * javascript: URL, or only logs a warning if the view is already destroyed.
 */
package app.webview;

import android.util.Log;

import app.billing.StringUtils;

public final class LoadUrlTask
    implements Runnable
{

    public final WebComponent holder;

    @Override
    public final void run()
    {
        adview.AdWebView nView = holder.webView;
        if(nView.destroyed)
        {
            @SuppressWarnings("unused")
            int i = WebComponent.NUM_CLICK_REGIONS_KEY;
            Log.w("h", "Webview already destroyed, cannot activate");
        } else
        {
            // For example, a script of f() becomes the URL javascript:f().
            nView.loadUrl(StringUtils.newBuilder("javascript:").append(holder.settings.script).toString());
        }
    }

    public LoadUrlTask(WebComponent wc)
    {
    	holder = wc;
    }
}
