/*
 * Startup screen that waits for app services, connection support, the intro animation and account
 * data, then routes the user onward. onCreate finishes at once if the connection control reports
 * busy or connected. Otherwise it shows the layout, records any launch URI and runs
 * LaunchCheckTask synchronously. That task re-posts itself on the window's decor view until one
 * branch sends the user to the guide, registration, a subscription dialog, a survey page or the
 * main screen, and then finishes the activity. onDestroy removes pending posts of the task.
 */
package com.tz.android.businessline

import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.account2.AppService
import app.chat.ui2.BaseChatActivity
import app.chat.util.Analytics
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.hub.SubscriptionHelper
import app.messaging.network.TpClientManager
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.core.model.response.hasSubscribed
import com.tz.android.businessline.core.model.response.isNumberBanded
import com.tz.android.businessline.core.model.response.isPwdSetted
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.airbnb.lottie.LottieAnimationView
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.im.core.RtProperties
import java.util.Arrays

class SplashActivity : BaseChatActivity() {
    companion object {
        const val TAG = "SplashActivity"
        /**
         * Milliseconds (60 s) to wait for a current user, measured from startTime.
         */
        const val TIMEOUT : Long = 60000
        /**
         * Cap on 50 ms retries while setBadgeVisible(false) returns false, about 3 s in total.
         */
        private const val MAX_WAIT = 60

        /**
         * Shared exit path: dismisses the dialog, starts the connection control's service if one
         * exists and finishes the activity.
         */
        fun launchGuide(activity: SplashActivity) {
            activity.dismissDialog()
            TZLog.i(TAG, "launchGuide")
            ChatConnectionBridge.control?.startService(activity)
            activity.finish()
        }
    }
    private var launchTask : LaunchCheckTask = LaunchCheckTask()
    /**
     * Lazy, so the view is looked up only after setContentView in onCreate has run.
     */
    private val lottie_anim_view by lazy { findViewById<LottieAnimationView>(R.id.lottie_anim_view) }

