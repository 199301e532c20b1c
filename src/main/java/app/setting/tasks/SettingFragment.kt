/*
 * Builds the settings screen, finds its rows lazily from the fragment's root view and keeps them
 * in step with the current account through two Runnables. autoReplyRefresher sets the auto-reply
 * rows to On or Off from per-user stored booleans and attaches their click listeners.
 * settingsRefresher shows the number and expiry state and hides or shows the team-only rows. Both
 * are posted to the tvTxt3 view's queue on resume and when EventBus delivers account-update or
 * SettingEvent events. onViewCreated wires the fixed click listeners, then loads both reply
 * settings from the server in a main-thread coroutine while a dialog is shown.
 */
package app.setting.tasks

import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.api.ApiService2
import app.base.BaseActivity
import app.account.BaseFragment
import app.chat.util.Analytics
import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.media2.NumberHelper
import app.util4.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tz.android.businessline.core.DeveloperServices
import com.tz.android.businessline.core.config.ConfigManager
import com.tz.android.businessline.core.config.forceUpgrade
import com.tz.android.businessline.core.config.isPortInEntryHide
import com.tz.android.businessline.core.model.response.ReplySettingData
import com.tz.android.businessline.core.model.response.numberExpireDateStr
import com.tz.android.businessline.core.model.response.isGoogleSub
import com.tz.android.businessline.core.model.response.isInTeam
import com.tz.android.businessline.core.model.response.isSubscriptionExpired
import com.tz.android.businessline.core.model.response.isUnsubscription
import com.tz.android.businessline.widget.SettingItemView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingFragment : BaseFragment() {
    private val TAG = "SettingFragment"

    /**
     * Each lazy view lookup caches its first result, including null, for the fragment's lifetime,
     * so it must first be read once the view exists.
     */
    val tvTxt1 by lazy { view?.findViewById<TextView>(R.id.tv_txt_1) }
    private val copyNumberButton by lazy { view?.findViewById<ImageView>(R.id.btn_copy_number) }
    private val textSetting by lazy { view?.findViewById<SettingItemView>(R.id.text_setting) }
    private val callSetting by lazy { view?.findViewById<SettingItemView>(R.id.call_setting) }
    private val notificationSetting by lazy { view?.findViewById<SettingItemView>(R.id.notification_setting) }

    private val accountInfo by lazy { view?.findViewById<SettingItemView>(R.id.account_info) }
    private val supportSetting by lazy { view?.findViewById<SettingItemView>(R.id.support_setting) }

    private val privacySetting by lazy { view?.findViewById<SettingItemView>(R.id.privacy_setting) }
    private val termsOfUse by lazy { view?.findViewById<SettingItemView>(R.id.terms_of_use) }
    private val checkForUpdate by lazy { view?.findViewById<SettingItemView>(R.id.check_for_update) }

    private val autoReplyCall by lazy { view?.findViewById<SettingItemView>(R.id.auto_reply_call) }

    private val autoReplyMessage by lazy { view?.findViewById<SettingItemView>(R.id.auto_reply_message) }

    val expireDate by lazy { view?.findViewById<TextView>(R.id.tv_expire_date) }

    private val subscribe by lazy { view?.findViewById<SettingItemView>(R.id.subscribe) }

    private val portInSetting by lazy { view?.findViewById<SettingItemView>(R.id.port_in_setting) }

    /**
     * The per-user flags it reads are stored under keys made of the username plus a suffix; when
     * there is no current account the template yields the literal "null" prefix, so such a key is
     * read instead. A missing key reads as false, which shows "Off".
     */
    @JvmField val autoReplyRefresher = object : Runnable {
        override fun run() {
            var rtn = Analytics.getBoolean("${AccountHolder.current?.username}_AutoReplayCallTurnOn", false)
            TZLog.i("SettingService.isAutoReplayCallTurnOn", "rtn:$rtn")
            if (rtn) {
                getAutoReplyCallItem()?.value = "On"
            } else {
                getAutoReplyCallItem()?.value = "Off"
            }

            rtn = Analytics.getBoolean("${AccountHolder.current?.username}_AutoReplayTextTurnOn", false)
            TZLog.i("SettingService.isAutoReplayTextTurnOn", "rtn:$rtn")
            if (rtn) {
                getAutoReplyMessageItem()?.value = "On"
            } else {
                getAutoReplyMessageItem()?.value = "Off"
            }

            // The second argument of each click listener selects the action it performs
            getAutoReplyCallItem()?.setOnClickListener(
                FragmentClickListener(
                    this@SettingFragment,
                    1
                )
            )
            getAutoReplyMessageItem()?.setOnClickListener(
                SettingsNavClickListener(
                    this@SettingFragment,
                    2
                )
            )
        }
    }

    /**
     * The getter gets its own JVM name because the property's default getter would have the same
     * signature as the getTvTxt3() function below.
     */
    @get:JvmName("tvTxt3View") private val tvTxt3 by lazy { view?.findViewById<TextView>(R.id.tv_txt_3) }

    /**
     * Any exception is caught at the end, so a failure part-way leaves the remaining rows as they
     * were on the previous run.
     */
    private val settingsRefresher = object : Runnable {
        override fun run() {
            try {
                // formatPhoneNumber receives the account's deviceId, and the result is shown as
                // the number text.
                getTvTxt3()?.text = AppUtils.formatPhoneNumber(AccountHolder.current?.deviceId, false)
                textSetting?.setOnClickListener(
                    SettingsClickListener(
                        this@SettingFragment,
                        2
                    )
                )

                view?.findViewById<SettingItemView>(R.id.business_insights_setting)
                    ?.setOnClickListener(
                        SupportClickListener(
                            this@SettingFragment,
                            1
                        )
                    )
                callSetting?.setOnClickListener(
                    FragmentClickListener(
                        this@SettingFragment,
                        2
                    )
                )
                notificationSetting?.setOnClickListener(
                    SettingsNavClickListener(
                        this@SettingFragment,
                        3
                    )
                )
                getPortInItem()?.setOnClickListener(
                    SettingsClickListener(
                        this@SettingFragment,
                        3
                    )
                )

                copyNumberButton?.setOnClickListener(
                    SupportClickListener(
                        this@SettingFragment,
                        2
                    )
                )

                // An expired subscription shows the expired label in the alert color, makes the
                // expiry text clickable and reveals the subscribe row. Otherwise the expiry date
                // is shown in grey, and the subscribe row is hidden and its listener cleared.
                if (AccountHolder.currentUser.isSubscriptionExpired) {
                    getExpireDateView()?.setText(R.string.expired)
                    getExpireDateView()?.setTextColor(Color.parseColor("#ff3b30"))
                    getExpireDateView()?.setOnClickListener(
                        FragmentClickListener(
                            this@SettingFragment,
                            3
                        )
                    )
                    getSubscribeItem()?.visibility = View.VISIBLE
                    getSubscribeItem()?.setOnClickListener(
                        SettingsNavClickListener(
                            this@SettingFragment,
                            4
                        )
                    )
                } else {
                    getExpireDateView()?.text = getString(
                        R.string.expired_date,
                        AccountHolder.currentUser.numberExpireDateStr
                    )
                    getExpireDateView()?.setTextColor(Color.parseColor("#999999"))
                    getExpireDateView()?.setOnClickListener(
                        SettingsClickListener(
                            this@SettingFragment,
                            4
                        )
                    )
                    getSubscribeItem()?.visibility = View.GONE
                    getSubscribeItem()?.setOnClickListener(
                        null
                    )
                }

                // The six team rows are hidden if any of three conditions holds. For example, a
                // team member who is not expired but has unsubscribed still loses them. Only an
                // unexpired, subscribed team member sees them.
                if ((AccountHolder.currentUser.isSubscriptionExpired ||
                            !AccountHolder.currentUser.isInTeam ||
                            AccountHolder.currentUser.isUnsubscription
                            )
                ) {
                    getAutoReplyCallItem()?.visibility = View.GONE
                    getAutoReplyMessageItem()?.visibility = View.GONE
                    callSetting?.visibility = View.GONE
                    textSetting?.visibility = View.GONE
                    notificationSetting?.visibility = View.GONE
                    getPortInItem()?.visibility = View.GONE
                } else {
                    getAutoReplyCallItem()?.visibility = View.VISIBLE
                    getAutoReplyMessageItem()?.visibility = View.VISIBLE
                    callSetting?.visibility = View.VISIBLE
                    textSetting?.visibility = View.VISIBLE
                    notificationSetting?.visibility = View.VISIBLE
                    getPortInItem()?.visibility = View.VISIBLE
                    // When the server config is not loaded yet, the port-in row stays visible; it
                    // is hidden only when a loaded config asks for it.
                    ConfigManager.INSTANCE.serverConfig?.let {
                        if (it.isPortInEntryHide) {
                            getPortInItem()?.visibility = View.GONE
                        }
                    }
                }

                // This check runs last, so a developer switch or the stored showAllSettingItems
                // flag overrides both branches above, including a port-in row hidden by server
                // config.
                if (DeveloperServices.switches.containsKey("showAllSettingItems") ||
                    Analytics.getBoolean("showAllSettingItems", false)
                ) {
                    getAutoReplyCallItem()?.visibility = View.VISIBLE
                    getAutoReplyMessageItem()?.visibility = View.VISIBLE
                    callSetting?.visibility = View.VISIBLE
                    textSetting?.visibility = View.VISIBLE
                    notificationSetting?.visibility = View.VISIBLE
                    getPortInItem()?.visibility = View.VISIBLE
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here is paired with unregister in onDestroy, so events are received from
        // view creation until the fragment is destroyed.
        EventBus.getDefault().register(this)
        //create ui
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on the main thread; posting both refreshers queues them behind any pending work on the
     * view. Nothing is posted when tvTxt3 is null, that is, when no view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEasyLineUserInfoUpdateEvent(
        event: AccountHolder.EasyLineUserInfoUpdateEvent
    ) {
        TZLog.i(TAG, "onEasyLineUserInfoUpdateEvent")
        getTvTxt3()?.post(settingsRefresher)
        getTvTxt3()?.post(autoReplyRefresher)
    }

    /**
     * SettingEvent carries no data; it only asks for the auto-reply rows to be read again from
     * storage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SettingEvent) {
        getTvTxt3()?.post(autoReplyRefresher)
    }

    override fun onResume() {
        super.onResume()
        // The auto-reply rows are refreshed first and the rest of the screen after; both run later
        // on the UI thread, not during onResume itself.
        getTvTxt3()?.post(autoReplyRefresher)
        getTvTxt3()?.post(settingsRefresher)

        // The update red point is set only when the server config and its upgrade entry are both
        // present; otherwise it is left as it was. requireActivity throws if the fragment is not
        // attached.
        ConfigManager.INSTANCE.serverConfig?.let {
            it.upgrade?.let { upgrade ->
                val activity = requireActivity()
                val version = upgrade.version
                upgrade.forceUpgrade()
                AppUtils.isUpdateRequired(
                    activity,
                    version
                ).let { required -> checkForUpdate?.setRedPointVisibility(required) }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Without a context the flags default to 0, which counts as not debuggable. The mask
            // test keeps only the debuggable bit, so this click listener is attached only in
            // debuggable builds.
            val flags = context?.applicationInfo?.flags ?: 0
            if ((flags and ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE) {
                tvTxt1?.setOnClickListener(
                    SettingsNavClickListener(
                        this,
                        0
                    )
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // These listeners do not depend on account state, so they are set once here rather than in
        // the refreshers.
        accountInfo?.setOnClickListener(
            SettingsClickListener(
                this,
                0
            )
        )
        supportSetting?.setOnClickListener(
            SupportClickListener(
                this,
                0
            )
        )
        privacySetting?.setOnClickListener(
            FragmentClickListener(
                this,
                0
            )
        )
        termsOfUse?.setOnClickListener(
            SettingsNavClickListener(
                this,
                1
            )
        )
        checkForUpdate?.setOnClickListener(
            SettingsClickListener(
                this,
                1
            )
        )

        (context as? BaseActivity)?.showDialogWithDefaults()
        // MainScope runs on the main dispatcher, so the two requests run one after the other and
        // the row update below follows both. Each request is parsed in its own try, so a failure
        // in the first does not stop the second.
        MainScope().launch {
            try {
                // The setting counts as on only when the parsed status equals 1; a null data
                // object or any other status stores false.
                SettingServiceImpl.setAutoReplayCallTurnOn(
                    Gson().fromJson<ReplySettingData>(
                        ApiService2.getReplyMessageList(1),
                        (object : TypeToken<ReplySettingData>() {}).type
                    ).data?.status == 1
                )
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            try {
                SettingServiceImpl.setAutoReplayTextTurnOn(
                    Gson().fromJson<ReplySettingData>(
                        ApiService2.getReplyMessageList(2),
                        (object : TypeToken<ReplySettingData>() {}).type
                    ).data?.status == 1
                )
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            try {
                // Posting to the copy button runs the update on the UI thread after the dialog
                // shown above, and dismisses that dialog first.
                copyNumberButton?.post {
                    (context as? BaseActivity)?.dismissDialog()
                    if (SettingServiceImpl.isPremium()) {
                        autoReplyCall?.value = "On"
                    } else {
                        autoReplyCall?.value = "Off"
                    }
                    // The message row reads the same per-user key that autoReplyRefresher reads,
                    // after the second request above has had its chance to store a new value.
                    if (Analytics.getBoolean("${AccountHolder.current?.username}_AutoReplayTextTurnOn", false)) {
                        autoReplyMessage?.value = "On"
                    } else {
                        autoReplyMessage?.value = "Off"
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    class SettingEvent

    /**
     * These accessors return the lazily found views for the refreshers and for
     * startSubscriptionFlow; each can return null when the view is gone.
     */
    fun getExpireDateView(): TextView? {
        return expireDate
    }

    fun getSubscribeItem(): SettingItemView? {
        return subscribe
    }

    fun getPortInItem(): SettingItemView? {
        return portInSetting
    }

    fun getTvTxt3(): TextView? = tvTxt3

    fun getAutoReplyCallItem(): SettingItemView? {
        return autoReplyCall
    }

    fun getAutoReplyMessageItem(): SettingItemView? {
        return autoReplyMessage
    }

    companion object {
        const val ZERO = 0
        @JvmStatic
        fun startSubscriptionFlow(fragment: SettingFragment) {
            if (AccountHolder.currentUser?.isGoogleSub != true) {
                SubscriptionHelper.navigationHandler?.showPrompt(fragment.context)
            } else {
                // The "Doing" tag on the subscribe row blocks repeat taps while a query is in
                // flight. Only one query starts until something resets the tag.
                if (fragment.getSubscribeItem()?.tag == "Doing") {
                    return
                }
                fragment.getSubscribeItem()?.tag = "Doing"
                // When there is no current account, an empty deviceId is passed, and
                // NumberInfoClickHandler receives the result for this fragment.
                NumberHelper.queryNumberInfo(
                    AccountHolder.current?.deviceId ?: "",
                    NumberInfoClickHandler(fragment)
                )
                // ClearTagRunnable is scheduled 500 ms after the query starts, on the subscribe
                // row's queue. It is not scheduled when that row is null.
                fragment.getSubscribeItem()?.postDelayed(ClearTagRunnable(fragment), 500)
            }
        }
    }
}
