package logging

import android.util.Log

/**
 * The app's own logger: every call takes a tag plus a message and/or a throwable and writes it to
 * the Android log at the level its name says. Java callers reach it statically (Logger.debug) or
 * through the instance names the code uses (INSTANCE, instance, LoggerInstance, Companion).
 */
object Logger {

    @JvmField val instance: Logger = this
    @JvmField val LoggerInstance: Logger = this
    @JvmField val loggerInstance: Logger = this
    @JvmField val Companion: Logger = this

    private fun write(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        val text = buildString {
            if (message != null) append(message)
            if (throwable != null) {
                if (isNotEmpty()) append('\n')
                append(Log.getStackTraceString(throwable))
            }
        }
        Log.println(priority, tag ?: "CydaBex", text)
    }

    // verbose
    @JvmStatic fun trace(tag: String?, message: String?) = write(Log.VERBOSE, tag, message, null)
    @JvmStatic fun trace(tag: String?, e: Throwable?) = write(Log.VERBOSE, tag, null, e)
    @JvmStatic fun verbose(tag: String?, message: String?) = write(Log.VERBOSE, tag, message, null)

    // debug
    @JvmStatic fun debug(tag: String?, message: String?) = write(Log.DEBUG, tag, message, null)
    @JvmStatic fun debug(tag: String?, e: Throwable?) = write(Log.DEBUG, tag, null, e)
    @JvmStatic fun debug(tag: String?, message: String?, e: Throwable?) = write(Log.DEBUG, tag, message, e)
    @JvmStatic fun d(tag: String?, message: String?) = write(Log.DEBUG, tag, message, null)
    @JvmStatic fun d(tag: String?, e: Throwable?) = write(Log.DEBUG, tag, null, e)
    @JvmStatic fun log(tag: String?, message: String?) = write(Log.DEBUG, tag, message, null)
    @JvmStatic fun log(tag: String?, e: Throwable?) = write(Log.DEBUG, tag, null, e)
    @JvmStatic fun logMessage(tag: String?, message: String?) = write(Log.DEBUG, tag, message, null)
    @JvmStatic fun logLifecycle(tag: String?, message: String?) = write(Log.DEBUG, tag, message, null)
    @JvmStatic fun print(tag: String?, message: String?) = write(Log.DEBUG, tag, message, null)

    // info
    @JvmStatic fun info(tag: String?, message: String?) = write(Log.INFO, tag, message, null)
    @JvmStatic fun info(tag: String?, e: Throwable?) = write(Log.INFO, tag, null, e)
    @JvmStatic fun i(tag: String?, message: String?) = write(Log.INFO, tag, message, null)
    @JvmStatic fun logInfo(tag: String?, message: String?) = write(Log.INFO, tag, message, null)

    // warning
    @JvmStatic fun warn(tag: String?, message: String?) = write(Log.WARN, tag, message, null)
    @JvmStatic fun warn(tag: String?, e: Throwable?) = write(Log.WARN, tag, null, e)
    @JvmStatic fun warning(tag: String?, message: String?) = write(Log.WARN, tag, message, null)
    @JvmStatic fun warning(tag: String?, e: Throwable?) = write(Log.WARN, tag, null, e)
    @JvmStatic fun logWarning(tag: String?, message: String?) = write(Log.WARN, tag, message, null)

    // error
    @JvmStatic fun error(tag: String?, message: String?) = write(Log.ERROR, tag, message, null)
    @JvmStatic fun error(tag: String?, e: Throwable?) = write(Log.ERROR, tag, null, e)
    @JvmStatic fun error(tag: String?, message: String?, e: Throwable?) = write(Log.ERROR, tag, message, e)
    @JvmStatic fun e(tag: String?, message: String?) = write(Log.ERROR, tag, message, null)
    @JvmStatic fun e(tag: String?, e: Throwable?) = write(Log.ERROR, tag, null, e)
    @JvmStatic fun logError(tag: String?, message: String?) = write(Log.ERROR, tag, message, null)
    @JvmStatic fun logError(tag: String?, message: String?, e: Throwable?) = write(Log.ERROR, tag, message, e)
    @JvmStatic fun printError(tag: String?, e: Throwable?) = write(Log.ERROR, tag, null, e)
    @JvmStatic fun exception(tag: String?, e: Throwable?) = write(Log.ERROR, tag, null, e)
    @JvmStatic fun logException(tag: String?, e: Throwable?) = write(Log.ERROR, tag, null, e)
    @JvmStatic fun logException(tag: String?, message: String?, e: Throwable?) = write(Log.ERROR, tag, message, e)
    @JvmStatic fun reportException(tag: String?, e: Throwable?) = write(Log.ERROR, tag, null, e)
}
