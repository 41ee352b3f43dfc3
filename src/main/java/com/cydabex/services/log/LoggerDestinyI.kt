/*
 * Contract for a logging sink: an on/off check plus one method per level, each taking a tag;
 * logException and logError also take the Throwable.
 */
package com.cydabex.services.log

interface LoggerDestinyI {
    fun isLoggingEnabled(): Boolean
    fun logInfo(tag: String, message: String)
    fun logException(tag: String, exception: Throwable)
    fun logVerbose(tag: String, message: String)
    fun debug(tag: String, message: String)
    fun logWarning(tag: String, message: String)
    fun logError(tag: String, message: String, exception: Throwable)
    fun logSevere(tag: String, message: String)
}
