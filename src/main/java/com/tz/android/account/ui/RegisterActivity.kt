/*
 * Hosts the registration navigation graph and picks its start destination from the current user's
 * state. If the number is bound but no password is set, the graph opens the set-password step with
 * the bound number. Otherwise it opens phone number entry. Back on the set-password step closes
 * the whole activity.
 */
package com.tz.android.account.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.tz.android.businessline.core.model.response.bindNumber
import com.tz.android.businessline.core.model.response.isNumberBanded
import com.tz.android.businessline.core.model.response.isPwdSetted
import app.chat.ui2.BaseChatActivity
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import app.hub.AccountHolder

class RegisterActivity : BaseChatActivity() {


    companion object {
        const val defaultType = 0
    }

    lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // If the container is not a NavHostFragment, onCreate returns without setting a graph.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
                ?: return

        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.xml.register_navigation)

        val bundle = if (AccountHolder.currentUser.isNumberBanded && !AccountHolder.currentUser.isPwdSetted
        ) {
            graph.setStartDestination(R.id.set_password_dest)
            // These arguments reach the start destination through setGraph. business_type is 0 and
            // phoneNumber is the bound number.
            Bundle().apply {
                putInt("business_type", 0)
                putString("phoneNumber", AccountHolder.currentUser.bindNumber)
            }
        } else {
            graph.setStartDestination(R.id.input_phone_number_dest)
            null
        }
        navHostFragment.navController.setGraph(graph, bundle)

    }

    override fun getPageName(): String? {
        return null
    }

    override fun onBackPressed() {
        TZLog.d("RegisterActivity", "onBackPressed ${navHostFragment.navController.currentDestination?.label}")
        // On the set-password step the activity finishes instead of letting back navigation move
        // to an earlier screen.
        if (navHostFragment.navController.currentDestination?.id == R.id.set_password_dest) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
