/*
 * Billing-result callback shaped as a three-argument function: it answers a list result by posting
 * a SwitchTask to the activity's UI thread, built from code 5, the activity, the list, the scope
 * and the holder reference.
 */
package subscribe

import app.billing.BillingContext
import app.billing.SwitchTask
import com.tz.android.businessline.subscribe.SubscriptionManageActivity
import billing.BillingException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SubscriptionListUpdater(private val activity: SubscriptionManageActivity,
                              private val holderRef: Ref.ObjectRef<Runnable>,
                              private val scope: CoroutineScope) : (BillingContext, List<*>?, BillingException?) -> Unit {


    /**
     * The context and error are not used; a null list is passed on to the task unchanged.
     */
    override fun invoke(ctx: BillingContext, list: List<*>?, error: BillingException?) {
        activity.runOnUiThread(
            SwitchTask(5, activity, list, scope, holderRef)
        )
    }
}
