/*
 * Adds returned user ids to a shared list, then sets the done flag and runs onComplete even when
 * the ids are null.
 */
package app.chat

import app.chat2.ResultCallback
import kotlin.jvm.internal.Ref

/**
 * The parameter order puts onComplete before idList, unlike ConversationIdCollector.
 */
class UserIdsCallback(
   private val doneFlag: Ref.BooleanRef,
   private val onComplete: Ref.ObjectRef<() -> Unit>,
   private val idList: Ref.ObjectRef<MutableList<Long>>
) :
      ResultCallback<List<Long>> {
   override fun onResult(ids: List<Long>?, error: Throwable?) {
     if (ids != null) {
       idList.element.addAll(ids)
     }
     doneFlag.element = true
     onComplete.element()
   }
}
