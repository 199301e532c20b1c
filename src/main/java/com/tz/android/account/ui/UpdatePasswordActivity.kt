/*
 * Lets the user change a password through three fields: the current password, a new password and
 * the new password entered again. Each text change clears all three warnings and recomputes
 * whether the submit view is enabled, and clicks on it go to an ActionClickListener. A Runnable,
 * posted 100 ms after layout or key events on the root ELConstraintLayout and after focus changes
 * on the fields, moves the first tip text's top margin between 8 dp and 40 dp depending on how
 * much of the screen the layout still shows. The three public warning setters each pair one
 * warning text's visibility with the activated state of one field.
 */
package com.tz.android.account.ui

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.ui2.BaseChatActivity
import me.easyline.call.text.R
import account.signin.tasks.ActionClickListener
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.businessline.widget.PasswordEditText

class UpdatePasswordActivity : BaseChatActivity() {
    val TAG = "UpdatePasswordActivity"

    /**
     * Shows or hides the current-password mismatch text and marks that field activated to match.
     */
    fun setOldPasswordMismatch(mismatch: Boolean) {
        findViewById<TextView>(R.id.tv_old_password_not_match).visibility = if (mismatch) View.VISIBLE else View.GONE
        findViewById<EditText>(R.id.et_current_password).isActivated = mismatch
    }

    /**
     * Shows or hides the new-password mismatch text and marks the re-entry field activated to
     * match.
     */
    fun setNewPasswordMismatch(mismatch: Boolean) {
        findViewById<TextView>(R.id.tv_new_password_not_match).visibility = if (mismatch) View.VISIBLE else View.GONE
        findViewById<PasswordEditText>(R.id.et_reenter_new_password).isActivated = mismatch
    }

    /**
     * Shows or hides the same-password warning and marks the new-password field activated to
     * match.
     */
    fun setPasswordSameWarning(warning: Boolean) {
        findViewById<TextView>(R.id.tv_password_same_desc).visibility = if (warning) View.VISIBLE else View.GONE
        findViewById<PasswordEditText>(R.id.et_new_password).isActivated = warning
    }

