/*
 * Hosts the home screen: three tab fragments share one container and a bottom navigation bar
 * switches between them, while EventBus events drive tab badges, the live chat float and the
 * update dialog. onCreate first reuses any fragments restored by tag or creates new ones, then
 * builds fragmentMap, which hideFragments walks on every switch. It also registers for events,
 * which onDestroy undoes, requests the server config and permissions, finishes the other tracked
 * activities and starts the confirmed-order check. switchFragment never changes tabs at once: it
 * posts a delayed task and keeps a single pending task in RtProperties, so rapid taps replace each
 * other. The server config answer reaches onServerConfigFetchEvent, which compares dotted versions
 * and offers each newer version once.
 */
package com.tz.android.businessline

import app.account2.ModuleStoreClickListener
import app.account2.ClickActionListener2
import kotlin.jvm.internal.Ref
import app.account2.ContactPermissionAction
import app.account2.RequestNotificationPermission
import app.account2.SkipContactPermission
import app.account2.SkipNotificationPermission
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.db.OrdersDao
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.base.BaseApplication
import app.chat.ui2.BaseChatActivity
import billing.task.OrderSubmitTask
import app.account.FailureClickListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.livechatinc.inappchat.ChatWindowView
import com.tz.android.businessline.core.config.ConfigManager
import com.tz.android.businessline.core.config.forceUpgrade
import com.tz.android.businessline.core.model.response.isSubscriptionStateOK
import com.tz.android.businessline.widget.LiveChatFloatView
import app.chat.ui.CommonUtils
import app.chat.ui.InboxFragment
import app.contact3.ContactFragment
import contacts.AddressBookManager
import data.BadgeType
import event.ConfigUpdateEvent
import data.SubscribeSuccessEvent
import data.TypedValue2
import app.dialog.AlertDialog2
import account.signin.tasks.ClickDispatcher2
import app.chat.util.Analytics
import helpers.OrderCheckConfig
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.hub.ChatWindowBridge
import app.hub.ModuleSetting
import app.hub.SubscriptionHelper
import app.util3.AppInfoUtil
import info.VersionUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import app.messaging.network.TpClientManager
import me.syvovik.im.core.RtProperties
import com.livechatinc.inappchat.models.NewMessageModel
import androidx.core.app.NotificationManagerCompat
import app.events.HomeNavigationHandler
import androidx.core.content.ContextCompat
import subscribe.PermissionPromptDialog
import app.setting.tasks.SettingFragment
import app.util4.AppUtils
import app.util4.DialogDismissHandler
import app.util4.DialogDismissListener

class HomeActivity : BaseChatActivity() {
    lateinit var messageFragment: Fragment
    lateinit var contactFragment: Fragment
    lateinit var settingFragment: Fragment
    /**
     * Keys are the three tab fragments, and hideFragments iterates them to hide whichever is
     * showing; it is assigned in onCreate after all three fragments exist, and reading it earlier
     * throws.
     */
    lateinit var fragmentMap: Map<Fragment, Int>
    /**
     * The last server version an update dialog was shown for. It lives in memory, so a recreated
     * activity can offer the same version again.
     */
    private var offeredVersion: String? = null

