/*
 * Screen with one text input whose content, once at least three characters long, drives a search
 * action. onCreateView checks four required views and builds an ItemBinding. onViewCreated wires
 * the input item in binding.divider: a watcher gates binding.detailText on length, and the
 * keyboard's search action clicks it. Focus gains are remembered in focusedView and logged, and
 * the keyboard is forced open after a delay. onFocusRequest reuses focusedView to restore focus,
 * and onDestroyView nulls both fields.
 */
package subscribe

import androidx.viewbinding.ViewBindings
import app.chat.util.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tz.android.businessline.widget.ELFormInputItem
import app.chat.ui2.BaseChatFragment
import app.setting.tasks.ViewClickListener
import me.easyline.call.text.R
import app.views.ItemBinding

class SearchLocalFragment : BaseChatFragment(), FocusRequestListener {
    var binding: ItemBinding? = null
    /**
     * Last view that gained focus through the input's focus listener. It is cleared in
     * onDestroyView so no destroyed view is held.
     */
    private var focusedView: View? = null
    override fun onFocusRequest(hasFocus: Boolean) {
        // A false hasFocus does nothing, not even logging. If focusedView and binding are both
        // null, the focus request is skipped but event 88 is still logged.
        if (hasFocus) {
            (focusedView ?: (binding?.divider as ELFormInputItem?)?.editText)?.requestFocus()
            AnalyticsLogger.logEvent(
                88, linkedMapOf(
                    "type" to "Local"
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_search_local, container, false)
        // id of the first required view that is missing from the layout
        var missingViewId = R.id.area_code_input
        val areaCodeInput = ViewBindings.findChildViewById(view, R.id.area_code_input) as ELFormInputItem?
        if (areaCodeInput != null) {
            // Each id is stored just before its lookup. For example, if tip_1 is absent, the loop
            // stops there and the resource name for R.id.tip_1 is reported.
            missingViewId = R.id.area_code_tip
            val areaCodeTip = ViewBindings.findChildViewById(view, R.id.area_code_tip) as TextView?
            if (areaCodeTip != null) {
                missingViewId = R.id.tip_1
                val tip1 = ViewBindings.findChildViewById(view, R.id.tip_1) as TextView?
                if (tip1 != null) {
                    missingViewId = R.id.tv_action_btn
                    val tvActionBtn = ViewBindings.findChildViewById(view, R.id.tv_action_btn) as TextView?
                    if (tvActionBtn != null) {
                        // binding is set only on success; a missing view leaves it null and
                        // onCreateView throws.
                        binding = ItemBinding(view as ConstraintLayout, areaCodeInput, areaCodeTip, tip1, tvActionBtn)
                        return view
                    }
                }
            }
        }
        val missingId: String = view.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        focusedView = null
        // After this, binding!! in the delayed task or listeners throws; the delayed keyboard task
        // catches that.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.divider as ELFormInputItem).editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Three is the minimum length: at 2 characters the action view is disabled, at 3
                // it is enabled. Null text counts as 0.
                binding!!.detailText.isEnabled = (s?.length ?: 0) >= 3
                // An error shown after a too-short search action is cleared on the next edit.
                if ((binding!!.divider as ELFormInputItem).error != null) (binding!!.divider as ELFormInputItem).error = null
            }
        })


        binding!!.detailText.setOnClickListener(ViewClickListener(this, 13))


        (binding!!.divider as ELFormInputItem).editText?.requestFocus()
        (binding!!.divider as ELFormInputItem).postDelayed({
            // Focus is requested again after 500 ms and the soft keyboard is forced open. The try
            // absorbs failures, for example requireActivity throwing once the fragment is
            // detached.
            try {
                (binding!!.divider as ELFormInputItem).editText?.requestFocus()
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    (binding!!.divider as ELFormInputItem).editText,
                    InputMethodManager.SHOW_FORCED
                )
            } catch (e: Throwable) {

            }

        }, 500)


        (binding!!.divider as ELFormInputItem).editText?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Remembered so onFocusRequest can return focus to this view; event 89 is logged
                // on each focus gain.
                focusedView = view
                AnalyticsLogger.logEvent(
                    89, linkedMapOf(
                        "type" to "Local"
                    )
                )
            }
        }


        (binding!!.divider as ELFormInputItem).editText?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        (binding!!.divider as ELFormInputItem).editText?.setOnEditorActionListener { _, actionId, _ ->
            var canResign = false
            // Only the search action is handled. With three or more characters it clicks the
            // action view, so its click listener runs. Otherwise it shows the e_g_203 string as
            // the input's error.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                canResign = true
                if (((binding!!.divider as ELFormInputItem).editText?.getText()?.length
                        ?: 0) >= 3
                ) binding!!.detailText.performClick() else (binding!!.divider as ELFormInputItem).error =
                    getString(R.string.e_g_203)
            }
            // True marks the search action as consumed; other actions return false so default
            // handling runs.
            canResign == true
        }


    }

    companion object {
        const val DEFAULT_KIND = 0
    }
}
