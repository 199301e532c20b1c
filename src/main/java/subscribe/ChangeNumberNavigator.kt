/*
 * Tracks the screens of the number-picking flow through weak references, so it does not keep them
 * from being garbage collected. When a number is confirmed, it finishes those screens and opens
 * ChangeLinkedNumberActivity from the advice activity with the confirmed number. onFlowStarted and
 * onNumberChosen only store references; onNumberConfirmed acts on whichever references are still
 * set.
 */
package subscribe

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.subscribe.ChangeLinkedNumberActivity
import com.tz.android.businessline.subscribe.ChangeLinkedNumberAdviceActivity
import com.tz.android.businessline.subscribe.phonenumber.ConfirmPhoneNumberActivity
import java.lang.ref.WeakReference

class ChangeNumberNavigator(
    private val adviceActivity: ChangeLinkedNumberAdviceActivity
) : SubscribeService.SubscribeNavigator {

    var fragmentRef: WeakReference<Activity?>? = null
    var choseActRef: WeakReference<Activity?>? = null
    var confirmActRef: WeakReference<Activity?>? = null

    override fun onNumberConfirmed(confirmAct: ConfirmPhoneNumberActivity, phoneNumber: PhoneNumber) {
        confirmActRef = WeakReference(confirmAct)
        // The ?. chains skip any reference that was never set or has been cleared, so confirming
        // still works when earlier steps were not recorded.
        fragmentRef?.get()?.finish()
        choseActRef?.get()?.finish()
        confirmActRef?.get()?.finish()
        val intent = Intent(adviceActivity, ChangeLinkedNumberActivity::class.java)
        intent.putExtra("phoneNumber", phoneNumber)
        adviceActivity.startActivity(intent)
    }

    override fun onFlowStarted(fragmentActivity: FragmentActivity?) {
        fragmentRef = WeakReference(fragmentActivity)
    }

    override fun onNumberChosen(activity: BaseChatActivity, phoneNumber: PhoneNumber) {
        choseActRef = WeakReference(activity)
    }
}