    companion object {
        const val DEFAULT_ZERO = 0;

        /**
         * Adds a hide step for every visible tab fragment to the caller's transaction without
         * committing; switchFragment commits after adding its show step. A visible fragment owned
         * by another FragmentManager raises IllegalStateException, which propagates to the
         * caller's catch.
         */
        fun hideFragments(activity: HomeActivity, ft: FragmentTransaction) {
            for ((fragment, _) in activity.fragmentMap) {
                if (fragment.isVisible) {
                    val fragmentManager = if (fragment.isAdded) fragment.parentFragmentManager else null
                    if (fragmentManager == null || fragmentManager === activity.supportFragmentManager) {
                        ft.hide(fragment)
                        TZLog.i("HomeActivity", "hide fragment " + fragment.tag)
                    } else {
                        throw IllegalStateException(
                            "Cannot hide Fragment attached to a different FragmentManager. " +
                                    "Fragment " + fragment.toString() + " is already" +
                                    " attached to a FragmentManager."
                        )
                    }

                }
            }
        }

        /**
         * 打开应用通知设置
         */
        fun openNotificationSettings(activity: HomeActivity) {
            // Opens the app's notification settings page, putting the package and uid under both
            // the platform extra keys and the app_package/app_uid keys. If starting it throws, for
            // example when no activity handles the action, the app details settings page is opened
            // instead.
            try {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    activity.packageName
                )
                intent.putExtra(
                    "android.provider.extra.CHANNEL_ID",
                    activity.applicationInfo.uid
                )
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // 出现异常则跳转到应用设置界面
                val intent = Intent()
                //跳转方式
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                //Uri
                intent.data = Uri.fromParts("package", activity.packageName, null)
                //跳转
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Shows or hides the live chat float and wires its chat window. It runs from onCreate and
     * after each user info update, so every step is guarded against being repeated. Any Throwable,
     * including a missing view, is printed rather than crashing the screen.
     */
    private fun updateLiveChatFloat() {
        try {
            // Reads the current user on each call, so listeners holding this lambda see the latest
            // state. A null user counts as needing a subscription: null gives false, and the
            // negation makes it true.
            val isSubscriptionNeeded: () -> Boolean = {
                !(AccountHolder.currentUser?.isSubscriptionStateOK ?: false)
            }
            lateinit var shouldVisible: ((Boolean) -> Unit)
            // Shared by the stored Runnable, the message listener and the final check; any failure
            // inside it is swallowed on its own.
            shouldVisible = {
                try {
                    if (it) {
                        findViewById<LiveChatFloatView>(R.id.live_chat_float).visibility =
                            View.VISIBLE
                        findViewById<LiveChatFloatView>(R.id.live_chat_float)
                            .setOnClickListener(ClickActionListener2(this,
                                Ref.ObjectRef<() -> Boolean>().apply { element = isSubscriptionNeeded },
                                0
                            ))
                    } else {
                        findViewById<LiveChatFloatView>(R.id.live_chat_float).visibility =
                            View.GONE
                    }
                } catch (ignore: Throwable) {
                    ignore.printStackTrace()
                }
            }
            // The float's tag holds the ChatWindowView returned by showChatWindow. Once it is set,
            // later calls skip this block, so only one chat window and listener are created.
            if (findViewById<LiveChatFloatView>(R.id.live_chat_float).getTag() !is ChatWindowView) {
                // Stores a hide-the-float Runnable on the red point's tag only once, so every
                // caller that removes callbacks by that tag refers to the same object.
                if (findViewById<LiveChatFloatView>(R.id.live_chat_float).live_chat_red_point.getTag() !is Runnable) {
                    findViewById<LiveChatFloatView>(R.id.live_chat_float).live_chat_red_point
                        .setTag(Runnable {
                            shouldVisible.invoke(false)
                        })
                }
                findViewById<LiveChatFloatView>(R.id.live_chat_float).tag = ChatWindowBridge.bridge?.showChatWindow(
                    this,
                    object : ChatWindowBridge.ChatWindowListener() {
                        override fun onNewMessage(item: NewMessageModel?, isSent: Boolean) {
                            // The red point appears for new messages only while the chat window is
                            // not on screen.
                            if (ChatWindowBridge.bridge?.isLiveChatShowing() == false) {
                                findViewById<LiveChatFloatView>(R.id.live_chat_float).live_chat_red_point.visibility =
                                    View.VISIBLE
                            }
                            if (findViewById<LiveChatFloatView>(R.id.live_chat_float).visibility != View.VISIBLE) {
                                shouldVisible.invoke(true)
                            }
                            // A new message removes the stored hide Runnable from the decor view's
                            // queue if it was posted, so a pending hide cannot remove a float that
                            // now has unread chat.
                            if (findViewById<LiveChatFloatView>(R.id.live_chat_float).live_chat_red_point.getTag() is Runnable) {
                                window?.decorView?.removeCallbacks(findViewById<LiveChatFloatView>(R.id.live_chat_float).live_chat_red_point.getTag() as Runnable)
                            }
                        }
                    })
            }
            // Independently of messages, a user whose subscription state is not OK, or who has no
            // user record, gets the float shown. A subscribed user's float is left in whatever
            // state it already has.
            if (findViewById<LiveChatFloatView>(R.id.live_chat_float).visibility != View.VISIBLE && isSubscriptionNeeded.invoke()
            ) {
                shouldVisible.invoke(true)
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    /**
     * Switches tabs after a 300 ms delay. Tapping an already visible tab only logs a message.
     * Example: tapping contacts and then settings within 300 ms removes the contacts task before
     * it runs, so only settings is shown.
     */
    fun switchFragment(fragment: Fragment, tag: String?) {
        if (fragment.isVisible) {
            TZLog.i("HomeActivity", "reselect fragment $tag")
            return
        }
        // The pending task is kept under a fixed key so a newer switch can cancel the one still
        // waiting on the decor view.
        RtProperties.get("changeFragment_Task")?.let {
            if (it is Runnable) {
                window.decorView.removeCallbacks(it)
            }
        }
        RtProperties.put("changeFragment_Task", Runnable {
            try {
                val ft = supportFragmentManager.beginTransaction()
                // A tab is added on its first display under its tag, which is how onCreate finds
                // and reuses it after the activity is recreated.
                if (!fragment.isAdded) {
                    ft.add(R.id.fl_container, fragment, tag)
                }
                hideFragments(this, ft)
                ft.show(fragment)
                // The task runs after a delay, possibly after the state has been saved, where a
                // plain commit would throw.
                ft.commitAllowingStateLoss()
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
            // The key is cleared even when the transaction failed, so the next switch does not try
            // to cancel a task that has already finished.
            RtProperties.rmv("changeFragment_Task")
        })
        window.decorView.postDelayed(RtProperties.get("changeFragment_Task") as Runnable, 300)
    }

    /**
     * naviId is a position in the menu, passed to getItem, not a menu item id. Null does nothing,
     * and a position outside the menu throws.
     */
    fun selectBottomNavItem(naviId: Int?) {
        naviId?.let {
            val navibar = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            val menu = navibar.menu
            val item = menu.getItem(it)
            if (!item.isChecked) {
                item.isChecked = true
            }
        }
    }

    /**
     * Sends the whole task to the background instead of finishing Home. Default back handling runs
     * only if the task could not be moved.
     */
    override fun onBackPressed() {
        if (!moveTaskToBack(true)) {
            super.onBackPressed()
        }
    }

    /**
     * Updates one tab's badge per event. A value of 0 removes the badge entirely, and types other
     * than the three listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeUpdate(msg: TypedValue2) {
        // Here pos is a menu item id, not a position. Styling is applied only when the badge is
        // first created and is kept on later updates.
        val showBadge = { pos: Int, newMessageNumber: Int ->
            var badge = findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(pos)
            if (badge == null) {
                badge = findViewById<BottomNavigationView>(R.id.bottom_navigation).getOrCreateBadge(pos)
                badge.apply {
                    // Three characters include the overflow plus sign, so 150 is shown as "99+".
                    maxCharacterCount = 3
                    // 计算偏移量
                    val verticalPxValue =
                        (2.0f * this@HomeActivity.resources.displayMetrics.density + 0.5f).toInt()
                    val horizontalPxValue =
                        (2.0f * this@HomeActivity.resources.displayMetrics.density + 0.5f).toInt()
                    val newDefaultPaddingPxValue = 0
                    TZLog.d(
                        "HomeActivity",
                        "verticalPxValue = $verticalPxValue intrinsicHeight=$intrinsicHeight"
                    )
                    // 应用偏移量
                    verticalOffset = verticalPxValue + intrinsicHeight / 2
                    horizontalOffset = horizontalPxValue
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this@HomeActivity,
                            R.color.tzui_color_warn
                        )
                    )
                    badgeTextColor = ContextCompat.getColor(
                        this@HomeActivity,
                        android.R.color.white
                    )
                }
            }
            if (newMessageNumber == 0) {
                badge.clearNumber()
            } else {
                badge.number = newMessageNumber
            }
        }
        when (msg.type) {
            BadgeType.MESSAGE -> {
                if (msg.value == 0) {
                    findViewById<BottomNavigationView>(R.id.bottom_navigation).removeBadge(R.id.message_dest)
                } else {
                    showBadge.invoke(R.id.message_dest, msg.value)
                }
            }
            BadgeType.CONTACT -> {
                if (msg.value == 0) {
                    findViewById<BottomNavigationView>(R.id.bottom_navigation).removeBadge(R.id.contact_dest)
                } else {
                    showBadge(R.id.contact_dest, msg.value)
                }
            }
            BadgeType.SETTING -> {
                if (msg.value == 0) {
                    findViewById<BottomNavigationView>(R.id.bottom_navigation).removeBadge(R.id.setting_dest)
                } else {
                    showBadge(R.id.setting_dest, msg.value)
                }
            }
            else -> {}
        }
    }

    /**
     * Every fragment is looked up by tag before a new one is created, because after recreation the
     * FragmentManager has already restored fragments under those tags. Adding duplicates would
     * stack them in the same container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        EventBus.getDefault().register(this)
        messageFragment = if (supportFragmentManager.findFragmentByTag("messageFragment") != null) {
            TZLog.d("HomeActivity", "messageFragment recreate")
            supportFragmentManager.findFragmentByTag("messageFragment")!!
        } else {
            // Only the inbox is added at once, so it is the tab shown on a fresh start. Contacts
            // and settings stay detached until switchFragment first adds them.
            val fragment = InboxFragment()
            val ft = supportFragmentManager.beginTransaction()
            ft.add(R.id.fl_container, fragment, "messageFragment")
            ft.commitAllowingStateLoss()
            fragment
        }
        contactFragment = if (supportFragmentManager.findFragmentByTag("contactFragment") != null) {
            TZLog.d("HomeActivity", "contactFragment recreate")
            supportFragmentManager.findFragmentByTag("contactFragment")!!
        } else {
            ContactFragment()
        }
        settingFragment = if (supportFragmentManager.findFragmentByTag("settingFragment") != null) {
            TZLog.d("HomeActivity", "settingFragment recreate")
            supportFragmentManager.findFragmentByTag("settingFragment")!!
        } else {
            SettingFragment()
        }
        fragmentMap = mapOf(
            messageFragment to 0,
            contactFragment to 1,
            settingFragment to 2
        )
        // A null tint list keeps the icons' own colours instead of tinting them with the selection
        // colour.
        findViewById<BottomNavigationView>(R.id.bottom_navigation).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener(
            HomeNavigationHandler(this, 3)
        )
        // fetch server config
        ConfigManager.INSTANCE.getServerConfig(AppInfoUtil.getISOCode(), false)
        // Prompts are considered only when at least one of the three permissions is missing. Each
        // prompt also stays hidden once its skip flag has been stored.
        if (!CommonUtils.hasPermissions(
                this,
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS",
                "android.permission.POST_NOTIFICATIONS"
            )
        ) {
            // request contact permission
            if (!CommonUtils.hasPermissions(
                    this,
                    "android.permission.READ_CONTACTS",
                    "android.permission.WRITE_CONTACTS"
                ) && !Analytics.getBoolean(
                    "skip_contact_permission_request", false)) {
                // Shown when either contacts permission is missing. The notification dialog below
                // can follow it in the same pass.
                val permissionPromptDialog = PermissionPromptDialog(
                    this,
                    ContactPermissionAction(this),
                    SkipContactPermission,
                    0
                )
                permissionPromptDialog.show()
            }
            if (!Analytics.getBoolean(
                    "skip_notification_permission_request",
                    false
                )
            ) {
                var isGranted = false
                // From API 33 notifications need the POST_NOTIFICATIONS runtime permission. Older
                // versions have no such permission, so the app-level notification switch is
                // checked instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    isGranted =
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_DENIED
                } else {
                    isGranted = NotificationManagerCompat.from(this).areNotificationsEnabled()
                }
                if (!isGranted) {
                    PermissionPromptDialog(
                        this,
                        RequestNotificationPermission(this),
                        SkipNotificationPermission,
                        1
                    ).show()
                }
            }
        }
        // Asks the native messaging client for offline messages, passing the client's native
        // pointer.
        TpClientManager.getInstance().tpClient.run { nativeRequestAllOfflineMessage(getmPtr()) }
        // Runs these calls on the IO dispatcher for their effects; their return values are
        // discarded.
        CoroutineScope(Dispatchers.IO).launch {
            AccountHolder.api?.hasPermission()
            AccountHolder.api?.syncContacts()
            ModuleSetting.ShortCutManager.getShortCuts().toTypedArray()
        }
        // Finishes every other tracked activity so Home becomes the root screen. it.get() can
        // yield null, and the safe call skips those entries.
        val previous = BaseApplication.instance!!.activityWatcher.allActivities.asSequence().map {
            it.get()
        }.filter {
            it != this
        }
        for (activity in previous) {
            activity?.finish()
        }
        updateLiveChatFloat()
        AppUtils.setup(this)
        ChatConnectionBridge.control?.clearCache()
        // Loads orders left in the CONFIRMED state in the background and hands them to
        // ConfirmedOrderCheckCoroutine on the main thread.
        OrdersDao.asyncQryOrdersByState(
            Order.State.CONFIRMED,
            OrderSubmitTask { orders ->
                MainScope().launch(
                    block = ConfirmedOrderCheckCoroutine(orders, this@HomeActivity, OrderCheckConfig.DEFAULT, null)
                )
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate; without it the bus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this)
    }

    /**
     * A user info change can change the subscription state, which decides whether the live chat
     * float is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEasyLineUserInfoUpdateEvent(event: AccountHolder.EasyLineUserInfoUpdateEvent) {
        TZLog.i("HomeActivity", "onEasyLineUserInfoUpdateEvent")
        updateLiveChatFloat()
    }

    /**
     * Back moves the task to the background, as onBackPressed does. Returning false without
     * calling super leaves every key unconsumed, back included.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                moveTaskToBack(true)
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // If the chat connection holds a pending URI, it is submitted again with immediately=true
        // so it is handled now that the screen is in front.
        ChatConnectionBridge.control?.getUri()?.let {
            ChatConnectionBridge.control?.canHandle(
                it.buildUpon().appendQueryParameter("immediately", "true").build()
            )
        }
        // These steps run in order on the main thread: login, permission check, then the
        // navigation handler's home hook.
        MainScope().launch {
            AccountHolder.api?.login()
            AccountHolder.api?.hasPermission()
            SubscriptionHelper.navigationHandler?.openHome(this@HomeActivity)
            (RtProperties.rmv("liveChatService?.startLiveChat_called") as? Runnable)?.run()
        }
        AddressBookManager.fetchContacts()
    }

    /**
     * After a successful subscription the permission state is requested again in the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionSuccessEvent(msg: SubscribeSuccessEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            AccountHolder.api?.hasPermission()
        }
    }

    /**
     * Offers an upgrade when the server version is newer. Both versions must have exactly three
     * dot-separated parts, or nothing happens, and an empty or missing server version is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServerConfigFetchEvent(event: ConfigUpdateEvent) {
        ConfigManager.INSTANCE.serverConfig?.upgrade?.let { upgrade ->
            val serverVer = upgrade.version
            var message = upgrade.desc
            val isForceUpgrade = upgrade.forceUpgrade()
            if (serverVer != null && serverVer.isNotEmpty()) {
                val currVer = VersionUtil.getVersionName()
                val serverVerArr = serverVer.split(".")
                val currVerArr = currVer.split(".")
                TZLog.d("Utils", "currVersion=$currVer serverVersionArr=$serverVer")
                if (serverVerArr.size == 3 && currVerArr.size == 3) {
                    // compare major, minor and patch in order
                    var newerVer = false
                    // Compares parts numerically, most significant first, and stops at the first
                    // difference. Example: server 2.10.0 against current 2.9.5 finds equal majors,
                    // then 10 > 9, so it is newer; string order would rank 2.9 higher. Equal
                    // versions end the loop with newerVer false.
                    for (i in 0 until 3) {
                        if (serverVerArr[i].toInt() == currVerArr[i].toInt()) {
                            continue
                        }
                        newerVer = serverVerArr[i].toInt() > currVerArr[i].toInt()
                        break
                    }
                    if (newerVer) {
                        // A missing or empty description falls back to the bundled upgrade text.
                        if (message == null || message.isEmpty()) {
                            message = getString(R.string.force_upgrade_desc)
                        }
                        // Each config answer (Home's own fetch, the one after each sign-in or start) comes here: a version is offered once.
                        if (offeredVersion == serverVer) return
                        offeredVersion = serverVer
                        // An optional update offers Update and Cancel and can be dismissed by back
                        // or an outside touch.
                        if (!isForceUpgrade) {
                            val dialog = AlertDialog2(this)
                            dialog.title = getString(R.string.new_update_available)
                            dialog.message = message
                            dialog.contentView = null
                            dialog.closeIconResId = null
                            dialog.showCloseIcon = false
                            dialog.cancelable = !isForceUpgrade
                            dialog.canceledOnTouchOutside = !isForceUpgrade
                            dialog.positiveText = getString(R.string.update)
                            dialog.negativeText = getString(R.string.cancel)
                            dialog.hideBottomBackground = false
                            dialog.closeClickListener = null
                            dialog.positiveListener = ClickDispatcher2(this, 13)
                            dialog.negativeListener = FailureClickListener(4)
                            dialog.showInput = false
                            dialog.inputText = null
                            dialog.maxInputLength = null
                            dialog.boldButtons = false
                            dialog.buttonCallback = DialogDismissListener(isForceUpgrade)
                            dialog.show()
                        } else {
                            // A forced update has no negative button and cannot be cancelled, so
                            // Update, handled by ModuleStoreClickListener, is the only way out of
                            // the dialog.
                            val dialog = AlertDialog2(this)
                            dialog.title = getString(R.string.new_update_available)
                            dialog.message = message
                            dialog.contentView = null
                            dialog.closeIconResId = null
                            dialog.showCloseIcon = false
                            dialog.cancelable = !isForceUpgrade
                            dialog.canceledOnTouchOutside = !isForceUpgrade
                            dialog.positiveText = getString(R.string.update)
                            dialog.negativeText = null
                            dialog.hideBottomBackground = false
                            dialog.closeClickListener = null
                            dialog.positiveListener = ModuleStoreClickListener(this, 1)
                            dialog.negativeListener = null
                            dialog.showInput = false
                            dialog.inputText = null
                            dialog.maxInputLength = null
                            dialog.boldButtons = false
                            dialog.buttonCallback = DialogDismissHandler(isForceUpgrade)
                            dialog.show()
                        }
                    }
                }
            }
        }
    }
}
