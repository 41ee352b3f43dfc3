/*
 * Keeps a JSON event log in the app's cache directory and provides Base64 and public-key
 * encryption helpers. writeLog loads the whole file into an SdkEventModel, or builds a fresh one
 * with device details through formData when the file is missing. It then appends one event and
 * rewrites the file. readLog returns the raw text, and deleteLogFile removes the file. All three
 * build the path from fileContext and FILE_NAME, so fileContext must be set first; if it is null,
 * the path starts with "null/".
 */
package com.pridalia.cpservicelog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64
import com.pridalia.cpservicelog.model.EventModel
import com.pridalia.cpservicelog.model.SdkEventModel
import com.google.gson.GsonBuilder
import java.io.File
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import okio.buffer
import okio.sink
import okio.source

/**
 * Util.kt file contains constant, function for any file.
 */

var API_KEY = ""
var TOKEN_ID = ""
const val EVENT_LOG = "/gateway/v2/connectpay/security/eventlog"
var PUBLIC_KEY = ""
/**
 * Its cache directory holds the log file, and its content resolver supplies the device ID in
 * formData.
 */
var fileContext: Context? = null
var ENVIRONMENT = ""
var BUILD_VERSION = ""
val DEVICE_OS = "Android"
var FILE_NAME = "filelogger.txt"

/**
 * Make json data
 */
fun formData(fdCustomerId: String?): SdkEventModel {
    val model = SdkEventModel()
    model.sdkEvent?.deviceId = Settings.Secure.getString(
        fileContext?.contentResolver, Settings.Secure.ANDROID_ID
    )
    model.sdkEvent?.deviceType = Build.BRAND + " - " + Build.MODEL + " - " +
            Build.VERSION.SDK_INT + " - " + Build.VERSION.RELEASE
    model.sdkEvent?.deviceOS = DEVICE_OS
    model.sdkEvent?.sdkVersion = BUILD_VERSION
    model.customer?.fdCustomerID = fdCustomerId
    return model
}

/**
 * Function to add value into current log list
 */
@SuppressLint("StaticFieldLeak")
fun writeLog(log: EventModel, fdCustomerId: String?) {
    try {
        val gson = GsonBuilder().setPrettyPrinting().create()
        val file = File("${fileContext?.cacheDir?.absolutePath}/$FILE_NAME")
        var oldModel: SdkEventModel? = null;
        if (!file.exists()) {
            file.createNewFile()
            // Device and customer fields are filled only when the file is created, so later calls
            // keep the values from the first write.
            oldModel = formData(fdCustomerId)
        }
        // An empty existing file parses to null, so the append below is skipped.
        if (oldModel == null)
            oldModel = gson.fromJson(
                file.source().buffer().use { it.readString(Charsets.UTF_8) }, SdkEventModel::class.java
            )

        oldModel?.sdkEvent?.events?.add(log)
        // The whole file is rewritten with the full model, not appended to.
        val sink = file.sink().buffer()
        sink.writeUtf8(gson.toJson(oldModel))
        sink.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Function to read cache value
 */
fun readLog(): String {
    val file = File("${fileContext?.cacheDir?.absolutePath}/$FILE_NAME")
    if (file.exists()) {
        return file.source().buffer().use { it.readUtf8() }
    }
    // Returns an empty string when nothing has been logged yet.
    return ""
}

/**
 * Function to delete cache value
 */
fun deleteLogFile() {
    val file = File("${fileContext?.cacheDir?.absolutePath}/$FILE_NAME")
    if (file.exists())
        file.delete()

}

/**
 * Creates a cipher initialised for encryption with the given public key;
 * throws if the algorithm or key is invalid
 */
fun getCipher(algorithm: String, publicKey: String): Cipher =
    Cipher.getInstance(
        algorithm.uppercase().replace("NONE", "ECB")
    ).apply {
        // The key algorithm is the text before the first slash in its original case. For example,
        // "RSA/NONE/OAEPPadding" selects the cipher "RSA/ECB/OAEPPADDING" and the key factory
        // "RSA".
        val kf = KeyFactory.getInstance(algorithm.split("/").first())
        init(
            Cipher.ENCRYPT_MODE, kf.generatePublic(
                X509EncodedKeySpec(
                    b24decode(publicKey)
                )
            )
        )
    }

/**
 * Encodes a byteArray into a Base64 String
 */
fun b24EncodeToString(byteArray: ByteArray): String
        = Base64.encodeToString(byteArray, Base64.NO_WRAP)

/**
 * Decodes a Base64 String into a byteArray
 */
fun b24decode(string: String): ByteArray
        = Base64.decode(string, Base64.NO_WRAP)
