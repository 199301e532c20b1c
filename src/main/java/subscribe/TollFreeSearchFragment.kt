/*
 * Fragment for a toll-free search form with two form inputs and an action button. onCreateView
 * looks up every required child view and packs four of them into an InputBinding, throwing if any
 * is absent. onViewCreated then wires watchers, filters, focus and editor-action listeners that
 * all reach the views through that binding, so they are only valid between onCreateView and
 * onDestroyView, which clears it. The button is enabled only while the container input holds
 * exactly three characters that AppUtils.isTollFreeNumber accepts. The last focused input is
 * remembered so onFocusRequest can put focus back there.
 */
package subscribe

import androidx.viewbinding.ViewBindings
import app.chat.util.AnalyticsLogger as EventLogger
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tz.android.businessline.widget.ELFormInputItem
import app.views.InputBinding
import app.media2.AlphanumericInputFilter
import app.setting.tasks.SwitchClickListener
import me.easyline.call.text.R
import app.chat.ui2.BaseChatFragment
import app.util4.AppUtils

class TollFreeSearchFragment : BaseChatFragment(), FocusRequestListener {

    /**
     * Last input to gain focus, set by the shared focus listener; while null, onFocusRequest falls
     * back to the container input.
     */
    @JvmField
    var focusedView: View? = null

    /**
     * A false request does nothing; a true one focuses the input and logs event 88 tagged
     * Toll-Free.
     */
    override fun onFocusRequest(focus: Boolean) {
        if (focus) {
            val et = focusedView ?: (binding!!.container as ELFormInputItem).editText
            et?.requestFocus()
            EventLogger.log(88, linkedMapOf("type" to "Toll-Free"), 12)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Non-null only from onCreateView until onDestroyView; the !! accesses in the listeners depend
     * on callbacks arriving only while the view exists.
     */
    @JvmField
    var binding: InputBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_search_tollfree, container, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.area_code_input
        val areaCodeInput = ViewBindings.findChildViewById(view, R.id.area_code_input) as ELFormInputItem?
        if (areaCodeInput != null) {
            missingId = R.id.area_code_tip
            // The three tip TextViews are only checked for presence and are not kept in the
            // binding.
            if (ViewBindings.findChildViewById(view, R.id.area_code_tip) as TextView? != null) {
                missingId = R.id.tip_1
                if (ViewBindings.findChildViewById(view, R.id.tip_1) as TextView? != null) {
                    missingId = R.id.toll_free_tip
                    if (ViewBindings.findChildViewById(view, R.id.toll_free_tip) as TextView? != null) {
                        missingId = R.id.tv_action_btn
                        val actionButton = ViewBindings.findChildViewById(view, R.id.tv_action_btn) as TextView?
                        if (actionButton != null) {
                            missingId = R.id.vanity_input
                            val vanityInput = ViewBindings.findChildViewById(view, R.id.vanity_input) as ELFormInputItem?
                            if (vanityInput != null) {
                                // This cast assumes the layout root is a ConstraintLayout; any
                                // other root throws ClassCastException instead of the missing-view
                                // error.
                                val root = view as ConstraintLayout
                                binding = InputBinding(actionButton, root, areaCodeInput, vanityInput)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the first failed lookup; if tip_1 is absent, the message names the
        // tip_1 resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared so the fragment keeps no reference to views that have been torn down.
        focusedView = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.container as ELFormInputItem).editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = (binding!!.container as ELFormInputItem).editText?.text.toString()
                // Typing 8, 7, 7 calls this with lengths 1, 2 and 3; only at length 3 is the
                // number checked, enabling the button or showing the area-code error and disabling
                // it.
                if (text.length == 3) {
                    if (AppUtils.isTollFreeNumber(text)) {
                        binding!!.titleText.isEnabled = true
                    } else {
                        (binding!!.container as ELFormInputItem).error =
                            getString(R.string.support_area_code_877_866_855_only)
                        binding!!.titleText.isEnabled = false
                    }
                    // Returning here keeps a fresh error visible; the reset below runs only for
                    // other lengths.
                    return
                }
                // Any other length, such as deleting back from 877 to 87, disables the button and
                // clears an existing error.
                binding!!.titleText.isEnabled = false
                if ((binding!!.container as ELFormInputItem).error != null) {
                    (binding!!.container as ELFormInputItem).error = null
                }
            }

        })
        (binding!!.divider as ELFormInputItem).editText?.addTextChangedListener(EmptyTextWatcher())
        (binding!!.divider as ELFormInputItem).editText?.filters = arrayOf(
            InputFilter.LengthFilter(7),
            AlphanumericInputFilter(),
        )
        // The click is handled by SwitchClickListener with code 9.
        binding!!.titleText.setOnClickListener(SwitchClickListener(this, 9))

        // One listener serves both inputs; it records the focused view and logs event 89 or 90
        // depending on which input gained focus.
        val focusListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusedView = v
                if (v == (binding!!.container as ELFormInputItem).editText) {
                    EventLogger.log(89, linkedMapOf("type" to "Toll-Free"), 12)
                }
                if (v == (binding!!.divider as ELFormInputItem).editText) {
                    EventLogger.log(90, linkedMapOf("type" to "Toll-Free"), 12)
                }
            }
        }
        (binding!!.container as ELFormInputItem).editText?.onFocusChangeListener = focusListener
        (binding!!.divider as ELFormInputItem).editText?.onFocusChangeListener = focusListener

        // A search action from either input validates only the container input's text; a valid
        // number triggers the button's click path, otherwise the error is shown. Returning true
        // consumes the search action, and other actions return false for default handling.
        val editorActionListener =
            TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (AppUtils.isTollFreeNumber((binding!!.container as ELFormInputItem).editText?.text.toString())) {
                        binding!!.titleText.performClick()
                    } else {
                        (binding!!.container as ELFormInputItem).error =
                            getString(R.string.support_area_code_877_866_855_only)
                    }
                    handled = true
                }
                handled
            }
        (binding!!.container as ELFormInputItem).editText?.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        (binding!!.divider as ELFormInputItem).editText?.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
        (binding!!.container as ELFormInputItem).editText?.setOnEditorActionListener(editorActionListener)
        (binding!!.divider as ELFormInputItem).editText?.setOnEditorActionListener(editorActionListener)
    }

    /**
     * TextWatcher whose three callbacks all do nothing.
     */
    class EmptyTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
        }
    }
}
