/*
 * Runs one UI action on an untyped target, choosing the action by an integer op code and casting
 * the target to the type that branch expects. A caller builds the task with a target and a code
 * and hands it to whatever runs a Runnable, and run then performs exactly one branch. If the
 * target does not fit the cast for its code, run throws, except in branch 6, whose cast accepts
 * null. Codes 0 to 15 are handled one by one, and any other code flushes a PcContactHelper's
 * pending query callbacks.
 */
package account.signin.tasks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.chat.PlacesSearcher
import app.chat.ui.CreateChatContactTargetHolder
import app.contact2.PcContactHelper
import app.contact2.QueryCallback
import app.contact3.ContactListAdapter
import app.media2.AudioPlayHelper
import app.media2.AudioPlayer
import app.setting.tasks.AutoReplyAdapter
import app.toast.Toaster
import app.util4.AppUtils
import com.tz.android.account.ui.InputVerificationCodeFragment
import com.tz.android.account.ui.LoginFragment
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.businessline.setting.ProfileSettingActivity
import com.tz.android.businessline.setting.TextShortCutItemEditActivity
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.widget.ELTipAView
import com.tz.android.businessline.widget.LiveChatFloatView
import com.tz.android.businessline.widget.NumberEditText
import com.tz.android.businessline.widget.PasswordEditText
import com.tz.lib.widget.TZUILoadingButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.easyline.call.text.R

// Runs one of several UI actions on the given target, selected by opCode.
class ViewActionTask(val target: Any?, val opCode: Int) : Runnable{
    override fun run() {
        when (opCode) {
            0 -> {
                val rootView: View = target as View
                rootView.findViewById<NumberEditText>(R.id.et_input_phone_number).requestFocus()
            }
            1 -> {
                val fragment = target as InputVerificationCodeFragment
                // Skips the work when the fragment has no activity or its activity is finishing.
                // The null check runs first, so the `?: false` fallback is only reached for a
                // non-null activity.
                if (fragment.lifecycleActivity != null && !(fragment.lifecycleActivity?.isFinishing ?: false)) {
                    val liveBtn = fragment.rootView?.findViewById<LiveChatFloatView>(R.id.live_chat_float)
                    liveBtn?.visibility = View.VISIBLE
                    // The float view is looked up again here instead of reusing liveBtn. The
                    // listener gets the fragment and code 1, so its behaviour depends on what
                    // ClickDispatcher3 does with that code.
                    fragment.rootView?.findViewById<LiveChatFloatView>(R.id.live_chat_float)?.setOnClickListener(ClickDispatcher3(
                        fragment, 1))
                }
            }
            2 -> {
                val fragment = target as LoginFragment
                // Nothing happens when the root view is null. The password falls back to an empty
                // string when its field is missing.
                fragment.rootView?.let { view ->
                    val phoneNumberStr = AppUtils.normalizeUsNumber(view.findViewById<NumberEditText>(R.id.et_login_input_phone_number).getACPhoneNumber())
                    val pwd = fragment.rootView!!.findViewById<PasswordEditText>(R.id.et_login_input_password)?.getText() ?: ""
                    // The button shows its loading state before sign-in starts. Sign-in is
                    // launched on the main dispatcher, so run returns without waiting for it.
                    fragment.rootView?.findViewById<TZUILoadingButton>(R.id.tv_sign_in)?.showLoading()
                    CoroutineScope(Dispatchers.Main).launch { doSignIn(fragment, phoneNumberStr, pwd) }
                }
            }
            3 -> {
                val activity = target as CreateChatActivity
                activity.onBackPressed()
            }
            4 -> {
                val holder = target as CreateChatContactTargetHolder
                val targetsListener = holder.targetsListener
                // Passes the holder's current targets. When there is no listener, nothing is
                // reported.
                targetsListener?.onTargetsChanged(holder.targets)
            }
            5 -> {
                (target as ELTipAView).tip_txt_1.setSelected(true)
            }
            6 -> {
                // This nullable cast lets a null target through, and the safe call then skips it.
                val listener = target as PlacesSearcher.PlacesResultListener?
                listener?.onPlacesFound(null)
            }
            7 -> {
                val listener = (target as ContactListAdapter).listener
                listener?.onSelectAll()
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?, Throwable?) -> Unit
                // The callback always gets a null result together with a failure.
                callback.invoke(null, Throwable("upload html failed or canceled"))
            }
            9 -> {
                (target as AudioPlayer.AudioPlayTask).callback.onStart()
            }
            10 -> {
                val listener = (target as AudioPlayHelper.PlayTask).listener
                // Reports progress as 100 and nothing earlier.
                listener?.onProgress(100)
            }
            11 -> {
                (target as AutoReplyAdapter).notifyDataSetChanged()
            }
            12 -> {
                (target as ProfileSettingActivity).refreshUi()
            }
            13 -> {
                val activity = target as TextShortCutItemEditActivity
                try {
                    activity.contentView.requestFocus()
                    val editText = activity.contentView
                    // Places the caret after the saved content, or at 0 when it is null. A null
                    // editItem throws here and is caught below, so the keyboard is not shown.
                    editText.setSelection(activity.editItem!!.content?.length ?: 0)
                    val focusedText = activity.contentView
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(focusedText, InputMethodManager.SHOW_FORCED)
                } catch (e: Throwable) {
                    // Any failure in the focus, caret or keyboard steps is printed and swallowed.
                    e.printStackTrace()
                }
            }
            14 -> {
                val activity = target as SubscriptionExpiredV2Activity
                // Dismisses the dialog first, then switches the screen to its error state and
                // shows a network-error toast.
                activity.dismissDialog()
                SubscriptionExpiredV2Activity.showErrorState(activity)
                Toaster.showResource(R.string.network_error)
            }
            // Reports an empty-number error with a null result.
            15 -> {
                (target as QueryCallback).onResult(Throwable("number is Empty"), null)
            }
            else -> {
                // This is the default branch for every code outside 0 to 15.
                val helper = target as PcContactHelper
                val result = helper.cachedResult
                // With no cached result, the pending callbacks stay queued for a later run.
                if (result != null) {
                    val callbacks = mutableListOf<QueryCallback>()
                    // Copies and clears the queue under its lock, then delivers outside the lock.
                    // For example, with three queued callbacks, all three are moved into the copy,
                    // the queue becomes empty, and each one receives result.error and
                    // result.contacts once. Callbacks queued during delivery wait for the next
                    // flush.
                    synchronized(helper.pendingCallbacks) {
                        callbacks.addAll(helper.pendingCallbacks)
                        helper.pendingCallbacks.clear()
                    }
                    callbacks.forEach {
                        it.onResult(result.error, result.contacts)
                    }
                }
            }
        }
    }
}
