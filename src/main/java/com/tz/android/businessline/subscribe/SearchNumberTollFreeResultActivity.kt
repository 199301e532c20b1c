/*
 * Shows toll-free number search results and lets the user refine the search or pick a number.
 * onCreate inflates the layout and checks that every required view exists. It wraps the needed
 * views in a binding and prefills the area code and vanity inputs from the intent. It then fills
 * the list from a "number_list" extra or shows the empty state. Searches start from the search
 * icon or the keyboard action key, wait out a 500 ms debounce, and launch a coroutine that
 * receives this activity; each row is drawn by a callback that colours the area code and the
 * digits matching the vanity text.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import app.subscribe.phonenumber.PhoneNumberAdapter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.subscribe.phonenumber.ConfirmPhoneNumberActivity
import com.tz.android.businessline.widget.ELFormInputItem
import com.tz.lib.widget.TZUIToolbar
import app.chat.util.CoroutineUtils
import app.views.TollFreeResultBinding
import app.media2.AlphanumericInputFilter
import app.account2.ClickActionListener2
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import subscribe.SubscribeService
import app.toast.Toaster
import app.util4.AppUtils
import java.util.Locale
import kotlin.jvm.internal.Ref

class SearchNumberTollFreeResultActivity : BaseChatActivity() {
    /**
     * Looks up a child by id and casts it to T. A missing view fails at once with an exception
     * naming the resource, instead of a null surfacing later.
     */
    private inline fun <reified T : View> findRequired(root: View, id: Int): T {
        val view: T = ViewBindings.findChildViewById(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
        return view
    }

    /**
     * Assigned in onCreate before any listener is attached, so the callbacks below read it without
     * a check.
     */
    lateinit var binding: TollFreeResultBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the result is attached by setContentView further down.
        val root = layoutInflater.inflate(
            R.layout.activity_tollfree_search_result,
            null,
            false
        )

        val areaCodeInput = findRequired<ELFormInputItem>(root, R.id.area_code_input)
        // Views fetched without keeping the result are still required, because the lookup throws
        // if the layout lacks any of them.
        findRequired<TextView>(root, R.id.area_code_tip)
        findRequired<ImageView>(root, R.id.no_result_icon)
        val noResultStatus = findRequired<ConstraintLayout>(root, R.id.no_result_status)
        findRequired<TextView>(root, R.id.no_result_txt_tip_1)
        findRequired<TextView>(root, R.id.no_result_txt_tip_2)
        findRequired<TextView>(root, R.id.number_to_contain_tip)
        val recyclerView = findRequired<RecyclerView>(root, R.id.recycler_view)
        findRequired<TextView>(root, R.id.result_tip)
        findRequired<ConstraintLayout>(root, R.id.search_area)
        val searchIcon = findRequired<ImageView>(root, R.id.search_icon)
        val searchResultArea = findRequired<ConstraintLayout>(root, R.id.search_result_area)
        findRequired<TZUIToolbar>(root, R.id.toolbar)
        val vanityInput = findRequired<ELFormInputItem>(root, R.id.vanity_input)

        binding = TollFreeResultBinding(
            root as ConstraintLayout,
            areaCodeInput,
            noResultStatus,
            recyclerView,
            searchIcon,
            searchResultArea,
            vanityInput
        )

        setContentView(this.binding.root)
        // Each extra fills both the visible input and the matching field; onBind later reads
        // areaCode and vanity for highlighting.
        this.getIntent()?.getStringExtra("area_code")?.let { string ->
            binding.areaCodeInput.editText?.setText(string)
            this.areaCode = string
        }

        this.getIntent()?.getStringExtra("vanity")?.let { string ->
            binding.vanityInput.editText?.setText(string)
            this.vanity = string
        }

        // Each call launches a TollFreeSearchCoroutine that is given this activity and the two
        // strings.
        val search: (String, String) -> Unit = { areaCode: String, vanity: String ->
            CoroutineUtils.launch(
                CoroutineUtils.defaultScope(),
                null,
                TollFreeSearchCoroutine(this, areaCode, vanity),
                3
            )
        }

        // Debounces the search: the pending runnable is kept in the area code input's tag.
        val task: () -> Boolean = {
            val areaCodeTag = this.binding.areaCodeInput.getTag()
            if (areaCodeTag is Runnable) {
                // The previous runnable is cancelled before a new one is posted. Taps less than
                // 500 ms apart therefore produce one search, which runs 500 ms after the last tap.
                this.binding.areaCodeInput
                    .removeCallbacks(areaCodeTag)
            }

            this.binding.areaCodeInput.setTag(TollFreeSearchRunnable(this, search))
            this.binding.areaCodeInput.postDelayed(
                this.binding.areaCodeInput.getTag() as Runnable,
                500L
            )
        }

        // task is handed over inside a Ref.ObjectRef, and its Boolean result is the value returned
        // by postDelayed.
        this.binding.searchIcon.setOnClickListener(
            ClickActionListener2(
                this,
                Ref.ObjectRef<() -> Boolean>().apply { element = task },
                11
            )
        )

        this.binding.areaCodeInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any error shown on the field is cleared as soon as the user edits it.
                if (this@SearchNumberTollFreeResultActivity.binding.areaCodeInput
                        .error != null
                ) {
                    this@SearchNumberTollFreeResultActivity.binding.areaCodeInput
                        .error = null
                }

                // The toast appears only when the text is exactly three characters long and
                // AppUtils.isTollFreeNumber rejects it. Shorter or longer text is not checked
                // here.
                if (s != null && s.length == 3 && !AppUtils.isTollFreeNumber(
                        s.toString()
                    )
                ) {
                    Toaster.showResource(R.string.support_area_code_877_866_855_only)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        this.binding.vanityInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (this@SearchNumberTollFreeResultActivity.binding.vanityInput
                        .error != null
                ) {
                    this@SearchNumberTollFreeResultActivity.binding.vanityInput
                        .error = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        // Both inputs share this listener. Only action id 3, the one assigned through
        // setImeOptions below, is handled and consumed; other ids return false so the default
        // handling runs. The area code text is checked either way, so pressing the key in the
        // vanity field with a rejected area code puts the error on the area code input.
        val editorActionListener1: (TextView, Int, KeyEvent?) -> Boolean = f1@{ _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == 3) {
                if (AppUtils.isTollFreeNumber(
                        this.binding.areaCodeInput.editText?.getText().toString()
                    )
                ) {
                    this.binding.searchIcon.performClick()
                } else {
                    this.binding.areaCodeInput.error = this.getString(R.string.support_area_code_877_866_855_only)
                }

                return@f1 true
            }

            false
        }

        // Vanity text is capped at seven characters and passed through AlphanumericInputFilter.
        this.binding.vanityInput.editText
            ?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7), AlphanumericInputFilter()))
        this.binding.areaCodeInput.editText?.setImeOptions(3)
        this.binding.vanityInput.editText?.setImeOptions(3)
        this.binding.areaCodeInput.editText?.setOnEditorActionListener(
            TextView.OnEditorActionListener(editorActionListener1))
        this.binding.vanityInput.editText?.setOnEditorActionListener(
            TextView.OnEditorActionListener(editorActionListener1))

        // Called with the row's number view, its secondary view and the item. It always builds
        // phoneDisplayTextSpan, but builds replaceSpan only when the vanity input holds a
        // non-digit. A thrown error is printed, and views not yet updated at that point keep their
        // old content.
        val onBind: (TextView, TextView, PhoneNumber) -> Unit = { tv: TextView, tvReplace: TextView, pn: PhoneNumber ->
            try {
                val formatted = AppUtils.formatPhoneNumber(
                    pn.phoneNumber,
                    false
                )
                val phoneDisplayTextSpan = SpannableString(formatted)
                val replaceSpan: SpannableString? = if (TextUtils.isDigitsOnly(
                        this.binding.vanityInput.editText?.getText().toString()
                    )
                ) {
                    null
                } else {
                    SpannableString(formatted)
                }

                val areaCodeText = this.areaCode.toString()
                // The search ignores case, and a match counts only if it starts within the first
                // four characters. For example, area code "877" in "(877) 555-1234" is found at
                // index 1 and coloured over 1 to 4.
                val areaCodePos = phoneDisplayTextSpan.indexOf(areaCodeText, 0, true)
                if (areaCodePos >= 0 && areaCodePos < 4) {
                    val endPos = areaCodePos + areaCodeText.length
                    val highAreaCodeDisplayColor =
                        ForegroundColorSpan(this.getResources().getColor(R.color.label_blue))
                    phoneDisplayTextSpan.setSpan(
                        highAreaCodeDisplayColor,
                        areaCodePos,
                        endPos,
                        17
                    )
                    if (replaceSpan != null) {
                        replaceSpan.setSpan(
                            highAreaCodeDisplayColor,
                            areaCodePos,
                            endPos,
                            17
                        )
                    }
                }

                // The item's specialNumberString takes precedence over the typed vanity. The
                // search below runs only when a vanity was set from the intent.
                val dirtyVanity = (pn.specialNumberString ?: this.vanity ?: "").uppercase(Locale.ROOT)
                val mutable = StringBuffer()
                val digitPos = ArrayList<Int>()
                if (dirtyVanity.isNotEmpty() && !this.vanity.isNullOrEmpty()) {
                    // Looks for the digit run after the area code whose digits start with the vanity text.
                    for (start in phoneDisplayTextSpan.indices) {
                        mutable.replace(0, mutable.length, "")
                        digitPos.clear()
                        // Start indexes 0 to 4 are skipped, so a match cannot begin inside the
                        // area code part. For "(877) 555-1234" and vanity "5551", start 5 collects
                        // 5, 5, 5 and 1 at indexes 6, 7, 8 and 10 and then stops, leaving digitPos
                        // as [6, 7, 8, 10].
                        if (start > 4) {
                            var offset = 0
                            while (true) {
                                val pos = start + offset
                                // The scan stops at the end of the text or once more than seven
                                // digits are gathered. A match is caught the moment the gathered
                                // digits equal the vanity, since startsWith cannot hold while the
                                // buffer is shorter.
                                if (pos >= phoneDisplayTextSpan.length || mutable.length > 7) {
                                    break
                                }

                                val ch = phoneDisplayTextSpan[pos]
                                if (Character.isDigit(ch)) {
                                    mutable.append(ch)
                                    digitPos.add(pos)
                                }

                                if (mutable.toString().startsWith(dirtyVanity)) {
                                    break
                                }

                                offset++
                            }

                            if (mutable.toString().startsWith(dirtyVanity)) {
                                break
                            }

                            // This start gave no match, so both buffers are reset before the next
                            // one. After the loop they hold data only when a match was found.
                            mutable.replace(0, mutable.length, "")
                            digitPos.clear()
                        }
                    }

                    // This holds only after a match: a match leaves exactly dirtyVanity.length
                    // positions, and a failed search leaves none.
                    if (dirtyVanity.length == digitPos.size) {
                        var highlight = dirtyVanity
                        val inputVanity = this.binding.vanityInput.editText?.getText().toString()
                            .uppercase(Locale.ROOT)
                        // When the typed vanity has the same length, its spelling is passed to the
                        // digit spans in place of the item's string.
                        if (inputVanity.length == highlight.length) {
                            highlight = inputVanity
                        }

                        // Each matched digit gets a TollFreeDigitSpan built from the highlight
                        // string and that digit's index. The secondary text only gets the blue
                        // colour at the same position.
                        digitPos.forEachIndexed { index, position ->
                            val digitSpan = TollFreeDigitSpan(
                                highlight,
                                index,
                                this
                            )
                            val end = position + 1
                            phoneDisplayTextSpan.setSpan(digitSpan, position, end, 17)
                            if (replaceSpan != null) {
                                replaceSpan.setSpan(
                                    ForegroundColorSpan(this.getResources().getColor(R.color.label_blue)),
                                    position,
                                    end,
                                    17
                                )
                            }
                        }
                    }
                }

                tv.setText(phoneDisplayTextSpan)
                // The secondary view is shown only when replaceSpan exists and does not compare
                // equal to the main text. Otherwise it is hidden.
                if (replaceSpan != null && replaceSpan != phoneDisplayTextSpan) {
                    tvReplace.setVisibility(View.VISIBLE)
                    tvReplace.setText(replaceSpan)
                } else {
                    tvReplace.setVisibility(View.GONE)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }


        this.binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

        // The adapter starts with an empty list, and items arrive later through replaceItems.
        this.binding.recyclerView.setAdapter(
            PhoneNumberAdapter(
                onBind,
                ArrayList<PhoneNumber>(),
                { number: PhoneNumber ->
                    number.inAndAppNumType = 2
                    val service = RtProperties.get("INumberChoseCtx") as? SubscribeService.SubscribeNavigator
                    service?.onNumberChosen(this, number)

                    ConfirmPhoneNumberActivity.start(
                        this,
                        number
                    )
                }
            )
        )

        // A missing, wrongly typed or empty list shows the no-result view and hides the result
        // area.
        val numberList = getIntent()?.getSerializableExtra("number_list") as? ArrayList<PhoneNumber>
        if (numberList != null && numberList.isNotEmpty()) {
            this.binding.searchResultArea.visibility = View.VISIBLE
            this.binding.noResultStatus.visibility = View.GONE
            (this.binding.recyclerView.adapter as? PhoneNumberAdapter)?.replaceItems(numberList)
        } else {
            this.binding.searchResultArea.visibility = View.GONE
            this.binding.noResultStatus.visibility = View.VISIBLE
        }

        // Focus moves to the root, so neither input starts focused.
        this.binding.root.requestFocus()
    }

    /**
     * Repeats the focus handling on every return to the screen. FOCUS_BEFORE_DESCENDANTS lets the
     * root take focus ahead of its children, and the area code field loses focus first.
     */
    public override fun onResume() {
        super.onResume()
        binding.root
            .setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS)
        binding.areaCodeInput.clearFocus()
        binding.root.requestFocus()
    }

    /**
     * Set only from the "vanity" extra in onCreate. While it is null or empty, onBind skips the
     * vanity search.
     */
    var vanity: String? = null
    /**
     * Set only from the "area_code" extra. onBind looks for its text in each formatted number.
     */
    var areaCode: String? = null
    val logTag: String = "TollFreeResultActivity"

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
