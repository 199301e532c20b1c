/*
 * Each results entry holds its model at index 0; an entry without a DtBaseModel marks the batch as
 * still waiting, and the first failed model sets hasError.
 */
package app.chat

import com.tz.android.businessline.core.model.response.SmsDelayItem
import kotlin.jvm.internal.Ref
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.isSuccess

// Refreshes the scheduled list once every request has returned a model.
class ResultsChecker(
    private val results: Ref.ObjectRef<ArrayList<Array<Any?>>>,
    private val items: List<SmsDelayItem>,
    private val callback: (List<Any?>, Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        var isAllResponded = true
        val hasError = Ref.BooleanRef()
        results.element.forEach {
            val model = it[0]
            if (model is DtBaseModel<*>) {
                // Once hasError is true it stays true, and later models are not checked.
                if (hasError.element.not()) hasError.element = isSuccess(model).not()
            } else {
                isAllResponded = false
            }
        }
        // Example: entries [success, failure, null] skip the refresh; once the third holds a
        // successful model, the list refreshes with hasError true.
        if (isAllResponded) {
            ScheduleSmsManager.getScheduleSmsListAndNotify(SmsDelayDispatchAction(items, callback, hasError),
                true,
                false)
        }
    }
}
