/*
 * Builds the main-thread dispatcher around an asynchronous Handler where possible. On API 28 and
 * above, it calls Handler.createAsync by reflection. Below that, it tries the (Looper, Callback,
 * Boolean) constructor with async set to true, and falls back to a plain Handler when that
 * constructor is absent. Any exception during creation leaves HandlerMain null instead of failing
 * class initialisation.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

internal object MainHandlerFactory {
    /**
     * 应用的[Choreographer]实例
     * */
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * 主线程上的dispatcher,创建失败时为null
     * */
    internal val HandlerMain: HandlerDispatcherBase? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    /**
     *如果可能,会创建异步的[Handler](Build.VERSION_CODES.P版本中,提供了异步的[Handler]
     * */
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler>
        try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            // The fallback handler is not asynchronous, so its messages follow normal ordering.
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
}
