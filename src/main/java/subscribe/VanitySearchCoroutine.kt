package subscribe

import android.content.Intent
import app.api.ApiService2
import app.chat.util.AnalyticsLogger
import com.tz.android.businessline.subscribe.SearchNumberVanityResultActivity

/**
 * The vanity search the search button starts: reads the area code and the vanity text, logs event
 * 91, queries the special numbers, logs event 92 with the count, then closes the host's loading
 * dialog and opens the vanity results.
 */
class VanitySearchCoroutine(private val fragment: VanitySearchFragment) {

    suspend fun run() {
        val areaCode = fragment.binding.firstInput.editText?.text.toString()
        val vanity = fragment.binding.secondInput.editText?.text.toString()
        AnalyticsLogger.logEvent(91, mapOf("type" to "Vanity", "areaCode" to areaCode, "wildcard" to vanity), 12)
        val response = ApiService2.getSpecialNumberList(areaCode, vanity)
        val numberList = response?.data as? ArrayList<*>
        AnalyticsLogger.logEvent(92, mapOf("type" to "Vanity", "amount" to (numberList?.size ?: 0).toString(),
            "areaCode" to areaCode, "wildcard" to vanity), 12)
        fragment.finishHost()
        val context = fragment.context ?: return
        context.startActivity(Intent(context, SearchNumberVanityResultActivity::class.java)
            .putExtra("area_code", areaCode).putExtra("vanity", vanity).putExtra("number_list", numberList))
    }
}
