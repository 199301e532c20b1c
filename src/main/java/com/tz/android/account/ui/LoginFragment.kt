/*
 * Drives a phone-and-password login screen: it inflates the layout, resolves child views through a
 * per-view cache, enables the sign-in button from input validation, and toggles a password error
 * state. A shared runnable measures whether the error text would crowd the sign-in button and
 * adjusts the phone label's top margin. Key, layout and focus events all re-post that runnable
 * with a 100 ms delay. The view cache must be cleared in onDestroyView so that a recreated view
 * never gets views from the old hierarchy.
 */
package com.tz.android.account.ui

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.account.BaseFragment
import account.signin.tasks.ClickDispatcher2
import account.signin.tasks.ClickDispatcher3
import account.signin.tasks.ClickDispatcher4
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.businessline.widget.LiveChatFloatView
import com.tz.android.businessline.widget.NumberEditText
import com.tz.android.businessline.widget.PasswordEditText
import com.tz.lib.widget.TZUILoadingButton
import app.chat.util.Analytics
import me.easyline.call.text.R

class LoginFragment : BaseFragment() {


    /**
     * Counts calls to updateLiveChatFloat. Nothing shown resets it, so it persists across view
     * recreation while the fragment instance lives.
     */
    private var showClickCount : Int = initialValue

    /**
     * isInputValid checks the phone number only when this is 1.
     */
    private var loginType: Int = 1

