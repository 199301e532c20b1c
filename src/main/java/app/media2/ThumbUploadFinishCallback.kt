/*
 * Handles the end of a location thumbnail upload. With a URL, it sets progressStart to 100,
 * publishes it, saves the URL as originImgUrl and posts the success runnable. With null, it posts
 * the image-failure runnable.
 */
package app.media2

import app.billing.CallbackRunnable
import kotlin.jvm.internal.Ref.ObjectRef
import me.syvovik.app.im.log.TZLog

internal class ThumbUploadFinishCallback(private val progressHolder: LocationMessageHelper, private val callback: Function2<String, Throwable, Unit>, private val urlRef: ObjectRef<String>, private val runnableHolder: ObjectRef<Runnable?>) : Function1<String?, Unit> {
    override fun invoke(url: String?) {
        if (url != null) {
            // urlRef supplies the log tag.
            TZLog.i(urlRef.element, "uploadThumb finish!!!")
            progressHolder.progressStart = 100
            LocationMessageHelper.postProgress(progressHolder)
            progressHolder.originImgUrl = url
            DtPstnHelper.mainHandler.post(CallbackRunnable(callback, progressHolder, runnableHolder, 7))
        } else {
            DtPstnHelper.mainHandler.post(ImgFailureRunnable(callback, runnableHolder, 1))
        }
    }
}
