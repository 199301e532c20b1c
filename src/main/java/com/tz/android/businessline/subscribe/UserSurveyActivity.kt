/*
 * Hosts the survey's navigation graph and, on creation, jumps to the step named by the "navTo"
 * extra, a SurveyUserType. When that extra is absent or of another type, no navigation is issued
 * and the graph's start destination stays shown. For the user-needs step, a "from" argument of
 * "otherType" is added only when the current account's unread count is exactly 1. The user can
 * leave only through the fragments' own toolbar actions, which pop back or finish this activity.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder
import me.easyline.call.text.R
import subscribe.SurveyUserType

class UserSurveyActivity : BaseChatActivity() {

    private lateinit var host: NavHostFragment

    companion object {
        private const val defaultIndex: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_user_survey, null, false)
        // The inflated layout must contain the nav host container; otherwise creation fails with
        // an exception naming that ID.
        if ((ViewBindings.findChildViewById(view, R.id.nav_host_fragment) as FragmentContainerView?) == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_fragment)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as ConstraintLayout
        setContentView(root)
        // The fragment is looked up after setContentView so that the container is attached. The
        // cast throws if the fragment found is not a NavHostFragment.
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        this.host = navHost as NavHostFragment
        val navTo = intent.getSerializableExtra("navTo")
        if (navTo is SurveyUserType) {
            when (navTo) {
                SurveyUserType.UserType -> {
                    this.host.navController.navigate(R.id.nav_use_type)
                }
                SurveyUserType.BusinessType -> {
                    this.host.navController.navigate(R.id.nav_business_type)
                }
                SurveyUserType.UserNeeds -> {
                    this.host.navController.navigate(R.id.nav_user_needs, Bundle().apply {
                        val account = AccountHolder.current
                        if (account?.getUnreadCount() == 1) {
                            putString("from", "otherType")
                        }
                    })
                }
                else -> {
                    this.host.navController.navigate(R.id.nav_thanks)
                }
            }
        }
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {}
}
