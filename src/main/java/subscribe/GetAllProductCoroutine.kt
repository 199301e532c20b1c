/*
 * Fetches the product-id list over HTTP inside a suspend function, then starts a
 * subscription-detail lookup for those ids. The HTTP callback is bridged into the coroutine, so
 * invoke continues only after the response arrives. SkuDetailsSaver receives the lookup result,
 * while onResult is called right after querySkuDetails returns rather than from that callback.
 */
package subscribe

import app.api.ApiService2
import app.api.DtHttpResumeCallBackEleventh
import app.billing.BillingContext
import app.billing.BillingRegistry
import com.android.billingclient.api.SkuDetails
import billing.BillingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams

// Loads all product ids from the server, caches their SKU details and hands the ids to onResult.
class GetAllProductCoroutine(val onResult: (List<String>?) -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val url = "/bussiness/product/all"
        val params = DtRequestParams()

        // Suspends until DtHttpResumeCallBackEleventh resumes the continuation; the resumed value
        // may be null.
        val base = suspendCancellableCoroutine<DtBaseModel<*>?> { eleventh ->
            DtHttpUtil.edgeGet(url, ApiService2.buildSuffix, params, true, DtHttpResumeCallBackEleventh(eleventh))
        }

        // The "getAllProduct_ing" property is removed once a response arrives, whether or not it
        // carried data.
        RtProperties.rmv("getAllProduct_ing")

        base?.let {
            (base.data as List<String>?)?.let { list ->
                val billingContext = BillingRegistry.createInstance()
                billingContext.querySkuDetails(
                    list,
                    null,
                    SkuDetailsSaver
                )
                SubscribeService.cachedProductIds.addAll(list)
            }
        }

        // onResult gets null when either the response or its data is null.
        onResult.invoke(base?.data as List<String>?)
    }

    object SkuDetailsSaver : (BillingContext, List<SkuDetails>?, BillingException?) -> Unit {

        override fun invoke(billingContext: BillingContext, skuDetails: List<SkuDetails>?, exception: BillingException?) {

            skuDetails?.forEach {
                SubscribeService.cacheSkuDetails(it)
            }

            // The connection is ended even when skuDetails is null, so each query's context is
            // closed once its callback runs.
            billingContext.endConnection()
        }
    }
}
