package app.chat

import com.tz.android.businessline.core.model.response.SmsDelayItem
import kotlin.jvm.internal.Ref

internal class SmsDelayItemMerger(
    private val originalItems: List<SmsDelayItem>,
    private val onMerged: ((List<SmsDelayItem>, Boolean) -> Unit)?,
    private val flag: Ref.BooleanRef
) : Function1<List<SmsDelayItem>?, Unit> {
    /**
     * Keeps the order and membership of originalItems. Latest items replace entries with the same
     * id, and new ids are ignored. Originals A, B with latest B', C give A, B'.
     */
    override fun invoke(latestItems: List<SmsDelayItem>?) {
        val comparisonList: MutableList<SmsDelayItem> = ArrayList()
        val conversationMap = LinkedHashMap<String, SmsDelayItem>()

        for (item in originalItems) {
            conversationMap[item.id.toString()] = item
        }

        latestItems?.forEach { item ->
            if (conversationMap.containsKey(item.id.toString())) {
                conversationMap[item.id.toString()] = item
            }
        }

        for (item in conversationMap) {
            comparisonList.add(item.value)
        }

        onMerged?.invoke(comparisonList, flag.element)
    }
}
