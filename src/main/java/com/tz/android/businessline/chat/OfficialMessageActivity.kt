/*
 * Shows the fixed guide conversation: a header with avatar, name and back button, and a list of
 * setting rows with a survey link. onCreate inflates the layout and checks that each required view
 * exists, throwing an exception that names the first one missing. It builds the binding, shows it
 * and sets the header. statusRefresher uses that binding, so it must run only after onCreate.
 * onResume calls it each time, so it reads each status check again and puts the rows' labels,
 * colours and click listeners back in place. getSurveyUrl reads the survey address from the server
 * config and falls back to a built-in address.
 */
package com.tz.android.businessline.chat

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import app.chat.ui2.BaseChatActivity
import bindings.OfficialMessageViewBinding
import com.tz.android.businessline.core.config.ConfigManager
import com.tz.android.businessline.widget.ELFrameLayout
import com.tz.android.businessline.widget.SettingItemView2
import app.drawable.BadgeDrawable2
import account.signin.tasks.ClickDispatcher3
import app.hub.AccountHolder
import app.hub.ModuleSetting
import app.chat.ui.OfficialMessageActionClickListener
import app.chat.ui.OfficialMessageClickListener
import app.chat.ui.QuestionnaireClickListener
import me.easyline.call.text.R
import android.view.View
import androidx.viewbinding.ViewBindings
class OfficialMessageActivity : BaseChatActivity() {
    companion object {
        // 调查问卷地址
        @JvmStatic
        fun OfficialMessageActivity.getSurveyUrl(): String {
            return ConfigManager.INSTANCE.serverConfig
                ?.questionnaireUrl
                .run {
                    // isNullOrEmpty works on the nullable result of the safe-call chain, so a
                    // missing config reaches the else branch without throwing.
                    if (!isNullOrEmpty()) {
                        this
                    } else {
                        // 使用兜底地址
                        Log.e("OfficialMessageActivity", "config  questionnaireUrl is null")
                        "https://forms.example/questionnaire"
                    }
                }
        }
    }

