/*
 * Handles a tap on the number info in settings. A number not out of its buffer period opens the
 * welcome screen. A null number, or one past the buffer period, shows a progress dialog and runs
 * subscriptionClick on the main dispatcher.
 */
package app.setting.tasks

import app.base.BaseActivity
import app.hub.SubscriptionHelper
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.isNumberOutOfBufferPeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NumberInfoClickHandler(
    private val fragment: SettingFragment,
) : (NumberInfo?) -> Unit {

    override fun invoke(numberInfo: NumberInfo?) {
        if (numberInfo != null && !numberInfo.isNumberOutOfBufferPeriod()) {
            SubscriptionHelper.navigationHandler?.showWelcome(fragment.context)
        } else {
            (fragment.activity as? BaseActivity)?.showDialogWithDefaults()
            CoroutineScope(Dispatchers.Main).launch {
                subscriptionClick(numberInfo, fragment)
            }
        }
    }
}
