/*
 * Runs a toll-free number search from the fragment's two form fields and opens the result screen.
 * Both texts are logged, sent to getSpecialNumberList, and logged again with the count of numbers
 * returned. The host is finished first. Then, if a context remains, the keyboard is hidden and
 * SearchNumberTollFreeResultActivity starts with the search values.
 */
package subscribe

import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import app.chat.util.AnalyticsLogger
import app.api.ApiService2
import com.tz.android.businessline.subscribe.SearchNumberTollFreeResultActivity
import com.tz.android.businessline.widget.ELFormInputItem

suspend fun TollFreeSearchFragment.searchTollFree() {
    val areaCode = (binding!!.container as ELFormInputItem).editText?.text.toString()
    val wildcard = (binding!!.divider as ELFormInputItem).editText?.text.toString()
    val data = mutableMapOf<String, String?>()
    data["type"] = "Toll-Free"
    data["areaCode"] = areaCode
    data["wildcard"] = wildcard

    AnalyticsLogger.logEvent(91, data, 12)
    val response = ApiService2.getSpecialNumberList(areaCode, wildcard)
    // amount is 0 when the response is null or its data is not a list.
    val size = (response?.data as? List<*>)?.size ?: 0

    val data2 = mutableMapOf<String, String?>()
    data2["type"] = "Toll-Free"
    data2["amount"] = size.toString()
    data2["areaCode"] = areaCode
    data2["wildcard"] = wildcard

    AnalyticsLogger.logEvent(92, data2, 12)
    finishHost()
        val context = context
        val numberList = response?.data as? ArrayList<*>
        if (context != null){
            // Any failure here, including a context that is not an Activity, is only printed, so
            // the result screen still opens.
            try {
                val currentFocus = (context as Activity).window.peekDecorView()
                if (null != currentFocus && null != currentFocus.windowToken) {
                    val inputmanger = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputmanger.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }  catch (e: Throwable){
                e.printStackTrace()
            }
            val intent = Intent(context, SearchNumberTollFreeResultActivity::class.java)
            intent.putExtra("area_code",areaCode)
            wildcard?.let { intent.putExtra("vanity",wildcard) }
            // The list is attached only when data is an ArrayList; otherwise the result screen
            // gets no number_list extra.
            numberList?.let { intent.putExtra("number_list",numberList) }
            context.startActivity(intent)
        }
}

/** searchTollFree as a coroutine block, the form the search button launches. */
class SearchTollFreeCoroutine(private val fragment: TollFreeSearchFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the search runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.searchTollFree()
}
