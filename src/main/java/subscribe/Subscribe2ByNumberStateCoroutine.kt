package subscribe

import android.content.Context
import com.tz.android.businessline.core.model.response.NumberInfo

/**
 * The number-state flow SubscribeService.showSetup runs for version-1 users: lock the number, then
 * the welcome page or, for an unsubscribed user whose number is gone, the subscribe dialog.
 */
class Subscribe2ByNumberStateCoroutine(private val numberInfo: NumberInfo?, private val context: Context?) {

    suspend fun invoke() {
        gotoSubscribePageByNumberState(numberInfo, context ?: return)
    }
}