    lateinit var binding: OfficialMessageViewBinding
    //状态同步
    var statusRefresher = object :Runnable {
        override fun run() {
            if(ModuleSetting.actionHandler?.isPremium() == true) {
                binding.autoReplySetting.value = "Done"
                binding.autoReplySetting.tv_val.setTextColor(Color.parseColor("#999999"))
            } else {
                binding.autoReplySetting.value = "Set"
                binding.autoReplySetting.tv_val.setTextColor(Color.parseColor("#2287FF"))
            }
            binding.autoReplySetting.setOnClickListener(
                OfficialMessageActionClickListener(
                    this@OfficialMessageActivity,
                    0
                )
            )
            // This row's state comes from AccountHolder.api.isNetworkAvailable(). When api is
            // null, the row shows "Set".
            if(AccountHolder.api?.isNetworkAvailable() == true) {
                binding.textSigSetting.value = "Done"
                binding.textSigSetting.tv_val.setTextColor(Color.parseColor("#999999"))
            } else {
                binding.textSigSetting.value = "Set"
                binding.textSigSetting.tv_val.setTextColor(Color.parseColor("#2287FF"))
            }
            binding.textSigSetting.setOnClickListener(
                QuestionnaireClickListener(
                    this@OfficialMessageActivity,
                    0
                )
            )
            // The voice mail greeting row depends on isEnabled(), and its click goes to
            // ClickDispatcher3 with argument 8.
            if(ModuleSetting.actionHandler?.isEnabled() == true) {
                binding.voiceMailGreetingSetting.value = "Done"
                binding.voiceMailGreetingSetting.tv_val.setTextColor(Color.parseColor("#999999"))
            } else {
                binding.voiceMailGreetingSetting.value = "Set"
                binding.voiceMailGreetingSetting.tv_val.setTextColor(Color.parseColor("#2287FF"))
            }
            binding.voiceMailGreetingSetting.setOnClickListener(
                ClickDispatcher3(this@OfficialMessageActivity, 8)
            )
            if(ModuleSetting.actionHandler?.hasUnread() == true) {
                binding.businessHoursSetting.value = "Done"
                binding.businessHoursSetting.tv_val.setTextColor(Color.parseColor("#999999"))
            } else {
                binding.businessHoursSetting.value = "Set"
                binding.businessHoursSetting.tv_val.setTextColor(Color.parseColor("#2287FF"))
            }
            binding.businessHoursSetting.setOnClickListener(
                OfficialMessageClickListener(
                    this@OfficialMessageActivity,
                    1
                )
            )
            // The add contact row has no status check: it always reads "Go" in blue.
            binding.addContactSetting.value = "Go"
            binding.addContactSetting.tv_val.setTextColor(Color.parseColor("#2287FF"))
            binding.addContactSetting.setOnClickListener(
                OfficialMessageActionClickListener(
                    this@OfficialMessageActivity,
                    1
                )
            )
            // The survey text gets a QuestionnaireClickListener with argument 1. The auto text row
            // above uses the same class with argument 0.
            binding.tvTakeSurvey.setOnClickListener(
                QuestionnaireClickListener(this@OfficialMessageActivity,1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and setContentView attaches its root below.
        val view = layoutInflater.inflate(R.layout.activity_official_message, null, false)
        //缺少必需视图时抛出异常
        fun missing(id: Int) = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val addContactSetting = ViewBindings.findChildViewById<View>(view, R.id.add_contact_setting) as SettingItemView2?
            ?: throw missing(R.id.add_contact_setting)
        //以下视图只校验是否存在
        ViewBindings.findChildViewById<View>(view, R.id.area_a) ?: throw missing(R.id.area_a)
        ViewBindings.findChildViewById<View>(view, R.id.area_a_img) ?: throw missing(R.id.area_a_img)
        ViewBindings.findChildViewById<View>(view, R.id.area_a_txt_1) ?: throw missing(R.id.area_a_txt_1)
        ViewBindings.findChildViewById<View>(view, R.id.area_a_txt_2) ?: throw missing(R.id.area_a_txt_2)
        ViewBindings.findChildViewById<View>(view, R.id.area_b) ?: throw missing(R.id.area_b)
        ViewBindings.findChildViewById<View>(view, R.id.area_b_txt_1) ?: throw missing(R.id.area_b_txt_1)
        val autoReplySetting = ViewBindings.findChildViewById<View>(view, R.id.auto_reply_setting) as SettingItemView2?
            ?: throw missing(R.id.auto_reply_setting)
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as ImageView?
            ?: throw missing(R.id.btn_back)
        ViewBindings.findChildViewById<View>(view, R.id.btn_call) ?: throw missing(R.id.btn_call)
        val businessHoursSetting = ViewBindings.findChildViewById<View>(view, R.id.business_hours_setting) as SettingItemView2?
            ?: throw missing(R.id.business_hours_setting)
        val conversationImg = ViewBindings.findChildViewById<View>(view, R.id.conversation_img) as ImageView?
            ?: throw missing(R.id.conversation_img)
        val conversationName = ViewBindings.findChildViewById<View>(view, R.id.conversation_name) as TextView?
            ?: throw missing(R.id.conversation_name)
        ViewBindings.findChildViewById<View>(view, R.id.divider_line_1) ?: throw missing(R.id.divider_line_1)
        ViewBindings.findChildViewById<View>(view, R.id.line_0) ?: throw missing(R.id.line_0)
        ViewBindings.findChildViewById<View>(view, R.id.line_1) ?: throw missing(R.id.line_1)
        ViewBindings.findChildViewById<View>(view, R.id.line_2) ?: throw missing(R.id.line_2)
        ViewBindings.findChildViewById<View>(view, R.id.line_3) ?: throw missing(R.id.line_3)
        ViewBindings.findChildViewById<View>(view, R.id.line_t) ?: throw missing(R.id.line_t)
        // The cast needs the layout root to be an ELFrameLayout. Any other root type throws
        // ClassCastException here.
        val layout = view as ELFrameLayout
        val textSigSetting = ViewBindings.findChildViewById<View>(view, R.id.text_sig_setting) as SettingItemView2?
            ?: throw missing(R.id.text_sig_setting)
        val tvTakeSurvey = ViewBindings.findChildViewById<View>(view, R.id.tvTakeSurvey) as TextView?
            ?: throw missing(R.id.tvTakeSurvey)
        val voiceMailGreetingSetting = ViewBindings.findChildViewById<View>(view, R.id.voice_mail_greeting_setting) as SettingItemView2?
            ?: throw missing(R.id.voice_mail_greeting_setting)
        binding = OfficialMessageViewBinding(
            layout, addContactSetting, autoReplySetting, btnBack,
            businessHoursSetting, conversationImg, conversationName, textSigSetting, tvTakeSurvey,
            voiceMailGreetingSetting
        )
        setContentView(binding.root)

        // This converts 1dp to whole pixels, rounded to the nearest value. For example, a density
        // of 2.75 gives 3.25, which becomes 3 px. A density of 1.0 gives 1.5, which becomes 1 px.
        val roundBorderWidth = (resources.displayMetrics.density * 1.0f + 0.5f).toInt()
        binding.conversationImg.let {
            //设置头像
            it.background = BadgeDrawable2("E",0xffe5e5e5.toInt(),4)
            it.setPadding(roundBorderWidth,roundBorderWidth,roundBorderWidth,roundBorderWidth)
            it.setImageResource(R.drawable.head_secretary)

        }
        //设置公司名称
        binding.conversationName.setText(getString(R.string.EasyLine))


        //返回
        binding.btnBack.setOnClickListener(OfficialMessageClickListener(this@OfficialMessageActivity,0))
    }
    override fun onResume() {
        super.onResume()
        // Running the refresher here, and not only in onCreate, means the rows also show changes
        // made while the activity was paused.
        statusRefresher.run()
    }
    /**
     * Returns a fixed page name and does not depend on the screen's state.
     */
    override fun  getPageName(): String {
        return "Page_GuideMessage_Enter"
    }
}
