/*
 * Wraps the chat database for one module. It resolves the local account's own user row, then runs
 * message, count, search and conversation queries. Most query methods put a runner lambda in an
 * ObjectRef. With silence true the runner runs on the calling thread and its result is returned.
 * Otherwise it is handed, with the callback, to a task given to LazyUtil.runAsync, and the return
 * value does not wait for it. buildConversation combines the inline forms to assemble one
 * conversation.
 */
package app.chat2

import app.billing.CursorMapper
import app.billing.SwitchTask
import app.chat.ui.CommonUtils as LazyUtil
import com.tz.android.easychat.db.ChatDB
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.db.ChatMessageType
import com.tz.android.easychat.db.TChatConversation
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.db.TChatUserAccountType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.LinkedList

class ChatDbHelper(val easyChat:ChatModule){
    /**
     * Exposed as a plain Java field. It is built from the module's application, which must be set
     * before this helper is constructed or the !! throws.
     */
    @JvmField
    val chatDb = ChatDB(easyChat.application!!)

    /**
     * Both factories receive getZygoteUser as a lambda rather than its value, so the local user is
     * resolved whenever they call it, not once at construction.
     */
    val chatUserCache = ChatUserFactory(chatDb) { getZygoteUser() }
    val conversationCache= ChatConversationFactory(chatDb)  { getZygoteUser() }

    /**
     * Cached local user; it is read and replaced only inside getZygoteUser, under the class lock.
     */
    private var zygoteUser: ChatUser? = null

    val tag = "DBOperateHelper"
    
    /**
     * Returns the user row for the current local account. The row is created on first use and
     * again after the account name changes.
     */
    fun getZygoteUser():ChatUser{
        val callerKey = CursorMapper.appendBoth(StringBuilder(),tag, ".getZygoteUser")
        //初始化zygoteUser
        synchronized(ChatDbHelper::class.java){ //XXX 这里 synchronized此类。
            if (zygoteUser == null){
                // The account key comes from toString on a nullable chain, so with no provider or
                // no name it is the text "null".
                var tuser = chatDb.cuDao.qryUserByAccountAndType(easyChat.accountProvider?.getAccountName().toString(), TChatUserAccountType.LocalAccount.value);
                if (tuser == null){
                    // A missing row is created with 0 as its first argument, then made its own
                    // zygote user and saved.
                    tuser = chatDb.cuDao.newChatUser(0,easyChat.accountProvider?.getAccountName().toString(),TChatUserAccountType.LocalAccount.value);
                }
                // The local user is its own zygote, so its zygote_user_id equals the user_id that
                // getZygoteUserId returns.
                tuser.zygote_user_id = tuser.user_id
                chatDb.cuDao.saveUser(tuser);
                LazyUtil.logInfo(callerKey,"create $tuser");
                zygoteUser = ChatUser(tuser)
            } else if (zygoteUser?.tChatUser?.user_account.toString() != easyChat.accountProvider?.getAccountName().toString()){
                var tuser = chatDb.cuDao.qryUserByAccountAndType(easyChat.accountProvider?.getAccountName().toString(), TChatUserAccountType.LocalAccount.value);
                if (tuser == null){
                    tuser = chatDb.cuDao.newChatUser(0,easyChat.accountProvider?.getAccountName().toString(),TChatUserAccountType.LocalAccount.value);
                }
                tuser.zygote_user_id = tuser.user_id
                chatDb.cuDao.saveUser(tuser);
                LazyUtil.logInfo(callerKey,"create $tuser");
                zygoteUser = ChatUser(tuser)
            }
        }
        // Non-null here: both branches assign it, and an unchanged account keeps the earlier
        // value.
        return zygoteUser!!
    }

    /**
     * Goes through getZygoteUser, so it may take the class lock and touch the database.
     */
    fun getZygoteUserId(): Long{
        return getZygoteUser().tChatUser.user_id
    }

