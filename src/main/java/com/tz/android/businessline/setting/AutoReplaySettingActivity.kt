/*
 * Shows the auto-reply setting screen for calls (msgType 1) or texts (msgType 2): an on/off switch
 * and the list of reply messages. Each onResume shows a loading dialog and fetches the list on an
 * IO coroutine through ReplyMsgListLoader. MyRunnable then copies the answer into settings,
 * messages, the status fields and the chosen-message fields. Changes made on the screen live in
 * status and selectedMsgId. When the activity is destroyed, applySettings compares them with the
 * loaded originals and starts server tasks only for the values that differ. After that, a
 * SettingEvent is posted on EventBus.
 */
package com.tz.android.businessline.setting

import app.hub.AccountHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.core.model.response.ReplySettingData
import com.tz.android.businessline.widget.CreateNewItemView
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.businessline.widget.SettingItemView4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import app.setting.tasks.AutoReplyAdapter
import app.setting.tasks.AutoReplyDividerDecoration
import app.setting.tasks.ReplyMsgListLoader
import app.setting.tasks.SettingFragment
import app.setting.tasks.SettingServiceImpl
import app.chat.ui2.BaseChatActivity
import app.chat.util.Analytics
import account.signin.tasks.ClickActionListener

class AutoReplaySettingActivity : BaseChatActivity() {

    object Launcher {
        @JvmStatic
        fun start(context: FragmentActivity, msgType : Int) {
            val intent = Intent(context, AutoReplaySettingActivity::class.java)
            intent.putExtra("msgType", msgType)
            context.startActivity(intent)
        }
    }

