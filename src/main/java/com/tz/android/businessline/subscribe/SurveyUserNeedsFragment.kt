/*
 * Builds the survey screen's view tree by hand. It inflates the layout, looks up each required
 * child and fails fast if one is missing, then keeps them all in a FormBinding. onViewCreated
 * relies on onCreateView having set that binding, and onDestroyView clears it so the fragment
 * holds no views once its view is gone.
 */
package com.tz.android.businessline.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.chat.ui2.BaseChatFragment
import app.setting.tasks.ActivityClickListener
import app.views.FormBinding
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.lib.widget.TZUIToolbar
import me.easyline.call.text.R

/**
 * Survey page where the user writes what they need. Continue and Skip (ActivityClickListener 19) go on
 * to the thanks page and sends the text.
 */
class SurveyUserNeedsFragment : BaseChatFragment() {
    @JvmField
    var binding: FormBinding? = null

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // container still supplies the layout params.
        val view = inflater.inflate(R.layout.fragment_survey_user_needs, container, false)
        // Returning Nothing lets each lookup below end in ?: and still be typed non-null; the
        // message names the missing id by its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val needsInput = ViewBindings.findChildViewById(view, R.id.needs_input) as EditText? ?: missingView(R.id.needs_input)
        val tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? ?: missingView(R.id.tv_title)
        val tvDesc = ViewBindings.findChildViewById(view, R.id.tv_desc) as TextView? ?: missingView(R.id.tv_desc)
        val tvSkip = ViewBindings.findChildViewById(view, R.id.tv_skip) as TextView? ?: missingView(R.id.tv_skip)
        val inputArea = ViewBindings.findChildViewById(view, R.id.input_area) as ELConstraintLayout? ?: missingView(R.id.input_area)
        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as TZUIToolbar? ?: missingView(R.id.toolbar)
        val tvContinue = ViewBindings.findChildViewById(view, R.id.tv_continue) as TextView? ?: missingView(R.id.tv_continue)
        binding = FormBinding(view as ELConstraintLayout, needsInput, tvTitle, tvDesc, tvSkip, inputArea, toolbar, tvContinue)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views get listeners built with the same code, 19.
        binding!!.hintText.setOnClickListener(ActivityClickListener(this, 19))
        binding!!.tertiaryText.setOnClickListener(ActivityClickListener(this, 19))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
