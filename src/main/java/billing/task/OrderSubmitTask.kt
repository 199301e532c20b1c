/*
 * Wraps an order-list action so that calling the task runs that action on the shared main-thread
 * executor, creating the shared executors first if needed.
 */
package billing.task

import ai.jaltavan.android.gpbilling.db.Order
import executors.AppExecutors as ExecutorHolder
import java.util.concurrent.Executors

class OrderSubmitTask internal constructor(private val action: (List<Order>) -> Unit) : (List<Order>) -> Unit {

  override fun invoke(list: List<Order>) {
    // Create the shared executors on first use
    if (ExecutorHolder.instance == null) {
      ExecutorHolder.instance = ExecutorHolder(
        Executors.newSingleThreadExecutor(),
        Executors.newFixedThreadPool(3),
        ExecutorHolder.MainThreadExecutor()
      )
    }
    val executors = ExecutorHolder.instance!!
    // The action is posted rather than run inline, so invoke returns before the orders are
    // processed.
    executors.mainThread.execute { action(list) }
  }
}
