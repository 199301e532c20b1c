/*
 * Prepares the change-number screen. It shows the current account's number and the new number,
 * then asks the server whether a change chance is available. It then either offers a free change
 * or starts a billing query whose result goes to BillingResultHandler. On a failed or unusable
 * response it shows a generic error toast and dismisses the activity's dialog.
 */
package subscribe

import android.view.View
import app.api.ApiService2
import account.signin.tasks.ClickDispatcher4
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.subscribe.ChangeLinkedNumberActivity
import app.hub.AccountHolder
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess
import app.util4.AppUtils
import app.toast.Toaster

class InflateNumberInfoCoroutine(
    private val activity: ChangeLinkedNumberActivity,
    private val number: PhoneNumber
) {
    suspend operator fun invoke() {
        activity.binding.fromNum.setText(
            AppUtils.formatPhoneNumber(AccountHolder.current?.deviceId, false)
        )
        activity.binding.toNum.setText(
            AppUtils.formatPhoneNumber(number.phoneNumber, false)
        )

        val response = ApiService2.getChance()
        // Fails when the response is not successful, when data is missing, or when isOK is
        // anything but true, including null.
        if (!isSuccess(response) ||
            response?.data?.isOK != true
        ) {
            Toaster.showResource(R.string.common_error)
            activity.dismissDialog()
            return
        }

        val chance = response!!.data!!
        activity.binding.changePlanArea.setVisibility(View.GONE)
        activity.binding.changeNumberArea.setVisibility(View.VISIBLE)

        if (chance.isHasFreeChance) {
            activity.binding.changeNumberChancePrice.setText("\$0")
            activity.binding.tvActionBtn.setOnClickListener(
                ClickDispatcher4(activity, number, 10)
            )
            activity.dismissDialog()
        } else {
            val billing = activity.billingManager.gpContext
            val numType = activity.phonenumber.inAndAppNumType
            // Only a numType of exactly 0 picks change_easyline_number; null or any other value
            // picks change_custom_number.
            val skuId = if (numType == null || numType != 0) {
                "change_custom_number"
            } else {
                "change_easyline_number"
            }
            billing.querySkuDetails(
                listOf(skuId),
                "inapp",
                BillingResultHandler(activity, number)
            )
        }
    }
}
