/*
 * Suspend function object whose invocation ignores the scope and calls the activity's
 * onSubscriptionReady.
 */
package subscribe

import kotlinx.coroutines.CoroutineScope

class OnCreateSuspendLambda(private val activity: BaseSubscriptionActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.onSubscriptionReady()
    }

}
