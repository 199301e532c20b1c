/*
 * Merges a newer list of SmsDelayItem into the original list by id, then reports the merged list
 * and flag's current value to onMerged.
 */
package app.chat

import com.tz.android.businessline.core.model.response.SmsDelayItem
import kotlin.jvm.internal.Ref

internal class SmsDelayItemMerger(
    private val originalItems: List<SmsDelayItem>,
    private val onMerged: ((List<SmsDelayItem>, Boolean) -> Unit)?,
    private val flag: Ref.BooleanRef
) : Function1<List<SmsDelayItem>?, Unit> {
    override fun invoke(latestItems: List<SmsDelayItem>?) {
        val merged: MutableList<SmsDelayItem> = ArrayList()
        // A LinkedHashMap keeps the original order, and only ids already present are replaced, so
        // originals [a1, b1] and latest [b2, c1] give [a1, b2], and a null list leaves the
        // originals as they are.
        val itemsById = LinkedHashMap<String, SmsDelayItem>()

        for (item in originalItems) {
            itemsById[item.id.toString()] = item
        }

        latestItems?.forEach { item ->
            if (itemsById.containsKey(item.id.toString())) {
                itemsById[item.id.toString()] = item
            }
        }

        for (item in itemsById) {
            merged.add(item.value)
        }

        // flag is read at merge time, not at construction time.
        onMerged?.invoke(merged, flag.element)
    }
}
