/*
 * Click listener whose onClick does nothing, ignoring every click.
 */
package app.chat.ui

import android.view.View

class EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
