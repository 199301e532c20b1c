package media

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref

/** A media load whose result, once made by [load], is kept in [cachedResult]. */
class MediaProcessor(private val load: () -> Any?) {
    var cachedResult: Any? = null

    fun loadResult(): Any? = load().also { cachedResult = it }
}

/** Hands the processor's result to the callback. */
class MediaCallbackRunner(
    private val callback: (Any?, Any?) -> Unit,
    private val task: MediaProcessor,
    private val tag: Ref.ObjectRef<*>,
    private val kind: Int
) : Runnable {
    override fun run() = callback(task.cachedResult, tag.element)
}

/** Loads the processor's result in the background, then posts it to the main thread. */
class MediaLoadTask(
    private val task: MediaProcessor,
    private val key: Ref.ObjectRef<*>,
    private val callback: (Any?, Any?) -> Unit,
    private val tag: Ref.ObjectRef<*>
) : Runnable {
    override fun run() {
        task.loadResult()
        PstnHelper.mainHandler.post(MediaCallbackRunner(callback, task, tag, 1))
    }
}

object PstnHelper {
    val mainHandler = Handler(Looper.getMainLooper())
}
