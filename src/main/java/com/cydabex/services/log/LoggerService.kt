package com.cydabex.services.log

import android.util.Log

/**
 * The app's logger: every call takes a tag and a message (any value, a Throwable is logged with its
 * stack trace), some also a Throwable. The one-letter names are the short forms the callers use.
 */
object LoggerService {

    /** The logger itself, for callers that reach it through a field. */
    @JvmField val instance: LoggerService = this
    @JvmField val logger: LoggerService = this

    private fun write(priority: Int, tag: String?, message: Any?, throwable: Throwable? = null) {
        val safeTag = tag ?: "CydaBex"
        val error = throwable ?: message as? Throwable
        val text = if (message is Throwable) message.message ?: message.toString() else message.toString()
        if (error != null) {
            Log.println(priority, safeTag, text + '\n' + Log.getStackTraceString(error))
        } else {
            Log.println(priority, safeTag, text)
        }
    }

    @JvmStatic fun trace(tag: String?, message: Any?) = write(Log.VERBOSE, tag, message)
    @JvmStatic fun logTrace(tag: String?, message: Any?) = write(Log.VERBOSE, tag, message)
    @JvmStatic fun logVerbose(tag: String?, message: Any?) = write(Log.VERBOSE, tag, message)
    @JvmStatic fun logMethod(tag: String?, message: Any?) = write(Log.VERBOSE, tag, message)
    @JvmStatic fun g(tag: String?, message: Any?) = write(Log.VERBOSE, tag, message)

    @JvmStatic fun debug(tag: String?, message: Any?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun logDebug(tag: String?, message: Any?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun log(tag: String?, message: Any?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun logMessage(tag: String?, message: Any?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun logValue(tag: String?, value: Any?) = write(Log.DEBUG, tag, value)
    @JvmStatic fun d(tag: String?, message: Any?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun h(tag: String?, message: Any?) = write(Log.DEBUG, tag, message)

    @JvmStatic fun info(tag: String?, message: Any?) = write(Log.INFO, tag, message)
    @JvmStatic fun logInfo(tag: String?, message: Any?) = write(Log.INFO, tag, message)
    @JvmStatic fun i(tag: String?, message: Any?) = write(Log.INFO, tag, message)

    @JvmStatic fun warn(tag: String?, message: Any?) = write(Log.WARN, tag, message)
    @JvmStatic fun warning(tag: String?, message: Any?) = write(Log.WARN, tag, message)
    @JvmStatic fun warning(tag: String?, message: Any?, throwable: Throwable?) = write(Log.WARN, tag, message, throwable)
    @JvmStatic fun logWarn(tag: String?, message: Any?) = write(Log.WARN, tag, message)
    @JvmStatic fun logWarning(tag: String?, message: Any?) = write(Log.WARN, tag, message)
    @JvmStatic fun w(tag: String?, message: Any?) = write(Log.WARN, tag, message)

    @JvmStatic fun error(tag: String?, message: Any?) = write(Log.ERROR, tag, message)
    @JvmStatic fun error(tag: String?, message: Any?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun logError(tag: String?, message: Any?) = write(Log.ERROR, tag, message)
    @JvmStatic fun logError(tag: String?, message: Any?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun logSevere(tag: String?, message: Any?) = write(Log.ERROR, tag, message)
    @JvmStatic fun exception(tag: String?, throwable: Throwable?) = write(Log.ERROR, tag, throwable)
    @JvmStatic fun logException(tag: String?, throwable: Throwable?) = write(Log.ERROR, tag, throwable)
    @JvmStatic fun logException(tag: String?, message: Any?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun e(tag: String?, message: Any?) = write(Log.ERROR, tag, message)
    @JvmStatic fun e(tag: String?, message: Any?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun c(tag: String?, message: Any?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)
}
