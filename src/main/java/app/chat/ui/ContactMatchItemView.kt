/*
 * Shows one contact search match as a row with a name line and a number line. The number line has
 * the first match of the query highlighted. The row layout is inflated into the frame once, at
 * construction. The two TextViews are looked up lazily on first use.
 */
package app.chat.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.contactsearch.ContactEntry
import com.tz.android.businessline.chat.ResultClickListener
import com.tz.android.businessline.chat.CreateChatActivity
import account.signin.tasks.ClickDispatcher3
import me.easyline.call.text.R

internal class ContactMatchItemView(context: CreateChatActivity) : FrameLayout(context) {
    private val name: TextView by lazy {
        findViewById<TextView>(R.id.name)
    }
    private val number: TextView by lazy {
        findViewById<TextView>(R.id.number)
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.contact_match_result_item, this, true)
    }

    fun bindData(data: ContactEntry, matchStr: String, listener: ResultClickListener?) {
        // The name line shows the phone number unless a display name below overwrites it.
        data.phoneNumber?.let {
            name.text = it
            try {
                // Only the first, case-sensitive occurrence is coloured. For example, "5551234"
                // with "123" gives index 3 and toIndex 6, so characters 3 to 5 turn blue.
                val index = it.indexOf(matchStr)
                if (index >= 0) {
                    val toIndex = index + matchStr.length
                    val spannableString = SpannableString(it)
                    spannableString.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.label_blue)),
                        index,
                        toIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    number.text = spannableString
                } else {
                    number.text = data.phoneNumber
                }
            } catch (e: Throwable) {
                number.text = data.phoneNumber
            }
        }

        data.displayName?.let {
            name.text = it
        }

        // A new click listener replaces any earlier one on each bind, and a null listener is
        // passed through as is.
        setOnClickListener(ClickDispatcher3(listener, 6))
    }

    companion object {
        const val DEFAULT_VIEW_TYPE: Int = 0
    }
}
