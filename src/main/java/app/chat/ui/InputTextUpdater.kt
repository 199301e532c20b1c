package app.chat.ui

import com.tz.android.businessline.chat.ChatActivity
import java.util.LinkedHashMap
import app.chat.util.AnalyticsLogger

/** Sets the input field text and records an analytics event when it is not empty. */
class InputTextUpdater(private val activity: ChatActivity) : (String?) -> Unit {
    override fun invoke(text: String?) {
        activity.binding.inputLayout.edit_text.setText(text ?: "")
        // Only non-empty text logs the event, so clearing records nothing.
        if (!text.isNullOrEmpty()) {
            AnalyticsLogger.logEvent(
                80,
                LinkedHashMap<String, String>(),
                12
            )
        }
    }
}
