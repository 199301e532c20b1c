/*
 * Pairs a failure message with the exception that caused it, if any.
 */
package me.syvovik.im.core.edgehttp

class DataLoadFailedReason(val message:String, val errorException:Exception?)
