/*
 * Shows one chosen phone number for confirmation. Launcher.start opens the screen with a
 * PhoneNumber in the "phoneNumber" extra. onCreate checks five child views in a fixed order and
 * keeps the root, button, toolbar and number view in a ToolbarBinding. It then fills in the
 * formatted number, hands the button a ClickDispatcher carrying that number, and makes the
 * toolbar's left menu close the screen.
 */
package com.tz.android.businessline.subscribe.phonenumber

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import account.signin.tasks.ClickDispatcher
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.lib.widget.TZUIToolbar
import me.easyline.call.text.R
import app.chat.ui2.BaseChatActivity
import app.util4.AppUtils
import app.views.ToolbarBinding

class ConfirmPhoneNumberActivity : BaseChatActivity() {

  private lateinit var binding: ToolbarBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.activity_confirm_phone_number, null, false)
    // Updated before each lookup, so the exception at the end names the first view found missing.
    var missingId = R.id.btn_get_phone_number
    val getButton = ViewBindings.findChildViewById(view, R.id.btn_get_phone_number) as TextView?
    if (getButton != null) {
      missingId = R.id.toolbar_confirm_phone_number
      val toolbarView =
          ViewBindings.findChildViewById(view, R.id.toolbar_confirm_phone_number) as TZUIToolbar?
      if (toolbarView != null) {
        missingId = R.id.tv_desc
        // tv_desc and tv_title are only checked for presence; neither is kept in the binding.
        if (ViewBindings.findChildViewById(view, R.id.tv_desc) as TextView? != null) {
          missingId = R.id.tv_phone_number
          val phoneNumberView =
              ViewBindings.findChildViewById(view, R.id.tv_phone_number) as TextView?
          if (phoneNumberView != null) {
            missingId = R.id.tv_title
            if (ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? != null) {
              val root = view as RelativeLayout
              binding = ToolbarBinding(root, getButton, toolbarView, phoneNumberView)
              setContentView(root)
              // Without a PhoneNumber extra, the layout stays on screen with no number and no
              // click handlers, because this return comes before the binding setup.
              val phoneNumber =
                  intent.getSerializableExtra("phoneNumber") as? PhoneNumber ?: return
              binding.apply {
                // The number is formatted for display with false as the second argument to
                // formatPhoneNumber.
                subtitleText.text = AppUtils.formatPhoneNumber(phoneNumber.phoneNumber, false)
                titleText.setOnClickListener(
                    ClickDispatcher(this@ConfirmPhoneNumberActivity, phoneNumber, 16))
                toolbar.setOnLeftMenuClickListener { finish() }
              }
              return
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object Launcher {

    /**
     * A null context is ignored silently, so no screen opens and no error is raised.
     */
    fun start(context: BaseChatActivity?, phoneNumber: PhoneNumber) {
      if (context != null) {
        val intent = Intent(context, ConfirmPhoneNumberActivity::class.java)
        // The key must match the one onCreate reads, or the screen opens empty.
        intent.putExtra("phoneNumber", phoneNumber)
        context.startActivity(intent)
      }
    }
  }
}
