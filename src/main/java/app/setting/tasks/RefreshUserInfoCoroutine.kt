package app.setting.tasks

import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import com.tz.android.businessline.core.ELBaseAct

class RefreshUserInfoCoroutine(private val fragment: SettingFragment) {

    suspend fun run() {

        AccountHolder.current?.hasPermission()

        SubscriptionHelper.navigationHandler?.showPrompt(fragment.context)

        // The dialog is dismissed only when the host is an ELBaseAct. The expiry view's tag is
        // cleared either way.
        if (fragment.context is ELBaseAct) {
            (fragment.context as ELBaseAct).dismissDialog()
        }
        fragment.getExpireDateView()?.run {
            tag = null
        }
    }
}
