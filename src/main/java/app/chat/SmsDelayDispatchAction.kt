/*
 * Ignores both arguments and fetches the scheduled SMS list through UndoneSmsFilter into an
 * SmsDelayMerger, which merges the result with items and reports to callback.
 */
package app.chat

import com.tz.android.businessline.core.model.response.SmsDelayItem
import kotlin.jvm.internal.Ref

class SmsDelayDispatchAction(
    val items: List<SmsDelayItem>,
    val callback: Function2<MutableList<SmsDelayItem>,Boolean,Unit>?,
    val flagRef: Ref.BooleanRef
) : Function2<Any?, Any?, Unit> {

    override fun invoke(result: Any?, error: Any?) {
        val wrap = SmsDelayMerger(items, callback, flagRef)
        ScheduleSmsManager.getScheduleSmsListAndNotify(UndoneSmsFilter(wrap), false, false)
    }
}
