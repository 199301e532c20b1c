/*
 * Loads the business-type choices for the survey fragment with an edge GET request and returns
 * them as strings. The request is wrapped in suspendCancellableCoroutine, so the function suspends
 * until the callback resumes the continuation. popHost is called before the request and finishHost
 * after the response. Any failure other than cancellation is printed and ends in the empty list at
 * the bottom.
 */
package subscribe

import android.view.View
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackSeventeenth
import com.tz.android.businessline.subscribe.SurveyBusinessTypeFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess

suspend fun SurveyBusinessTypeFragment.fetchBusinessTypes(): List<String> {
    val fragment = this
    try {
        fragment.popHost()
        val clientRequestParams = ClientRequestParams()
        // The continuation is handed to the callback object, and this call returns whatever value
        // that callback resumes it with.
        val resp0 = suspendCancellableCoroutine<Any?> { cont ->
            DtHttpUtil.edgeGet(
                "/bussiness/feedback/getFeedBackList",
                ApiService2.buildSuffix,
                clientRequestParams,
                true,
                DtHttpResumeCallBackSeventeenth(cont)
            )
        }
        // A non-null value of another type throws ClassCastException here; the Throwable catch
        // below turns that into an empty list.
        val resp = resp0 as DtBaseModel<*>?
        fragment.finishHost()
        // Only a non-empty list is returned. A failed request, a null payload or an empty list
        // all give an empty list, which leaves Continue disabled.
        if (resp.isSuccess()) {
            val data = resp?.data
            val list = data as List<*>?
            if (!list.isNullOrEmpty()) {
                // Each element becomes its toString text, so a null element becomes the string
                // "null".
                return list.map { it.toString() }
            }
        }
    } catch (error: CancellationException) {
        // Cancellation is rethrown so the coroutine still cancels instead of being swallowed by
        // the Throwable catch below.
        throw error
    } catch (error: Throwable) {
        error.printStackTrace()
    }
    return emptyList()
}
