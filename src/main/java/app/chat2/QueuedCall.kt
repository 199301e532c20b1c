/*
 * Pairs a result supplier with a result handler and an onFinished hook. run only hands itself,
 * wrapped in a TaskRunnable with code 12, to LazyUtil.runAsync.
 */
package app.chat2

import account.signin.tasks.TaskRunnable
import app.chat.ui.CommonUtils as LazyUtil

class QueuedCall<T>(@JvmField var supplier:()-> Result<T>?, @JvmField var errorHandler:(T?, Throwable?)->Unit): Runnable {
    @JvmField var result: Result<T>?=null
    @JvmField var onFinished: (()->Unit)?=null

    /* 在后台队列中run  */
    override fun run() {
        LazyUtil.runAsync(TaskRunnable(this, 12));
    }
}
