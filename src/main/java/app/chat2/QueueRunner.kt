/*
 * Serializes queued conversation lookups that share a key, holding the list's lock for each step.
 * Code 1 appends a call. Code -1 removes a finished call and clears the key's running flag in the
 * host cache. Then, if calls remain and no flag is set, it sets the flag and runs the head of the
 * queue. This keeps one call per key in flight.
 */
package app.chat2

import app.chat.ui.CommonUtils as LazyUtil
import com.tz.android.easychat.module.ChatConversation
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.LinkedList

class QueueRunner(private val pending:LinkedList<QueuedCall<ChatConversation>>, private val tag:ObjectRef<String>, private val key:ObjectRef<String>, private val host:ChatConversationFactory):(Int,QueuedCall<ChatConversation>)->Unit{
    override fun invoke(actionCode:Int,call: QueuedCall<ChatConversation>) {

        synchronized(pending){
            if (actionCode == 1){
                pending.add(call);
            }
            if (actionCode == -1){
                LazyUtil.logInfo(tag::element.get(),"${key::element.get()} end");
                pending.remove(call);
                host.cache.remove("${key::element.get()}_running_flag");
            }

            if (pending.isNotEmpty()){
                if (host.cache.get("${key::element.get()}_running_flag") == null){
                    LazyUtil.logInfo(tag::element.get(),"${key::element.get()} begin");
                    host.cache.put("${key::element.get()}_running_flag","running");
                    pending.first.run();
                }
            }
        }
    }

}
