/*
 * Runs the area-code entry screen. onCreate checks seven child views in order and throws, naming
 * the first one missing. It keeps the root and six of those views in a VerifyBinding, while
 * tv_areacode_desc and tv_areacode_title are only checked. The code view's input listener gates
 * the submit button: it is disabled while the input is incomplete and enabled once input finishes.
 * Submit and the view bound as subtitleText get click listeners, and the toolbar's back action
 * hides the keyboard and closes the screen. Setup ends by reading a "why" extra, which can show a
 * toast.
 */
package com.tz.android.businessline.subscribe.phonenumber

import androidx.viewbinding.ViewBindings
import app.account2.SimpleClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tz.lib.widget.TZUILoadingButton
import com.tz.lib.widget.TZUIToolbar
import com.tz.lib.widget.TZUIVerificationCodeView
import app.util3.KeyboardUtils
import me.easyline.call.text.R
import app.setting.tasks.SwitchClickListener
import app.toast.Toaster
import app.chat.ui2.BaseChatActivity
import app.views.VerifyBinding

class InputAreaCodeActivity : BaseChatActivity() {

  val TAG: String = "InputAreaCodeActivity"

  lateinit var binding: VerifyBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.activity_input_area_code, null, false)
    // Tracks the view being checked, so the thrown message names whichever lookup failed first.
    var missingId = R.id.toolbar_input_area_code
    val toolbarView =
        ViewBindings.findChildViewById(view, R.id.toolbar_input_area_code) as TZUIToolbar?
    if (toolbarView != null) {
      missingId = R.id.tv_areacode_desc
      if (ViewBindings.findChildViewById(view, R.id.tv_areacode_desc) as TextView? != null) {
        missingId = R.id.tv_areacode_error_desc
        val errorView = ViewBindings.findChildViewById(view, R.id.tv_areacode_error_desc) as TextView?
        if (errorView != null) {
          missingId = R.id.tv_areacode_title
          if (ViewBindings.findChildViewById(view, R.id.tv_areacode_title) as TextView? != null) {
            missingId = R.id.tv_port_out
            val portOutView = ViewBindings.findChildViewById(view, R.id.tv_port_out) as TextView?
            if (portOutView != null) {
              missingId = R.id.tv_search_numbers
              val searchButton =
                  ViewBindings.findChildViewById(view, R.id.tv_search_numbers) as TZUILoadingButton?
              if (searchButton != null) {
                missingId = R.id.verify_code_view
                val verifyCodeView =
                    ViewBindings.findChildViewById(view, R.id.verify_code_view)
                        as TZUIVerificationCodeView?
                if (verifyCodeView != null) {
                  val root = view as ConstraintLayout
                  binding =
                      VerifyBinding(
                          root, toolbarView, errorView, portOutView, searchButton, verifyCodeView)
                  setContentView(root)
                  binding.toolbar.setOnLeftMenuClickListener {
                    // The keyboard is hidden before finish, while this activity's window still
                    // exists.
                    KeyboardUtils.hideKeyboard(this)
                    finish()
                  }
                  binding.codeView.setInputListener(
                      object : TZUIVerificationCodeView.InputListener {
                        // Runs whenever the code is not fully entered. It disables submit so a
                        // partial code can't be sent, and hides titleText.
                        override fun onIncomplete() {
                          binding.apply {
                            submitButton.isEnabled = false
                            titleText.visibility = View.GONE
                          }
                        }

                        // Only re-enables submit; titleText stays hidden until other code shows it
                        // again.
                        override fun onFinish() {
                          binding.apply { submitButton.isEnabled = true }
                        }
                      })

                  // Clicks are handed to SwitchClickListener, built with this activity and a
                  // constant.
                  binding.submitButton.setOnClickListener(SwitchClickListener(this, 15))
                  binding.subtitleText.setOnClickListener(SimpleClickListener(8))
                  // Called only after every view is bound and the content view is set, so any
                  // toast appears over the finished screen.
                  handleLogout(intent)
                  return
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the tracked ID into a
    // readable resource name for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * Only the "lockFailedAfterSetPassword" reason shows a toast. Any other value, a missing extra
   * or a null intent does nothing.
   */
  private fun handleLogout(intent: Intent?) {
    intent?.apply {
      when (getStringExtra("why")) {
        "lockFailedAfterSetPassword" -> {
          Toaster.showText(getString(R.string.your_number_has_been_selected_by_others))
        }

        else -> {}
      }
    }
  }

  override fun getPageName() = "Page_AreaCode_Enter"

  companion object {
    const val placeholderCode = 0
  }
}
