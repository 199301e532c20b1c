/*
 * Hosts the dialer screen. onCreate reuses the fragment tagged KeypadFragment or creates a
 * DialerFragment, passes the static companion phoneNumber as its "Number" argument, and places it
 * in fl_container. onResume launches a main-thread coroutine that syncs contacts. For guest
 * accounts on Android 10 or later without overlay permission, it may also show an OverlayDialog,
 * storing the show time in shared preferences.
 */
package com.tz.android.libcall.keypad

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseApplication
import app.chat.ui2.BaseChatActivity
import dialog.OverlayDialog
import app.hub.AccountHolder
import app.keypad.DialerFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import app.overlay.OverlayPermissions
import app.setting.tasks.ActivityClickListener
import app.chat.util.Analytics
import java.text.SimpleDateFormat
import java.util.Date

class KeypadActivity : BaseChatActivity() {
    companion object {
        /**
         * A static field shared by every instance, read when onCreate builds the fragment
         * arguments.
         */
        @JvmField
        var phoneNumber:String?=null
    }

    lateinit var keypadFragment:Fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.libcall_activity_keypad)
        findViewById<View>(R.id.tv_back).setOnClickListener(ActivityClickListener(this, 23))
        // After recreation the tagged fragment is reused rather than duplicated, but its arguments
        // are still replaced with the current phoneNumber.
        keypadFragment =
            if(supportFragmentManager.findFragmentByTag("KeypadFragment") !=null)
                supportFragmentManager.findFragmentByTag("KeypadFragment")!!
            else
                DialerFragment()
        keypadFragment.arguments =Bundle().apply {
            putString("Number", phoneNumber)
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_container, keypadFragment, "KeypadFragment")
        }.commit()
    }

    override fun onResume() {
        super.onResume()

        MainScope().launch{
            AccountHolder.api?.syncContacts()

            // syncContacts is a safe call made before this check, so when api is null both the
            // sync and the guest logic are skipped.
            val api = AccountHolder.api ?:return@launch

            if(api.isGuest()){

                OverlayDialog.dialog.let {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && !OverlayPermissions.hasOverlayPermission(BaseApplication.instance)) {


                        Analytics.init()
                        // The overlay dialog is shown at most once per calendar day
                        val shouldShow = (if (!TextUtils.isEmpty("show_overlay_dlg_history_time"))
                            Analytics.getSharedPreferences("show_overlay_dlg_file")
                                .getLong("show_overlay_dlg_history_time", 0L)
                        else
                            0L)
                            .let {
                                // Both the saved time and now are reduced to yyyy-MM-dd in the
                                // default time zone. A dialog shown at 23:59 therefore allows
                                // another at 00:01 the next day. A missing preference reads as 0,
                                // the epoch date, which never matches today, so the first check
                                // shows the dialog.
                                SimpleDateFormat("yyyy-MM-dd").format(Date(it))
                            } != SimpleDateFormat("yyyy-MM-dd").format(Date())

                        if (shouldShow) {
                            // The timestamp is saved only inside this block, so when there is no
                            // current activity, nothing is recorded and the next resume checks
                            // again.
                            BaseApplication.instance?.currentActivity?.apply {
                                OverlayDialog(this).let {
                                    OverlayDialog.dialog= it
                                    it.show()
                                    Analytics.saveLong("show_overlay_dlg_file",
                                        "show_overlay_dlg_history_time",
                                        System.currentTimeMillis()
                                    )
                                }
                            }
                        }
                    }
                }
                OverlayDialog.dismiss()
            }
        }
    }

    override fun getPageName()="Page_CallStar_Enter"
}
