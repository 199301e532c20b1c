/*
 * Binds a number typed in the developer console to the account, sending an empty verification
 * code. On success it refreshes the user info; then it closes the console's dialog and toasts the
 * outcome on the main thread.
 */
package app.account2

import app.account.AccountService
import app.api.ApiService2
import app.toast.Toaster
import com.tz.android.businessline.DeveloperConsoleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.isSuccess

/** Developer console: binds the typed test number ("<country code>|<number>") to this account. */
class PhoneBindCoroutine(
    private val countryCode: String,
    private val number: String,
    private val activity: DeveloperConsoleActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toInt throws when the trimmed country code is empty or not a number, which ends invoke
        // before the dialog step runs.
        val model = ApiService2.bindPhone(countryCode.trim().toInt(), number.trim(), "") as? DtBaseModel<*>
        // fetchUserInfoIfLoggedIn starts its own IO coroutine, so the toast does not wait for the
        // refresh.
        if (isSuccess(model)) AccountService.fetchUserInfoIfLoggedIn()
        // UI calls switch to Main because invoke may be running on another dispatcher.
        withContext(Dispatchers.Main) {
            activity.dismissDialog()
            // A null model shows "bind failed: null".
            Toaster.showText(if (isSuccess(model)) "bind success" else "bind failed: ${model?.reason}")
        }
    }
}
