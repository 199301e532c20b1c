package app.media2

import app.billing.CallbackRunnable
import app.media2.SendErrorListener
import java.util.regex.Pattern

class UrlHostRewriter(val md: MediaUploadTask, val f: (String?, Throwable?) -> Unit) : (String?) -> Unit {
    override fun invoke(url: String?){
        if (url != null) {
                md.progress = 100
                MediaUploadTask.notifyProgress(md)
                val p = Pattern.compile("https")
                var url = p.matcher(url).replaceFirst("http")
                if (!DtPstnHelper.isMainApp() && url.contains("dl.primary.example")) {
                    url = url.replace("dl.primary.example", "dl.secondary.example")
                }
                if (!DtPstnHelper.isMainApp() && url.contains("ndl.primary.example") && !url.startsWith("https")) {
                    url = url.replace("ndl.primary.example", "ndl.secondary.example")
                }
                md.url = url
                DtPstnHelper.mainHandler.post(CallbackRunnable(f, md, 11))
            }
            else {
                DtPstnHelper.mainHandler.post(SendErrorListener(f, 8))
            }

    }
}
