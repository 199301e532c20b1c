/*
 * Edits the repeated phone, email and address rows of a contact form held in items_container.
 * addItemView appends a fresh DataItem to the contact, builds a row for it above the clicked row,
 * and wires its delete, edit and label-picker actions. removeItemView undoes both the view and the
 * data. Both finish with refreshGroupFlags, which recomputes head or normal flags for every row.
 */
package app.contact3

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.businessline.contact.ContactEditLabelActivity
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.DataItemMimeType

class ContactRowsEditor(val items_container: LinearLayout) {

    /**
     * Finds clickSource's index among its parent's children and inserts the new row at that index.
     * descAndValAndHint joins label, value and hint with "|", for example "label||Add Email" for
     * an empty email row.
     */
    fun addItemView(context: Context, clickSource: ContactEditItemView, style: ContactEditItemView.Style, descAndValAndHint: String, dataItemMimeType: DataItemMimeType, contactItem: ContactItem, callback: RowValueCallback?) {
        val parent = clickSource.parent as ViewGroup
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            if (view != clickSource) continue
            // The DataItem is appended before the row is built, and every listener below reads it
            // through data!!, so it is the one record this row edits.
            val data = contactItem.mainRawContactItem?.appendNewDataItem(dataItemMimeType)
            val ev = ContactEditItemView(context)
            ev.setStyleAndFlag("${style.name}|normal|delete")
            if(dataItemMimeType == DataItemMimeType.Phone) {
                // Phone rows take number input only, and other mime types keep the view's default.
                ev.ev_val?.inputType = InputType.TYPE_CLASS_NUMBER
            }
            ev.setDescAndValAndHint(descAndValAndHint)
            ev.setOnActionListener(object: ContactEditItemView.ActionListener() {
                override fun onDeleteClicked(view: ContactEditItemView) {
                    removeItemView(view, data!!, contactItem)
                }

                override fun onValueChanged(clickSource: ContactEditItemView, newVal: String?) {
                    // A null edit is passed on as an empty string, and with no callback the edit
                    // is not stored.
                    callback?.onValueEdited(clickSource, newVal ?: "", data!!)
                }

                override fun onChoseClicked(view: ContactEditItemView) {
                    // Opens the label picker with the current type preselected; the matching
                    // callback writes the chosen type back and redraws this row. Data of other
                    // kinds does nothing.
                    if (data!!.structuredData is DataItem.Phone) {
                        ContactEditLabelActivity.Launcher.start(context, DataItem.Phone.getTypeLabelPairs(context), (data!!.structuredData as DataItem.Phone).type, PhoneLabelCallback(data!!, ev, context))
                    } else if (data!!.structuredData is DataItem.Email) {
                        ContactEditLabelActivity.Launcher.start(context, DataItem.Email.getTypeLabelPairs(context), (data!!.structuredData as DataItem.Email).type, EmailLabelCallback(data!!, ev, context))
                    } else if (data!!.structuredData is DataItem.StructuredPostal) {
                        ContactEditLabelActivity.Launcher.start(context, DataItem.StructuredPostal.getTypeLabelPairs(context), (data!!.structuredData as DataItem.StructuredPostal).type, PostalLabelCallback(data!!, ev, context))
                    }
                }

            })
            // the new row goes in just above the row that was clicked
            parent.addView(ev, i, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // An insert can split or extend a run of same-style rows, so flags are recomputed over
            // items_container.
            refreshGroupFlags()
            break
        }
    }
    /**
     * The view and its data are removed only when the row is found, but flags are refreshed either
     * way.
     */
    fun removeItemView(view: ContactEditItemView, data: DataItem, contactItem: ContactItem) {
        val parent = view.parent as ViewGroup
        for (i in 0 until parent.childCount) {
            val kid = parent.getChildAt(i)
            if (kid != view) continue
            parent.removeView(kid)
            contactItem.removeInnerData(data)
            break
        }
        refreshGroupFlags()
    }
    // the first row of each run of rows with the same style is flagged as head, the rest as normal
    fun refreshGroupFlags() {
        // previewView holds the head of the current run, so each row is compared with its run's
        // first row. Styles email, email, address, email give head, normal, head, head. Children
        // that are not ContactEditItemView get no flag and do not end a run.
        var previewView: View? = null
        val flag = ContactEditItemView.GroupFlag.head
        for (childIdx in 0 until items_container.childCount) {
            val current = items_container.getChildAt(childIdx)
            if(previewView == null) {
                previewView = current
                (previewView as? ContactEditItemView)?.groupFlag = flag
            }
            if(current != previewView) {
                (current as? ContactEditItemView)?.also {
                    if(!(previewView is ContactEditItemView && previewView.style == it.style)) {
                        it.groupFlag = flag
                        previewView = current
                    } else {
                        it.groupFlag = ContactEditItemView.GroupFlag.normal
                    }
                }
            }
        }
    }


    /**
     * Lets whoever creates a new row decide which field of its DataItem receives edited text.
     */
    interface RowValueCallback {
        fun onValueEdited(view: ContactEditItemView, value: String, attachedDataItem: DataItem)
    }
}
