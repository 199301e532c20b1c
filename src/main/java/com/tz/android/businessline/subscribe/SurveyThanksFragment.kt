/*
 * Shows the survey's closing screen and turns on notifications for the current account as soon as
 * the view is created. The two buttons either hand off to ActivityClickListener, constructed with
 * this fragment and 18, or close the hosting activity, and each click logs its own analytics
 * event. viewBinding is set in onCreateView, cleared in onDestroyView and force-unwrapped in
 * onViewCreated, which relies on onCreateView having returned successfully first.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.tz.android.businessline.databinding.SurveyThanksBinding
import com.tz.lib.widget.TZUIToolbar
import app.chat.ui2.BaseChatFragment
import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import app.setting.tasks.ActivityClickListener
import me.easyline.call.text.R

class SurveyThanksFragment : BaseChatFragment() {
    private var viewBinding: SurveyThanksBinding? = null
    companion object {
        private const val defaultIndex: Int = 0
        const val NO_VALUE = 0
    }

    override fun getPageName(): String = "Page_SurveyThanks_Enter"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_survey_thanks, container, false)
        // missingId tracks the next view to be looked up, so a missing toolbar, send-to-self or
        // start-now view is named in the thrown exception.
        var missingId = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as TZUIToolbar?
        if (toolbar != null) {
            missingId = R.id.tv_send_text_to_self
            val tvSendTextToSelf = ViewBindings.findChildViewById(view, R.id.tv_send_text_to_self) as TextView?
            if (tvSendTextToSelf != null) {
                missingId = R.id.tv_start_now
                val tvStartNow = ViewBindings.findChildViewById(view, R.id.tv_start_now) as TextView?
                if (tvStartNow != null) {
                    // The layout root must be a LinearLayout, or this cast throws.
                    val root = view as LinearLayout
                    val surveyThanks = SurveyThanksBinding(root, toolbar, tvSendTextToSelf, tvStartNow)
                    this.viewBinding = surveyThanks
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after its view hierarchy is destroyed; any
        // listener reaching it later would see null.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Notifications are enabled on every view creation, regardless of which button the user
        // then picks; with no current account, nothing happens.
        AccountHolder.current?.setNotificationsEnabled(true)
        val viewBinding = this.viewBinding!!
        viewBinding.tvStartNow.setOnClickListener {
            AnalyticsLogger.logEvent(BusinessLineEventNames.SURVEY_THANKS_TRY_CLICK)
            ActivityClickListener(this, 18).onClick(it)
        }
        viewBinding.tvSendTextToSelf.setOnClickListener {
            (this.context as? Activity)?.finish()
            AnalyticsLogger.logEvent(BusinessLineEventNames.SURVEY_THANKS_CLOSE_CLICK)
        }
    }
}
