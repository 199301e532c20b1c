package app.chat

import account.signin.tasks.TaskRunnable
import android.view.View

/**
 * Null or empty text hides the notice. Otherwise it shows at most two lines, with any earlier
 * click listener removed.
 */
class ErrorTextBinder(private val holderRef: MsgItemHolder3) : (String?) -> Unit {
    override fun invoke(text: String?) {
        if (text != null && text.isNotEmpty()) {
            holderRef.msgItemView.MNA.visibility = View.VISIBLE
            holderRef.msgItemView.MNA_tv.text = text
            holderRef.msgItemView.MNA_tv.maxLines = 2

            holderRef.msgItemView.MNA_tv.setOnClickListener(null)

            holderRef.msgItemView.MNA_tv.post(TaskRunnable(holderRef, 2))
        } else {
            holderRef.msgItemView.MNA.visibility = View.GONE
        }
    }
}
