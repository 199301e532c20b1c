/*
 * Forwards any click to the fragment's add dialog.
 */
package app.contact3

import android.view.View

class ClickForwarder(val fragment: ContactFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showAddDialog()
    }

}
