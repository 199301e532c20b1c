/*
 * Checks an area code the user typed by asking the server for US numbers in that code. A failed
 * query is logged and shown as a network error toast. A non-empty result opens
 * ChoosePhoneNumberActivity with the list. An empty result looks up nearby area codes by the
 * client's IP, shows them as clickable suggestions in the title text, and marks the code view in
 * its error color. The submit button shows loading around each request, and CheckAreaCodeCoroutine
 * wraps the whole check as a suspend block.
 */
package app.subscribe.phonenumber

import kotlinx.coroutines.CoroutineScope
import android.content.Intent
import android.view.View
import app.api.ApiService2
import app.api.DtHttpResumeCallBackTwelfth
import app.billing.BillingUtils
import app.messaging.network.TpClientManager
import app.toast.Toaster
import app.util3.KeyboardUtils
import app.util3.TextSpanUtil
import com.tz.android.businessline.core.model.response.AreaCodeResponse
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.subscribe.phonenumber.ChoosePhoneNumberActivity
import com.tz.android.businessline.subscribe.phonenumber.InputAreaCodeActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import me.syvovik.im.core.edgehttp.isSuccess

suspend fun InputAreaCodeActivity.checkAreaCode(areaCode: String) {
    binding.submitButton.showLoading()
    val getPhoneNumberListModel = ApiService2.queryNumberList(
        "US",
        areaCode
    )
    binding.submitButton?.showContent()
    // A failed list query ends the flow here: the log line reads like "reason(errCode)", and no
    // nearby-code lookup is attempted.
    if (!getPhoneNumberListModel.isSuccess()) {
        BillingUtils.logString(
            "getPhoneNumberList ", getPhoneNumberListModel?.reason + '(' + getPhoneNumberListModel?.errCode + ')'
            , TAG
        )
        Toaster.showText(resources.getString(R.string.network_error))
        return
    }
    if (!getPhoneNumberListModel!!.data.isNullOrEmpty()) {
        KeyboardUtils.hideKeyboard(this)
        // The list is passed only if it is an ArrayList; otherwise the safe cast gives null and a
        // null extra is put.
        val data = getPhoneNumberListModel.data as? ArrayList<PhoneNumber>
        val newintent = Intent(this, ChoosePhoneNumberActivity::class.java)
        newintent.putExtra("areaCode", areaCode)
        newintent.putExtra("phone_number_list", data)
        startActivity(newintent)
        return
    }

    // No numbers for this area code: look up nearby area codes by IP.
    binding.submitButton?.showLoading()
    val params: DtRequestParams = DtRequestParams()
    // This lookup is keyed by the client's IP address from TpClientManager, not by the typed area
    // code.
    params.add("ip", TpClientManager.getInstance().xipAddress)
    // The continuation is handed to the callback object, so execution waits here until that object
    // resumes it with a model or null.
    val distanceModel: DtBaseModel<AreaCodeResponse>? = suspendCancellableCoroutine { cont ->
    DtHttpUtil.edgeGet("/number/config/getAreaCodeByIp", ApiService2.buildSuffix, params, false,
        object : DtHttpResumeCallBackTwelfth<DtBaseModel<AreaCodeResponse>>(cont) {})}
    // A null or unsuccessful result toasts the server's reason, which may itself be null, and
    // restores the button.
    if (distanceModel?.isSuccess() != true) {
        Toaster.showText(distanceModel?.reason);
        binding.submitButton.showContent()
        return
    }
    val areaCodeArr: Array<String> = resources.getStringArray(R.array.area_code)
    // Whether the typed code is in the app's area_code array decides which click behavior the
    // suggestions get below.
    val isContaine = areaCodeArr.contains(areaCode)
    binding.submitButton?.showContent()
    val data = distanceModel?.data
    // Missing or short lists become empty strings; for example, a one-element list ["415"] gives
    // area1 = "415" and area2 = "".
    val area1: String = data?.nearAreaCodeList?.getOrNull(0)
        ?: ""
    val area2: String = data?.nearAreaCodeList?.getOrNull(1)
        ?: ""
    // Offer the nearby area codes as clickable suggestions
    binding.titleText.setText(getString(R.string.area_code_error_desc, area1, area2))
    binding.titleText.visibility = View.VISIBLE
    // The same formatted string is rebuilt so the span helper can find area1 and area2 inside it.
    val text = getString(R.string.area_code_error_desc, area1, area2)
    // If the typed code is not in area_code, a click replaces the entry with the suggestion; if it
    // is, the suggestion is appended to what is already entered.
    TextSpanUtil.setClickableSpans(binding.titleText, text, arrayOf(area1, area2), R.color.tzui_color_warn, false,
        if (!isContaine) arrayOf<View.OnClickListener>(
            View.OnClickListener { v: View? ->
                binding.codeView.setCode(area1)
            },
            View.OnClickListener { v: View? ->
                binding.codeView.setCode(area2)
            }
        ) else arrayOf<View.OnClickListener>(
            View.OnClickListener { v: View? ->
                binding.codeView.setCode(binding.codeView.getCode() + area1)
            },
            View.OnClickListener { v: View? ->
                binding.codeView.setCode(binding.codeView.getCode() + area2)
            }
        ) )
    // Text and underline both switch to the error color, and nothing in this function resets them.
    binding.codeView.setTextColor(binding.codeView.errorColor)
    binding.codeView.setLineColor(binding.codeView.errorColor)
}

/** checkAreaCode as a coroutine block, the form the search button launches. */
class CheckAreaCodeCoroutine(private val activity: InputAreaCodeActivity, private val areaCode: String) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; it only matches the suspend (CoroutineScope) -> Unit shape.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.checkAreaCode(areaCode)
}
