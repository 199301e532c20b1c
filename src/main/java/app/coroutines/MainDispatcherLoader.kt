/*
 * Finds the Main coroutine dispatcher once, when the object is first used. It loads every
 * MainDispatcherFactory through ServiceLoader and lets the factory with the highest load priority
 * create the dispatcher.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines

import java.util.ServiceLoader
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

internal object MainDispatcherLoader {

    // Read but not used: factories are always loaded through ServiceLoader.
    private val FAST_SERVICE_LOADER_ENABLED = try {
        System.getProperty("kotlinx.coroutines.fast.service.loader")
    } catch (e: SecurityException) {
        null
    }?.toBoolean()

    @JvmField
    val MAIN_DISPATCHER: MainCoroutineDispatcher? = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher? {
        val factories = ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader)
            .iterator().asSequence().toList()
        // Finding no factory at all is a hard error; a tie in loadPriority goes to the first
        // factory found.
        val factory = factories.maxByOrNull { it.loadPriority }
            ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
        // If creation fails, the factory gets to report through hintOnError and MAIN_DISPATCHER
        // becomes null instead of the error escaping.
        return try {
            factory.createDispatcher(factories)
        } catch (e: Throwable) {
            factory.hintOnError()
            null
        }
    }
}
