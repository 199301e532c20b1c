/*
 * Ignores its own result and error and re-reads the scheduled SMS list. That list passes through
 * UndoneSmsFilter into SmsDelayItemMerger, which combines it with items and reports to callback
 * using scope.
 */
package app.chat

import com.tz.android.businessline.core.model.response.SmsDelayItem
import kotlin.jvm.internal.Ref

class SmsDelayLambda(val items: List<SmsDelayItem>, val callback: Function2<List<SmsDelayItem>, Boolean, Unit>?, val scope: Ref.BooleanRef) : Function2<Any?, Throwable?, Unit> {
    override fun invoke(result: Any?, error: Throwable?) {
        val merger = SmsDelayItemMerger(items, callback, scope)
        ScheduleSmsManager.getScheduleSmsListAndNotify(UndoneSmsFilter(merger), false, false)
    }

}