    // Polls the startup state and reposts itself until it can route to the next screen.
    inner class LaunchCheckTask : Runnable {
        /**
         * Set when the task is built, which happens as the activity is constructed, so TIMEOUT
         * counts from activity creation and not from the first null user.
         */
        private var startTime: Long = System.currentTimeMillis()
        private var numberWaitCount = 0
        private var chatWaitCount = 0


        override fun run() {
            try {
                // Until the service is ready, the task refreshes it and retries every 200 ms with
                // no upper limit.
                if (!AppService.isReady()) {
                    TZLog.i(TAG, "wait for Connected")
                    AppService.refresh()
                    run(200)
                    return
                } else if (AccountHolder.isReadOnly || AccountHolder.isKickedOffByAnotherDevice) {
                    return
                } else {
                    // Runs on every pass that gets this far, so it can repeat while later checks
                    // keep waiting.
                    SubscriptionHelper.navigationHandler?.openSplash(ProductListLogger)
                    // The !! throws if the control is null, and the catch below then ends the
                    // polling.
                    if (!ChatConnectionBridge.control!!.isSupported()) {
                        TZLog.i(TAG, "wait for AttributionFinish")
                        run(50)
                        return
                    } else if(lottie_anim_view.isAnimating) {
                        TZLog.i(TAG, "wait for lottie_anim_Finish")
                        window.decorView.post(this)
                        return
                    } else {
                        val user = AccountHolder.currentUser
                        if (user == null) {
                            // Example: if the user is still null 60001 ms after startTime, the
                            // guide is launched.
                            if(System.currentTimeMillis() - startTime > TIMEOUT) {
                                TZLog.i(TAG, "ModuleAccount.easyLineUserInfo not found")
                                launchGuide(this@SplashActivity)
                                return
                            }
                            else if(RtProperties.contains("getUserInfoFromServer_error")) {
                                TZLog.i(TAG, "getUserInfoFromServer_error , launchGuide")
                                launchGuide(this@SplashActivity)
                                return
                            } else {
                                TZLog.i(TAG, "wait for easyLineUserInfo")
                                run(50)
                                return
                            }
                        } else if (!user.isNumberBanded) {
                            TZLog.i(TAG, "phone number not bind")
                            launchGuide(this@SplashActivity)
                            return
                        } else if (!user.isPwdSetted) {
                            TZLog.i(TAG, "phone number is empty")
                            dismissDialog()
                            TZLog.i(TAG, "launchRegister")
                            // Registration is handed to the current account, which may be null,
                            // and the splash finishes either way.
                            AccountHolder.current?.registerListener(this@SplashActivity)
                            finish()
                            return
                        } else if (!user.hasSubscribed()) {
                            // Routing continues in PhoneNumberResultHandler, and this task stops
                            // posting itself.
                            SubscriptionHelper.checkPhoneNumberAvailable(PhoneNumberResultHandler(this@SplashActivity))
                            return
                        } else if(AccountHolder.current?.isSynced() == true
                            && AccountHolder.current?.isDebugEnabled() == false) {
                            // The surveys are mutually exclusive and checked in order 0, 1, 2, and
                            // each one returns without finishing the activity. When none applies,
                            // control falls through to the wait loops below.
                            if(AccountHolder.current?.isVip() == false) {
                                SubscriptionHelper.navigationHandler?.showUserSurvey(this@SplashActivity, 0, true)
                                TZLog.i(TAG, "gotoUserSurveyPage 0")
                                return
                            }
                            // False when the current account is null, because null is not equal to
                            // 0.
                            val hasNoUnread = AccountHolder.current?.getUnreadCount() == 0
                            if(hasNoUnread && AccountHolder.current?.isPremium() == false) {
                                SubscriptionHelper.navigationHandler?.showUserSurvey(this@SplashActivity, 1, true)
                                TZLog.i(TAG, "gotoUserSurveyPage 1")
                                return
                            } else if(AccountHolder.current?.isCallRecording() == false) {
                                SubscriptionHelper.navigationHandler?.showUserSurvey(this@SplashActivity, 2, true)
                                TZLog.i(TAG, "gotoUserSurveyPage 2")
                                return
                            }
                        }
                    }
                }
                ModuleChat.chatService!!.shouldShow(false)
                // numberWaitCount is incremented before the compare. On the 60th failure 60 < 60
                // is false, so the wait gives up and continues anyway.
                if(!AccountHolder.current!!.setBadgeVisible(false)) {
                    TZLog.i(TAG,"wait for NumberInfoQryDone #" + ++numberWaitCount)
                    if (numberWaitCount < MAX_WAIT) {
                        run(50)
                        return
                    }
                }
                // Runs whether the wait above succeeded or timed out.
                AccountHolder.current!!.setBadgeVisible(true)

                // Unlike the number wait, chatWaitCount has no cap and is only logged, so this
                // retries every 50 ms until shouldShow(false) returns true.
                if(!ModuleChat.chatService!!.shouldShow(false)) {
                    TZLog.i(TAG,"wait for ChatDBLoadDone #" + ++chatWaitCount)
                    run(50)
                    return
                }
                ModuleChat.chatService!!.shouldShow(true)
                dismissDialog()
                TZLog.i(TAG, "launchMain")
                // Final hand-off to the main screen once every wait above has passed.
                ChatConnectionBridge.control?.init(this@SplashActivity)
                finish()
            } catch (tr : Throwable) {
                tr.printStackTrace()
            }
        }

        /**
         * Overload used for every delayed retry. It posts this same task on the decor view.
         */
        private fun run(delay: Long) {
            window.decorView.postDelayed(this,delay)
        }
    }

    /**
     * Receives the phone-number check result. A non-null number opens the phone-number dialog, and
     * null opens the generic dialog for "page_splash". Both paths then dismiss the splash dialog
     * and finish.
     */
    class PhoneNumberResultHandler(private val activity: SplashActivity) : Function1<PhoneNumber?, Unit> {
        override fun invoke(phoneNumber: PhoneNumber?) {
            if (phoneNumber != null) {
                TZLog.i(TAG, "no subscribe, and phone number${SubscriptionHelper.loadPhoneNumber()} available")
                activity.dismissDialog()
                TZLog.i(TAG, "launchSubscription")
                SubscriptionHelper.navigationHandler?.showPhoneNumberDialog(activity, phoneNumber, "SplashAct", "no Subscribe")
                activity.finish()
            } else {
                TZLog.i(TAG, "no subscribe, and phone number${SubscriptionHelper.loadPhoneNumber()} not available")
                activity.dismissDialog()
                TZLog.i(TAG, "launchSelectPhoneNumber")
                SubscriptionHelper.navigationHandler?.showDialog(activity, "page_splash",null)
                activity.finish()
            }
        }
    }

