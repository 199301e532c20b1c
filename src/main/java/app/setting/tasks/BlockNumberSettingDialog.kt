/*
 * Dialog for entering a phone number to block. It shows the block layout over a transparent window
 * and lets the number field take the longest allowed length. A text watcher enables the block
 * button only while the trimmed input passes the global phone number check, and it writes the
 * normalized number into the button's tag. The block button view sits in one Ref that both the
 * watcher and the block click listener hold, so the listener sees the tag the watcher last wrote.
 * Cancel clicks go to ClickDispatcher2 with code 18, and block clicks go to
 * PurchaseDialogClickListener with code 3.
 */
package app.setting.tasks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.dialog.BaseDialog
import app.chat.ui.FocusHandler
import app.util4.AppUtils
import com.tz.android.businessline.setting.BlockNumberSettingActivity
import com.tz.android.businessline.widget.NumberEditText
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.easyline.call.text.R.id
import account.signin.tasks.ClickDispatcher2
import subscribe.PurchaseDialogClickListener

class BlockNumberSettingDialog constructor(
    private val activity: BlockNumberSettingActivity
) : BaseDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            savedInstanceState
        )

        val dialogWindow = window

        dialogWindow?.setBackgroundDrawableResource(
            android.R.color.transparent
        )

        this.setContentView(
            R.layout.block_call_and_text
        )

        // The underline view is wrapped in a Ref so that FocusHandler can reach the same view when
        // the field gains or loses focus.
        val editTextUnderLineView = Ref.ObjectRef<View>()
        editTextUnderLineView.element = findViewById(id.edit_text_under_line)

        val blockNumberEditText = findViewById<NumberEditText>(
            id.edit_text
        )

        if (blockNumberEditText != null) {
            blockNumberEditText.numberLength = NumberEditText.NUMBER_LENGTH_MAX
        }

        val cancel: View? = findViewById<View>(
            id.cancel_button
        )

        // This one Ref is handed to both BlockNumberTextWatcher and PurchaseDialogClickListener,
        // which links the button's enabled state and tag to the click handling.
        val block = Ref.ObjectRef<View>()
        block.element = findViewById<View>(id.block_button)

        val blockButton: View? = block.element
        if (blockNumberEditText != null) {
            // FocusHandler gets the underline Ref with code 1, and it is attached only when the
            // edit text exists in the layout.
            blockNumberEditText.onFocusChangeListener =
                FocusHandler(editTextUnderLineView, 1)
        }

        if (blockNumberEditText != null) {
            blockNumberEditText.addTextChangedListener(
                BlockNumberTextWatcher(block)
            )
        }

        cancel?.setOnClickListener(
            ClickDispatcher2(this, 18)
        )

        blockButton?.setOnClickListener(
            PurchaseDialogClickListener(
                this, activity, block, 3
            )
        )
    }

    /**
     * Keeps the block button in step with the typed text: after each edit it sets whether the
     * button is enabled and, when it is, stores the number to block in the button's tag.
     */
    class BlockNumberTextWatcher constructor(private val block: Ref.ObjectRef<View>) :
        TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Intentionally empty (interface requires implementation)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Intentionally empty (interface requires implementation)
        }

        override fun afterTextChanged(s: Editable?) {
            val number = s?.toString()?.trim()
            // The `!!` requires block_button to be present in the layout, because this line runs
            // on the first edit whether or not the view was found.
            block.element!!.isEnabled =
                AppUtils.isGlobalPhoneNumber(number)
            // The tag changes only when the text is valid, so a disabled button still carries the
            // last valid normalized number.
            if (block.element!!.isEnabled) {
                block.element.tag =
                    AppUtils.normalizeUsNumber(number!!)
            }
        }
    }
}
