/*
 * Video counterpart of UrlHostRewriter: a non-null url sets step-3 progress to 100, is rewritten
 * into the video helper's html url and is posted to the callback; a null url posts
 * FailureCallbackRunnable.
 */
package app.media2

import java.util.regex.Pattern

class UrlRewriteCallback(val md: PstnVideoMsgHelper, val callback: (String?, Throwable?) -> Unit) : (String?) -> Unit {
    override fun invoke(url: String?){

        if (url != null) {
            md.progressStep3 = 100
            PstnVideoMsgHelper.updateProgress(md)
            // The raw url is stored first and each rewrite replaces it, so htmlUrl is non-null for
            // the !! reads below.
            md.htmlUrl = url
            val p = Pattern.compile("https")
            md.htmlUrl = p.matcher(url).replaceFirst("http")
            if (!DtPstnHelper.isMainApp() && md.htmlUrl!!.contains("dl.primary.example")) {
                md.htmlUrl = md.htmlUrl!!.replace("dl.primary.example", "dl.secondary.example")
            }
            if (!DtPstnHelper.isMainApp() && md.htmlUrl!!.contains("ndl.primary.example") && !md.htmlUrl!!.startsWith("https")) {
                md.htmlUrl = md.htmlUrl!!.replace("ndl.primary.example", "ndl.secondary.example")
            }
            DtPstnHelper.mainHandler.post { callback(md.htmlUrl, null) }
        }
        else {
            DtPstnHelper.mainHandler.post(FailureCallbackRunnable(callback, 0))
        }

    }
}
