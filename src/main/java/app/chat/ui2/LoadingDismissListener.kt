package app.chat.ui2

import android.content.DialogInterface
import app.dialog.LoadingDialog
import com.airbnb.lottie.LottieAnimationView
import od.q_2

/**
 * Reads the view from the holder at dismissal time; the holder is filled before this listener is
 * attached.
 */
class LoadingDismissListener(private val lottieHolder: q_2<LottieAnimationView>) :
    LoadingDialog.StateListener {
    override fun onStateChanged(dialog: DialogInterface, isShown: Boolean) {
        // stop the loading animation once the dialog is hidden
        if (!isShown) {
            lottieHolder.i.apply {
                s = false
                r_3 = false
                q = false
                m.o.clear()
                m.k.cancel()
                d()
            }
        }
    }
}
