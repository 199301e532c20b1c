/*
 * Stores the two strings it receives on the image helper, then queues ImageHtmlUploader with the
 * helper and its own constructor values.
 */
package app.media2

import me.syvovik.app.im.util.TZAsyncTaskHelper

class FakedUrlCallback2(val md: PstnImageMsgHelper
                      , val timestamp: Long
                      , val leftUrl: String
                      , val rightUrl: String
        , val callback: (String?, Throwable?) -> Unit) : (String, String?) -> Unit {

    override fun invoke(url1: String, url2: String?) {
        md.fakedUrl = url1
        // A null second value is kept as an empty string.
        md.fakedImgUrlAccessKey = url2 ?: ""
        TZAsyncTaskHelper.get().post(ImageHtmlUploader(md, timestamp, leftUrl, rightUrl, callback))
    }
}
