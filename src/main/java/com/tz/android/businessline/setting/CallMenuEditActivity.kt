/*
 * Edits one call menu. onCreate works on a copy of the menu passed in the intent, or builds a new
 * one with a single candidate command. It shows up to five MenuOptionView rows in llOptions and
 * hands the back, save, add and delete buttons to outside listeners built with this activity. The
 * title watcher writes edits into currCallMenu, and refreshSaveState enables Save only when that
 * copy reports isCfgInflated. numberInfo is loaded in onCreate and reloaded on every onResume, and
 * it decides whether a voicemail prompt appears.
 */
package com.tz.android.businessline.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import account.signin.tasks.ActionClickListener
import app.account.NavClickListener
import app.chat.ui2.BaseChatActivity
import app.chat.util.CoroutineUtils
import app.dialog.AlertDialog2
import app.hub.AccountHolder
import app.media2.NumberHelper
import app.setting.tasks.CallMenuCmdHandler
import app.setting.tasks.CallMenuEditClickListener
import app.setting.tasks.CallMenuOptionClickHandler
import app.setting.tasks.CallMenuSaveClickListener
import app.setting.tasks.CallMenuVoiceMailCheck
import me.easyline.call.text.R
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.CallMenu
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.isVoiceMailTurnOn
import com.tz.android.businessline.setting.view.MenuOptionView
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.isSuccess