    /**
     * Any edit clears all three warnings first, so a warning stays visible only until the user
     * types again.
     */
    private fun refreshSubmitState(activity: UpdatePasswordActivity) {
        setOldPasswordMismatch(false)
        setNewPasswordMismatch(false)
        setPasswordSameWarning(false)

        val currentPassCode = activity.findViewById<TextView>(R.id.tv_update_password)
        val oldPwd = activity.findViewById<EditText>(R.id.et_current_password)
        val oldPwdBool: Boolean = oldPwd.text.toString().length > 0;

        val pwd = activity.findViewById<PasswordEditText>(R.id.et_new_password)
        val pwdBool: Boolean = pwd.getText().length in 6..20

        val confirmPwd = activity.findViewById<PasswordEditText>(R.id.et_reenter_new_password)
        val confirmPwdBool: Boolean = confirmPwd.getText().length in 6..20

        currentPassCode.run {
            // Only lengths are checked here, not whether the two new entries match: "a", "abcdef"
            // and "abcdefg" together enable the submit view.
            isEnabled = (oldPwdBool && pwdBool && confirmPwdBool)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_update_password)

        val layoutRunnable = object : Runnable {
            // Set only to true, never to false: while the submit view fits, it stays null and the
            // measurement is repeated on every run.
            var tipOverflows: Boolean? = null

            override fun run() {
                try {
                    // Converts dp to pixels with rounding; at density 2.75, 8 dp gives (22 + 0.5)
                    // = 22.5, truncated to 22 px, and 40 dp gives 110.5, truncated to 110 px.
                    val tiny: Int = (8 * resources.displayMetrics.density + 0.5f).toInt()
                    val large: Int = (40 * resources.displayMetrics.density + 0.5f).toInt()

                    if (tipOverflows == null) {
                        val rect: Rect = Rect()

                        // The submit view's drawing rect is moved into the constraint layout's
                        // coordinates, so a bottom below the layout's height means the view is
                        // pushed past the layout's bottom edge.
                        findViewById<TextView>(R.id.tv_update_password).getDrawingRect(rect)
                        findViewById<ELConstraintLayout>(R.id.bl_constraint_layout).offsetDescendantRectToMyCoords(findViewById<TextView>(R.id.tv_update_password), rect)
                        if (rect.bottom > findViewById<ELConstraintLayout>(R.id.bl_constraint_layout).height) {
                            tipOverflows = true
                        }
                    }
                    try {
                        val rect1: Rect = Rect()
                        val point: Point = Point()

                        windowManager?.defaultDisplay?.getSize(point)

                        // Tighter tip margin while the visible area is under two thirds of the screen height
                        if (findViewById<ELConstraintLayout>(R.id.bl_constraint_layout).getGlobalVisibleRect(rect1)) {
                            // For example, with a 1920 px tall display the threshold is 1280 px; a
                            // visible height of 1100 px takes the tight 8 dp margin, and 1500 px
                            // takes the 40 dp margin.
                            if (rect1.height() < point.y * 2 / 3) {
                                if (tipOverflows == true) {
                                    val rawParams = findViewById<TextView>(R.id.change_passward_tip_1).getLayoutParams()
                                    // The margin is changed only when the tip's parent uses
                                    // LinearLayout parameters; otherwise the null-safe calls skip
                                    // it.
                                    val layoutParams = if (rawParams is LinearLayout.LayoutParams) rawParams else null

                                    layoutParams?.topMargin = tiny
                                    // Assigning the same params object back makes the view lay
                                    // itself out again with the new margin.
                                    findViewById<TextView>(R.id.change_passward_tip_1).layoutParams = findViewById<TextView>(R.id.change_passward_tip_1).layoutParams
                                }
                            } else if (tipOverflows == true) {
                                val rawParams = findViewById<TextView>(R.id.change_passward_tip_1).getLayoutParams()
                                val layoutParams = if (rawParams is LinearLayout.LayoutParams) rawParams else null

                                layoutParams?.topMargin = large
                                findViewById<TextView>(R.id.change_passward_tip_1).layoutParams = findViewById<TextView>(R.id.change_passward_tip_1).layoutParams
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        findViewById<ELConstraintLayout>(R.id.bl_constraint_layout).addProcedureSensor(object : ELConstraintLayout.ProcedureSensor() {
            override fun onKeyEvent(keyEvent: KeyEvent?) {
                // Removing before posting debounces bursts of events, so only the last one within
                // 100 ms runs the runnable.
                findViewById<ELConstraintLayout>(R.id.bl_constraint_layout).removeCallbacks(layoutRunnable)
                findViewById<ELConstraintLayout>(R.id.bl_constraint_layout).postDelayed(layoutRunnable, 100)
            }

            override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
                super.onLayout(changed, left, top, right, bottom)
                findViewById<ELConstraintLayout>(R.id.bl_constraint_layout).removeCallbacks(layoutRunnable)
                findViewById<ELConstraintLayout>(R.id.bl_constraint_layout).postDelayed(layoutRunnable, 100)
            }
        })
        // Reschedules the margin check whenever any of the three fields holds focus, whichever
        // view's focus actually changed.
        val myFocusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { focusedView, hasFocus ->
            if (findViewById<EditText>(R.id.et_current_password).hasFocus() ||
                findViewById<PasswordEditText>(R.id.et_new_password).hasFocus() ||
                findViewById<PasswordEditText>(R.id.et_reenter_new_password).hasFocus()
            ) {
                findViewById<ELConstraintLayout>(R.id.bl_constraint_layout).removeCallbacks(layoutRunnable)
                findViewById<ELConstraintLayout>(R.id.bl_constraint_layout).postDelayed(layoutRunnable, 100)
            }
        }
        findViewById<EditText>(R.id.et_current_password).onFocusChangeListener = myFocusChangeListener
        findViewById<PasswordEditText>(R.id.et_new_password).onFocusChangeListener = myFocusChangeListener
        findViewById<PasswordEditText>(R.id.et_reenter_new_password).onFocusChangeListener = myFocusChangeListener

        // Focusing the first field here also fires the focus listener, which schedules the first
        // margin check.
        findViewById<EditText>(R.id.et_current_password).requestFocus()

        findViewById<EditText>(R.id.et_current_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState(this@UpdatePasswordActivity)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        });

        findViewById<PasswordEditText>(R.id.et_new_password).addTextChangedListener(afterTextChanged = {
            refreshSubmitState(this@UpdatePasswordActivity)
        });

        findViewById<PasswordEditText>(R.id.et_reenter_new_password).addTextChangedListener(afterTextChanged = {
            refreshSubmitState(this@UpdatePasswordActivity)
        });

        // The submit view starts enabled or disabled per the layout and is updated only by
        // refreshSubmitState after text changes.
        findViewById<TextView>(R.id.tv_update_password).setOnClickListener(ActionClickListener(this, 1))
    }

    override fun getPageName(): String {
        return "Page_Foreget_Code_Enter"
    }

    companion object {
        private val INITIAL_VALUE = 0
    }
}
