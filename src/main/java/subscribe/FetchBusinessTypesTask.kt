package subscribe

import android.view.View
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackSeventeenth
import com.tz.android.businessline.subscribe.SurveyBusinessTypeFragment
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess

suspend fun fetchBusinessTypesTask(fragment: SurveyBusinessTypeFragment) {
    try {
        fragment.showLoading()
        val clientRequestParams = ClientRequestParams()
        // Bridges the callback-based edgeGet into this coroutine; the callback resumes cont with
        // the response.
        val resp0 = suspendCancellableCoroutine<Any?> { cont ->
            DtHttpUtil.edgeGet(
                "/bussiness/feedback/getFeedBackList",
                ApiService2.buildSuffix,
                clientRequestParams,
                true,
                DtHttpResumeCallBackSeventeenth(cont)
            )
        }
        val resp = resp0 as DtBaseModel<*>?
        fragment.hideLoading()
        // Only a non-empty list returns early. A failed request, a null payload or an empty list
        // all show the error view.
        if (resp.isSuccess) {
            val data = resp?.data
            val list = data as List<*>?
            if (!list.isNullOrEmpty()) {
                fragment.showTypeList(list)
                return
            }
        }
        fragment.binding.errorView.setVisibility(View.VISIBLE)
    } catch (error: Throwable) {
        error.printStackTrace()
    }
}
