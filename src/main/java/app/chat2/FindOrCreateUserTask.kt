/*
 * Looks up a user by the current user's id, an account name and a type, optionally creating one
 * when none exists. The outcome is returned as a Result instead of being thrown.
 */
package app.chat2

import app.chat.ui.CommonUtils as LazyUtil
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref

/*
* 安照账号名称、账号类型、生态，查询或者根据参数确认是否创建用户
 */
class FindOrCreateUserTask(
    private val factory: ChatUserFactory,
    private val account: String,
    private val type: Int,
    private val createIfMissing: Boolean,
    private val logTag: Ref.ObjectRef<String>,
) : () -> Result<ChatUser?> {
    override fun invoke(): Result<ChatUser?> {
        try {
            var ret = factory.chatDB!!.cuDao.qryUserByZygoteAndAccountAndType(
                factory.currentUserProvider.invoke().tChatUser.user_id,
                account,
                type
            )
            if (ret == null) {
                if (!createIfMissing) {
                    // Not found and no creation requested gives a success with null data, told
                    // apart from failure by its null error.
                    return Result(data = null, error = null)
                }
                //create
                ret = factory.chatDB!!.cuDao.newChatUser(
                    factory.currentUserProvider.invoke().tChatUser.user_id,
                    account,
                    type
                )
                LazyUtil.logInfo(logTag.element, ret.toString())
                return Result(data = ChatUser(ret), error = null)
            }
            LazyUtil.logInfo(logTag.element, "find $ret")
            return Result(data = ChatUser(ret), error = null)
        } catch (e: Throwable) {
            // Any exception, such as a null chatDB hit by !!, ends up here.
            return Result(data = null, error = e)
        }
    }
}
