/*
 * Process-wide logging facade over the orhanobut Logger that stays silent until initLogger has
 * run, and hands errors to an optional Reporter. initLogger stores the debug flag and reporter and
 * registers one Android adapter whose output depends on that flag. Every other method first checks
 * initialized, then logs under a tag, while the e overloads also pass throwables to the reporter
 * whether or not debug is on.
 */
package com.obrelia.util.utils

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

object FDLogger {

    const val LOCATION_TAG = "LOCATION"
    const val CERTIFICATE_TAG = "CERTIFICATE"
    const val SHARED_PREFERENCES_TAG = "SHAREDPREF"
    const val ACTIVITY_TAG = "ACTIVITY"
    const val NAVIGATION_TAG = "NAVIGATION"
    const val NETWORK_TAG = "NETWORK"
    const val FRAGMENT_TAG = "FRAGMENT"
    const val CRYPTO_TAG = "CRYPTO_TAG"
    const val TEMP_DEBUG_TAG = "TEMP_DEBUG"
    const val ENCRYPTION = "ENCRYPTION"

    private var DEBUG = false
    /**
     * Set once under the object's lock; later initLogger calls, even with other arguments, change
     * nothing.
     */
    private var initialized: Boolean = false
    private var reporter: Reporter? = null

    fun initLogger(tag: String, debug: Boolean, r: Reporter) {
        synchronized(this) {
            if (!initialized) {
                initialized = true
                this.reporter = r
                DEBUG = debug
                // methodCount(0) and showThreadInfo(false) keep each entry to the tagged message,
                // without call-site or thread lines.
                val formatStrategy = PrettyFormatStrategy.newBuilder()
                        .tag(tag)
                        .methodCount(0)
                        .showThreadInfo(false)
                        .methodOffset(2)
                        .build()

                Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
                    // Reads DEBUG at log time, so with debug false the adapter drops d, w, v and
                    // json output.
                    override fun isLoggable(priority: Int, tag: String?): Boolean {
                        return DEBUG
                    }
                })
            }
        }
    }

    fun json(jsonArg: String?) {
        if (!initialized) {
            return
        }
        // Logs the text once as plain debug output and once through Logger.json formatting; a null
        // argument becomes the literal "null".
        val json = jsonArg ?: "null"
        Logger.d(json)
        Logger.json(json)
    }

    fun json(tag: String, jsonArg: String?) {
        if (!initialized) {
            return
        }
        val json = jsonArg ?: "null"
        Logger.t(tag).d(json)
        Logger.t(tag).json(json)
    }

    fun collection(tag: String, collection: Collection<*>?) {
        if (!initialized) {
            return
        }
        Logger.t(tag).d(collection.stringOfCollection())
    }

    fun map(tag: String, map: Map<*, *>?) {
        if (!initialized) {
            return
        }
        Logger.t(tag).d(map.stringOfMap())
    }

    fun e(throwable: Throwable) {
        if (!initialized) {
            return
        }
        reporter?.report(throwable)
        if (DEBUG) {
            Logger.e(throwable.message ?: "null")
        }
    }

    fun e(tag: String, message: String?) {
        if (!initialized) {
            return
        }
        // A null message is logged as "null" but not reported, and a non-null one is wrapped so
        // the reporter receives a Throwable.
        message?.let { reporter?.report(CrashlyticsThrowable(it)) }
        if (DEBUG) {
            Logger.t(tag).e(message ?: "null")
        }
    }

    fun d(tag: String, message: String?, vararg args: Any?) {
        if (!initialized) {
            return
        }
        Logger.t(tag).d(message ?: "null", *args)
    }

    fun w(tag: String, message: String?, vararg args: Any?) {
        if (!initialized) {
            return
        }
        Logger.t(tag).w(message ?: "null", *args)
    }

    fun v(tag: String, message: String?, vararg args: Any?) {
        if (!initialized) {
            return
        }
        Logger.t(tag).v(message ?: "null", *args)
    }


    fun e(throwable: Throwable, message: String?) {
        if (!initialized) {
            return
        }
        reporter?.report(throwable)
        if (DEBUG) {
            Logger.e(throwable, message ?: "null")
        }
    }

    interface Reporter {
        fun report(throwable: Throwable)
    }

    class CrashlyticsThrowable(message: String) : Throwable(message) {
        override fun getStackTrace(): Array<StackTraceElement> {
            return arrayOf(StackTraceElement(message!!, message!!, null, 0))
        }

    }
}
