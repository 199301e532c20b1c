/*
 * Shows the results of a vanity phone number search and lets the user refine the search or pick a
 * number. onCreate builds the view binding by hand and seeds both inputs and the areaCode and
 * vanity fields from intent extras. It fills the list from a serialized number list and wires the
 * search icon and the keyboard search action to a 500 ms debounced search run in searchScope.
 * bindHolder styles each row: it colours the area code and marks the digits that spell the vanity
 * term. Choosing a row notifies a navigator kept in RtProperties, if there is one, and then opens
 * the confirmation screen.
 */
package com.tz.android.businessline.subscribe

import kotlinx.coroutines.MainScope
import app.subscribe.phonenumber.PhoneNumberAdapter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.subscribe.phonenumber.ConfirmPhoneNumberActivity
import com.tz.android.businessline.widget.ELFormInputItem
import com.tz.lib.widget.TZUIToolbar
import app.views.ActivityVanitySearchResultBinding
import app.media2.AlphanumericInputFilter
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import subscribe.SubscribeService
import app.util4.AppUtils
import java.util.Locale

class SearchNumberVanityResultActivity : BaseChatActivity() {
    val logTag = "VanityResultActivity"

    /**
     * Assigned in onCreate before setContentView; onResume and every listener read it, so none of
     * them may run before onCreate.
     */
    lateinit var binding: ActivityVanitySearchResultBinding

    /**
     * Runs the coroutines started by search on the main thread; onDestroy cancels it, which also
     * cancels any search still running.
     */
    private val searchScope = MainScope()

