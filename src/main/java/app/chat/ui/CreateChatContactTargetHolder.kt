/*
 * Keeps the tag-style recipient picker used when creating a chat. Typed or loaded numbers are
 * checked in addTarget and become TextViews added to the container, each with its
 * PhoneNumberTarget stored as the view tag. The container's children are then the only record of
 * the chosen targets: targets and phoneNumbers rebuild their lists from those tags on every read.
 * After each addition, layoutTags flows the tags into rows with ConstraintLayout margins, places
 * the input field after them and caps the scroll view height.
 */
package app.chat.ui

import android.graphics.Color
import android.telephony.PhoneNumberUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account2.ActionRunnable
import account.signin.tasks.ClickDispatcher
import account.signin.tasks.ViewActionTask
import app.dialog.DialogHelper
import app.hub.AccountHolder
import app.chat.util.Analytics
import app.chat.util.AccountConfig
import app.toast.Toaster
import app.util.ListUtils
import app.util4.AppUtils
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import com.tz.android.businessline.core.model.response.isPro
import com.tz.android.businessline.widget.ELConstraintLayout
import me.easyline.call.text.R
import java.util.LinkedList

class CreateChatContactTargetHolder(
    val scrollView: ScrollView,
    val container: ELConstraintLayout,
    hintView: TextView,
    @JvmField val inputField: EditText,
    var targetsListener: TargetsListener?,
    var inputListener: InputListener?,
) {
    val hintView: View = hintView
    val tag: String = "CreateChatContactTargetHolder"

    /**
     * The field is cleared before parsing, so the typed text is gone even when nothing is
     * accepted. The text is split on commas and each part is checked on its own. Parts are not
     * trimmed, so the phone-number check sees any spaces around commas.
     */
    fun commitInput() {
        val text = inputField.getText().toString().trim()
        inputField.setText("")
        var added = false
        if (text.length > 0) {
            val parts = text.split(",")
            if (parts.isNotEmpty()) {

                for (num in parts) {
                    if (AppUtils.isGlobalPhoneNumber(num)) {
                        this.addTarget(
                            (PhoneNumberTarget(
                                (null),
                                (AppUtils.normalizeUsNumber(num)),
                                (null),
                            )),
                        )
                        // This flag is set once a part passes the check, even if addTarget then
                        // refuses it. The toast below therefore appears only when no part looked
                        // like a phone number at all.
                        added = true
                    }
                }

                if (!added) {
                    Toaster.showText(inputField.resources.getString(R.string.invalid_contact))
                }
            }
        }
    }

    /**
     * Built fresh on each read by walking the container's children in order, so the target order
     * matches the tag order on screen. The hint and the input field are skipped, as is any child
     * whose tag is not a ChatObject.
     */
    val targets: LinkedList<ChatObject>
        get() {
            val result = LinkedList<ChatObject>()
            val childCount = container.childCount
            var index = 0

            while (index < childCount) {
                val view = AccountConfig.getChildAt(container, index)
                if (view != hintView && view != inputField && view.tag is ChatObject) {
                    result.add(view.tag as ChatObject)
                }

                ++index
            }

            return result
        }

    /**
     * Collects each phone target's number with every non-digit removed. Keying the map by that
     * digit string merges targets that differ only in formatting: one written with spaces and
     * dashes counts once with its plain-digit twin.
     */
    val phoneNumbers: List<String>
        get() {
            val numbers = HashMap<String, String>()

            for (target in targets) {
                when (target) {
                    is PhoneNumberTarget -> {
                        numbers[target.getFormattedNumber().trim().replace("[^\\d]".toRegex(), "")] = target.getFormattedNumber().trim().replace("[^\\d]".toRegex(), "")
                    }
                }
            }

            return ListUtils.toList(numbers.values)
        }

    /**
     * Runs at construction, so all four listeners are attached before any target can be added.
     * Each one receives this holder.
     */
    init {
        container.addProcedureSensor(KeyDeleteSensor(this))
        inputField.addTextChangedListener(InputTextWatcher(this))
        inputField.setOnEditorActionListener(EditorActionListener(this))
        inputField.setOnFocusChangeListener(FocusHandler(this, 0))
    }

    /**
     * Validates in two stages. The number must first count as a supported destination, or an alert
     * dialog is shown. It must then not already be a target and must fit the account's limit
     * before a tag view is created.
     */
    fun addTarget(target: PhoneNumberTarget) {
        val normalized = PhoneNumberUtils.normalizeNumber(target.getFormattedNumber())
        var isSupported = false
        if (PhoneNumberUtils.isGlobalPhoneNumber(normalized)) {
            // A remote boolean lifts the country rule. Without it, a "+1" number must be exactly
            // 12 characters, which is the plus sign, the 1 and ten digits. Any other number must
            // have 10 or 11 digits once non-digits are removed.
            isSupported = if (Analytics.getBoolean("msg_no_target_country_limit_mode", false)) {
                true
            } else if (normalized.startsWith("+1")) {
                normalized.length == 12
            } else {
                val len = AppUtils.digitsOnly(normalized)!!.length
                len == 10 || len == 11
            }
        }

        if (!isSupported) {
            DialogHelper.showAlert((inputField.context), (true), (inputField.resources.getString(R.string.Sorry)), (inputField.resources.getString(R.string.we_only_support_sending_text_to)), (inputField.resources.getString(R.string.ok)), ((null)), ((null)), ((null)))
        } else {
            val phones = this.phoneNumbers
            // A number whose digits are already among the current targets is dropped silently,
            // with no dialog or toast.
            if (!phones.contains(AppUtils.digitsOnly(target.getFormattedNumber()))) {
                if (PhoneNumberUtils.isGlobalPhoneNumber(target.getFormattedNumber())) {
                    // Trial users get a single target; other non-pro users get at most five.
                    val canAdd = !(phones.isNotEmpty() && AccountHolder.currentUser.isInFreeTrialPeriod
                            || phones.size >= 5 && !AccountHolder.currentUser.isPro)

                    if (canAdd) {
                        val tagView = TextView((container.context))
                        tagView.tag = target
                        tagView.id = View.generateViewId()
                        val name = target.name
                        val compactName = name?.replace("\\s".toRegex(), "")
                        // The label is the name with all whitespace removed. When the name is null
                        // or ends up empty, the formatted number is used instead. Either one then
                        // goes through formatPhoneNumber.
                        val text = AppUtils.formatPhoneNumber((if (compactName == null || compactName.length <= 0) target.getFormattedNumber() else compactName), (false))
                        tagView.setText(text)
                        tagView.setTextColor(Color.parseColor("#333333"))
                        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                        val padding = AppUtils.dpToPx((container.context), (4.0f))
                        tagView.maxWidth = AppUtils.dpToPx((container.context), (240.0f))
                        tagView.maxLines = 1
                        tagView.setPadding(padding * 2, padding, padding * 2, padding)
                        tagView.background = container.resources.getDrawable(R.drawable.bg_tag)
                        tagView.setOnClickListener(ClickDispatcher(this, target, 3))
                        // Measuring here gives layoutTags a measuredWidth for the new view before
                        // the next layout pass.
                        tagView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        container.addView(tagView)
                        layoutTags()
                    } else {
                        // When the limit blocks the addition, a runnable bound to this holder is
                        // posted to run after 500 ms instead.
                        inputField.postDelayed(ActionRunnable(this, 2), 500L)
                    }
                } else {
                    // Reached when the number passed the normalized check above but its formatted
                    // form fails the global phone-number check.
                    Toaster.showText(container.resources.getString(R.string.contact_no_numbers))
                }
            }
        }
    }

    /**
     * Places tag views by ConstraintLayout margins relative to the parent.
     */
    fun layoutTags() {
        val margin = AppUtils.dpToPx((container.context), (8.0f))
        val padding = AppUtils.dpToPx((container.context), (4.0f))
        val maxHeight = AppUtils.dpToPx((container.context), (200.0f))
        // One row is the hint's measured height plus 4dp. The first row's usable width leaves out
        // the hint and one margin, because the hint shares that row.
        val rowHeight = hintView.measuredHeight + padding
        var remainingWidth = container.measuredWidth - hintView.measuredWidth - margin
        val childCount = container.childCount
        var lastChild: View? = null
        var top = 0
        var left = 0

        // Flow the tag views left to right, wrapping to a new row when the current one is full.
        for (index in 0 until childCount) {
            val view = AccountConfig.getChildAt(container, index)
            if (view != hintView && view != inputField) {
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                // Worked case in pixels, with a 1000 container, a 200 hint and a 16 margin:
                // remainingWidth starts at 784. A 300-wide tag fits at left 0, leaving left 316
                // and remaining 468. A 500-wide tag then wraps to a new row with remaining 1000 −
                // 516 = 484.
                if (view.measuredWidth < remainingWidth) {
                    val widthDelta = view.measuredWidth + margin
                    params.leftMargin = left
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topMargin = top + margin
                    view.layoutParams = params
                    left += widthDelta
                    remainingWidth -= widthDelta
                } else {
                    // A wrapped row uses the full container width, because the hint sits only on
                    // the first row.
                    val containerWidth = container.measuredWidth
                    top += rowHeight
                    val widthDelta = view.measuredWidth + margin
                    params.leftMargin = 0
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topMargin = top + margin
                    view.layoutParams = params
                    remainingWidth = containerWidth - widthDelta
                    left = widthDelta
                }

                lastChild = view
            }
        }

        if (lastChild != null) {
            val inputFieldParams = inputField.layoutParams as ConstraintLayout.LayoutParams
            // With more than 100 px left on the last row, the input field follows the last tag on
            // that row. Otherwise it drops to a new row at left 0.
            if (remainingWidth > 100) {
                inputFieldParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                inputFieldParams.leftToRight = lastChild.id
                // A top at or past the hint's height means the tags have wrapped beyond the first
                // row. The field can then stretch to the parent's right edge; on the first row it
                // stops at the hint instead.
                if (top >= hintView.measuredHeight) {
                    inputFieldParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    inputFieldParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                } else {
                    inputFieldParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                    inputFieldParams.rightToLeft = hintView.id
                }

                inputFieldParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                inputFieldParams.leftMargin = margin
                inputFieldParams.topMargin = top
                inputField.layoutParams = inputFieldParams
            } else {
                inputFieldParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                inputFieldParams.leftToRight = ConstraintLayout.LayoutParams.UNSET
                inputFieldParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                inputFieldParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                inputFieldParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                inputFieldParams.leftMargin = 0
                inputFieldParams.topMargin = rowHeight + top
                inputField.layoutParams = inputFieldParams
            }
        }

        // With no tags, the field returns to the top-left corner and ends at the hint.
        if (lastChild == null) {
            val inputFieldParams = inputField.layoutParams as ConstraintLayout.LayoutParams
            inputFieldParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            inputFieldParams.leftToRight = ConstraintLayout.LayoutParams.UNSET
            inputFieldParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
            inputFieldParams.rightToLeft = hintView.id
            inputFieldParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            inputFieldParams.leftMargin = 0
            inputFieldParams.topMargin = 0
            inputField.layoutParams = inputFieldParams
        }

        // Once the rows reach past 200dp, the scroll view is held at that height. It goes back to
        // wrap-content only when its height is exactly that cap, so any other fixed height is left
        // untouched.
        if (top > maxHeight) {
            val scrollParams = scrollView.layoutParams
            scrollParams.height = maxHeight
            scrollView.layoutParams = scrollParams
        } else {
            val scrollParams = scrollView.layoutParams
            if (scrollParams.height == maxHeight) {
                scrollParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                scrollView.layoutParams = scrollParams
            }
        }

        // Posting to the input field queues a task bound to this holder to run after this call
        // returns.
        inputField.post(ViewActionTask(this, 4))
    }

    interface TargetsListener {
        fun onTargetsChanged(targets: LinkedList<ChatObject>)
    }

    interface InputListener {
        fun onInputChanged(text: String)
    }

    /**
     * Base type for anything kept in a tag view's tag. targets returns every ChatObject it finds,
     * but only PhoneNumberTarget contributes to phoneNumbers.
     */
    open class ChatObject

    class PhoneNumberTarget(
        val name: String?,
        val number: String,
        val label: String?,
    ) : ChatObject() {
        /**
         * Normalized from the raw number on every call. The checks, the tag text and the duplicate
         * test all use this result rather than number.
         */
        fun getFormattedNumber(): String {
            return AppUtils.normalizeUsNumber(this.number)
        }
    }
}
