/*
 * Sets the tip text on each animation frame to the connecting string followed by an entry from
 * owner.DOTS, chosen by the animated value.
 */
package app.chat.ui

import android.animation.ValueAnimator
import com.tz.android.businessline.widget.ELTipAView
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog

class TipTextAnimator(
    private val tipView: ELTipAView,
    private val owner: InboxFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Any failure, such as a non-Int animated value, is logged and that frame is skipped.
        try {
            // The value wraps by modulo: with three entries, values 0 to 5 pick 0, 1, 2, 0, 1, 2.
            tipView.tip_txt_1.text = "${owner.getString(R.string.tip_connecting)}${owner.DOTS[(animation.animatedValue as Int) % owner.DOTS.size]}"
        } catch (e: Exception) {
            TZLog.e(owner.TAG, "animate error = ${e.message}")
        }
    }
}