    /**
     * Queues a lookup of the chat user; calls with the same account and type share one queue.
     **/
    fun loadChatUser(userAccount:String,accountType:Int,handler: ResultCallback<ChatUser>?,cache:Boolean) {
        // Calls with the same account and type build the same key, e.g. "getChatUser(a,1)", so
        // getOrPut gives them the same LinkedList.
        val factory = chatUserCache
        val callerTag = ObjectRef<String>()
        callerTag.element = CursorMapper.appendBoth(StringBuilder(), factory.name, ".getChatUser")
        val callKey = ObjectRef<String>()
        callKey.element = "getChatUser($userAccount,$accountType)"
        LazyUtil.logInfo(callerTag.element, "callKey：${callKey.element}")
        val pending = factory.cache.getOrPut(callKey.element) { LinkedList<QueuedCall<ChatUser>>() }
        // If some other kind of value sits under the key, the safe cast yields null and nothing is
        // queued or called back.
        @Suppress("UNCHECKED_CAST")
        val queue = pending as? LinkedList<QueuedCall<ChatUser>>
        if (queue != null) {
            // The runner is kept in an ObjectRef so the finish notifier built below can reach it.
            val runner = ObjectRef<(Int, QueuedCall<ChatUser>) -> Unit>()
            runner.element = UserQueueRunner(queue, callerTag, callKey, factory)
            val call = QueuedCall<ChatUser>(ChatUserLoader(factory, userAccount, accountType, cache, callerTag), UserCallbackWrapper(handler))
            // onFinished is wired to the runner before the call is handed over, so the runner is
            // told when this call ends.
            call.onFinished = QueueFinishedNotifier(runner, call)
            // Passes the new call to the runner with action code 1.
            runner.element(1, call)
        }
    }

    /**
     * create a message
     **/
    fun createMessage(tcc:TChatConversation,zygote_user_id:Long, sender_id:Long, receiver_ids: List<Long>?, messageContent:String, chatMessageType: ChatMessageType, callback: ResultCallback<Any?>?){
        // The caller key and every argument go to CreateMessageTask through LazyUtil.runAsync.
        // Nothing is returned, so the outcome reaches the caller only through the callback.
        val callerKey = ObjectRef<String>()
        callerKey.element = CursorMapper.appendBoth(StringBuilder(),tag, ".createMessage")
        LazyUtil.runAsync(CreateMessageTask(this, tcc, zygote_user_id, sender_id, receiver_ids, messageContent, chatMessageType, callerKey, callback))
    }

    /**
     * @return the message as ChatMessage. otherwise return null.
     **/
    fun getMessage(message_row_id:Long,callback: ResultCallback<ChatMessage>?,silence:Boolean): ChatMessage?{
        var rltMessage:ChatMessage? = null
        val runner = ObjectRef<(Long)->ChatMessage?>()
        runner.element = RunnerImpl@ {
            val tMessage = chatDb.cmDao.qryMessageById(it)
            if (tMessage == null) return@RunnerImpl null
            // Wrapped with no conversation; an id with no row leaves the result null.
            rltMessage = ChatMessage(null, tMessage)
            rltMessage
        }
        // Silent mode queries on the calling thread. Otherwise the runner, id and callback go to
        // QueryDispatchTask, and the value returned below is whatever the runner has stored by
        // then.
        if (silence)
            runner.element(message_row_id)
        else
            LazyUtil.runAsync(QueryDispatchTask(runner,message_row_id,callback,0))
        return rltMessage
    }


