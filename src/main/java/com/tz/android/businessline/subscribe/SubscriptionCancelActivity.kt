/*
 * Builds a form screen with an email field. It inflates the layout, checks that each required view
 * exists, wraps the views in an ItemBinding and picks the description text from the current user's
 * free-trial state. It then prefills the field with the account email, if there is one, and
 * attaches a watcher that reacts to every later edit.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder
import app.setting.tasks.ViewClickListener
import app.views.ItemBinding
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import me.easyline.call.text.R

class SubscriptionCancelActivity : BaseChatActivity() {
    lateinit var binding: ItemBinding

    companion object {
        const val UNSET = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // is later cast to LinearLayout and set as the content view.
        val view = layoutInflater.inflate(R.layout.activity_subscription_cancel, null, false)

        // Binds the inflated layout; a missing view aborts with its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup is a nullable cast, and a null result falls through to missingView, which
        // throws, so the screen never runs with a partial binding.
        val inputEmail = ViewBindings.findChildViewById(view, R.id.et_input_email) as EditText?
            ?: missingView(R.id.et_input_email)
        val submitEmail = ViewBindings.findChildViewById(view, R.id.submitEmail) as TextView?
            ?: missingView(R.id.submitEmail)
        val desc = ViewBindings.findChildViewById(view, R.id.tv_desc) as TextView?
            ?: missingView(R.id.tv_desc)
        val incorrectHint = ViewBindings.findChildViewById(view, R.id.tv_incorrect_hint) as TextView?
            ?: missingView(R.id.tv_incorrect_hint)
        val root = view as LinearLayout
        binding = ItemBinding(root, inputEmail, submitEmail, desc, incorrectHint)
        setContentView(root)
        // divider is cast to EditText further down, so the binding must hold an EditText in that
        // slot.
        binding.divider.requestFocus()
        binding.titleText.setOnClickListener(ViewClickListener(this, 16))
        // With no signed-in user the let chain yields null, and the == true comparison treats that
        // as false, so the regular description is shown.
        if (AccountHolder.currentUser?.let { it.isInFreeTrialPeriod } == true) {
            binding.valueText.setText(R.string.cancel_free_subscription_desc)
        } else {
            binding.valueText.setText(R.string.cancel_subscription_desc)
        }
        // A null or empty email leaves the field blank and titleText in its layout state.
        // Otherwise the cursor goes to the end of the email, so an 11-character email puts the
        // selection at 11.
        AccountHolder.currentUser?.email?.let { email ->
            if (email.isNotEmpty()) {
                binding.titleText.setEnabled(true)
                (binding.divider as EditText).setText(email)
                (binding.divider as EditText).setSelection(email.length)
            }
        }

        (binding.divider as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The watcher is added after the prefill, so only user edits reach it. Each edit
            // enables titleText only for non-empty text and clears the hint and activated state.
            override fun afterTextChanged(s: Editable?) {
                binding.titleText.setEnabled(!s?.toString().isNullOrEmpty())
                binding.detailText.setVisibility(View.INVISIBLE)
                binding.divider.setActivated(false)
            }
        })
    }
}
