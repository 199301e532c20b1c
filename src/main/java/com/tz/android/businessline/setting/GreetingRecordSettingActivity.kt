/*
 * Lists the locally stored greetings in a RecyclerView and checks one of them. onCreate wires the
 * views and shows a loading dialog. Each onResume reloads `greetings` from CallMenuManager inside
 * a coroutine, refreshes the adapter and then dismisses the dialog. Each bound row asks
 * `selectedIdProvider` whether it is checked. That keeps `selectedGreetingId` only while the list
 * still contains it, and otherwise falls back to the current greeting id. Row and icon clicks go
 * to listeners that receive the activity, the row's GreetingInfo and, for the icon, the adapter.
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
import app.base.BaseActivity
import app.chat.ui.ItemClickListener
import app.chat.ui2.BaseChatActivity
import app.chat.util.CoroutineUtils
import app.setting.tasks.VoiceMailItemView
import org.greenrobot.eventbus.EventBus
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.GreetingInfo
import com.tz.android.businessline.widget.CreateNewItemView
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import java.util.LinkedList

class GreetingRecordSettingActivity : BaseChatActivity() {
    /**
     * Backing list for the adapter; onResume refills it, and getItemCount and onBindViewHolder
     * read it.
     */
    @JvmField
    var greetings: LinkedList<GreetingInfo> = LinkedList()
    /**
     * Explicit selection; null, or an id no longer in `greetings`, means the current greeting is
     * shown as checked.
     */
    @JvmField
    var selectedGreetingId: Long? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting_setting)
        findViewById<TextView>(R.id.tv_title).setText(getText(R.string.str_auto_attendant_greeting))
        findViewById<CreateNewItemView>(R.id.createNewItem).desc = getString(R.string.str_record_new_greeting)
        findViewById<CreateNewItemView>(R.id.createNewItem).setOnClickListener(
            ClickDispatcher3(
                this,
                25
            )
        )
        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener(
            ClickActionListener(
                this,
                26
            )
        )
        // This dialog stays up until the onResume coroutine has loaded the list and calls
        // dismissDialog.
        BaseActivity.showDialogWithDefaults(this, 0, 3);
        findViewById<RecyclerView>(R.id.rvGreetings).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvGreetings).adapter = object : GreetingAdapter() {
            override fun getItemCount(): Int {
                return greetings.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val adapter = this
                // `greetings` is non-null, so `?.` changes nothing here; LinkedList.get walks the
                // list, so the cost grows with position.
                greetings?.get(position)?.let { itemData ->
                    (holder.itemView as? VoiceMailItemView)?.apply {
                        // Runs `selectedIdProvider` on every bind, and that scans the whole list,
                        // so binding n rows costs about n² steps.
                        checked = itemData.greetingId == selectedIdProvider()
                        desc = itemData.greetingTitle ?: ""
                        setOnClickListener(ClickActionListener2(this@GreetingRecordSettingActivity, itemData, 8))
                        // The adapter is handed to the icon listener so that it can refresh rows
                        // afterwards.
                        iv_item_icon.setOnClickListener(ItemClickListener(this, this@GreetingRecordSettingActivity, itemData, adapter))
                    }

                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Every row is a full-width VoiceMailItemView; ViewHolder only wraps it.
                val itemView = VoiceMailItemView(this@GreetingRecordSettingActivity)
                itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return ViewHolder(itemView)
            }

        }
    }

    /** The greeting list's adapter type, which row click listeners refresh. */
    abstract inner class GreetingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()

    // Selected greeting if it is still in the list, otherwise the current one
    var selectedIdProvider: () -> Long? = {
        var greetingId: Long? = selectedGreetingId
        if (greetingId != null) {
            // Example: `selectedGreetingId` = 42 with no greeting 42 in the list leaves `found`
            // false, which resets the id to null.
            var found: Boolean = false
            greetings.forEach {
                if (greetingId == it.greetingId) {
                    found = true
                }
            }
            if (!found) {
                greetingId = null
            }
        }
        if (greetingId == null) {
            // Falls back to the current greeting id, which may itself be null.
            greetingId = CallMenuManager.getCurrentGreetingId()
        }
        greetingId
    }

    override fun onDestroy() {
        // Unregisters from EventBus before the base teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Both branches leave `greetings` holding exactly the local list; clear only matters when
        // it already has entries.
        CoroutineUtils.selLineBusyWorkTaskScope.launch{
            if (greetings.isEmpty()) {
                greetings.addAll(CallMenuManager.getLocalGreetingList())
                (findViewById<RecyclerView>(R.id.rvGreetings).adapter)?.notifyDataSetChanged()
            } else {
                greetings.clear()
                greetings.addAll(CallMenuManager.getLocalGreetingList())
                (findViewById<RecyclerView>(R.id.rvGreetings).adapter)?.notifyDataSetChanged()
            }
            // Dismisses the loading dialog only after the list has been replaced and the adapter
            // notified.
            dismissDialog()
        }
    }

    class ViewHolder(itemView: VoiceMailItemView) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
