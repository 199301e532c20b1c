package app.chat

import com.tz.android.businessline.core.model.response.SmsDelayItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes each scheduled item held in slot 1 of [results] on the server, stores the response in
 * slot 0 and lets the checker see whether every request has returned. [completion] is the
 * decompiled continuation slot; callers pass null.
 */
class ScheduleSmsDeleteTask(
    private val completion: Any?,
    private val results: Ref.ObjectRef<ArrayList<Array<Any?>>>,
    private val checker: Ref.ObjectRef<ResultsChecker>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (slot in results.element) {
            val item = slot[1] as SmsDelayItem
            slot[0] = ScheduleSmsManager.deleteSchedule(item.id.toString())
            checker.element.invoke()
        }
    }
}
