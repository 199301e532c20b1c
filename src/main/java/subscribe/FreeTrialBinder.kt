/*
 * Fills the upgrade screen from looked-up number info. With info present, it shows the free-trial
 * banner with skip text or hides it with upgrade text, depending on the current user's trial
 * state. It then enables the upgrade button with a click handler built from that info. A null info
 * shows a generic error toast and ends the flow.
 */
package subscribe

import android.view.View
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity
import account.signin.tasks.ClickDispatcher
import app.hub.AccountHolder
import app.toast.Toaster
import me.easyline.call.text.R

class FreeTrialBinder(
    private val activity: SubscriptionUpgradeV2Activity,
) : (NumberInfo?) -> Unit {

    override fun invoke(info: NumberInfo?) {
        if (info != null) {
            // The `== true` test treats a null current user as not on trial.
            if (AccountHolder.currentUser?.isInFreeTrialPeriod == true) {
                // Already on trial
                activity.binding.skipTrialText.text = activity.getString(R.string.skip_free_trial)
                activity.binding.freeTrialBanner.visibility = View.VISIBLE
            } else {
                activity.binding.freeTrialBanner.visibility = View.GONE
                activity.binding.skipTrialText.text =
                    activity.getString(R.string.upgrade_plan_now)
            }
            // The button is enabled only on this branch, after the click handler can be built with
            // a non-null info.
            activity.binding.upgradeButton.isEnabled = true
            activity.binding.upgradeButton.setOnClickListener(
                ClickDispatcher(activity, info, 15)
            )
        } else {
            Toaster.showResource(R.string.common_error)
            activity.finishFlow()
        }
    }
}
