/*
 * Takes the contact items found and, if there are any, sends their numbers as a user query. A
 * ChatUserFetcher handles that query and shares the same done flag, completion action and number
 * list. If there are no contacts, this callback marks the work done and runs the completion action
 * right away. The Ref holders let all these callbacks read and write the same state.
 */
package app.chat

import app.hub.ResultCallback
import com.tz.android.easycontact.module.ContactItem
import kotlin.jvm.internal.Ref

class ContactNumberCallback(
    private val done: Ref.BooleanRef,
    private val onComplete: Ref.ObjectRef<() -> Unit>,
    private val numbers: Ref.ObjectRef<MutableList<Long>>
) : ResultCallback<List<ContactItem>> {
    override fun onResult(
        contactItems: List<ContactItem>?,
        throwable: Throwable?
    ) {
        if (contactItems != null) {
            if (!contactItems.isEmpty()) {
                val qNums: MutableList<String?> = ArrayList()
                for (n in contactItems) {
                    qNums.add(n.number)
                }
                if (!qNums.isEmpty()) {
                    LocalChatDataSource.postUserQuery(
                        qNums,
                        ChatUserFetcher(
                            done,
                            onComplete,
                            numbers
                        ), false
                    )
                } else {
                    // Done is set before onComplete runs, so the completion action can read the
                    // finished state.
                    done.element = true
                    onComplete.element.invoke()
                }
            } else {
                done.element = true
                onComplete.element.invoke()
            }
        } else {
            done.element = true
            onComplete.element.invoke()
        }
    }
}
