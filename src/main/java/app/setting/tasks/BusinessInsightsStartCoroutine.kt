package app.setting.tasks

import app.chat.ui.CommonUtils
import app.hub.AccountHolder

internal suspend fun startBusinessInsights() {
    // Throws if AccountHolder.api is null.
    AccountHolder.api!!.loadMessageIds(CommonUtils.singletonListOf(19))
}
