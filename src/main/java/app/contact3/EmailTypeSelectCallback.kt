/*
 * Applies a type picked for an existing email row. It writes the type to emailRef and redraws
 * viewRef with that type's label, the address (or empty text if null) and the add hint.
 */
package app.contact3

import android.content.Context
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.businessline.contact.ContactEditLabelActivity
import com.tz.android.easycontact.module.DataItem

class EmailTypeSelectCallback(val emailRef: DataItem.Email, val viewRef: ContactEditItemView, val context: Context): ContactEditLabelActivity.OnLabelSelectedListener {
    override fun onLabelSelected(typeLabel: Pair<Int, String>) {
        emailRef.type = typeLabel.first
        viewRef.setDescAndValAndHint("${DataItem.Email.getTypeLabel(context, emailRef.type)}|${emailRef.address?:""}|Add Email")
    }
}
