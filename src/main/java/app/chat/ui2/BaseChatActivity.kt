/*
 * Base activity for chat screens. It logs each lifecycle step and intent under a per-instance tag,
 * and gives every loading dialog an animated custom layout. When an intent comes from a
 * notification, it either sends start analytics (in onCreate) or opens a chat (in onNewIntent).
 * Back presses hide the soft keyboard before going back. Failures from activity starts and from
 * back handling are printed or logged instead of thrown, so callers get no signal when one fails.
 */
package app.chat.ui2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.analytics.AdjustHelper
import app.analytics.FacebookHelper
import app.base.BaseActivity
import app.base.BaseApplication
import app.chat.util.Analytics
import app.dialog.LoadingDialog
import app.hub.ChatConnectionBridge
import app.util4.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.tz.android.businessline.core.module_defs.ModuleChat
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import kotlin.jvm.internal.Ref

open class BaseChatActivity : BaseActivity() {
    /**
     * hashCode is added to the tag so that log lines from two live instances of the same screen
     * can be told apart.
     */
    private val tag: String = "ELBaseAct#" + hashCode()

    override fun showDialog(
        timeout: Int,
        delay: Int,
        timeoutCallback: BaseActivity.TimeoutCallback?,
        builderSetup: ((LoadingDialog.Builder) -> Unit)?,
        customSetup: ((LoadingDialog?) -> Unit)?
    ) {
        // The builder lambda sets faxStyle before the dialog is built. The second lambda runs on
        // the built dialog, which may be null, so each step on it uses a safe call.
        super.showDialog(timeout, delay, timeoutCallback, {
            it.faxStyle = true
        }) { dialog ->
            val customLayoutView =
                LayoutInflater.from(this).inflate(R.layout.custom_loading_layout, null, false)
            // The holder is built first and filled from the inflated layout, and the listener
            // reads element only when the dialog changes state. This lets the listener reach the
            // same view that this dialog shows.
            val lottieRef = Ref.ObjectRef<LottieAnimationView>()
            lottieRef.element = customLayoutView.findViewById(R.id.lottie_anim_view)
            dialog?.customView = customLayoutView
            // Stops the animation when the dialog is hidden, so it does not keep running off
            // screen.
            dialog?.listener = LoadingDismissListener(lottieRef)
        }
    }

    fun showChatDialog() = showDialog()

    fun dismissChatDialog() = dismissDialog()

    fun hideLoading() = dismissDialog()

    /**
     * Any Throwable from the framework back handling is caught and only logged. A failed back
     * press leaves the activity open instead of crashing.
     */
    fun handleBackPressed() {
        try {
            TZLog.i(tag, "onBackPressed")
            super.onBackPressed()
        } catch (e: Throwable) {
            TZLog.i(tag, "onBackPressed error")
        }
    }

    open fun getFromSource(): String? {
        return intent?.getStringExtra("from")
    }

    open fun getPageName(): String? {
        return null
    }

    /**
     * The keyboard is hidden before going back. A null decor view or a missing window token skips
     * this step. A failure here is printed and the back press still goes ahead.
     */
    override fun onBackPressed() {
        runCatching {
            window.peekDecorView()?.apply {
                if (null != windowToken) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                        hideSoftInputFromWindow(this@apply.windowToken, 0)
                    }
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TZLog.i(
            tag, "onCreate:savedInstanceState=" +
                    savedInstanceState +
                    ", intent=" +
                    AppUtils.dumpIntent(
                        intent
                    )
        )
        Log.i(tag, "onCreate: activityName=" + this::class.simpleName)
        // Only a launch from a notification counts. The event goes to the three analytics helpers
        // only when the activity watcher counts exactly one activity, with from set to initiative
        // and content empty.
        intent?.apply {
            if (getBooleanExtra("intentFromNotification", false)) {
                //只存在一个activity时
                if (BaseApplication.instance!!.activityWatcher.activityCount == 1) {
                    val eventMap = hashMapOf(
                        Pair("from", "initiative"), Pair("content", "")
                    )
                    Analytics.sendEvent(2, eventMap)
                    FacebookHelper.sendEvent("Start", eventMap)
                    AdjustHelper.sendEvent(1, eventMap)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TZLog.i(tag, "onDestroy")
    }

    /**
     * A notification intent opens a chat only when its extData bundle has cmd equal to chat,
     * has_log_off is not set, the bridge reports a connection, and fromNumber is present. Any
     * missing condition drops the intent silently. A non-notification intent that carries a data
     * URI is passed to the bridge's canHandle.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        TZLog.i(tag, "onNewIntent:" + AppUtils.dumpIntent(intent))
        if (null != intent) {
            if ((intent.getBooleanExtra("intentFromNotification", false))) {
                val bundle = intent.getBundleExtra("extData")
                if (null != bundle && bundle["cmd"] == "chat") {
                    val hasLogOff = Analytics.getBoolean("has_log_off", false)
                    if (!hasLogOff) {
                        if (ChatConnectionBridge.control?.isConnected() == true) {
                            val fromNumber = bundle.getString("fromNumber")
                            if (null != fromNumber) {
                                ModuleChat.chatService?.openChat(this, fromNumber)
                            }
                        }
                    }
                }
            } else if (intent.data != null) {
                ChatConnectionBridge.control?.canHandle(intent.data)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        TZLog.i(tag, "onPause")
    }

    override fun onResume() {
        super.onResume()
        TZLog.i(tag, "onResume")
    }

    override fun onStart() {
        super.onStart()
        TZLog.i(tag, "onStart")
    }

    override fun onStop() {
        super.onStop()
        TZLog.i(tag, "onStop")
    }

    /**
     * This override and the three below wrap super in runCatching. A failed start, for example no
     * matching activity, is printed and not thrown.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        runCatching {
            super.startActivityForResult(intent, requestCode)
        }.onFailure { it.printStackTrace() }
    }

    override fun startActivityFromFragment(fragment: Fragment, intent: Intent?, requestCode: Int) {
        runCatching {
            super.startActivityFromFragment(fragment, intent, requestCode)
        }.onFailure { it.printStackTrace() }
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        runCatching {
            super.startActivityForResult(intent, requestCode, options)
        }.onFailure { it.printStackTrace() }
    }


    override fun startActivityFromFragment(
        fragment: Fragment, intent: Intent?, requestCode: Int, options: Bundle?
    ) {
        runCatching {
            super.startActivityFromFragment(fragment, intent, requestCode, options)
        }.onFailure { it.printStackTrace() }
    }
}
