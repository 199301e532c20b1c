/*
 * Builds a mention span from the contact's name, or from the wildcard text when there is no
 * contact, and puts it in place of the EditText's current selection.
 */
package app.chat

import android.text.SpannableString
import android.text.Spanned
import android.widget.EditText
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easycontact.module.ContactItem

internal class MentionInserter(
    private val mentionContact: ModuleChat.ChatWildcard,
    private val editText: EditText
) : (ContactItem?) -> Unit {
    override fun invoke(contact: ContactItem?) {
        val spanContact = if (contact != null) {
            SpannableString(contact.name).apply {
                // The span covers the whole text, and EXCLUSIVE_EXCLUSIVE keeps characters typed
                // at either edge out of it.
                setSpan(
                    ModuleChat.ChatWildcardSpan(contact.name),
                    0, contact.name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // 연락처가 없으면 와일드카드 텍스트를 삽입한다
            SpannableString(mentionContact.wildcard).apply {
                setSpan(
                    ModuleChat.ChatWildcardSpan(mentionContact.wildcard),
                    0, mentionContact.wildcard.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        runCatching {
            // With only a caret, start equals end and the mention is inserted there. Any exception
            // is printed and the text is left unchanged.
            editText.text.replace(editText.selectionStart, editText.selectionEnd, spanContact)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
