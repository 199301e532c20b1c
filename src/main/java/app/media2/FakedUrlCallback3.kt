package app.media2

import me.syvovik.app.im.util.TZAsyncTaskHelper

/**
 * Video twin of FakedUrlCallback2: keeps the faked url and its key fragment, then uploads the
 * message's html page.
 */
class FakedUrlCallback3(
    val md: PstnVideoMsgHelper,
    val timestamp: Long,
    val leftUrl: String,
    val rightUrl: String,
    val callback: (String?, Throwable?) -> Unit
) : (String, String?) -> Unit {
    override fun invoke(url1: String, url2: String?) {
        md.fakedUrl = url1
        md.fakedImgUrlAccessKey = url2 ?: ""
        TZAsyncTaskHelper.get().post(VideoHtmlUploader(md, timestamp, leftUrl, rightUrl, callback))
    }
}
