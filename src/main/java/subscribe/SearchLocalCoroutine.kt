/*
 * Runs a number search for a SearchLocalFragment. It reads the text of the fragment's input item,
 * logs events 91 and 92 around a US number-list query, and calls finishHost. It then notifies a
 * SubscribeNavigator stored under INumberChoseCtx if one is present, and opens the result activity
 * with the numbers. A throwable at any step skips every later step.
 */
package subscribe

import app.chat.util.AnalyticsLogger
import app.api.ApiService2
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.subscribe.SearchNumberLocalResultActivity
import com.tz.android.businessline.widget.ELFormInputItem
import me.syvovik.im.core.RtProperties

internal class SearchLocalCoroutine(private val fragment: SearchLocalFragment) {
    suspend fun run() {
        try {
            // binding!! needs the fragment's view to still exist; otherwise the throw is caught
            // below and nothing else runs.
            val areaCode = (fragment.binding!!.divider as ELFormInputItem).editText?.getText().toString()
            AnalyticsLogger.logEvent(
                91, linkedMapOf(
                    "type" to "Local",
                    "areaCode" to areaCode,
                    "wildcard" to "null"
                )
            )
            val result = ApiService2.queryNumberList("US", areaCode)
            AnalyticsLogger.logEvent(
                92, linkedMapOf(
                    "type" to "Local",
                    "amount" to (result?.data?.size ?: 0).toString(),
                    "areaCode" to areaCode,
                    "wildcard" to "null"
                )
            )
            fragment.finishHost()
            val resultChose = RtProperties.get("INumberChoseCtx")
            if (resultChose is SubscribeService.SubscribeNavigator) resultChose.onFlowStarted(fragment.requireActivity())
            // as? passes null when data is absent or is not an ArrayList.
            SearchNumberLocalResultActivity.Launcher.start(fragment.context, areaCode, result?.data as? ArrayList<PhoneNumber>)
        } catch (e: Throwable) {

        }
    }
}
