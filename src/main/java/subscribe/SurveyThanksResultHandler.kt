/*
 * Finishes the fragment's host first in every case. On success it initializes the chat connection
 * control with the fragment's context, skipped when that context is null; on failure it toasts the
 * error message.
 */
package subscribe

import com.tz.android.businessline.subscribe.SurveyThanksFragment
import app.hub.ChatConnectionBridge
import app.toast.Toaster

class SurveyThanksResultHandler(
    private val fragment: SurveyThanksFragment
) : Function2<Boolean, Throwable?, Unit> {

    override fun invoke(success: Boolean, error: Throwable?) {
        fragment.finishHost()
        if (success) {
            ChatConnectionBridge.control?.init(fragment.context ?: return)
        } else {
            Toaster.showText(error?.message)
        }
    }
}
