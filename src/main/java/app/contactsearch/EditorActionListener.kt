/*
 * Hides the soft keyboard when the text field fires the search action, and reports that action as
 * consumed.
 */
package app.contactsearch

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class EditorActionListener(val fragment: ContactSearchFragment): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed. Other actions return false so default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // With a null context nothing is hidden, but true is still returned.
            fragment.context?.let {
                try {
                    // The context is cast to Activity; any failure, including a context that isn't
                    // an Activity, is caught and printed.
                    val view = (it as Activity).window.peekDecorView()
                    // A decor view without a window token isn't attached, so hiding is skipped.
                    if (view != null && view.windowToken != null) {
                        val inputManager = (it as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return true
        }
        return false
    }
}
