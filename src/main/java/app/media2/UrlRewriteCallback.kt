package app.media2

import callback.TaskCallbackRunnable
import java.util.regex.Pattern

class UrlRewriteCallback(val md: FileUploadTask, val f: (String?, Throwable?) -> Unit) : (String?) -> Unit {
    override fun invoke(url: String?){

        if (url != null) {
            md.progress = 100
            FileUploadTask.notifyProgress(md)
            md.url = url
            val p = Pattern.compile("https")
            md.url = p.matcher(url).replaceFirst("http")
            if (!DtPstnHelper.isMainApp() && md.url!!.contains("dl.primary.example")) {
                md.url = md.url!!.replace("dl.primary.example", "dl.secondary.example")
            }
            if (!DtPstnHelper.isMainApp() && md.url!!.contains("ndl.primary.example") && !md.url!!.startsWith("https")) {
                md.url = md.url!!.replace("ndl.primary.example", "ndl.secondary.example")
            }
            DtPstnHelper.mainHandler.post(TaskCallbackRunnable(f, md, 6))
        }
        else {
            DtPstnHelper.mainHandler.post(FailureCallbackRunnable(f, 0))
        }

    }
}
