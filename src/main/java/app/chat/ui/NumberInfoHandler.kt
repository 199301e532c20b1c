/*
 * Receives a phone number's info and either runs the renewal path or shows the welcome screen. A
 * null info counts as needing renewal. The renewal path does its blocking lookups on the IO
 * dispatcher. It switches to the main thread only to fill in the tip view, whose button opens the
 * lease URL in a browser.
 */
package app.chat.ui

import android.content.Intent
import androidx.core.net.toUri
import app.base.BaseActivity
import app.hub.SubscriptionHelper
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.isNumberOutOfBufferPeriod
import com.tz.android.businessline.widget.ELTipAView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.easyline.call.text.R

class NumberInfoHandler(
    private val tipView: ELTipAView,
    private val fragment: InboxFragment
) : ((NumberInfo?) -> Unit) {

    override fun invoke(it: NumberInfo?) {
        if(it == null || it.isNumberOutOfBufferPeriod()){ // if number renew needed
            (fragment.activity as? BaseActivity)?.showDialogWithDefaults()

            CoroutineScope(Dispatchers.IO).launch {
                // With no thread entry there is nothing to update, so the coroutine ends and the
                // tip stays unchanged.
                val old = fragment.getThreadEntry() ?: return@launch

                // A null code skips both the stored-info update and the tip; the renew lookup
                // below runs only when a code exists.
                SubscriptionHelper.getActualCpCodeBlocking()?.let { cpCode ->
                    SubscriptionHelper.getRenewInfoBlocking()?.let {
                        // A null renew result leaves the stored entry untouched; otherwise the
                        // flag is written and the entry is saved again.
                        old.number_info?.leasable = if (it) true else false
                        NumberInfoDbInstance.NumberInfoDb.getInstance()?.cloneDb()?.InsertNumberInfo(old)
                    }

                    if (!cpCode.isNullOrEmpty()) {
                        val url = SubscriptionHelper.getNumberLeaseUrl(true)
                        // Only for this one code does the button depend on the flag: true or null
                        // gives "renew or modify", false gives "lease". Every other code gets
                        // "view on web".
                        val btnStrId = if (cpCode == "BIGCASH4060") {
                            if (old.number_info?.leasable != false) {
                                R.string.renew_or_modify_number
                            } else {
                                R.string.lease_number
                            }
                        } else {
                            R.string.view_on_web
                        }

                        // View calls must run on the main thread, so only the UI updates are moved
                        // there.
                        withContext(Dispatchers.Main) {
                            tipView.setStyleA(true)
                            tipView.setMainTxt(fragment.getString(R.string.renew_number_top_up_coverage_tips))
                            tipView.setBtnTxt(fragment.getString(btnStrId)) { view ->
                                IntentUtils.startActivityInSafe(view.context) {
                                    action = Intent.ACTION_VIEW
                                    data = url.toUri()
                                }
                            }
                        }
                    }
                }
            }

            // Ends the renewal path so the welcome screen is not shown as well.
            return
        }

        // if passed
        SubscriptionHelper.navigationHandler?.showWelcome(tipView.context)
    }
}
