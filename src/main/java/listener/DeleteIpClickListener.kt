package listener

import android.view.View
import app.base.BaseApplication
import app.chat.ui2.PnLoginIpStore
import java.io.File

/**
 * Code 1 deletes the PnLoginIpStore.fileName file in the current activity's files directory, the
 * PN1 counterpart of FailureClickListener code 1. With no current activity nothing happens.
 */
class DeleteIpClickListener(private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 1) {
            val context = BaseApplication.instance!!.currentActivity ?: return
            File(context.filesDir, PnLoginIpStore.fileName).delete()
        }
    }
}