class CallMenuEditActivity : BaseChatActivity() {

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_INDEX = 0
    }

    val logTag = "CallMenuEditActivity"

    /**
     * The menu received from the intent, never edited here. Its title is the baseline the title
     * watcher compares against, and being non-null marks the screen as editing an existing menu,
     * which allows the delete button.
     */
    var paramCallMenu: CallMenu? = null
    @JvmField var currCallMenu: CallMenu? = null
    var numberInfo: NumberInfo? = null

    /**
     * A null working copy makes the comparison false, so Save stays disabled until a menu exists
     * and isCfgInflated returns true.
     */
    fun refreshSaveState() {
        val enable = currCallMenu?.isCfgInflated() == true
        TZLog.i(logTag, "checkCallMenuState enable:$enable")
        findViewById<TextView>(R.id.save).isEnabled = enable
    }

    /**
     * Reads the live row count, so it reflects rows added or removed after onCreate. At five rows
     * Add hides, matching the five-row cap in onCreate.
     */
    fun updateAddButton() {
        val optionCount = findViewById<LinearLayout>(R.id.llOptions).childCount
        if (optionCount >= 5) {
            findViewById<AppCompatTextView>(R.id.addDial).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.addDial).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_menu_options)
        // The safe cast gives null when the extra is missing or of another type, and that leads to
        // the new-menu branch below.
        paramCallMenu = intent.getSerializableExtra("callMenu") as? CallMenu

        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener(CallMenuEditClickListener(this, 0))
        // Add stays hidden and Save disabled until the coroutine below has filled in the rows.
        findViewById<AppCompatTextView>(R.id.addDial).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llOptions).removeAllViews()
        findViewById<TextView>(R.id.save).isEnabled = false
        findViewById<TextView>(R.id.save).setOnClickListener(CallMenuSaveClickListener(this, 0))

        // This loading dialog is dismissed at the end of the coroutine block.
        showDialogWithDefaults()

        CoroutineUtils.launch(CoroutineUtils.mainScope(), block = {
            currCallMenu = paramCallMenu?.copy()
            TZLog.i(logTag, "paramCallMenu: ${paramCallMenu}")
            TZLog.i(logTag, "currCallMenu: ${currCallMenu}")

            if (currCallMenu == null) {
                // 未传入语音菜单,新建一个
                val localCallMenus = CallMenuManager.getLocalCallMenuList()
                // A new menu is named after the number of stored menus, so with two stored it
                // becomes "Menu Option 2". It starts with one candidate command, so the list below
                // has a row.
                currCallMenu = CallMenu(
                    "Menu Option ${localCallMenus.size}",
                    System.currentTimeMillis(),
                    null,
                ).also { callMenu ->
                    callMenu.dtmfCmds = arrayListOf(callMenu.genCandidateCallMenuCmd(true))
                }
            }

            val etOptionName = findViewById<AppCompatEditText>(R.id.etOptionName)
            etOptionName.setText(currCallMenu?.callMenuTitle)
            etOptionName.addTextChangedListener(CallMenuTitleWatcher(this@CallMenuEditActivity))
            val numResp = NumberHelper.getNumberDetail(AccountHolder.api?.deviceId!!)
            if (numResp.isSuccess()) {
                // When the request fails, numberInfo keeps its earlier value, which is null on
                // first load. The voicemail check below then treats voicemail as off. The
                // deviceId!! throws if the api or its deviceId is null.
                numberInfo = numResp?.data
            }

            var index: Int = DEFAULT_INDEX
            findViewById<LinearLayout>(R.id.llOptions).removeAllViews()
            currCallMenu?.dtmfCmds?.forEach { cmd ->
                if (index >= 5) {
                    // return@forEach skips only this element. Once index reaches 5, every
                    // remaining command is skipped, capping the list at five rows.
                    return@forEach
                }
                val itemView = MenuOptionView(this@CallMenuEditActivity, null)
                itemView.inflate(
                    callMenu = currCallMenu!!,
                    callMenuCmd = cmd!!,
                    CallMenuVoiceMailCheck(activity = this@CallMenuEditActivity),
                    CallMenuOptionClickHandler(this@CallMenuEditActivity),
                    CallMenuCmdHandler(activity = this@CallMenuEditActivity),
                )
                findViewById<LinearLayout>(R.id.llOptions).addView(itemView)
                // After the loop, a single remaining row is marked undeletable, so the menu keeps
                // at least one option.
                index++
            }
            if (findViewById<LinearLayout>(R.id.llOptions).childCount == 1) {
                (findViewById<LinearLayout>(R.id.llOptions).getChildAt(0) as? MenuOptionView)?.setCanBeDelete(false)
            }

            findViewById<AppCompatTextView>(R.id.addDial).setOnClickListener(ActionClickListener(this@CallMenuEditActivity, 22))
            if ((currCallMenu?.dtmfCmds?.size ?: 0) >= 5) {
                // This uses the command count, not the row count. A menu with seven commands shows
                // five rows and hides Add.
                findViewById<AppCompatTextView>(R.id.addDial).visibility = View.GONE
            } else {
                findViewById<AppCompatTextView>(R.id.addDial).visibility = View.VISIBLE
            }

            if (currCallMenu?.isContainsVoiceMailOperator() == true && numberInfo?.isVoiceMailTurnOn != true) {
                // The prompt appears when the menu routes to voicemail and numberInfo is null or
                // not reporting voicemail on. Its positive button is handled by
                // NavClickListener(3).
                val turnOnVoicemailTitle = getString(R.string.str_Turn_On_Voicemail)
                val turnOnVoicemailMsg = getString(R.string.str_prompt_turn_on_voicemail)
                AlertDialog2(this@CallMenuEditActivity).apply {
                    title = turnOnVoicemailTitle
                    message = turnOnVoicemailMsg
                    positiveText = getString(R.string.str_go)
                    positiveListener = NavClickListener(3)
                }.show()
            }

            val editingCallMenu = currCallMenu
            val isCurrentCallMenuEditing: Boolean = editingCallMenu != null && CallMenuManager.callMenu != null &&
                editingCallMenu.callMenuId == CallMenuManager.callMenu!!.callMenuId
            if (!isCurrentCallMenuEditing && paramCallMenu != null) {
                // Delete is offered only for an existing menu whose id differs from
                // CallMenuManager.callMenu. New menus and the menu held there hide it.
                findViewById<AppCompatTextView>(R.id.delCallMenu).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.delCallMenu).setOnClickListener(CallMenuEditClickListener(this@CallMenuEditActivity, 1))
            } else {
                findViewById<AppCompatTextView>(R.id.delCallMenu).visibility = View.GONE
            }

            dismissDialog()
        })
    }

    /**
     * Reloads numberInfo each time the screen returns to the foreground. A failed response leaves
     * the previous value in place.
     */
    override fun onResume() {
        super.onResume()
        CoroutineUtils.launch(CoroutineUtils.mainScope(), block = {
            val numResp = NumberHelper.getNumberDetail(AccountHolder.api?.deviceId!!)
            if (numResp.isSuccess()) {
                numberInfo = numResp?.data
            }
        })
    }

    class CallMenuTitleWatcher(
        val activity: CallMenuEditActivity
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * An empty field stores a null title, and anything else is stored trimmed. Save is
         * refreshed only when the new title differs from the original, so typing back the original
         * title leaves Save as it was.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) {
                activity.currCallMenu?.callMenuTitle = null
            } else {
                activity.currCallMenu?.callMenuTitle = s.toString().trim()
            }

            if (activity.currCallMenu?.callMenuTitle != activity.paramCallMenu?.callMenuTitle) {
                activity.refreshSaveState()
            }
        }
    }
}