    lateinit var recyclerView : RecyclerView
    lateinit var viewAdapter:AutoReplyAdapter
    lateinit var viewManager : LinearLayoutManager
    var settings : ReplySettingData? = null
    @JvmField var messages =  ArrayList<ReplySettingData.Msg>()
    var msgType: Int = 1
    /**
     * msgType 1 and 2 have page names; any other value returns null.
     */
    override fun getPageName(): String? {
        if (msgType == 1) {
            return "Page_AutoReplayCall_Enrer"
        }
        else
        if (msgType == 2) {
            return "Page_AutoReplayText_Enrer"
        }

        return null;
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_replay_calls_setting)
        msgType = intent.getIntExtra("msgType", 1)
        if (msgType == 2)
        {
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.auto_replay_to_texts)
            findViewById<SettingItemView4>(R.id.signature_setting).desc = getString(R.string.auto_replay_to_texts)
            findViewById<TextView>(R.id.tv_detial).text = getString(R.string.auto_replay_function_tip)

        }
        else
        {
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.auto_replay_to_calls)
            findViewById<SettingItemView4>(R.id.signature_setting).desc = getString(R.string.auto_replay_to_calls)
            findViewById<TextView>(R.id.tv_detial).text = getString(R.string.by_enabling_it_you_ll_be_able_to_reply_to_all_missed_phone_calls_via_an_automated_default_text_and_modify_the_default_reply_whenever_you_like)
        }
        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })

        // Opens the edit screen without a "msg" extra, so it adds a message. The result is not
        // requested: the list is refetched in onResume when the user comes back.
        findViewById<CreateNewItemView>(R.id.create_new_area).setOnClickListener(View.OnClickListener {
            if (msgType == 1) {
                Analytics.recordEvent(Analytics.Event_ClickSettingPage_CustomizeAutoReplayCalls)
            }
            else {
                Analytics.recordEvent(Analytics.Event_ClickSettingPage_CustomizeAutoReplayTexts)
            }

            val intent = Intent(this@AutoReplaySettingActivity, AutoReplayItemEditActivity::class.java)
            intent.putExtra("msgType", msgType)
            this.startActivity(intent)
        })
        viewManager = LinearLayoutManager(this)
        viewAdapter = AutoReplyAdapter(this)
        recyclerView = findViewById<RecyclerView>(R.id.my_recycler_view).apply {
            // use a linear layout manager
            layoutManager = viewManager as LinearLayoutManager
            adapter = viewAdapter
        }
        recyclerView.addItemDecoration(AutoReplyDividerDecoration(this))

        if (msgType == 1) {
            // The switch starts from a locally stored flag, keyed by the current username, with
            // false as the default; msgType values other than 1 and 2 leave the switch as the
            // layout set it.
            val status = Analytics.getBoolean("${AccountHolder.current?.username}_AutoReplayCallTurnOn",false);
            TZLog.i("SettingService.isAutoReplayCallTurnOn","rtn:" + status)
            findViewById<SettingItemView4>(R.id.signature_setting).value = status;
        } else
        if (msgType == 2)
        {
            val status = Analytics.getBoolean("${AccountHolder.current?.username}_AutoReplayTextTurnOn",false);

            TZLog.i("SettingService.isAutoReplayTextTurnOn","rtn:" + status)
            findViewById<SettingItemView4>(R.id.signature_setting).value = status;
        }
        // Clicks on the switch go to ClickActionListener with code 18.
        findViewById<SettingItemView4>(R.id.signature_setting).setOnClickListener(ClickActionListener(this, 18))
        // The message list can be used only if the switch was on when the screen was created.
        findViewById<ELConstraintLayout>(R.id.list_part).enable = findViewById<SettingItemView4>(R.id.signature_setting).value;
    }

    /**
     * status is the value being edited on this screen; originalStatus is the value the server last
     * returned. applySettings compares the two.
     */
    var status : Int? = null
    var originalStatus : Int? = null
    @JvmField var selectedMsgId : Int? = null
    var originalMsgId : Int? = null
    /**
     * Apply general settings
     */
    val applySettings : (cb:((Throwable?)->Unit)) -> Unit = {

        try {

            // Builds the labels for analytics: 1 gives "call", 2 gives "text", and any other value
            // gives an empty string.
            val typeStr = if (msgType == 1) {
                "call"
            } else if (msgType == 2) {
                "text"
            } else {
                ""
            }
            // Only a status of 1 means open; 0 or null both give "close".
            val statusStr = if (status == 1) {
                "open"
            } else {
                "close"
            }

            // The first message is taken as the default reply. An empty list has no default.
            val firstMsgId = messages.firstOrNull()?.id
            val isSelectDefaultId = if (selectedMsgId == firstMsgId) {
                "defult"
            } else {
                "customize"
            }

            // The server task runs on its own IO coroutine and is not awaited. The local flag is
            // written right away, so a failure inside the task never reaches cb.
            if (status != originalStatus) {
                CoroutineScope(Dispatchers.IO).launch {
                    val task = AutoReplyStatusTask(this@AutoReplaySettingActivity)
                    task.run()
                }
                if (msgType == 1) {
                    SettingServiceImpl.setAutoReplayCallTurnOn(status == 1)
                } else
                if (msgType == 2)
                {
                    SettingServiceImpl.setAutoReplayTextTurnOn(status == 1)
                }
            }
            // The message is looked up by id in the loaded list; if no message has that id,
            // nothing is sent.
            if (selectedMsgId != originalMsgId) {
                var msg: ReplySettingData.Msg? = null
                for (m in messages) {
                    if (m.id == selectedMsgId) {
                        msg = m;
                        break;
                    }
                }
                msg?.let {
                    CoroutineScope(Dispatchers.IO).launch {
                        val task = AutoReplyMsgSetTask(it)
                        task.run()
                    }
                }

            }


            // One analytics event covers both kinds of change; it is recorded even if no server
            // task was started.
            if(status != originalStatus || selectedMsgId != originalMsgId){
                Analytics.trackReplySetting(typeStr,statusStr,isSelectDefaultId)
            }
            // cb gets null when nothing here threw, and gets the exception otherwise.
            it(null)
        } catch (e : Throwable) {
            e.printStackTrace()
            it(e)
        }
    }


    /**
     * Callback used from onDestroy, where errors are ignored.
     */
    private object NoOpErrorHandler : (Throwable?) -> Unit {
        override fun invoke(error: Throwable?) {
        }

    }
    /**
     * Settings are saved when the screen is destroyed, not when the switch or the choice changes,
     * and the other screens are then told through EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        applySettings(NoOpErrorHandler)
        EventBus.getDefault().post(SettingFragment.SettingEvent())

    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the edit screen, so the list is always
        // fetched again.
        showDialogWithDefaults()
        val loader = ReplyMsgListLoader(this)
        CoroutineScope(Dispatchers.IO).launch { loader.qryMsgList() }
    }


    class ItemHolder(@JvmField val view: View):RecyclerView.ViewHolder(view) {
    }

    /**
     * Shows a loaded reply list: the messages, the switch status and the chosen message, which
     * also become the original values that leaving the screen compares against. A reload (on
     * return from the edit screen) keeps the switch and the choice made here and not yet saved,
     * unless the chosen message is gone.
     */
    class MyRunnable(private val activity: AutoReplaySettingActivity, private val replyResp: ReplySettingData?) : Runnable {
        override fun run() {
            // The first load has not stored settings yet. Any later load is a reload.
            val reload = activity.settings?.data != null
            // A null response or null data returns early and keeps everything as it was.
            val data = replyResp?.data ?: return
            activity.settings = replyResp
            activity.messages.clear()
            activity.messages.addAll(data.msgList)
            if (!reload) activity.status = data.status
            activity.originalStatus = data.status
            // For example: the first load gives status 1 and the chosen message id 5. The user
            // turns the switch off and picks id 7, then comes back from editing. On that reload,
            // status stays 0 and selectedMsgId stays 7 if id 7 still exists; otherwise it falls
            // back to 5. originalStatus and originalMsgId become 1 and 5 again.
            if (!reload || data.msgList.none { it.id == activity.selectedMsgId }) activity.selectedMsgId = data.msgList.firstOrNull { it.isChosed }?.id
            activity.originalMsgId = data.msgList.firstOrNull { it.isChosed }?.id
            activity.viewAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
