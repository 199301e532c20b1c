/*
 * Runs a local number search for SearchNumberLocalResultActivity on a coroutine. It shows a
 * dialog, queries numbers for the typed area code in region "US", and on a successful non-empty
 * result shows the footer, hides the panel and refills the list adapter.
 */
package com.tz.android.businessline.subscribe

import android.view.View
import app.api.ApiService2
import app.chat.util.CoroutineUtils
import kotlinx.coroutines.launch
import app.base.BaseActivity
import me.syvovik.im.core.edgehttp.isSuccess
import app.subscribe.phonenumber.PhoneNumberAdapter

class LocalSearchRunnable(private val activity: SearchNumberLocalResultActivity) : Runnable {
    override fun run() {
        CoroutineUtils.defaultScope().launch {
            BaseActivity.showDialogWithDefaults(activity, 0, 3)

            val areaCode = activity.binding.inputItem.editText?.text.toString()
            val response = ApiService2.queryNumberList("US", areaCode)
            when {
                response.isSuccess() -> {
                    val data = response?.data
                    when {
                        // A null, empty or failed result leaves every view as it was, and only the
                        // dialog is dismissed afterwards.
                        data.isNullOrEmpty() -> {}
                        else -> {
                            activity.binding.footer.visibility = View.VISIBLE
                            activity.binding.panel.visibility = View.GONE
                            (activity.binding.recyclerView.adapter as? PhoneNumberAdapter)?.replaceItems(data)
                        }
                    }
                }
                else -> {}
            }

            activity.dismissDialog()
        }
    }
}
