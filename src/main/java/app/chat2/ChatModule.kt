/*
 * Creates the chat module singleton and wires its logger, background executor, account provider
 * and database helper, using built-in defaults for any left null. Later getInstance calls return
 * the same instance and may replace its account provider. The default executor runs each task in
 * its own AsyncTask.
 */
package app.chat2

import android.app.Application
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.chat.ui.CommonUtils as LazyUtil
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.db.ChatMessageType

class ChatModule {
    var mainHandler = Handler(Looper.getMainLooper())
    var application: Application? = null
    var logger: Logger? = null
    var executor: TaskExecutor? = null
    var accountProvider: AccountProvider? = null

    lateinit var dbOperateHelper: ChatDbHelper

    private constructor()

    /**
     * Each dependency gets its default first and is overridden only by a non-null argument; the
     * database helper is built last, after these are set.
     */
    constructor(
        context: Application?,
        accountProvider: AccountProvider? = null,
        executor: TaskExecutor? = null, logger: Logger? = null
    ) {
        this.application = context
        this.logger = DefaultLogger()
        if (logger != null) this.logger = logger
        this.executor = AsyncExecutor()
        if (executor != null) this.executor = executor
        this.accountProvider = DefaultAccountProvider()
        if (accountProvider != null) this.accountProvider = accountProvider
        this.dbOperateHelper = ChatDbHelper(this)
    }


    /**
     * Each call starts a new AsyncTask; AsyncTask.execute runs them one after another on the
     * platform's serial background executor and must be called on the main thread.
     */
    private class AsyncExecutor : TaskExecutor {
        override fun execute(task: Runnable?) {
            ExecutorTask(task).execute()
        }

        class ExecutorTask(private val task: Runnable?) : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void?): Void? {
                task?.run()
                return null
            }
        }
    }

    companion object {
        @Volatile
        private var instance: ChatModule? = null
        var messageTypes = listOf(
            ChatMessageType.Txt.value,
            ChatMessageType.Img.value,
            ChatMessageType.Audio.value,
            ChatMessageType.Video.value,
            ChatMessageType.Location.value,
            ChatMessageType.BusinessCard.value,
            ChatMessageType.CallRecord.value,
            ChatMessageType.VoiceMail.value,
            ChatMessageType.AutoReplay.value,
            ChatMessageType.OfficialMsg.value,
        )
        var excludedFlags = listOf(
            ChatMessageFlag.G1MsgAlreadyRead.value,
            ChatMessageFlag.G3MsgDeleted.value
        )

        fun getInstance(): ChatModule {
            return getInstance(null, null)
        }

        /**
         * The first call must pass a non-null Application because of context!!; the no-argument
         * overload works only afterwards. The volatile field and the second null check inside the
         * lock keep two threads from both creating an instance.
         */
        fun getInstance(context: Application?, accountProvider: AccountProvider?): ChatModule {
            if (instance == null) {
                synchronized(ChatModule::class.java) {
                    if (instance == null) {
                        instance = ChatModule(context!!, accountProvider)
                    }
                }
            }
            // A non-null provider that differs by equals replaces the current one; null keeps it.
            if (accountProvider != null) {
                if (accountProvider != instance!!.accountProvider) {
                    instance!!.accountProvider = accountProvider
                }
            }
            return instance!!
        }
    }

    private class DefaultLogger : Logger {
        override fun log(tag: String?, message: String?) {
            // Appending an empty string logs a null message as the text null.
            Log.i(tag, message + "")
        }
    }

    private class DefaultAccountProvider : AccountProvider {
        override fun getAccountName(): String {
            return "default_account"
        }
    }
}
