package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.chat.ui2.BaseChatActivity

class RefreshUserInfoCoroutine(private val fragment: SettingFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {

        AccountHolder.current?.hasPermission()

        SubscriptionHelper.navigationHandler?.showPrompt(fragment.context)

        // The dialog is dismissed only when the host is a BaseChatActivity. The expiry view's tag is
        // cleared either way.
        if (fragment.context is BaseChatActivity) {
            (fragment.context as BaseChatActivity).dismissDialog()
        }
        fragment.getExpireDateView()?.run {
            tag = null
        }
    }
}
