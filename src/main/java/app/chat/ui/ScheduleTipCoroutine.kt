/*
 * Replaces the inbox tips area with a tip showing how many texts are waiting to be sent, or clears
 * it when there is no count.
 */
package app.chat.ui

import com.tz.android.businessline.widget.ELTipBView
import android.widget.FrameLayout
import me.easyline.call.text.R

class ScheduleTipCoroutine(
    private val count: Int?,
    private val fragment: InboxFragment
) {

    fun run() = kotlin.runCatching {
        val n = count

        if (n != null) {
            // For a count of 1 the word "texts" in the formatted string becomes "text".
            var str = fragment.getString(R.string.you_have_xx_texts_to_send, n)
            str = if (n == 1) str.replace("texts", "text") else str
            // Clears the area first so repeated runs never stack more than one tip.
            fragment.binding.contentView!!.tipsArea.removeAllViews()
            val view = ELTipBView(fragment.requireContext())
            view.tip_txt_1.text = str
            view.setOnClickListener {
                fragment.SchduleManageTipClick()
            }
            fragment.binding.contentView!!.tipsArea.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        } else {
            fragment.binding.contentView!!.tipsArea.removeAllViews()
        }
    }.onFailure { it.printStackTrace() }
}
