/*
 * Dialog listener that cancels the Lottie animation held in its shared reference when the loading
 * dialog reports it is hidden.
 */
package app.chat.ui2

import android.content.DialogInterface
import app.dialog.LoadingDialog
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.internal.Ref

class LoadingDismissListener(private val lottieHolder: Ref.ObjectRef<LottieAnimationView>) :
    LoadingDialog.StateListener {
    override fun onStateChanged(dialog: DialogInterface, isShown: Boolean) {
        // stop the loading animation once the dialog is hidden
        if (!isShown) {
            lottieHolder.element.cancelAnimation()
        }
    }
}
