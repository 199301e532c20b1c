/*
 * Loads the team's call-forward numbers into CallForwardSettingActivity, replacing its item list
 * and selecting the item marked as chosen. Contact names are then looked up asynchronously and
 * attached to matching items, after which a refresh is posted to the list. On a failed request the
 * dialog is dismissed and the function area is re-enabled.
 */
package app.setting.tasks

import app.api.ClientRequestParams

import kotlinx.coroutines.CoroutineScope

import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService2
import app.api.DtHttpResumeCallBackTwentyFirst
import app.hub.AccountHolder
import app.hub.ContactBridge
import app.hub.ResultCallback
import app.util4.AppUtils
import com.tz.android.businessline.core.model.response.ForwardPhoneListResponse
import com.tz.android.businessline.setting.CallForwardSettingActivity
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.easycontact.module.ContactItem
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess

class ForwardPhoneListFetcher(private val activity: CallForwardSettingActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets an instance be passed wherever a suspend (CoroutineScope) -> Unit block is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = qryDataList()

    suspend fun qryDataList() {
        val params = ClientRequestParams()
        params.add("teamPhoneNum", AccountHolder.current?.deviceId.toString())

        val response =
            suspendCancellableCoroutine<DtBaseModel<ForwardPhoneListResponse>?> {
                DtHttpUtil.edgeGet("/bussiness/forward/phone/list", ApiService2.buildSuffix, params, false, object : DtHttpResumeCallBackTwentyFirst<DtBaseModel<ForwardPhoneListResponse>>(it) {})
            }

        if (isSuccess(response)) {
            activity.listResponse = response?.data
            // On success the function area is re-enabled only for an empty or missing list.
            if (activity.listResponse?.forwardPhoneList.isNullOrEmpty()) {
                activity.findViewById<ELConstraintLayout>(R.id.func_area).enable = true
            }

            // Clearing first makes repeated loads replace the list; if several items report
            // isChose(), the last one becomes selectedItem.
            activity.items.clear()
            response?.data?.forwardPhoneList?.forEach {
                activity.items.add(it)
                if (it.isChose()) {
                    activity.selectedItem = it
                }
            }
            val snapshot =
                activity.items.map { it.phoneNum }.toList()
            // Resolve contact names for the forward numbers, then refresh the list
            ContactBridge.actions?.loadContactsByNumbers(
                snapshot,
                object : ResultCallback<List<ContactItem>> {

                    override fun onResult(result: List<ContactItem>?, error: Throwable?) {
                        result?.forEach {
                            // Both numbers go through toNationalNumber before comparing, and every
                            // item whose result matches gets this contact's name.
                            val pureNumber = AppUtils.toNationalNumber(it.number)
                            activity.items.forEach { item ->
                                if (AppUtils.toNationalNumber(item.phoneNum) == pureNumber) {
                                    item.tmpName = it.name
                                }
                            }
                        }

                        // post runs the refresh on the main thread whatever thread delivers the
                        // callback, and it also runs when result is null.
                        activity.findViewById<RecyclerView>(R.id.my_recycler_view).post(CallForwardSettingActivity.MyRunnable(activity))
                    }
                },
                false
            )
        } else {
            activity.dismissDialog()
            activity.findViewById<ELConstraintLayout>(R.id.func_area).enable = true
        }
    }
}
