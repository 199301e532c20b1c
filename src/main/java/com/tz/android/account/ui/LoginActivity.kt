/*
 * Hosts the login navigation graph in a NavHostFragment. The activity reports a page name only
 * while the login destination is showing, and Back on the set-password screen returns straight to
 * login.
 */
package com.tz.android.account.ui

import app.chat.ui2.BaseChatActivity
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog

class LoginActivity : BaseChatActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * If onCreate finds no NavHostFragment, it returns without assigning this, and getPageName or
     * onBackPressed would then throw on access.
     */
    lateinit var navHostFragment: NavHostFragment

    override fun getPageName(): String? = if (navHostFragment.navController.currentDestination?.id == R.id.login_dest) {
        "Page_login_Enter"
    } else null

    override fun onBackPressed() {
        val destinationLabel = navHostFragment.navController.currentDestination?.label
        TZLog.d("LoginActivity", "onBackPressed $destinationLabel")
        if (navHostFragment.navController.currentDestination?.id == R.id.set_password_dest) {
            // Passing false keeps login_dest and removes every destination above it, so
            // set-password and any screens between them are skipped.
            navHostFragment.navController.popBackStack(R.id.login_dest, false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return
    }
}
