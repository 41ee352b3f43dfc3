/*
 * Singleton logger that turns each d, e, i or w call into one EventModel entry. Each entry carries
 * a level label, the current timestamp and an encoded copy of the log text, and is passed to
 * writeLog with fdCustomerId. initFields and initLogger set the shared configuration fields.
 * initLogger is the only method here that sets fileContext. deleteLog, getLog and sendLog only
 * delegate.
 */
package com.pridalia.cpservicelog

import android.content.Context
import com.pridalia.cpservicelog.model.EventModel
import com.pridalia.cpservicelog.network.CPApiClient
import java.sql.Timestamp

/**
 * Class to perform Logging.
 */
object CPServiceLogger {

    /**
     * Read each time an entry is written, so entries use the value from the latest init call; it
     * starts empty.
     */
    var fdCustomerId: String? = ""

    /**
     *  Debug Message.
     */
    fun d(log: String? = "", message: String? = "", name: String? = "", request: String? = "") {
        // The four level methods differ only in the label passed; e() requires a non-null log, and
        // w() allows null but has no default.
        log(log, message, name, "DEBUG", request)
    }

    /**
     * Error Message.
     */
    fun e(log: String, message: String? = "", name: String? = "", request: String? = "") {
        log(log, message, name, "ERROR", request)
    }

    /**
     * Information Message.
     */
    fun i(log: String? = "", message: String? = "", name: String? = "", request: String? = "") {
        log(log, message, name, "INFO", request)
    }

    /**
     * Warning Message.
     */
    fun w(log: String?, message: String? = "", name: String? = "", request: String? = "") {
        log(log, message, name, "WARNING", request)
    }

    private fun log(
            log: String? = "",
            message: String? = "",
            name: String? = "",
            type: String? = "LOG",
            request: String? = ""
    ) {
        val currentTime = System.currentTimeMillis()
        // Timestamp.toString() renders the time as yyyy-mm-dd hh:mm:ss.fffffffff in the default
        // time zone.
        val timeStamp = Timestamp(currentTime).toString()
        // A null log is written as ""; w() accepts null, while d() and i() default to "".
        val encryptedLog = b24EncodeToString((log ?: "").toByteArray())
        writeLog(EventModel(timeStamp, name, type, message, encryptedLog, request), fdCustomerId)
    }

    /**
     * Delete the Log file if exists.
     */

    fun deleteLog() {
        deleteLogFile()
    }

    /**
     *  Returns the log file Content.
     */

    fun getLog(): String {
        return readLog()
    }

    /**
     * Initialize the logger with all the required details.
     */
    fun initFields(buildVersion: String = "",
                   publicKey: String,
                   tokenId: String,
                   apiKey: String,
                   environment: String,
                   fdCustomerId: String,
                   fileName: String? = null
    ) {
        // A null fileName keeps the current FILE_NAME; every other field is overwritten, and
        // omitting buildVersion resets it to empty.
        FILE_NAME = fileName ?: FILE_NAME
        BUILD_VERSION = buildVersion
        PUBLIC_KEY = publicKey
        TOKEN_ID = tokenId
        API_KEY = apiKey
        ENVIRONMENT = environment
        this.fdCustomerId = fdCustomerId
    }

    /**
     * Initialize the Logger log path with all the required details..
     */
    fun initLogger(context: Context,
                   buildVersion: String = "",
                   publicKey: String? = null,
                   tokenId: String? = null,
                   apiKey: String? = null,
                   environment: String? = null,
                   fdCustomerId: String? = null,
                   fileName: String? = null) {
        fileContext = context
        FILE_NAME = fileName ?: FILE_NAME
        // buildVersion is always overwritten, unlike the fields below, where null keeps the
        // earlier value so initLogger can follow initFields without erasing keys.
        BUILD_VERSION = buildVersion
        PUBLIC_KEY = publicKey ?: PUBLIC_KEY
        TOKEN_ID = tokenId ?: TOKEN_ID
        API_KEY = apiKey ?: API_KEY
        ENVIRONMENT = environment ?: ENVIRONMENT
        this.fdCustomerId = fdCustomerId ?: this.fdCustomerId
    }

    fun sendLog() {
        // A new CPApiClient is built for each call.
        CPApiClient().sendLog()
    }
}