    /**
     * Filled only from the intent extras in this file; bindHolder reads areaCode and vanity to
     * decide what to highlight.
     */
    var areaCode: String? = null
    var vanity: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_vanity_search_result, null, false)

        // Every view of the layout must be present, otherwise inflation fails with the missing ID
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val areaCodeInput = requireChild<ELFormInputItem>(R.id.area_code_input)
        requireChild<TextView>(R.id.area_code_tip)
        requireChild<ImageView>(R.id.no_result_icon)
        val noResultStatus = requireChild<ConstraintLayout>(R.id.no_result_status)
        requireChild<TextView>(R.id.no_result_txt_tip_1)
        requireChild<TextView>(R.id.no_result_txt_tip_2)
        requireChild<TextView>(R.id.number_to_contain_tip)
        val recyclerView = requireChild<RecyclerView>(R.id.recycler_view)
        requireChild<TextView>(R.id.result_tip)
        requireChild<ConstraintLayout>(R.id.search_area)
        val searchIcon = requireChild<ImageView>(R.id.search_icon)
        val searchResultArea = requireChild<ConstraintLayout>(R.id.search_result_area)
        requireChild<TZUIToolbar>(R.id.toolbar)
        val vanityInput = requireChild<ELFormInputItem>(R.id.vanity_input)
        // The binding is built only after every required view has been found, so a layout missing
        // any of these IDs fails here.
        binding = ActivityVanitySearchResultBinding(rootView as ConstraintLayout, areaCodeInput, noResultStatus,
            recyclerView, searchIcon, searchResultArea, vanityInput)
        setContentView(binding.root)

        // Each extra both fills its input and sets the matching field; a missing extra leaves the
        // input empty and the field null.
        intent?.getStringExtra("area_code")?.let {
            binding.areaCodeInput.editText?.setText(it)
            areaCode = it
        }

        intent?.getStringExtra("vanity")?.let {
            binding.vanityInput.editText?.setText(it)
            vanity = it
        }

        val search: (String, String) -> Unit = { areaCode, vanity ->
            searchScope.launch {
                // VanitySearchCoroutine receives the activity and the typed strings, and runs
                // inside the coroutine launched in searchScope.
                VanitySearchCoroutine(this@SearchNumberVanityResultActivity, areaCode, vanity).invoke(this)
            }
        }

        // Restarts the delayed search each time it is called
        val debounceSearch: () -> Boolean = {
            if (binding.areaCodeInput.tag is Runnable) {
                // The pending Runnable is kept in the view's tag so the next call can cancel it;
                // for example, three taps within 500 ms run one search, 500 ms after the last tap.
                binding.areaCodeInput.removeCallbacks(binding.areaCodeInput.tag as Runnable)
            }
            binding.areaCodeInput.tag = Runnable {
                // The inputs are read when the Runnable fires, not when it is posted, so edits
                // made during the delay are included.
                search(binding.areaCodeInput.editText?.text.toString(), binding.vanityInput.editText?.text.toString())
            }
            binding.areaCodeInput.postDelayed(binding.areaCodeInput.tag as Runnable, 500L)
        }

        binding.areaCodeInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit first clears the old error, so the toll-free error below stays only
                // while the current text matches.
                if (binding.areaCodeInput.error != null)
                    binding.areaCodeInput.error = null
                if (AppUtils.isTollFreeNumber(binding.areaCodeInput.editText?.text.toString())) {
                    binding.areaCodeInput.error = getString(R.string.vanity_search_toll_free_number_error)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.vanityInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.vanityInput.error != null)
                    binding.vanityInput.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The keyboard search action also reaches the search through performClick on this icon, so
        // both paths share the debounce.
        binding.searchIcon.setOnClickListener { debounceSearch() }

        // 只能输入7位字母或数字
        binding.vanityInput.editText?.filters = arrayOf(InputFilter.LengthFilter(7), AlphanumericInputFilter())

        val onEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Fewer than three area-code characters shows the example error instead of
                // searching; true is returned in both cases so the search action is consumed.
                if ((binding.areaCodeInput.editText?.text?.length ?: 0) >= 3) {
                    binding.searchIcon.performClick()
                } else {
                    binding.areaCodeInput.error = getString(R.string.e_g_203)
                }
                true
            } else {
                // Other actions return false and get the default handling.
                false
            }
        }
        binding.areaCodeInput.editText?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.vanityInput.editText?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.areaCodeInput.editText?.setOnEditorActionListener(onEditorActionListener)
        binding.vanityInput.editText?.setOnEditorActionListener(onEditorActionListener)

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager

        val bindHolder: (TextView, TextView, PhoneNumber) -> Unit = { numberTitleViewHolder: TextView,
                                                                      numberTagsViewHolder: TextView,
                                                                      phoneNumberItem: PhoneNumber ->
            try {
                val roomNumber = AppUtils.formatPhoneNumber(phoneNumberItem.phoneNumber, false)
                val spannableString1 = SpannableString(roomNumber)

                // isDigitsOnly is true for an empty or all-digit vanity input, so the second
                // styled line is built only when the term contains a letter.
                val hasVanityNumber = !TextUtils.isDigitsOnly(binding.vanityInput.editText?.text.toString())

                val spannableString2 = if (hasVanityNumber) {
                    SpannableString(roomNumber)
                } else null

                // Uses the areaCode field, so a null field becomes the text "null". The
                // case-insensitive match counts only at indexes 0 to 3, which allows a short
                // prefix before the area code.
                val areaCode = areaCode.toString()
                val spanAreaCodeStart = spannableString1.indexOf(areaCode, 0, true)
                if (spanAreaCodeStart in 0..3) {
                    val spanAreaCodeEnd = spanAreaCodeStart + areaCode.length

                    // The same span object is put on both strings, so the area code gets the same
                    // colour in both lines.
                    val colorSpan = ForegroundColorSpan(resources.getColor(R.color.label_blue))
                    spannableString1.setSpan(colorSpan, spanAreaCodeStart, spanAreaCodeEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableString2?.setSpan(colorSpan, spanAreaCodeStart, spanAreaCodeEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                // The number's own special string wins over the vanity field. Locale.ROOT keeps
                // the upper-casing independent of the device locale.
                var specialNumberString = (phoneNumberItem.specialNumberString ?: vanity ?: "").uppercase(Locale.ROOT)

                var startIndex = 0
                val matchText = StringBuffer()
                val spanIndexList = ArrayList<Int>()
                if (specialNumberString.isNotEmpty()) {
                    val text = vanity
                    if (!text.isNullOrEmpty()) {
                        // The loop variable is unused; the loop only advances startIndex once per
                        // character of the formatted number.
                        for (c in spannableString1) {
                            matchText.replace(0, matchText.length, "")
                            spanIndexList.clear()
                            // Matching starts at the sixth character, so the area code part is
                            // skipped. Each window collects at most eight digits, or stops earlier
                            // when they equal the special number.
                            if (startIndex > 4) {
                                var i = 0
                                while (startIndex + i < spannableString1.length && matchText.length <= 7) {
                                    val j = startIndex + i
                                    val cj = spannableString1[j]
                                    if (cj.isDigit()) {
                                        matchText.append(cj)
                                        spanIndexList.add(j)
                                    }
                                    // The check runs after every character, so the window stops as
                                    // soon as its digits spell the special string, even before
                                    // eight digits.
                                    if (matchText.toString() == specialNumberString) {
                                        break
                                    }
                                    i++
                                }

                                // A match keeps the window's positions in spanIndexList and leaves
                                // the loop; otherwise the window is emptied so a failed attempt
                                // leaves nothing behind.
                                if (matchText.toString() == specialNumberString) {
                                    break
                                }

                                matchText.replace(0, matchText.length, "")
                                spanIndexList.clear()
                            }

                            startIndex++
                        }

                        // This holds only after a full match, because every failed window empties
                        // the list. For example, a special string "5551234" whose digits are found
                        // from index 6 gives seven positions, one for each character of the term.
                        if (specialNumberString.length == spanIndexList.size) {
                            val matchStr = binding.vanityInput.editText?.text.toString().uppercase(Locale.ROOT)

                            spanIndexList.forEachIndexed { index, startIndex ->
                                matchStr.takeIf { it.length == specialNumberString.length }?.let { specialNumberString = it }
                                spannableString1.setSpan(VanityDigitSpan(specialNumberString, index, this@SearchNumberVanityResultActivity),
                                    startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                spannableString2?.setSpan(ForegroundColorSpan(resources.getColor(R.color.label_blue)),
                                    startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }

                numberTitleViewHolder.text = spannableString1
                // The second line is shown only when it exists and is not equal to the title text;
                // otherwise the tags view is hidden.
                spannableString2?.takeIf { it != spannableString1 }?.let {
                    numberTagsViewHolder.visibility = View.VISIBLE
                    numberTagsViewHolder.text = it
                } ?: run {
                    numberTagsViewHolder.visibility = View.GONE
                }
            } catch (e: Throwable) {
                // Any failure while styling only prints the trace; views not yet assigned keep
                // their earlier content.
                e.printStackTrace()
            }
        }
        // Sets inAndAppNumType to 1 on the chosen number before passing it on. The
        // SubscribeNavigator stored under "INumberChoseCtx" is told first, if present, and the
        // confirmation screen opens in every case.
        val onPhoneNumberSelect: (PhoneNumber) -> Unit = { phoneNumber ->
            phoneNumber.inAndAppNumType = 1

            val ctx = RtProperties.get("INumberChoseCtx")
            if (ctx is SubscribeService.SubscribeNavigator) {
                ctx.onNumberChosen(this@SearchNumberVanityResultActivity, phoneNumber)
            }

            ConfirmPhoneNumberActivity.Launcher.start(this@SearchNumberVanityResultActivity, phoneNumber)
        }
        // The adapter starts with an empty list; items from the intent are added just below.
        binding.recyclerView.adapter = PhoneNumberAdapter(bindHolder, ArrayList(), onPhoneNumberSelect)

        // A missing, wrongly typed or empty extra shows the no-result view instead of the list.
        val numberList = intent?.getSerializableExtra("number_list") as? ArrayList<PhoneNumber>
        if (!numberList.isNullOrEmpty()) {
            binding.searchResultArea.visibility = View.VISIBLE
            binding.noResultStatus.visibility = View.GONE

            (binding.recyclerView.adapter as? PhoneNumberAdapter)?.replaceItems(numberList)
        } else {
            binding.searchResultArea.visibility = View.GONE
            binding.noResultStatus.visibility = View.VISIBLE
        }

        // Moves focus to the root so that neither input holds focus when the screen first appears.
        binding.root.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // FOCUS_BEFORE_DESCENDANTS lets the root take focus ahead of its children, so focus moves
        // off the area code input when the screen returns.
        binding.root.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        binding.areaCodeInput.clearFocus()
        binding.root.requestFocus()
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, so no search coroutine keeps running
        // after the activity is destroyed.
        searchScope.cancel()
        super.onDestroy()
    }

    companion object {
        const val ZERO = 0
    }
}
