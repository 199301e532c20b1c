package app.chat

import com.tz.android.businessline.core.model.response.SmsDelayItem

internal class UndoneSmsFilter(val onResult: ((List<SmsDelayItem>) -> Unit)?) : (List<SmsDelayItem>?, Throwable?) -> Unit {

    /**
     * This keeps only items that are not done and have a recognizable number. A null list or an
     * error yields an empty list, and the error is never passed on.
     */
    override fun invoke(items: List<SmsDelayItem>?, error: Throwable?) {
        val result = mutableListOf<SmsDelayItem>()

        items?.forEach { it ->
            if (!it.isDone() && it.isNumberRecognizable()) {
                result.add(it)
            }
        }
        onResult?.invoke(result)
    }

}
