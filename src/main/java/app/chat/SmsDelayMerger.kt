/*
 * Merges a fresh list into the known items by id and hands the merged list, with the current flag
 * value, to the callback.
 */
package app.chat

import com.tz.android.businessline.core.model.response.SmsDelayItem
import kotlin.jvm.internal.Ref

class SmsDelayMerger(
    val items: List<SmsDelayItem>,
    val callback: Function2<MutableList<SmsDelayItem>,Boolean,Unit>?,
    val flagRef: Ref.BooleanRef
) : Function1<List<SmsDelayItem>?, Unit> {

    override fun invoke(updated: List<SmsDelayItem>?) {
        // Keeps the order of the known items, replacing each with its updated version when one came back
        val mapping = LinkedHashMap<String, SmsDelayItem>()
        for (item in items) {
            // Keys are ids as strings; with duplicate ids the last item wins but keeps the first
            // position.
            mapping[item.id.toString()] = item
        }
        updated?.forEach { item ->
            val key = item.id.toString()
            // Updates for unknown ids are dropped, e.g. items [A1, B2] and updates [B2', C3] give
            // [A1, B2'].
            if (mapping.containsKey(key)) {
                mapping[key] = item
            }
        }
        // With no callback the merge result is discarded.
        if (null != callback) {
            val ret = ArrayList<SmsDelayItem>(mapping.size)
            mapping.entries.forEach() {
                ret.add(it.value)
            }
            callback.invoke(ret,flagRef.element)
        }
    }
}
