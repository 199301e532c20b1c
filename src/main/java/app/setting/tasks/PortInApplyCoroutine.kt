/*
 * Submits a port-in request from the form. It reads each field from the activity's inputs, saves
 * the number in RtProperties, posts the fields to the port-in endpoint and suspends until the
 * callback resumes. Then the submit button's tag is cleared and the dialog dismissed. On success
 * the number becomes the user id, the form closes and the received screen opens; on failure a
 * network error toast shows. An analytics event is logged either way.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import android.content.Intent
import android.widget.TextView
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.EdgeHttpResumeCallback6
import com.tz.android.businessline.setting.PortInFormActivity
import com.tz.android.businessline.setting.PortInReceivedActivity
import com.tz.android.businessline.widget.ELFormInputItem
import app.util2.AppUtils
import app.hub.AccountHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import me.syvovik.im.core.edgehttp.isSuccess
import phone.toNationalNumber
import app.toast.Toaster
import app.chat.util.AnalyticsLogger

suspend fun portInApply(activity: PortInFormActivity) {
    val number = activity.findViewById<ELFormInputItem>(R.id.ev_phone_number).editText?.text.toString()
    // The converted number feeds storage, the request, the user id and the log. Storage and the
    // request pass it through toNationalNumber once more.
    val international = number.toNationalNumber()

    val firstName = activity.findViewById<ELFormInputItem>(R.id.ev_first_name).editText?.text.toString()
    val lastName = activity.findViewById<ELFormInputItem>(R.id.ev_last_name).editText?.text.toString()
    val houseNumber = activity.findViewById<ELFormInputItem>(R.id.ev_billing_address_house_number).editText?.text.toString()
    val streetName = activity.findViewById<ELFormInputItem>(R.id.ev_billing_address_street_name).editText?.text.toString()
    val city = activity.findViewById<ELFormInputItem>(R.id.ev_city).editText?.text.toString()
    val state = activity.findViewById<ELFormInputItem>(R.id.ev_state_code).editText?.text.toString()
    val zip = activity.findViewById<ELFormInputItem>(R.id.ev_zip_code).editText?.text.toString()
    // An empty or missing country field falls back to United States. Otherwise the field's text is
    // used and turned into a string when it is added.
    val country = if (activity.findViewById<ELFormInputItem>(R.id.ev_country_name).editText?.text.isNullOrEmpty()) "United States" else activity.findViewById<ELFormInputItem>(R.id.ev_country_name).editText?.text
    val email = activity.findViewById<ELFormInputItem>(R.id.ev_email).editText?.text.toString()

    RtProperties.put("lastPortInNumber", international.toNationalNumber())

    val requestParams: DtRequestParams = ClientRequestParams()

    requestParams.add("phoneNum", international.toNationalNumber())
    requestParams.add("appType", AppUtils.appType.toString())
    requestParams.add("firstName", firstName)
    requestParams.add("lastName", lastName)
    requestParams.add("houseNumber", houseNumber)
    requestParams.add("streetName", streetName)
    requestParams.add("city", city)
    requestParams.add("stateCode", state)
    requestParams.add("zip", zip)
    requestParams.add("country", country.toString())
    // The country code is fixed at 1, whatever the country field holds.
    requestParams.add("countryCode", "1")
    requestParams.add("email", email)

    // Suspends until EdgeHttpResumeCallback6 resumes the continuation with the response model,
    // whose type allows null.
    val apiResult: DtBaseModel<*>? = suspendCancellableCoroutine {
        DtHttpUtil.edgeRequest("/bussiness/portIn/apply", ApiService2.buildSuffix, requestParams, true, EdgeHttpResumeCallback6(it))
    }

    // Clearing the tag and dismissing the dialog happen before the result check, so both run on
    // success and on failure.
    activity.findViewById<TextView>(R.id.tv_submit_btn).tag = null
    activity.dismissDialog()

    if (apiResult.isSuccess()) {
        AccountHolder.api?.setUserId2(international)

        activity.finish()
        activity.startActivity(Intent(activity, PortInReceivedActivity::class.java))
    } else {
        Toaster.showResource(R.string.network_error)
    }
    // The email is read from the input again here, and the success flag is logged as the string
    // true or false.
    AnalyticsLogger.logEvent(78, linkedMapOf(
            Pair("portInApply", apiResult.isSuccess().toString()),
            Pair("email", activity.findViewById<ELFormInputItem>(R.id.ev_email).editText?.text.toString()),
            Pair("number", international)
    ))
}

class PortInApplyCoroutine(private val activity: PortInFormActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = portInApply(activity)
}
