/*
 * Checks the port-in status in the background and shows a confirmation dialog when the port has
 * completed or was rejected. run launches on the shared coroutine scope and fetches the status. It
 * logs the normalized ported number next to the number AccountService reports as awaited. A dialog
 * appears only for a successful response. Each outcome has its own RtProperties marker key, so its
 * dialog shows at most once while that key stays set.
 */
package app.account

import android.view.View
import app.api.ApiService2
import app.base.BaseApplication
import app.chat.ui.CommonUtils
import app.chat.util.CoroutineUtils
import app.util4.AppUtils
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.edgehttp.isSuccess

/**
 * Queries the port-in status and shows a one-time dialog when it completed or was rejected.
 */
class PortInStatusChecker : Runnable {
    override fun run() {
        CoroutineUtils.getScope().launch {
            val response = ApiService2.getPortInStatus()
            val lstPortIn = response?.data?.phoneNum
            // Both numbers are normalized only for this log line; a null phoneNum is passed in as
            // the text null.
            TZLog.i(
                "AccountService",
                "checkPortInStatus lstPortIn:${
                    AppUtils.normalizeUsNumber(
                        lstPortIn.toString()
                    )
                } waitingFor:${
                    AppUtils.normalizeUsNumber(
                        AccountService.getPortInWaitingFor2(
                            false
                        ) ?: ""
                    )
                }"
            )
            if (isSuccess(response)) {
                // isComplete is tested first, so a response flagging both complete and rejected
                // shows only the success dialog.
                if (response?.data?.isComplete == true) {
                    val doing = RtProperties.get("showPortInSuccessDialog_doing")
                    // The marker is written before the dialog opens and is never cleared here, so
                    // later runs skip this dialog while the key remains.
                    if (doing == null) {
                        RtProperties.put("showPortInSuccessDialog_doing", "true")
                        // The dialog uses the current activity through !!, and its click listener
                        // does nothing, so no follow-up action is tied to the button.
                        CommonUtils.showConfirmDialog(
                            BaseApplication.instance!!.currentActivity,
                            R.string.log_out,
                            R.string.port_success_tip,
                            R.string.btn_sure, object :
                                View.OnClickListener {
                                override fun onClick(
                                    dialog: View,
                                ) {
                                }
                            })
                    }
                } else if (response?.data?.isRequestedBad == true) {
                    // The rejected branch uses a separate marker key, so the failure dialog can
                    // still show once after the success dialog has shown.
                    val doing = RtProperties.get("showPortInFailedDialog_doing")
                    if (doing == null) {
                        RtProperties.put("showPortInFailedDialog_doing", "true")
                        CommonUtils.showConfirmDialog(
                            BaseApplication.instance!!.currentActivity,
                            R.string.port_failed_title,
                            R.string.port_failed_tip,
                            R.string.btn_sure, object :
                                View.OnClickListener {
                                override fun onClick(
                                    dialog: View,
                                ) {
                                }
                            })
                    }
                }
            }
        }
    }
}
