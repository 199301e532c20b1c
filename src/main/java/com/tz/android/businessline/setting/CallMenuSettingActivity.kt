/*
 * Lists the locally stored call menus in a RecyclerView. Every onResume refetches number details
 * and the menu list, installs a fresh adapter, and dismisses the loading dialog that onCreate
 * shows. Each row's checked state comes from DefaultSelectedIdProvider, which keeps
 * selectedCallMenuId while that id is still in the list and otherwise falls back to
 * CallMenuManager's current id. Row and icon clicks go to outside listeners that receive the
 * activity, the menu and the adapter.
 */
package com.tz.android.businessline.setting

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher3
import app.account2.ClickActionListener2
import app.chat.ui2.BaseChatActivity
import app.chat.util.CoroutineUtils
import app.hub.AccountHolder
import app.media2.NumberHelper
import app.setting.tasks.VoiceMailItemView
import app.setting.tasks.VoicemailCallMenuClickListener
import me.easyline.call.text.R
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.CallMenu
import com.tz.android.businessline.core.model.response.NumberInfo
import kotlin.jvm.internal.Ref
import com.tz.android.businessline.widget.CreateNewItemView

class CallMenuSettingActivity : BaseChatActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The menu the user picked on this screen. Null, or an id no longer in the list, makes the
     * provider fall back to the current menu.
     */
    var selectedCallMenuId: Long? = null

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendant_manage)

        findViewById<TextView>(R.id.tv_title).text = getText(R.string.str_manage_auto_attendant)
        findViewById<CreateNewItemView>(R.id.createNewItem).desc = getString(R.string.str_create_new_auto_attendant)

        findViewById<RecyclerView>(R.id.rvGreetings).layoutManager = LinearLayoutManager(this)

        findViewById<CreateNewItemView>(R.id.createNewItem).setOnClickListener(ClickDispatcher3(this, 20))
        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener(ClickActionListener(this, 21))

        // Dismissed at the end of the onResume coroutine, which runs after onCreate.
        showDialogWithDefaults()
    }

    override fun onResume() {
        super.onResume()
        // The nullable toString turns a missing deviceId into the text "null" instead of throwing.
        // The adapter gets whatever data the response carries, which is null when the response
        // itself is null.
        CoroutineUtils.launch(CoroutineUtils.mainScope(), block = {
            val numResp = NumberHelper.getNumberDetail(AccountHolder.api?.deviceId.toString())
            val numInfo = numResp?.data
            val callMenus: List<CallMenu> = CallMenuManager.getLocalCallMenuList()
            val adapter = CallMenuAdapter(
                this@CallMenuSettingActivity,
                callMenus = callMenus,
                defaultSelectedIdProvider = DefaultSelectedIdProvider(this@CallMenuSettingActivity, callMenus),
                numberInfo = numInfo,
            )
            findViewById<RecyclerView>(R.id.rvGreetings).adapter = adapter
            dismissDialog()
        })
    }

    class DefaultSelectedIdProvider(
        val activity: CallMenuSettingActivity,
        val callMenus: List<CallMenu>,
    ) : () -> Long? {
        /**
         * With selectedCallMenuId 7 and list ids [3, 5], the id is dropped and
         * CallMenuManager.getCurrentCallMenuId() is returned. With 5 selected, 5 is returned.
         */
        override fun invoke(): Long? {
            var defaultSelectedId: Long? = activity.selectedCallMenuId
            if (defaultSelectedId != null && !callMenus.any { defaultSelectedId == it.callMenuId }) {
                defaultSelectedId = null
            }
            if (defaultSelectedId == null) {
                defaultSelectedId = CallMenuManager.getCurrentCallMenuId()
            }
            return defaultSelectedId
        }
    }

    /**
     * Binds each CallMenu to a VoiceMailItemView row. The list and numberInfo are fixed for the
     * adapter's lifetime, and onResume replaces the whole adapter to pick up changes.
     */
    class CallMenuAdapter(
        val activity: CallMenuSettingActivity,
        val callMenus: List<CallMenu>,
        val defaultSelectedIdProvider: () -> Long?,
        val numberInfo: NumberInfo?,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = callMenus.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = callMenus[position]
            item?.let {
                // The safe cast always succeeds here, because onCreateViewHolder creates only
                // VoiceMailItemView rows.
                val iv = holder.itemView as? VoiceMailItemView
                iv?.apply {
                    // The provider is called on every bind, so a changed selectedCallMenuId shows
                    // up when rows are rebound.
                    checked = it.callMenuId == defaultSelectedIdProvider()
                    desc = it.callMenuTitle ?: ""
                    setOnClickListener(ClickActionListener2(activity, it, 6))
                    // numberInfo and the menu list are boxed in Ref.ObjectRef holders before being
                    // passed to the icon listener, together with this row and the adapter.
                    iv_item_icon.setOnClickListener(VoicemailCallMenuClickListener(it, Ref.ObjectRef<NumberInfo?>().apply { element = numberInfo }, activity, this, Ref.ObjectRef<List<CallMenu>>().apply { element = callMenus }, this@CallMenuAdapter))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = VoiceMailItemView(activity)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, which stretches each row
            // across the list.
            view.layoutParams = RecyclerView.LayoutParams(-1, -2)
            return MenuViewHolder(view)
        }

        class MenuViewHolder(view: VoiceMailItemView) : RecyclerView.ViewHolder(view)
    }
}