    /**
     * Only logs the product ids, and null prints as "null".
     */
    object ProductListLogger : Function1<List<String>?,Unit> {
        override fun invoke(products: List<String>?) {
            TZLog.i(TAG, "getAllProduct Done：" + Arrays.toString(products?.toTypedArray()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TZLog.i(TAG,"onCreate")

        // A busy control ends the splash without routing.
        if(ChatConnectionBridge.control?.isBusy()==true) {
            TZLog.i(TAG,"onCreate finish #1")
            finish()
            return
        }

        if(ChatConnectionBridge.control?.isConnected()==true) {
            TZLog.i(TAG,"onCreate finish #2")
            // Passes the launch intent on before finishing, so its data is not lost when the
            // splash skips its checks.
            onNewIntent(intent)
            finish()
            return
        }

        setContentView(R.layout.activity_splash)

        // The flag is saved as false before the animation starts, so only the first launch plays
        // it.
        if (Analytics.getBoolean("open_app_fist", true)) {
            Analytics.save(false, "open_app_fist")
            lottie_anim_view.addAnimatorListener(LottieAnimatorListener())
            lottie_anim_view.playAnimation()
        } else {
            // Later launches show a progress dialog instead. The corner-tap listener below
            // attaches only when progressDialog is non-null at that point.
            showDialog(Int.MAX_VALUE, 0,null,null,null)
        }
        // A parse failure is logged and treated as no URI.
        val uri = try { intent?.dataString?.let { Uri.parse(it) } } catch (t : Throwable) {t.printStackTrace(); null}
        if(uri!=null)
            ChatConnectionBridge.control?.setUri(uri)

        // The first check runs synchronously inside onCreate, and later checks come from posted
        // retries.
        launchTask.run()

        // Hidden developer console: more than 13 taps in the top-left corner of the dialog.
        progressDialog?.window?.decorView?.setOnTouchListener(object : View.OnTouchListener {
            private var cornerTaps = 0
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                TZLog.d(TAG, "${event?.action},${event?.rawX},${event?.rawY}")
                // Because of short-circuiting, cornerTaps grows only on ACTION_UP within 200x200 raw pixels
                // of the top-left corner. The 14th such tap opens the console.
                if(event?.action == MotionEvent.ACTION_UP
                        && event.rawX < 200
                        && event.rawY < 200
                        && ++cornerTaps > 13) {
                    TpClientManager.getInstance()
                    // Taps alone are not enough: the console opens only when the native build type
                    // is 1, and only then does the counter reset.
                    if (TpClientForJNI.nativeGetBuildType() == 1) {
                        cornerTaps = 0
                        val intent = Intent(this@SplashActivity, DeveloperConsoleActivity::class.java)
                        startActivity(intent)
                    }
                }
                // Returning false leaves the touch to the dialog's normal handling.
                return false
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending retries so the task does not keep routing or finishing after the
        // activity is gone.
        window.decorView.removeCallbacks(launchTask)
        TZLog.i(TAG,"onDestroy")
    }

    /**
     * Only logs animation events. The launch check learns that the animation has ended by polling
     * isAnimating.
     */
    class LottieAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            TZLog.i(TAG, "onAnimationRepeat")
        }

        override fun onAnimationEnd(animation: Animator) {
            TZLog.i(TAG,"onAnimationEnd")
        }

        override fun onAnimationCancel(animation: Animator) {
            TZLog.i(TAG, "onAnimationCancel")
        }

        override fun onAnimationStart(animation: Animator) {
            TZLog.i(TAG, "onAnimationStart")
        }
    }
}
