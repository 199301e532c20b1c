/*
 * Follows the same flow as HtmlUrlRewriter, but for an audio helper. With a URL, it completes
 * progressEnd, stores the URL, rewrites its host outside the main app and posts TaskRunnable with
 * 7. With null, it posts FailureCallbackRunnable with 2.
 */
package app.media2

import app.async.tasks.TaskRunnable

internal class ThumbUrlRewriter(private val urlHolder: AudioMessageHelper, private val callback: Function2<String, Throwable, Unit>) : Function1<String?, Unit> {
    override fun invoke(imgUrl: String?) {
        if (imgUrl != null) {
            urlHolder.progressEnd = 100
            urlHolder.postProgress()
            // The image URL goes into htmlUrl, so the host rewrites below apply to it.
            urlHolder.htmlUrl = imgUrl
            // Outside the main app, download links point at the alternative host
            if (!DtPstnHelper.isMainApp() && urlHolder.htmlUrl!!.contains("dl.appmain.example")) {
                urlHolder.htmlUrl = urlHolder.htmlUrl!!.replace("dl.appmain.example", "dl.appalt.example")
            }

            if (!DtPstnHelper.isMainApp() && urlHolder.htmlUrl!!.contains("ndl.appmain.example") && !urlHolder.htmlUrl!!.startsWith("https")) {
                urlHolder.htmlUrl = urlHolder.htmlUrl!!.replace("ndl.appmain.example", "ndl.appalt.example")
            }

            DtPstnHelper.mainHandler.post(TaskRunnable(callback, urlHolder, 7))
        } else {
            DtPstnHelper.mainHandler.post(FailureCallbackRunnable(callback, 2))
        }
    }
}
