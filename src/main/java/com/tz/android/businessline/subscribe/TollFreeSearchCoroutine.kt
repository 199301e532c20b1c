/*
 * A suspend function object that searches special numbers by keyword and region for
 * SearchNumberTollFreeResultActivity, showing a dialog during the call. On a successful non-empty
 * result it reveals the result area, hides the no-result status and replaces the adapter's items.
 */
package com.tz.android.businessline.subscribe

import android.view.View
import app.api.ApiService2
import kotlinx.coroutines.CoroutineScope
import app.base.BaseActivity
import me.syvovik.im.core.edgehttp.isSuccess
import app.subscribe.phonenumber.PhoneNumberAdapter

class TollFreeSearchCoroutine(private val activity: SearchNumberTollFreeResultActivity,
                              private val keyword: String,
                              private val region: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BaseActivity.showDialogWithDefaults(activity, 0, 3)

        val response = ApiService2.getSpecialNumberList(keyword, region)
        when {
            response.isSuccess() -> {
                val data = response?.data
                when {
                    // A null, empty or failed result changes neither view, so the activity keeps
                    // whichever status it showed before.
                    data.isNullOrEmpty() -> {}
                    else -> {
                        activity.binding.searchResultArea.visibility = View.VISIBLE
                        activity.binding.noResultStatus.visibility = View.GONE
                        (activity.binding.recyclerView.adapter as? PhoneNumberAdapter)?.replaceItems(data)
                    }
                }
            }
            else -> {}
        }

        activity.dismissDialog()
    }

}
