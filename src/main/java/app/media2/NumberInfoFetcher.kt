/*
 * Suspends while loading the detail record for one number, then passes its data to the callback,
 * or null when there is no response or no data.
 */
package app.media2

import com.tz.android.businessline.core.model.response.NumberInfo

class NumberInfoFetcher(private val number: String, private val callback: ((NumberInfo?) -> Unit)?) {

    suspend fun fetch() {
        val tz = NumberHelper.getNumberDetail(number)
        callback?.invoke(tz?.data)
    }
}