    /**
     * Fetches preview, unread count and members with silent calls, so all of it runs on the
     * calling thread.
     */
    fun buildConversation(c:TChatConversation,foolingMessage:String?): ChatConversation {
        val ccConversation = ChatConversation(c)
        // Without search text the preview is the first page of two messages. With search text it
        // is this conversation's two newest matches.
        if (foolingMessage == null) {
            @Suppress("NAME_SHADOWING")
            val msg_rlt = loadMessages(ccConversation, 1, 2, null,true,true)
            ccConversation.lastMessages = msg_rlt
        }else{
            @Suppress("NAME_SHADOWING")
            val msg_rlt = searchMessages(foolingMessage, -1, null,true)?.filter { it.tChatMessage.conversation_id == c.conversation_id }?.take(2)
            msg_rlt?.forEach {
                //每条message中持有conversation。方便后续获取。
                it.cConversation = ccConversation
            }
            ccConversation.lastMessages = msg_rlt
        }
        // Counts messages of ChatModule.messageTypes against ChatModule.excludedFlags, with
        // exclusion on.
        val uCount = countMessages(ccConversation.tChatConversation.conversation_id, null, null,ChatModule.excludedFlags,true,true)
        ccConversation.unreadMessageCount = uCount
        run {
            val rlt = ObjectRef<List<ChatUser>>()
            // The loader fills rlt and also returns the same list.
            ConversationMembersLoader(this, rlt).invoke(ccConversation.tChatConversation.conversation_id)
            ccConversation.members = rlt.element
        }
        return ccConversation
    }

    fun loadConversations(conversationIds: List<Long>, callback: ResultCallback<List<ChatConversation>>?, foolingMessage: String?){
        // Passes the ids, search text and callback to SwitchTask; the result arrives only through
        // the callback.
        LazyUtil.runAsync(SwitchTask(this, conversationIds, foolingMessage, callback, 6))
    }

    /**
     * count number of mesages in a conversation
     **/
    fun countMessages(conversation_id: Long, callback: ResultCallback<Int>?, message_type: List<Int>?, message_flag: List<Int>?, exclude:Boolean, silence:Boolean):Int{
        var rltMessages:Int = 0
        val runner = ObjectRef<(Long,List<Int>?,List<Int>?,Boolean)->Int>()
        // Null types default to ChatModule.messageTypes and null flags to [0]. Exclusion is passed
        // as true only when flags were given and exclude is set. For example, flags null with
        // exclude true counts flag 0 with exclusion false.
        runner.element = { conversationId,t_ChatMessageTypes,t_ChatMessageFlags,t_exclude ->
            val localTypes = t_ChatMessageTypes ?: ChatModule.messageTypes
            val localFlags = t_ChatMessageFlags ?: listOf(0)
            val rlts = chatDb.cmDao.countMessagesByConversationAndTypesAndFlags(conversationId,localTypes, localFlags, t_ChatMessageFlags!=null && t_exclude);
            rltMessages = rlts
            rlts
        }
        // Inline in silent mode; otherwise IntQueryTask gets the runner, all arguments and the
        // callback.
        if(silence)
            runner.element(conversation_id,message_type,message_flag,exclude)
        else{
            LazyUtil.runAsync(IntQueryTask(runner,conversation_id,message_type,message_flag,exclude,callback))
        }

        return rltMessages

    }

    fun loadMessages(cc: ChatConversation, pageIndex:Int, pageSize:Int, callback: ResultCallback<List<ChatMessage>>?, excludeFlagDeleted:Boolean, silence: Boolean):List<ChatMessage>?{
        var rltMessages:List<ChatMessage>? = null
        val runner = ObjectRef<(ChatConversation,Int,Int,Boolean)->List<ChatMessage>?>()
        // Without exclusion no type or flag filter is passed. With it, the query uses
        // ChatModule.messageTypes plus the deleted flag with true.
        runner.element = { cc_conversation,pageIndex,pageSize,t_excludeFlag ->
            val rlts = if (!t_excludeFlag) chatDb.cmDao.qryMessagesByConversationAndTypesAndFlags(cc_conversation.tChatConversation.conversation_id, pageIndex, pageSize, null,null,null)  else chatDb.cmDao.qryMessagesByConversationAndTypesAndFlags(cc_conversation.tChatConversation.conversation_id, pageIndex, pageSize, ChatModule.messageTypes,listOf(ChatMessageFlag.G3MsgDeleted.value),true);
            val rltresult = mutableListOf<ChatMessage>()
            rlts?.forEach { item ->
                rltresult.add(ChatMessage(cc_conversation,item)) //每条ChatMessage会反向持有 cc_conversation的引用。
            }
            rltMessages = rltresult
            rltMessages
        }
        if (silence)
            runner.element(cc,pageIndex,pageSize,excludeFlagDeleted)
        else {
            LazyUtil.runAsync(ConversationQueryTask(runner, cc, pageIndex, pageSize, excludeFlagDeleted, callback))
        }
        return rltMessages
    }

