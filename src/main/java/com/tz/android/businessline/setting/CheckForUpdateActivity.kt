/*
 * Shows the installed version and whether the server config reports a newer one, with an update
 * button when it does. onCreate registers with EventBus, opens a progress dialog, requests the
 * server config and renders at once from whatever config ConfigManager already holds. When a
 * ConfigUpdateEvent arrives on the main thread, the dialog is dismissed and the same rendering
 * runs again. Views are found once through findCachedView and then reused.
 */
package com.tz.android.businessline.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseActivity
import com.tz.android.businessline.core.config.ConfigManager
import com.tz.android.businessline.core.config.forceUpgrade
import com.tz.lib.widget.TZUIToolbar
import app.util4.AppUtils
import event.ConfigUpdateEvent
import me.easyline.call.text.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.chat.ui2.BaseChatActivity
import app.util3.AppInfoUtil

class CheckForUpdateActivity : BaseChatActivity(){
    /**
     * Maps layout ids to views already found; only non-null lookups are stored.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_for_update)
        (findCachedView(R.id.toolbar) as TZUIToolbar).setOnLeftMenuClickListener {
            onBackPressed()
        }

        // Registration comes before the config request so that an event posted in response finds
        // this subscriber.
        EventBus.getDefault().register(this)
        BaseActivity.showDialogWithDefaults(this, 0, 3)
        ConfigManager.INSTANCE.getServerConfig(AppInfoUtil.getISOCode(), false)
        refreshUpgradeInfo()
    }

    fun refreshUpgradeInfo() {
        // With no server config or no upgrade section nothing is drawn, and the layout stays as is
        // until a later event supplies one.
        val upgrade = ConfigManager.INSTANCE.serverConfig?.upgrade ?: return
        (findCachedView(R.id.tv_version_name) as TextView).text = getString(
            R.string.check_for_update_version_name,
            AppUtils.getVersionName(this)
        )
        // 最新版本号
        val version = upgrade.version

        // 强制更新
        upgrade.forceUpgrade()
        if(AppUtils.isUpdateRequired(this, version)){
            // 有新版本
            (findCachedView(R.id.tip_1) as TextView).text = getString(R.string.check_for_update_new_version_tips, upgrade.version)
            (findCachedView(R.id.tv_update) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tv_update) as TextView).setOnClickListener {
                account.signin.tasks.ClickDispatcher2(this, 13).onClick(it)
            }
        }else{
            // 最新版本
            (findCachedView(R.id.tip_1) as TextView).text = getString(R.string.check_for_update_on_latest_version)
            (findCachedView(R.id.tv_update) as TextView).visibility = View.GONE
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServerConfigFetchEvent(event: ConfigUpdateEvent){
        dismissDialog()
        refreshUpgradeInfo()
    }

    /**
     * If findViewById returns null, the non-local return skips getOrPut's insert, so nothing is
     * cached and the next call looks the id up again.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }


    companion object{
        const val defaultCode = 0
    }
}
