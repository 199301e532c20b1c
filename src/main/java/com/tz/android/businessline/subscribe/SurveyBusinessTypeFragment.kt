/*
 * Runs the survey step where the user picks a business type from a list or types a custom one,
 * then submits it with an email. onCreateView builds the binding. onViewCreated reads the email
 * and a type array from the host activity's intent, and fetches the list if the array is absent or
 * empty. setupTypeList then installs an adapter. businessType is state shared by several paths:
 * list clicks and the "other" toggle write it, and the Continue and close buttons read it.
 * Continue stays disabled until one of these paths enables it, and navigation to the user-needs
 * step happens only after setTypeNeeds reports success.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import binding.BusinessTypeBinding
import com.tz.lib.widget.TZUIToolbar
import app.chat.ui2.BaseChatFragment
import app.chat.util.AnalyticsLogger
import app.util3.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import subscribe.BusinessTypeAdapter
import subscribe.fetchBusinessTypes

class SurveyBusinessTypeFragment : BaseChatFragment() {
    /**
     * Assigned in onCreateView. Every listener and setupTypeList read it afterwards, so touching
     * it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BusinessTypeBinding
    @JvmField
    var typeAdapter: BusinessTypeAdapter? = null
    /**
     * Holds the current choice. It stays empty until a list item is clicked or the "other" toggle
     * runs with text in the input, and it is sent to setTypeNeeds and analytics as-is.
     */
    var businessType: String = ""
    /**
     * Filled from the hosting activity's "email" extra in onViewCreated; it falls back to an empty
     * string when the extra or the Activity is absent.
     */
    var email: String = ""
    companion object {
        const val defaultIndex: Int = 0
        const val NO_VALUE = 0
    }

    override fun getPageName(): String = "Page_BusinessTypeSetting_Enter"


    /**
     * Only called with a list to show. The fetch path skips it for an empty result, so the "other"
     * option and the adapter stay unset in that case.
     */
    private fun setupTypeList(businessTypeList: List<String>) {
        binding.tvOtherBusinessType.visibility = View.VISIBLE
        val adapter = BusinessTypeAdapter(businessTypeList)
        typeAdapter = adapter
        // A list pick replaces any custom text as businessType and enables Continue. If "other"
        // was selected, it is deselected and its input is collapsed, so only one source of
        // businessType is active at a time.
        adapter.onItemClickListener = { text ->
            businessType = text
            binding.tvContinue.isEnabled = true
            if (binding.tvOtherBusinessType.isSelected) {
                binding.tvOtherBusinessType.isSelected = false
                // The pencil icon is restored only when the label no longer reads the default
                // add_other text.
                if (getString(R.string.add_other) != binding.tvOtherBusinessType.text.toString()) {
                    binding.tvOtherBusinessType.also {
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            requireContext().getDrawable(R.drawable.icon_write),
                            null
                        )
                    }
                }
                // The keyboard is hidden only while the input was showing, before that input is
                // removed with GONE.
                if (binding.etInputOtherBusinessType.visibility == View.VISIBLE) {
                    KeyboardUtils.hideSoftKeyboard(context)
                    binding.etInputOtherBusinessType.visibility = View.GONE
                }
            }
        }
        // Assigned after the click listener is set, so the adapter reaches the RecyclerView with
        // its callback already in place.
        binding.recyclerView.adapter = typeAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each required child is looked up in turn. missingId is updated before every lookup, so
        // the exception names the first absent view. For example, if tv_continue is missing, the
        // lookups stop there and its resource name appears in the message.
        val view = inflater.inflate(R.layout.fragment_survey_business_type, container, false)
        var missingId = R.id.et_input_other_business_type
        val etInputOtherBusinessType =
            ViewBindings.findChildViewById(view, R.id.et_input_other_business_type) as EditText?
        if (etInputOtherBusinessType != null) {
            missingId = R.id.layout_type
            val layoutType = ViewBindings.findChildViewById(view, R.id.layout_type) as NestedScrollView?
            if (layoutType != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.space
                    val space = ViewBindings.findChildViewById(view, R.id.space) as Space?
                    if (space != null) {
                        missingId = R.id.space_2
                        val space2 = ViewBindings.findChildViewById(view, R.id.space_2) as Space?
                        if (space2 != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as TZUIToolbar?
                            if (toolbar != null) {
                                missingId = R.id.tv_continue
                                val tvContinue = ViewBindings.findChildViewById(view, R.id.tv_continue) as TextView?
                                if (tvContinue != null) {
                                    missingId = R.id.tv_other_business_type
                                    val tvOtherBusinessType =
                                        ViewBindings.findChildViewById(view, R.id.tv_other_business_type) as TextView?
                                    if (tvOtherBusinessType != null) {
                                        missingId = R.id.tv_title
                                        val tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
                                        if (tvTitle != null) {
                                            // The inflated root must be a LinearLayout; any other
                                            // root type fails this cast with ClassCastException.
                                            val root = view as LinearLayout
                                            binding = BusinessTypeBinding(
                                                root,
                                                etInputOtherBusinessType,
                                                layoutType,
                                                recyclerView,
                                                space,
                                                space2,
                                                toolbar,
                                                tvContinue,
                                                tvOtherBusinessType,
                                                tvTitle
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Continue starts disabled until a list item or non-empty custom text provides a
        // businessType.
        binding.tvContinue.isEnabled = false
        // The flexbox manager lays items in rows that wrap and centres each row.
        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
            binding.recyclerView.layoutManager = this
        }
        // The fragment's context is expected to be the hosting Activity. If it is not, the safe
        // cast yields null and email becomes an empty string.
        email = (this.context as? Activity)?.intent?.getStringExtra("email") ?: ""
        val typeArray = (this.context as? Activity)?.intent?.getStringArrayExtra("typeArray")
        // A non-empty array passed by the caller is used directly. Otherwise the list is fetched
        // in a coroutine tied to the view lifecycle, which is cancelled when the view is
        // destroyed, so setupTypeList never runs against a dead binding.
        if (typeArray.isNullOrEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                val typeList = fetchBusinessTypes()
                if (typeList.isNotEmpty()) {
                    setupTypeList(typeList)
                }
            }
        } else {
            setupTypeList(typeArray.toList())
        }
        binding.tvOtherBusinessType.setOnClickListener {
            binding.tvOtherBusinessType.apply {
                // The selection flips on each click. Selecting shows the input and clears the
                // right-hand icon; unselecting hides the input and restores the pencil icon.
                isSelected = !isSelected
                if (isSelected) {
                    binding.etInputOtherBusinessType.apply {
                        visibility = View.VISIBLE
                        // Focus and keyboard are requested only when the input is empty, so
                        // returning to existing text does not pop the keyboard.
                        if (this.text.isNullOrEmpty()) {
                            requestFocus()
                            KeyboardUtils.showSoftKeyboard(context)
                        }
                    }
                    binding.tvOtherBusinessType.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                } else {
                    binding.etInputOtherBusinessType.apply {
                        visibility = View.GONE
                        if (this.text.isNullOrEmpty()) {
                            KeyboardUtils.hideSoftKeyboard(context)
                        }
                    }
                    binding.tvOtherBusinessType.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        view.context.getDrawable(R.drawable.icon_write),
                        null
                    )
                }
                // This runs in both toggle directions. With text "Bakery" in the input,
                // unselecting "other" still leaves Continue enabled and businessType set to
                // "Bakery". With an empty input, Continue is disabled and businessType keeps its
                // previous value.
                binding.tvContinue.isEnabled =
                    binding.etInputOtherBusinessType.text.isNullOrEmpty().not()
                if (binding.tvContinue.isEnabled) {
                    businessType = binding.etInputOtherBusinessType.text.toString()
                }
            }
        }
        binding.tvContinue.setOnClickListener {
            AnalyticsLogger.logEvent(BusinessLineEventNames.SURVEY_BUSINESS_TYPE_MODIFY_CONFIRM_CLICK)
            val setNeedsParams = SetTypeNeedsParams(email, businessType)
            // This coroutine uses the fragment's lifecycleScope, not the view's. If setTypeNeeds
            // returns false, the user stays on this screen with no further action.
            lifecycleScope.launch {
                val success = setTypeNeeds(setNeedsParams)
                if (success) {
                    findNavController().navigate(R.id.go_to_user_needs)
                }
            }
        }
        binding.toolbar.setOnLeftMenuClickListener {
            findNavController().popBackStack()
        }
        // finish() only schedules the activity to close, so the analytics call after it still runs
        // with the current businessType.
        binding.toolbar.setOnRightMenuClickListener {
            ((this.context as? Activity)?.finish())
            val attrs = LinkedHashMap<String, String>()
            attrs["businessType"] = businessType
            AnalyticsLogger.trackButtonEvent(68, attrs)
        }
    }

}