    fun loadUserMessages(cc0: ChatConversation, cu0: ChatUser, pageIndex:Int, pageSize:Int, callback: ResultCallback<List<ChatMessage>>?,silence:Boolean):List<ChatMessage>?{
        var rltMessages:List<ChatMessage>? = null
        val runner = ObjectRef<(ChatConversation,Long,Int,Int,List<Int>,List<Int>,Boolean)->List<ChatMessage>?>()
        // Works in two steps. The link table gives message row ids for the local user and user_id,
        // paged by offset and count. Messages are then fetched by those ids. No links yields an
        // empty list, not null.
        runner.element = { cc_conversation,user_id,offset,count,types,o_message_Flags,t_exclude ->
            val rltLinks = chatDb.cumDao.qryTChatUserMessageByZygoteAndUserId(getZygoteUserId(),user_id, offset, count)
            var rlts:List<TChatMessage>? = null;
            val idList = rltLinks?.map { item -> item.message_row_id }?.toMutableList()
            if (idList != null && idList.isNotEmpty()) {
                // True selects the Without-flags query, false the With-flags one; both get the
                // same ids, types and flags.
                rlts = if (t_exclude) chatDb.cmDao.qryMessagesByRowIdsAndTypesWithoutFlags(idList, types, o_message_Flags) else chatDb.cmDao.qryMessagesByRowIdsAndTypesWithFlags(idList, types, o_message_Flags)
            }
            val rltresult = mutableListOf<ChatMessage>()
            rlts?.forEach { item ->
                rltresult.add(ChatMessage(cc_conversation,item)) //每条ChatMessage会反向持有 cc_conversation的引用。
            }
            rltMessages = rltresult
            rltMessages
        }
        if(silence)
            // The silent path fixes the filters: ChatModule.messageTypes, the deleted flag and
            // exclusion true. pageIndex and pageSize become offset and count.
            runner.element(cc0,cu0.tChatUser.user_id, pageIndex, pageSize,ChatModule.messageTypes,listOf(ChatMessageFlag.G3MsgDeleted.value),true)
        else {
            // The async path passes the user object, not its id or filter lists, to
            // ChatMessageQueryTask.
            LazyUtil.runAsync(ChatMessageQueryTask(runner, cc0, cu0, pageIndex, pageSize, callback))
        }
        return rltMessages
    }

    /**
    * 根据关键字，查询匹配的message
    * @return 消息
    **/
    fun searchMessages(txt0: String, message_type: Int, callback: ResultCallback<List<ChatMessage>>?,silence:Boolean): List<ChatMessage>? {
        // Held in an ObjectRef so QueryAndNotifyTask receives the same holder.
        val rltMessages = ObjectRef<List<ChatMessage>?>()
        val query = ObjectRef<(String, Int)->List<ChatMessage>?>()
        query.element = { txt, t_message_type ->
            val rltresult = mutableListOf<ChatMessage>()
            val rlts = chatDb.customDao.qryMessagesByZygoteAndText(getZygoteUserId(), txt, t_message_type);
            rlts?.forEach { item ->
                rltresult.add(ChatMessage(null, item))
            }
            rltMessages.element = rltresult
            rltresult
        }
        if(silence)
            query.element(txt0,message_type)
        else {
            LazyUtil.runAsync(QueryAndNotifyTask(query, txt0, message_type, callback, rltMessages))
        }
        return rltMessages.element

    }


}
