/*
 * Shows the account's phone number and, depending on a chance request, either enables the action
 * row or disables it and shows a hint. onCreate inflates and binds the views and fills in the
 * number. It then starts one coroutine on the activity's MainScope that calls
 * ApiService2.getChance while a progress dialog is up. That coroutine alone updates the views from
 * the response and closes the dialog, and onDestroy cancels the scope so the coroutine stops with
 * the activity.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ApiService2
import app.chat.ui.ViewClickHandler
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder
import app.util4.AppUtils
import app.views.FormBinding
import com.tz.lib.widget.TZUIToolbar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

class LinkedNumberActivity : BaseChatActivity() {

    /**
     * Set in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormBinding

    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_linked_easyline_number, null, false)
        // Every listed view is required; the first missing one is reported by its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val freeFlag = ViewBindings.findChildViewById(view, R.id.free_flag) as TextView? ?: throw missingView(R.id.free_flag)
        val logo = ViewBindings.findChildViewById(view, R.id.logo) as ImageView? ?: throw missingView(R.id.logo)
        val number = ViewBindings.findChildViewById(view, R.id.number) as TextView? ?: throw missingView(R.id.number)
        val tip1 = ViewBindings.findChildViewById(view, R.id.tip_1) as TextView? ?: throw missingView(R.id.tip_1)
        val tip2 = ViewBindings.findChildViewById(view, R.id.tip_2) as TextView? ?: throw missingView(R.id.tip_2)
        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as TZUIToolbar? ?: throw missingView(R.id.toolbar)
        val actionButton = ViewBindings.findChildViewById(view, R.id.tv_action_btn) as TextView?
            ?: throw missingView(R.id.tv_action_btn)
        // The FormBinding constructor is positional, so this argument order decides which view
        // each binding property refers to.
        this.binding = FormBinding(view as ConstraintLayout, freeFlag, logo, number, tip1, tip2, toolbar, actionButton)

        setContentView(binding.container)
        (binding.trailingView as TZUIToolbar).setOnLeftMenuClickListener { onBackPressed() }


        binding.secondaryText.text = AppUtils.formatPhoneNumber(AccountHolder.current?.deviceId, false)

        showDialogWithDefaults(this, 0, 3)
        scope.launch {

            val response = ApiService2.getChance()
            if (response.isSuccess()) {
                // The == true checks make null data or an unset flag count as false, so such a
                // response falls to the disabled branch.
                if (response?.data?.isOK == true) {
                    if (response?.data?.isHasFreeChance == true) {
                        binding.primaryText.visibility = View.VISIBLE
                    }
                    // The handler receives the whole response, wrapped in a Ref.ObjectRef,
                    // together with this activity.
                    binding.rowView.setOnClickListener(ViewClickHandler(Ref.ObjectRef<Any>().apply { element = response }, this@LinkedNumberActivity, 10))
                } else {
                    binding.rowView.isEnabled = false
                    binding.hintText.visibility = View.VISIBLE
                }
            } else {
                // A failed request gets the same treatment as a rejected one: the row stops
                // responding to taps and the hint appears.
                binding.rowView.isEnabled = false
                binding.hintText.visibility = View.VISIBLE
            }

            // Reached after either branch, so the dialog opened before the launch closes once the
            // views are updated.
            dismissDialog()

        }
    }


    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