    companion object {
        const val initialValue = 0

        // Shows the live chat entry from the second call on.
        internal fun LoginFragment.updateLiveChatFloat() {

            showClickCount ++
            if (showClickCount >= 2) {
                cachedView<LiveChatFloatView>(R.id.live_chat_float)?.visibility = View.VISIBLE
                cachedView<LiveChatFloatView>(R.id.live_chat_float)?.setOnClickListener(ClickDispatcher3(this, 2))
            }
        }

        /**
         * Runs after every text change in either input. It enables sign-in from isInputValid,
         * logging and swallowing any failure such as a missing button. It then always hides the
         * error, so editing a field clears a previous password error.
         */
        internal fun LoginFragment.refreshSignInState() {
            try {
                cachedView<TZUILoadingButton>(R.id.tv_sign_in)!!.isEnabled = isInputValid()
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
            setPasswordErrorVisible(visible = false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflateView(inflater, container, R.layout.fragment_login)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views from the destroyed hierarchy so lookups after recreation resolve
        // fresh views.
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early when resumed is already set, so listeners and focus are not set up a
        // second time.
        if (resumed) return
        resumed = true

        // Moves the phone number label when the password error would overlap the sign-in button.
        val layoutRunnable = object : Runnable {
            // Set to true only when the sign-in button sits too close below the error text. No
            // other state is ever written.
            var overlap: Boolean? = null

            override fun run() {
                try {
                    // Converts dp to px with rounding. For example, 8 dp at density 2.0 gives
                    // 8*2+0.5 = 16.5, which becomes 16 px, and 40 dp gives 80 px.
                    val smallMarginPx = (8f * lifecycleActivity!!.resources.displayMetrics.density + 0.5f).toInt()
                    val largeMarginPx = (40f * lifecycleActivity!!.resources.displayMetrics.density + 0.5f).toInt()
                    try {
                        val incorrectFrame = Rect()
                        // getDrawingRect is view-local. Offsetting into the constraint layout puts
                        // both rects in one coordinate space before they are compared.
                        cachedView<TextView>(R.id.tv_password_incorrect)!!.getDrawingRect(incorrectFrame)
                        cachedView<ELConstraintLayout>(R.id.bl_constraint_layout)!!.offsetDescendantRectToMyCoords(
                            cachedView<TextView>(R.id.tv_password_incorrect),
                            incorrectFrame
                        )
                        val loginFrame = Rect()
                        cachedView<TZUILoadingButton>(R.id.tv_sign_in)!!.getDrawingRect(loginFrame)
                        cachedView<ELConstraintLayout>(R.id.bl_constraint_layout)!!.offsetDescendantRectToMyCoords(
                            cachedView<TZUILoadingButton>(R.id.tv_sign_in),
                            loginFrame
                        )

                        // For example, with the error bottom at 500 and a 16 px margin, a sign-in
                        // top of 510 is less than 516, which counts as overlap.
                        if (loginFrame.top < (incorrectFrame.bottom + smallMarginPx)) {
                            overlap = true
                        }
                    } catch (ignore: Throwable) {
                        ignore.printStackTrace()
                    }

                    try {
                        val frame = Rect()
                        val size = Point()

                        // If the activity is gone, size stays 0,0. The height test then never
                        // passes, and an overlap takes the large-margin branch.
                        lifecycleActivity?.windowManager?.defaultDisplay?.getSize(size)

                        if (cachedView<ELConstraintLayout>(R.id.bl_constraint_layout)!!.getGlobalVisibleRect(frame)) {
                            // This branch applies when the layout's visible height is under two
                            // thirds of the display. For example, on a 1920 px display the
                            // threshold is 1280 px.
                            if (frame.height() < size.y * 2 / 3) {
                                if (overlap == true) {
                                    // If the params are not LinearLayout params, the margin is
                                    // left unchanged but the reassignment still happens.
                                    with(cachedView<TextView>(R.id.label_phone_number)!!.layoutParams as? LinearLayout.LayoutParams) {
                                        this?.topMargin = smallMarginPx
                                    }
                                    // Reassigning the same params object makes the view request a
                                    // new layout so the new margin applies.
                                    cachedView<TextView>(R.id.label_phone_number)!!.layoutParams =
                                        cachedView<TextView>(R.id.label_phone_number)!!.layoutParams
                                }
                            } else if (overlap == true) {
                                with(cachedView<TextView>(R.id.label_phone_number)!!.layoutParams as? LinearLayout.LayoutParams) {
                                    this?.topMargin = largeMarginPx
                                }
                                cachedView<TextView>(R.id.label_phone_number)!!.layoutParams =
                                    cachedView<TextView>(R.id.label_phone_number)!!.layoutParams
                            }
                        }
                    } catch (ignore: Throwable) {
                        ignore.printStackTrace()
                    }
                } catch (ignore: Throwable) {
                    ignore.printStackTrace()
                }
            }
        }
        cachedView<ELConstraintLayout>(R.id.bl_constraint_layout)!!.addProcedureSensor(object :
            ELConstraintLayout.ProcedureSensor() {
            override fun onKeyEvent(event: KeyEvent?) {
                // Removing before posting debounces the runnable. A burst of events runs it once,
                // 100 ms after the last event.
                cachedView<ELConstraintLayout>(R.id.bl_constraint_layout)!!.removeCallbacks(layoutRunnable)
                cachedView<ELConstraintLayout>(R.id.bl_constraint_layout)!!.postDelayed(layoutRunnable, 100L)
            }

            override fun onLayout(
                changed: Boolean,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int
            ) {
                super.onLayout(changed, left, top, right, bottom)
                cachedView<ELConstraintLayout>(R.id.bl_constraint_layout)!!.removeCallbacks(layoutRunnable)
                cachedView<ELConstraintLayout>(R.id.bl_constraint_layout)!!.postDelayed(layoutRunnable, 100L)
            }
        })
        val focusChange = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Re-measures only while one of the two inputs holds focus, whichever view
                // triggered the change.
                if (cachedView<NumberEditText>(R.id.et_login_input_phone_number)!!.hasFocus() ||
                        cachedView<PasswordEditText>(R.id.et_login_input_password)!!.hasFocus()) {
                    cachedView<ELConstraintLayout>(R.id.bl_constraint_layout)!!.removeCallbacks(layoutRunnable)
                    cachedView<ELConstraintLayout>(R.id.bl_constraint_layout)!!.postDelayed(layoutRunnable, 100L)
                }
            }
        }
        cachedView<NumberEditText>(R.id.et_login_input_phone_number)!!.onFocusChangeListener = focusChange
        cachedView<PasswordEditText>(R.id.et_login_input_password)!!.onFocusChangeListener = focusChange

        // Giving the phone field focus here also fires the focus listener set above.
        view.findViewById<NumberEditText>(R.id.et_login_input_phone_number).requestFocus()
        view.findViewById<TextView>(R.id.tv_forget_password).setOnClickListener(ClickDispatcher4(this, view, 0))
        view.findViewById<TZUILoadingButton>(R.id.tv_sign_in).setOnClickListener(ClickDispatcher2(this, 2))
        view.findViewById<PasswordEditText>(R.id.et_login_input_password).addTextChangedListener(afterTextChanged = {
            refreshSignInState()
        })

        view.findViewById<NumberEditText>(R.id.et_login_input_phone_number).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                refreshSignInState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // When this flag is on, the phone field gets no-limit mode, and isInputValid returns true
        // at once.
        if (Analytics.getBoolean("no_limit_input", false)) {
            view.findViewById<NumberEditText>(R.id.et_login_input_phone_number).noLimitMode = true

        }
    }

    /**
     * Passes when the password has 6 to 20 characters and the phone number's digits count is
     * right. If the password view or its text is null, the length check is skipped. For example,
     * "(555) 123-4567" becomes "5551234567", which has 10 digits and no leading 1, so it is valid.
     * "15551234567" has 11 digits with a leading 1, so it is also valid.
     */
    fun isInputValid(): Boolean {

        if (Analytics.getBoolean("no_limit_input", false)) return true
         rootView?.findViewById<PasswordEditText>(R.id.et_login_input_password)?.getText()?.let {
             if (it.length !in 6..20) {
                 return false
             }
         }
         if (loginType == 1) {
             rootView?.findViewById<NumberEditText>(R.id.et_login_input_phone_number)?.text.toString().trim().run {
                 replace("[^\\d]".toRegex(), "")
             }.run {
                 val invalid = if (this.startsWith("1")) {
                     this.length != 11
                 } else {
                     this.length != 10
                 }
                 if (invalid)  return false
             }
         }
         return true
     }

    fun setPasswordErrorVisible(visible: Boolean) {
        // INVISIBLE keeps the error text's space, so hiding it does not shift the form. The
        // activated state of both inputs follows the same flag.
        rootView?.findViewById<TextView>(R.id.tv_password_incorrect)?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        rootView?.findViewById<NumberEditText>(R.id.et_login_input_phone_number)?.isActivated = visible
        rootView?.findViewById<PasswordEditText>(R.id.et_login_input_password)?.isActivated = visible
    }

    private val viewCache = mutableMapOf<Int, View>()
    override fun clearCache() {
        viewCache.clear()
    }

    /**
     * Caches each lookup by id. A lookup that finds nothing returns null without caching, so a
     * later call retries. The cast is unchecked, and a wrong type yields null.
     */
    fun <T : View> cachedView(id: Int): T? {
        if (!viewCache.containsKey(id)) {
            viewCache[id] = view?.findViewById<View>(id) ?: return null
        }
        return viewCache[id] as? T
    }
}
