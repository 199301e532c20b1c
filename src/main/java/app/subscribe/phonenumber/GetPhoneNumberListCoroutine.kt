/*
 * Fetches numbers for a country and area code behind a progress dialog, with null becoming US and
 * an empty code. It logs each outcome: failure closes the screen, an empty list leaves it
 * unchanged, and otherwise showPhoneNumbers displays the list.
 */
package app.subscribe.phonenumber

import app.api.ApiService2
import app.chat.util.Analytics
import com.tz.android.businessline.subscribe.phonenumber.ChoosePhoneNumberActivity
import me.syvovik.im.core.edgehttp.isSuccess

suspend fun ChoosePhoneNumberActivity.getPhoneNumberList(countryCode: String?, areaCode: String?) {
    showDialogWithDefaults()
    val model = ApiService2.queryNumberList(
        countryCode ?: "US", areaCode ?: ""
    )
    dismissDialog()
    if (!model.isSuccess()) {
        Analytics.logResult(0, areaCode ?: "", "Fail")
        finish()
        return
    }
    if (model?.data.isNullOrEmpty()) {
        Analytics.logResult(0, areaCode ?: "", "noresult")
        return
    }
    showPhoneNumbers(model?.data!!)
    Analytics.logResult(model?.data?.size ?: 0, areaCode ?: "", "success")
}
