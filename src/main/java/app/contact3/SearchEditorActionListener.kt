/*
 * Handles the search key on the contact search field by hiding the soft keyboard. It consumes only
 * IME_ACTION_SEARCH and starts no search itself. Keyboard hiding needs the context to be an
 * Activity with an attached decor view.
 */
package app.contact3

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.tz.android.businessline.contact.ContactView

class SearchEditorActionListener(private val contactView: ContactView) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val host: View = contactView
        // Only the search action is consumed; returning false for every other action leaves it to
        // the default editor handling.
        var handled = actionId == EditorInfo.IME_ACTION_SEARCH
        if (handled) {
            val ctx = host.context
            if (ctx != null) {
                try {
                    // A context that is not an Activity makes this cast throw, and the catch below
                    // only prints the stack trace.
                    val window = (ctx as Activity).window
                    val decor = window.peekDecorView()
                    // peekDecorView gives null before the window has a decor, and the token is
                    // null while it is not attached; in either case the keyboard is left alone.
                    if (decor != null && decor.windowToken != null) {
                        val svc = (ctx as Activity).getSystemService(Context.INPUT_METHOD_SERVICE)
                        (svc as InputMethodManager).hideSoftInputFromWindow(decor.windowToken, 0)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
        return handled
    }
}
