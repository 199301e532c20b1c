/*
 * Finishes an image upload url: it marks progress at 100, rewrites the url, stores it as the
 * helper's html url and reports it on the main handler; a null url posts FailureCallbackRunnable
 * instead.
 */
package app.media2

import java.util.regex.Pattern

class UrlHostRewriter(val md: PstnImageMsgHelper, val callback: (String?, Throwable?) -> Unit) : (String?) -> Unit {
    override fun invoke(url: String?){
        if (url != null) {
                md.progressStep3 = 100
                PstnImageMsgHelper.updateProgress(md)
                val p = Pattern.compile("https")
                var url = p.matcher(url).replaceFirst("http")
                if (!DtPstnHelper.isMainApp() && url.contains("dl.primary.example")) {
                    url = url.replace("dl.primary.example", "dl.secondary.example")
                }
                if (!DtPstnHelper.isMainApp() && url.contains("ndl.primary.example") && !url.startsWith("https")) {
                    url = url.replace("ndl.primary.example", "ndl.secondary.example")
                }
                md.htmlUrl = url
                // The lambda reads md.htmlUrl when it runs, not when it is posted.
                DtPstnHelper.mainHandler.post { callback(md.htmlUrl, null) }
            }
            else {
                DtPstnHelper.mainHandler.post(FailureCallbackRunnable(callback, 0))
            }

    }
}
