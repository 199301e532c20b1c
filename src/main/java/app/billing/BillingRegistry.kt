/*
 * Holds process-wide billing state as a singleton: optional listeners, the application, a shared
 * BillingLogger, and weak references to every BillingContext made through createInstance.
 */
package app.billing

import android.app.Application
import android.util.Log

import app.config2.AppInfo
import app.config2.EventLogger
import app.config2.ServerConfig2
import logging.Logger

import java.lang.ref.WeakReference
import java.util.LinkedList

object BillingRegistry {
	
	var connectionListener: ServerConfig2? = null
	
	var productDetailsListener: AppInfo? = null
	
	var purchaseUpdateListener: EventLogger? = null
	
	var loggerListener: Logger? = null
	
	/**
	 * Weak references keep this registry from holding contexts alive; access should lock on this
	 * list, as createInstance does.
	 */
	var instances = LinkedList<WeakReference<BillingContext>>()
	
	var application: Application? = null
	
	var logger = BillingLogger()
	
	/**
	 * The new context is registered under the lock before it is returned, because LinkedList is
	 * not thread-safe.
	 */
	fun createInstance(): BillingContext = BillingContext().also {
		synchronized(instances) {
			instances.add(WeakReference(it))
		}
	}
	
	// Forwards to the registered logger, or to logcat when none is set
	class BillingLogger : Logger {
		
		override fun debug(msg: String) {
			loggerListener?.debug(msg) ?: Log.d("GpSQLiteOpenHelper", msg)
		}
		
		override fun info(tag: String, msg: String) {
			loggerListener?.info(tag, msg) ?: Log.i(tag, msg)
		}
		
		override fun error(tag: String, throwable: Throwable) {
			loggerListener?.error(tag, throwable) ?: Log.e(tag, Log.getStackTraceString(throwable))
		}
	}
}
