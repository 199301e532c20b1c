/*
 * Shows phone numbers found for an area code and lets the user pick one. The Launcher passes the
 * area code and an optional list through intent extras. onCreate builds a ListBinding, fills the
 * input with the area code, and makes the search icon post a LocalSearchRunnable after a 500 ms
 * delay. The keyboard's search action reaches that same click only when at least three characters
 * are typed. The list decides whether the result footer or the no-result panel shows, and tapping
 * a row leads to ConfirmPhoneNumberActivity.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import app.subscribe.phonenumber.PhoneNumberAdapter
import app.chat.util.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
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
import app.views.ListBinding
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import subscribe.SubscribeService
import app.util4.AppUtils

class SearchNumberLocalResultActivity : BaseChatActivity() {

    object Launcher {
        /**
         * A null context returns without launching. A context that is not an Activity makes the
         * cast fail inside the try, so hiding the keyboard is skipped but the launch still goes
         * ahead.
         */
        fun start(context: Context?, areaCode: String?, numberList: ArrayList<PhoneNumber>?) {
            if (context == null) return
            try {
                val view = (context as Activity).window.peekDecorView()
                // A decor view that is not attached yet has no window token, and the keyboard can
                // only be hidden by token.
                if (view != null && view.windowToken != null) {
                    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE)!!
                    val inputMethodManager = manager as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            val intent = Intent(context, SearchNumberLocalResultActivity::class.java)
            intent.putExtra(AREA_CODE, areaCode)
            // NUMBER_LIST is only put when a list is given; without it onCreate reads null and
            // shows the no-result panel.
            numberList?.let {
                intent.putExtra(NUMBER_LIST, numberList)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set only from the AREA_CODE extra and used for highlighting rows. If it stays null,
     * areaCode.toString() gives the text "null", so a row is only highlighted where that text
     * matches within its first four characters.
     */
    var areaCode: String? = null
    lateinit var binding: ListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated without a parent, so the root takes no layout params from a
        // container.
        val root = layoutInflater.inflate(R.layout.activity_local_search_result, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Every lookup throws if its view is absent, but only six of the views are kept for the
        // binding; the others are checked and then dropped.
        val inputItem = ViewBindings.findChildViewById(root, R.id.area_code_input) as ELFormInputItem?
            ?: throw missingView(R.id.area_code_input)
        ViewBindings.findChildViewById<android.view.View>(root, R.id.area_code_tip) as TextView?
            ?: throw missingView(R.id.area_code_tip)
        ViewBindings.findChildViewById<android.view.View>(root, R.id.no_result_icon) as ImageView?
            ?: throw missingView(R.id.no_result_icon)
        val panel = ViewBindings.findChildViewById(root, R.id.no_result_status) as ConstraintLayout?
            ?: throw missingView(R.id.no_result_status)
        ViewBindings.findChildViewById<android.view.View>(root, R.id.no_result_txt_tip_1) as TextView?
            ?: throw missingView(R.id.no_result_txt_tip_1)
        ViewBindings.findChildViewById<android.view.View>(root, R.id.no_result_txt_tip_2) as TextView?
            ?: throw missingView(R.id.no_result_txt_tip_2)
        val recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view) as RecyclerView?
            ?: throw missingView(R.id.recycler_view)
        ViewBindings.findChildViewById<android.view.View>(root, R.id.result_tip) as TextView?
            ?: throw missingView(R.id.result_tip)
        ViewBindings.findChildViewById<android.view.View>(root, R.id.search_area) as ConstraintLayout?
            ?: throw missingView(R.id.search_area)
        val imageView = ViewBindings.findChildViewById(root, R.id.search_icon) as ImageView?
            ?: throw missingView(R.id.search_icon)
        val footer = ViewBindings.findChildViewById(root, R.id.search_result_area) as ConstraintLayout?
            ?: throw missingView(R.id.search_result_area)
        ViewBindings.findChildViewById<android.view.View>(root, R.id.toolbar) as TZUIToolbar?
            ?: throw missingView(R.id.toolbar)
        // The root must be a ConstraintLayout or this cast throws.
        binding = ListBinding(root as ConstraintLayout, inputItem, panel, recyclerView, imageView, footer)
        setContentView(binding.root)
        intent?.getStringExtra(AREA_CODE)?.let {
            binding.inputItem.editText?.setText(it)
            areaCode = it
        }

        lateinit var clickAction: () -> Unit
        // This debounces the search. Each click removes the runnable still pending in the input
        // item's tag and posts a new one, so several clicks within 500 ms lead to one run.
        clickAction = {
            if (binding.inputItem.tag is Runnable) {
                binding.inputItem.removeCallbacks(binding.inputItem.tag as Runnable)
            }
            binding.inputItem.tag = LocalSearchRunnable(this)
            binding.inputItem.postDelayed(binding.inputItem.tag as Runnable, 500)
        }
        binding.inputItem.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit clears a shown error, such as the short-input error set by the search
            // action.
            override fun afterTextChanged(s: Editable?) {
                binding.inputItem.error?.run {
                    binding.inputItem.error = null
                }
            }
        })
        binding.imageView.setOnClickListener {
            clickAction()
        }

        binding.inputItem.editText?.run {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Returning true only for the search action consumes it; other actions keep
                    // their default handling.
                    val isSearchAction: Boolean = actionId == EditorInfo.IME_ACTION_SEARCH
                    if (isSearchAction) {
                        // For example, "20" has length 2 and shows the e_g_203 error, while "203"
                        // clicks the search icon. Missing text counts as length 0.
                        if ((binding.inputItem.editText?.text?.length ?: 0) >= 3) {
                            binding.imageView.performClick()
                        } else {
                            binding.inputItem.error = getString(R.string.e_g_203)
                        }
                    }
                    return isSearchAction
                }
            })
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@SearchNumberLocalResultActivity)
            adapter = PhoneNumberAdapter(
                { tv: TextView, _: TextView, pn: PhoneNumber ->
                    try {
                        val number = pn.phoneNumber
                        val formatPhone = AppUtils.formatPhoneNumber(number, false)
                        val spanPhone = SpannableString(formatPhone)
                        // The match ignores case and counts only if it starts before index 4. For
                        // example, if areaCode is "415" and formatting gave "(415) 555-0100", then
                        // from is 1 and toIndex is 4, so "415" is colored. A later match in the
                        // number is left plain.
                        val from = spanPhone.indexOf(areaCode.toString(), 0, true)
                        if (from >= 0 && from < 4) {
                            val toIndex = from + areaCode.toString().length
                            val foregroundColor = ForegroundColorSpan(
                                this@SearchNumberLocalResultActivity.resources.getColor(R.color.label_blue)
                            )
                            spanPhone.setSpan(foregroundColor, from, toIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        // If any step above throws, this line is skipped, and the row keeps
                        // whatever text its TextView already had.
                        tv.text = spanPhone
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                },
                arrayListOf()
            ) { phoneNumber ->
                phoneNumber.inAndAppNumType = 0
                // inAndAppNumType starts at 0. It becomes 1 or 2 when setNumberFakeMode is 1 or 2;
                // any other value keeps 0.
                if (Analytics.getInt("setNumberFakeMode", 0) == 1) {
                    phoneNumber.inAndAppNumType = 1
                } else if (Analytics.getInt("setNumberFakeMode", 0) == 2) {
                    phoneNumber.inAndAppNumType = 2
                }
                (RtProperties.get("INumberChoseCtx") as? SubscribeService.SubscribeNavigator)?.onNumberChosen(this@SearchNumberLocalResultActivity, phoneNumber)
                // The navigator stored under "INumberChoseCtx" is told of the choice first, if it
                // is a SubscribeNavigator. The confirmation screen opens in either case.
                ConfirmPhoneNumberActivity.Launcher.start(this@SearchNumberLocalResultActivity, phoneNumber)
            }
        }

        // let is used without a safe call, so a missing extra still reaches this block. The cast
        // turns null, or anything that is not an ArrayList, into null, and null or an empty list
        // shows the no-result panel.
        intent?.getSerializableExtra(NUMBER_LIST).let {
            val numbersList: ArrayList<PhoneNumber>? = it as? ArrayList<PhoneNumber>
            if (numbersList?.isNotEmpty() == true) {
                binding.footer.visibility = View.VISIBLE
                binding.panel.visibility = View.GONE
                (binding.recyclerView.adapter as? PhoneNumberAdapter)?.replaceItems(numbersList)
            } else {
                binding.footer.visibility = View.GONE
                binding.panel.visibility = View.VISIBLE
            }
        }
        // Focusing the root keeps the prefilled input from taking focus when the screen opens.
        binding.root.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // FOCUS_BEFORE_DESCENDANTS lets the root take focus ahead of its children, so clearing the
        // input's focus on each resume leaves focus on the root.
        binding.root.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        binding.inputItem.clearFocus()
        binding.root.requestFocus()
    }

    companion object {
        /**
         * Extra keys that Launcher.start writes and onCreate reads; both sides must use the same
         * constants.
         */
        const val AREA_CODE = "area_code"
        const val NUMBER_LIST = "number_list"
    }
}
