/*
 * Reacts to a nullable NumberInfo for FreeTrailDirectBuyActivity. With a value it enables the
 * actions layout and gives it a click listener. With null it shows the common error toast and
 * dismisses the activity's dialog.
 */
package subscribe

import app.setting.tasks.ActivityClickListener
import app.toast.Toaster
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.subscribe.FreeTrailDirectBuyActivity
import me.easyline.call.text.R

/**
 * Enables the buy button once the number info is available, otherwise reports an error.
 */
class FreeTrailEnabler(val activity: FreeTrailDirectBuyActivity) : (NumberInfo?) -> Unit {

    override fun invoke(numberInfo: NumberInfo?) {
        if (numberInfo != null) {
            activity.binding.actionsLayout.isEnabled = true
            activity.binding.actionsLayout.setOnClickListener(ActivityClickListener(activity, 11))
        } else {
            Toaster.showResource(R.string.common_error)
            activity.dismissDialog()
        }
    }
}
