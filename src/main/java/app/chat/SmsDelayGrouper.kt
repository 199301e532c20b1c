/*
 * Keeps the SmsDelayItems that are not done and have a recognizable number, then groups them by
 * taskId as a string key for onGrouped.
 */
package app.chat

import com.tz.android.businessline.core.model.response.SmsDelayItem

internal class SmsDelayGrouper(private val onGrouped: ((Map<String, List<SmsDelayItem>>) -> Unit)?) : (List<SmsDelayItem>?, Throwable?) -> Unit {

    override fun invoke(items: List<SmsDelayItem>?, error: Throwable?) {
        val filtered = mutableListOf<SmsDelayItem>()

        items?.forEach { it ->
            if (!it.isDone() && it.isNumberRecognizable()) {
                filtered.add(it)
            }
        }

        // For example, taskIds 7, 9, 7 give "7" to [first, third] and "9" to [second]; a null list
        // or an error gives an empty map.
        val result = mutableMapOf<String, MutableList<SmsDelayItem>>()

        filtered.forEach {
            val list = result.get(it.taskId.toString())
            if (list == null) {
                result.put(it.taskId.toString(), arrayListOf(it))
            } else {
                list.add(it)
            }
        }
        onGrouped?.invoke(result)
    }
}
