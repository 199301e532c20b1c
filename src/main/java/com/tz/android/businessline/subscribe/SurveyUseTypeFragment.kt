/*
 * Asks whether the app is used for business or for something else, using two mutually exclusive
 * selectable layouts with "business" preselected. onViewCreated also enables call recording on the
 * current account. handleClick reads which layout is selected and turns it into a label; the
 * Continue button and the close button both read this label. Continue logs the label, sends a
 * numeric use type to AccountHolder.api, and navigates to either the business-type step or the
 * user-needs step.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.survey.databinding.FragmentSurveyUseTypeBinding
import com.tz.android.businessline.widget.ELSelectableConstraintLayout
import com.tz.lib.widget.TZUIToolbar
import app.chat.ui2.BaseChatFragment
import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import me.easyline.call.text.R

class SurveyUseTypeFragment : BaseChatFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; onViewCreated unwraps it with !!, so it
     * must not run without a successful onCreateView.
     */
    @JvmField var viewBinding: FragmentSurveyUseTypeBinding? = null
    companion object {
        const val defaultIndex: Int = 0
    }

    override fun getPageName(): String = "Page_UseTypeSetting_Enter"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_survey_use_type, container, false)
        var missingId = R.id.business_type
        // Lookups run in order, and missingId names the view whose lookup failed, for the
        // exception message below.
        val businessType = ViewBindings.findChildViewById(view, R.id.business_type) as ELSelectableConstraintLayout?
        if (businessType != null) {
            missingId = R.id.img
            val img = ViewBindings.findChildViewById(view, R.id.img) as ImageView?
            if (img != null) {
                missingId = R.id.img1
                val img1 = ViewBindings.findChildViewById(view, R.id.img1) as ImageView?
                if (img1 != null) {
                    missingId = R.id.other_type
                    val otherType = ViewBindings.findChildViewById(view, R.id.other_type) as ELSelectableConstraintLayout?
                    if (otherType != null) {
                        missingId = R.id.tip_1
                        val tip1 = ViewBindings.findChildViewById(view, R.id.tip_1) as TextView?
                        if (tip1 != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as TZUIToolbar?
                            if (toolbar != null) {
                                missingId = R.id.tv_continue
                                val tvContinue = ViewBindings.findChildViewById(view, R.id.tv_continue) as TextView?
                                if (tvContinue != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws.
                                    val root = view as ConstraintLayout
                                    val activityGoogleMap = FragmentSurveyUseTypeBinding(
                                        root,
                                        businessType,
                                        img,
                                        img1,
                                        otherType,
                                        tip1,
                                        toolbar,
                                        tvContinue
                                    )
                                    this.viewBinding = activityGoogleMap
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccountHolder.current?.setCallRecording(true)
        val viewBinding = this.viewBinding!!
        // The default state is "business" selected, so Continue without any tap reports
        // "businessType".
        viewBinding.businessType.isSelected = true
        viewBinding.otherType.isSelected = false
        // Selection state is re-read on each call rather than cached. The shown listeners always
        // leave exactly one option selected, so "Unknown" arises only if both are cleared
        // elsewhere.
        val handleClick = {
            if (viewBinding.businessType.isSelected) {
                "businessType"
            } else {
                if (viewBinding.otherType.isSelected) {
                    "otherType"
                } else {
                    "Unknown"
                }
            }
        }
        // Each option selects itself and clears the other, which keeps the two choices exclusive.
        viewBinding.businessType.setOnClickListener {
            viewBinding.businessType.isSelected = true
            viewBinding.otherType.isSelected = false
        }
        viewBinding.otherType.setOnClickListener {
            viewBinding.otherType.isSelected = true
            viewBinding.businessType.isSelected = false
        }
        viewBinding.tvContinue.setOnClickListener {
            // 埋点
            val attrs = LinkedHashMap<String, String>()
            attrs["usetype"] = handleClick()
            AnalyticsLogger.logEvent(BusinessLineEventNames.SURVEY_USE_TYPE_MODIFY_CONFIRM_CLICK, attrs)
            // "businessType" maps to use type 0; "otherType" and "Unknown" both map to 1. When
            // there is no api instance, the call is skipped but navigation below still happens.
            AccountHolder.api?.setUseType(if (handleClick() == "businessType") 0 else 1)
            // Only "businessType" leads to the business-type step. Both other labels go to user
            // needs, matching the use type 1 sent above.
            val directions = when(handleClick()) {
                "businessType" -> {
                    R.id.action_surveyUseTypeFragment_to_surveyBusinessTypeFragment
                }
                "otherType" -> {
                    R.id.action_surveyUseTypeFragment_to_surveyUserNeedsFragment
                }
                else -> {
                    R.id.action_surveyUseTypeFragment_to_surveyUserNeedsFragment
                }
            }
            findNavController().navigate(directions)
        }
        viewBinding.toolbar.setOnRightMenuClickListener {
            // 埋点
            ((this.context as? Activity)?.finish())
            val attrs = LinkedHashMap<String, String>()
            attrs["usetype"] = handleClick()
            AnalyticsLogger.trackButtonEvent(66, attrs)
        }
    }
}
