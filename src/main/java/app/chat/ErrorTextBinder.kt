/*
 * Shows non-empty text in the holder's MNA area, capped at two lines with its click listener
 * cleared, and posts a TaskRunnable on the text view. Null or empty text hides the area.
 */
package app.chat

import account.signin.tasks.TaskRunnable
import android.view.View

class ErrorTextBinder(private val holder: MsgItemHolder3) : (String?) -> Unit {
    override fun invoke(text: String?) {
        if (text != null && text.isNotEmpty()) {
            holder.msgItemView.MNA.visibility = View.VISIBLE
            holder.msgItemView.MNA_tv.text = text
            holder.msgItemView.MNA_tv.maxLines = 2

            holder.msgItemView.MNA_tv.setOnClickListener(null)

            holder.msgItemView.MNA_tv.post(TaskRunnable(holder, 2))
        } else {
            holder.msgItemView.MNA.visibility = View.GONE
        }
    }
}
