/*
 * Builds the vanity number search form and keeps binding.labelText enabled only while the first
 * input holds at least three characters that are not a toll-free number. Both inputs share one
 * update lambda through two text watchers. They also share one focus listener, which records the
 * last focused field and logs a per-field event, and one editor action that turns the keyboard
 * search key into a labelText click. The binding lives from onCreateView to onDestroyView, and
 * focusedView lets onFocusRequest return focus to the field used last.
 */
package subscribe

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.util.AnalyticsLogger
import app.media2.AlphanumericInputFilter
import app.setting.tasks.ViewClickListener
import me.easyline.call.text.R
import app.chat.ui2.BaseChatFragment
import app.util4.AppUtils
import app.views.FormItemsBinding
import com.tz.android.businessline.widget.ELFormInputItem

class VanitySearchFragment : BaseChatFragment(), FocusRequestListener {
    companion object{
        const val REQUEST_CODE = 0
    }

    private var _binding: FormItemsBinding? = null

    /**
     * Throws when read outside the view's lifetime, because _binding is null before onCreateView
     * and after onDestroyView.
     */
    val binding: FormItemsBinding
        get() = _binding!!

    /**
     * Last input that gained focus; it is cleared together with the binding so no destroyed view
     * is held.
     */
    private var focusedView: View? = null

    /**
     * Attached to the first input only; besides refreshing the button it manages that input's
     * toll-free error.
     */
    class VanityTextWatcher(private val updateButton: (Editable?) -> Unit, private val fragment: VanitySearchFragment)
        : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            updateButton(s)
            // The old error is cleared before the toll-free check, so the shown error always
            // matches the current text and disappears once the text is no longer toll-free.
            if (fragment.binding.firstInput.error != null){
                fragment.binding.firstInput.error = null
            }
            if (AppUtils.isTollFreeNumber(fragment.binding.firstInput.editText?.text.toString())){
                fragment.binding.firstInput.error = fragment.getString(R.string.vanity_search_toll_free_number_error)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    /**
     * Passes while the first input does not hold a toll-free number (VanityTextWatcher shows the
     * error for one).
     */
    class VanityTextFilter(private val fragment: VanitySearchFragment) {
        fun invoke(): Boolean = !AppUtils.isTollFreeNumber(fragment.binding.firstInput.editText?.text.toString())
    }
    /**
     * Attached to the second input so edits there also rerun the button check, which still looks
     * only at the first input.
     */
    class VanityLengthWatcher(private val updateButton: (Editable?) -> Unit)
        : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            updateButton(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_vanity, container, false)

        // ID of the first required view that is missing, reported below
        var missingId = R.id.area_code_input
        // Each required view is looked up in turn, and missingId moves ahead only after a view is
        // found. For example, with tip_1 absent the chain stops there and the exception names
        // tip_1. The three tip views are only checked, not kept in the binding.
        val areaCodeInput = ViewBindings.findChildViewById(view, R.id.area_code_input) as ELFormInputItem?
        if (areaCodeInput != null) {
            missingId = R.id.area_code_tip
            if ((ViewBindings.findChildViewById(view, R.id.area_code_tip) as TextView?) != null) {
                missingId = R.id.tip_1
                if ((ViewBindings.findChildViewById(view, R.id.tip_1) as TextView?) != null) {
                    missingId = R.id.tv_action_btn
                    val actionButton = ViewBindings.findChildViewById(view, R.id.tv_action_btn) as TextView?
                    if (actionButton != null) {
                        missingId = R.id.vanity_input
                        val vanityInput = ViewBindings.findChildViewById(view, R.id.vanity_input) as ELFormInputItem?
                        if (vanityInput != null) {
                            missingId = R.id.vanity_tip
                            if ((ViewBindings.findChildViewById(view, R.id.vanity_tip) as TextView?) != null) {
                                val root = view as ConstraintLayout
                                _binding = FormItemsBinding(actionButton, root, areaCodeInput, vanityInput)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView(){
        super.onDestroyView()
        focusedView = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, two characters leave labelText disabled; three or more enable it unless
        // AppUtils reports the text as toll-free.
        val updateButton: (Editable?) -> Unit = {
            val editText = binding.firstInput.editText

            val textInput1 = editText?.text?.length ?: 0 >= 3
            binding.labelText.isEnabled = textInput1 && (VanityTextFilter(this).invoke())
        }

        binding.firstInput.editText?.addTextChangedListener(VanityTextWatcher(updateButton ,this))
        binding.secondInput.editText?.addTextChangedListener(VanityLengthWatcher(updateButton))
        binding.labelText.setOnClickListener(ViewClickListener(this, 14))


        // 埋点
        fun track(eventId: Int, data1 : String, data2 : String?){
            val data: MutableMap<String, String?> = mutableMapOf()

            data[data1] = data2
            AnalyticsLogger.logEvent(eventId, data, 12)
        }

        // Only gaining focus matters here: it records the view for onFocusRequest and logs event
        // 89 or 90 depending on which input it is.
        val theFocus =   View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusedView = v
                if (v == binding.firstInput.editText){
                    track(89, "type", "Vanity")
                }
                if (v == binding.secondInput.editText){
                    track(90, "type", "Vanity")
                }
            }
        }
        binding.firstInput.editText?.onFocusChangeListener = theFocus
        binding.secondInput.editText?.onFocusChangeListener = theFocus

        // 第二个文本框过滤器，限制文本长度
        binding.secondInput.editText?.filters = arrayOf(InputFilter.LengthFilter(7), AlphanumericInputFilter())

        // On the search key, three or more characters reuse the click listener through
        // performClick, and fewer show an error on the first input. The search action is consumed
        // either way, and other actions return false.
        val action = TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val length = binding.firstInput.editText?.text?.length ?: 0
                if (length >= 3) {
                    // Search
                    binding.labelText.performClick()
                }else {
                    binding.firstInput.error = getString(R.string.e_g_203)
                }

                true
            } else false
        }

        binding.firstInput.editText?.imeOptions = EditorInfo.IME_ACTION_SEARCH

        binding.secondInput.editText?.imeOptions =EditorInfo.IME_ACTION_SEARCH

        binding.firstInput.editText?.setOnEditorActionListener(action)

        binding.secondInput.editText?.setOnEditorActionListener(action)
    }

    /**
     * Only a forced request acts: focus goes back to the last focused input, or to the first input
     * if none has been focused yet, and event 88 is logged.
     */
    override fun onFocusRequest(force: Boolean)  {
        if (force) {
            (focusedView ?: binding.firstInput.editText)?.requestFocus()

            val data: MutableMap<String, String?> = mutableMapOf()
            data["type"] = "Vanity"
            AnalyticsLogger.logEvent(88, data, 12)
        }
    }
}
