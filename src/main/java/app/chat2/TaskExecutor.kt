/*
 * Contract for running a possibly null task in a way the implementation chooses.
 */
package app.chat2

interface TaskExecutor {
    fun execute(task: Runnable?)
}
