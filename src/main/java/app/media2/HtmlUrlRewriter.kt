/*
 * Takes the result of a location message's HTML upload. With a URL, it completes progressEnd,
 * stores the URL, rewrites its host outside the main app and posts the delivery task on the main
 * handler. With null, it posts a failure runnable instead.
 */
package app.media2

import app.async.tasks.LocationDeliveryTask

internal class HtmlUrlRewriter(private val urlHolder: LocationMessageHelper, private val callback: Function2<String, Throwable, Unit>) : Function1<String?, Unit> {
    override fun invoke(htmlUrl: String?) {
        if (htmlUrl != null) {
            urlHolder.progressEnd = 100
            LocationMessageHelper.postProgress(urlHolder)
            urlHolder.htmlUrl = htmlUrl
            // Outside the main app, download links point at the alternative host
            if (!DtPstnHelper.isMainApp() && urlHolder.htmlUrl!!.contains("dl.appmain.example")) {
                urlHolder.htmlUrl = urlHolder.htmlUrl!!.replace("dl.appmain.example", "dl.appalt.example")
            }

            if (!DtPstnHelper.isMainApp() && urlHolder.htmlUrl!!.contains("ndl.appmain.example") && !urlHolder.htmlUrl!!.startsWith("https")) {
                urlHolder.htmlUrl = urlHolder.htmlUrl!!.replace("ndl.appmain.example", "ndl.appalt.example")
            }

            // The posted task runs on mainHandler's thread, and by then urlHolder already holds
            // the rewritten URL.
            DtPstnHelper.mainHandler.post(LocationDeliveryTask(callback, urlHolder, 4))
        } else {
            DtPstnHelper.mainHandler.post(FailureCallbackRunnable(callback, 3))
        }
    }
}
