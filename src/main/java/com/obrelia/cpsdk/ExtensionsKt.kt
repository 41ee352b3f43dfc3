/*
 * Top-level helpers that carry collected field values from a flat string map to an encrypted
 * server call and then to a result dialog. Values are shaped into a JSON request (dotted keys are
 * unflattened into nested objects, and each value is adjusted by its ApiMetadata), serialized,
 * AES-encrypted, and sent with the AES password and IV encrypted under an RSA public key. A
 * response's encrypted componentDelta is decrypted and, when a valid post URL is configured,
 * forwarded there first. Every path then ends in showSDKStatusAlert, whose button finishes the
 * SDKActivity with the response JSON in a Bundle. getErrorJson, getSDKErrorMessage and
 * appendPostUrlError turn failures into CPSDKResponse-shaped JSON so errors follow that same
 * dialog path.
 */
package com.obrelia.cpsdk

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.cydabex.R
import com.obrelia.cpsdk.singleton.AesBuilder
import com.obrelia.cpsdk.singleton.Base64Provider
import com.obrelia.cpsdk.singleton.CPApiClient
import com.obrelia.cpsdk.singleton.CPRepository
import com.obrelia.cpsdk.utils.DialogUtils
import com.pridalia.cpservicelog.AesEncryptedRequestPayload
import com.obrelia.cpsdk.utils.getCipher
import com.obrelia.cpsdk.utils.initializeDataMapWithThePreFetchedDetails
import com.obrelia.cpsdk.utils.isValidUrl
import com.obrelia.cpsdk.utils.textToInt
import com.obrelia.sdk.di.getKoin
import com.obrelia.sdk.model.ApiMetadata
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.replaceUserDeletedAltString
import com.obrelia.sdk.singleton.ConfigurationManager
import com.obrelia.sdk.singleton.FakeSparseArray
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.util.network.NetworkCallback
import com.obrelia.util.network.NetworkException
import com.obrelia.util.network.NetworkResult
import com.obrelia.util.network.blockUIForNetworkRequest
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.HmacSHA256
import com.obrelia.util.utils.SHA256
import com.obrelia.util.utils.isNotNullAndNotEmpty
import com.pridalia.cpservicelog.CPServiceLogger
import com.github.wnameless.json.unflattener.JsonUnflattener
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import javax.crypto.Cipher
import org.json.JSONArray
import org.json.JSONObject

/**
 * These singletons are resolved from Koin on first access, not at class load, so Koin must already
 * be started before any helper here touches them.
 */
val configurationManager: ConfigurationManager by lazy { getKoin().get<ConfigurationManager>() }
val configurationInternal: CPConfigurationInternal by lazy { getKoin().get<CPConfigurationInternal>() }
val gson: Gson by lazy { getKoin().get<Gson>() }
private val base64Provider: Base64Provider by lazy { getKoin().get<Base64Provider>() }
private val aesBuilder: AesBuilder by lazy { getKoin().get<AesBuilder>() }
/**
 * This is the shared field map that loadCustomerInfo fills with pre-fetched details; it is the
 * same instance other Koin consumers receive.
 */
private val dataMap: MutableMap<String, String> by lazy { getKoin().get<MutableMap<String, String>>() }

/**
 * Only the status codes 0, 70 and 90 count as success; a null response or a null code falls to
 * false.
 */
fun isSuccess(aResponse: CPSDKResponse?): Boolean = when (aResponse?.transactionStatusCode) {
    0, 70, 90 -> true
    else -> false
}

/**
 * Maps the success check onto the dialog status, so any code outside 0, 70 and 90, and any null,
 * shows as ERROR.
 */
fun getStatus(aResponse: CPSDKResponse?): DialogUtils.Status = if (isSuccess(aResponse)) {
    DialogUtils.Status.SUCCESS
} else {
    DialogUtils.Status.ERROR
}


/**
 * The caller chooses the status here instead of deriving it from the response. Title, button text
 * and error text come from the first localized resource, keyed by widget name, e.g. widget "bank"
 * reads "bank.success.label". Any exception, including the one `!!` throws when no localized
 * resources exist, is caught and logged, and in that case no dialog is shown.
 */
fun showSDKStatusAlert(
    aContext: SDKActivity, lStatus: DialogUtils.Status, aResponse: CPSDKResponse?, widgetName: String?
) {
    try {
        val aTitle = if (lStatus == DialogUtils.Status.SUCCESS) {
            configurationManager.mainScreenConfiguration?.localizedResources!![0].strings["$widgetName.success.label"] as String?
        } else {
            configurationManager.mainScreenConfiguration?.localizedResources!![0].strings["$widgetName.error.label"] as String?
        }

        val aButtonText = configurationManager.mainScreenConfiguration?.localizedResources!![0].strings["$widgetName.doneButton.label"] as String?
        var aMessage = aContext.getString(R.string.str_common_unknown_status)
        // An error message comes from "<widget>.error.verbiage" only when that string is
        // non-empty; otherwise the default unknown-status text stays. Error cases are also logged
        // through CPServiceLogger and flushed immediately.
        if (lStatus == DialogUtils.Status.ERROR) {
            aMessage =
                (configurationManager.mainScreenConfiguration?.localizedResources!![0].strings["$widgetName.error.verbiage"] as String?)?.let {
                    if (it.isNotNullAndNotEmpty()) {
                        it
                    } else {
                        null
                    }
                } ?: aMessage

            CPServiceLogger.i(log = Gson().toJson(aResponse).toString(), message = aMessage, name = widgetName)
            CPServiceLogger.sendLog()

        }


        // Only the positive button finishes the activity. The Bundle key is "ERROR" or "RESULT" by
        // status, and the value is the whole response serialized by Gson.
        val aClickListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val output = Bundle()
                output.putString(
                    if (lStatus == DialogUtils.Status.ERROR) "ERROR" else "RESULT",
                    Gson().toJson(aResponse)
                )
                aContext.finishWithBundle(output)
            }
        }

        DialogUtils.showFullScreenDialog(
            aContext, aTitle, aMessage, "", aButtonText, lStatus, aClickListener
        )

    } catch (ex: Exception) {
        FDLogger.e("TEMP_DEBUG", ex.message)
    }
}

/**
 * Integer overload with the same rule as the response overload: 0, 70 and 90 succeed, and null
 * fails.
 */
fun isSuccess(transactionStatusCode: Int?): Boolean = when (transactionStatusCode) {
    0, 70, 90 -> true
    else -> false
}

fun getStatus(transactionStatusCode: Int?): DialogUtils.Status = if (isSuccess(transactionStatusCode)) {
    DialogUtils.Status.SUCCESS
} else {
    DialogUtils.Status.ERROR
}


/**
 * Derives the status from the response itself. The message is the transactionStatus, with " :
 * verbiage" appended when responseVerbiage is present; for example "ERROR" and "Timed out" give
 * "ERROR : Timed out". The finally block clears UseCases.currentUseCase on every exit, including
 * the early return for skipSuccess and any caught exception.
 */
fun showSDKStatusAlert(
    aContext: SDKActivity, aResponse: CPSDKResponse?, widgetName: String?
) {
    try {
        val lStatus = getStatus(aResponse)
        var aMessage = aResponse?.transactionStatus ?: aContext.getString(R.string.str_common_unknown_status)
        aResponse?.responseVerbiage?.let {
            aMessage += " : $it"
        }
        // A missing response or a missing code is treated as the UNKNOWN error code when choosing
        // the title below.
        val aErrorCode = aResponse?.transactionStatusCode ?: CPSDKErrorCode.UNKNOWN.errorCode
        val aClickListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val output = Bundle()
                output.putString(
                    if (lStatus == DialogUtils.Status.ERROR) "ERROR" else "RESULT",
                    Gson().toJson(aResponse)
                )
                aContext.finishWithBundle(output)
            }
        }

        // When the widget's extraConfig has skipSuccess set to Boolean true, a successful result
        // finishes the activity at once with the "RESULT" bundle and no dialog. A non-Boolean
        // value such as the string "true" does not skip the dialog.
        if (lStatus == DialogUtils.Status.SUCCESS) {
            configurationManager.mainScreenConfiguration?.widgets?.get(widgetName)?.extraConfig?.get(
                "skipSuccess"
            )?.let {
                if (it as? Boolean == true) {
                    val output = Bundle()
                    output.putString(
                        if (lStatus == DialogUtils.Status.ERROR) "ERROR" else "RESULT",
                        Gson().toJson(aResponse)
                    )
                    aContext.finishWithBundle(output)
                    return
                }
            }
        } else {
            // Only failures are logged through CPServiceLogger here; successes are not.
            CPServiceLogger.i(
                log = Gson().toJson(aResponse).toString(),
                message = aMessage,
                name = widgetName,
            )
            CPServiceLogger.sendLog()
        }

        val aTitle = if (lStatus == DialogUtils.Status.SUCCESS) {
            configurationManager.mainScreenConfiguration?.localizedResources!![0].strings["$widgetName.success.label"] as String?
        } else {
            // For both network error codes the title is the NETWORK_ERROR message rather than the
            // widget's localized error label.
            if (aErrorCode == CPSDKErrorCode.NETWORK_ERROR.errorCode ||

                aErrorCode == CPSDKErrorCode.NO_NETWORK_ERROR.errorCode
            ) {
                CPSDKErrorCode.NETWORK_ERROR.errorMessage
            } else {
                configurationManager.mainScreenConfiguration?.localizedResources!![0].strings["$widgetName.error.label"] as String?
            }
        }

        val aButtonText = configurationManager.mainScreenConfiguration?.localizedResources!![0].strings["$widgetName.doneButton.label"] as String?

        DialogUtils.showFullScreenDialog(
            aContext,
            aTitle,
            aMessage,
            Gson().toJson(aResponse),
            aButtonText,
            lStatus,
            aClickListener
        )

    } catch (ex: Exception) {
        FDLogger.e("TEMP_DEBUG", ex.message)
    } finally {
        UseCases.currentUseCase=null
    }
}

/**
 * Gives every key of this map the default metadata, overwriting any entry the target map already
 * holds for that key.
 */
internal fun Map<String, String>.addDefaultApiMetaMap(apiMetadata: MutableMap<String, ApiMetadata>) {
    for (eachKeyString in this.keys) {
        apiMetadata[eachKeyString] = DEFAULT_API_META_DATA
    }
}

/**
 * Writes one field into the flat request object. When metadata is null, nothing is written. The
 * key gains the metadata's parent as a dotted prefix. When the metadata carries an apiValue, that
 * fixed value replaces the entered value, but only if the field has an entry in the map; e.g.
 * apiValue "checking" with an entered "x" writes "checking", and with no entry writes a JSON null.
 * Without apiValue, the entered value is written as it is. Writing the same key again replaces the
 * earlier value.
 */
internal fun addSingleProperty(
    eachKeyString: String,
    jsonObject: JsonObject,
    apiMetaMapData: ApiMetadata?,
    mutableMap: Map<String, String>
) {
    if (apiMetaMapData != null) {
        // The key is prefixed with the parent path, e.g. parent "account" and key "number" give
        // "account.number". JsonUnflattener later turns that into a nested object.
        var completeKey = eachKeyString
        val parentName = apiMetaMapData.parent
        if (!parentName.isNullOrEmpty()) {
            completeKey = "$parentName.$eachKeyString"
        }
        val value: String? = if (true == apiMetaMapData.isEncrypted) {
            if (apiMetaMapData.apiValue != null) {
                if (mutableMap[eachKeyString] != null ) {
                    "${apiMetaMapData.apiValue}"
                } else {
                    null
                }
            } else {
                mutableMap[eachKeyString]
            }

        } else {
            if (apiMetaMapData.apiValue != null) {
                if (mutableMap[eachKeyString] != null) {
                    "${apiMetaMapData.apiValue}"
                } else {
                    null
                }
            } else {
                mutableMap[eachKeyString]
            }
        }

        jsonObject.addProperty(completeKey, value)
    }

}

/**
 * Builds one postUrl error detail and appends it to the payload's errorDetails. The conditions are
 * checked in order: code "C004" gives NO_NETWORK_ERROR; an invalid configured postUrl gives
 * POST_URL_MISSING; an exception whose numeric code is 401 gives SESSION_TIMEOUT; any other
 * exception, or none at all, gives NETWORK_ERROR.
 */
fun appendPostUrlError(payload: String, postUrlNetworkException: NetworkException?=null): String {
    val errorDetail =
        when {
            postUrlNetworkException?.code.equals("C004")  -> ErrorDetails(
                CPSDKErrorCode.NO_NETWORK_ERROR.errorCode,
                "postUrl", CPSDKErrorCode.NO_NETWORK_ERROR.errorMessage
            )

            !isValidUrl(configurationInternal.postUrl.toString()) -> ErrorDetails(
                CPSDKErrorCode.POST_URL_MISSING.errorCode,
                "postUrl", CPSDKErrorCode.POST_URL_MISSING.errorMessage
            )

            postUrlNetworkException != null ->when(
                textToInt(postUrlNetworkException.code.toString())?.toInt()  ) {
                401 ->
                    ErrorDetails(
                        CPSDKErrorCode.SESSION_TIMEOUT.errorCode,
                        "postUrl", CPSDKErrorCode.SESSION_TIMEOUT.errorMessage
                    )
                else -> {
                    ErrorDetails(
                        CPSDKErrorCode.NETWORK_ERROR.errorCode,
                        "postUrl", CPSDKErrorCode.NETWORK_ERROR.errorMessage
                    )

                }

            }
            else -> ErrorDetails(
                CPSDKErrorCode.NETWORK_ERROR.errorCode,
                "postUrl", CPSDKErrorCode.NETWORK_ERROR.errorMessage
            )
        }
    // The payload must parse as a CPSDKResponse. An empty errorDetails list is swapped for a fresh
    // ArrayList before the detail is added, and the result is serialized back to JSON.
    Gson().fromJson(payload, CPSDKResponse::class.java).apply {
        if ((this?.errorDetails as ArrayList<ErrorDetails?>).isEmpty()) {
            this.errorDetails = ArrayList()
        }
        (this.errorDetails as ArrayList<ErrorDetails?>).add(
            errorDetail
        )
    }.let {
        return Gson().toJson(it, CPSDKResponse::class.java)
    }
}

/**
 * With metadata, the value is wrapped as prefix + value + suffix, with a null part counting as
 * empty; for example prefix "A-", value "12" and no suffix give "A-12". Without metadata, the
 * receiver is returned unchanged, including null.
 */
fun String?.applyApiMetadata(apiMetadata: ApiMetadata?): String? {
    return apiMetadata?.let {
        "${it.prefix ?: ""}${this ?: ""}${it.suffix ?: ""}"
    }.also {
        FDLogger.d("TEMP_DEBUG", "field after metadata applied: $it")
    } ?: this
}

/**
 * Builds a nested structure from dotted keys; for example "a.b" = "1" becomes {a={b=1}}. Entries
 * that share a prefix merge into the same nested map.
 */
internal fun Map<String, String>.convertFlatMapToNestedMap(): Map<String, Any> {
    val nestedMap = mutableMapOf<String, Any>()
    this.entries.forEach { entry ->
        insertIntoMap(map = nestedMap, key = entry.key, value = entry.value)
    }
    return nestedMap
}
/**
 * The key is split at the first dot only, so "a.b.c" recurses with "a" and then "b.c". A segment
 * such as "items[3]" in front of a dot stores a nested map at index 3 of a FakeSparseArray under
 * "items". A key with no dot is stored as a leaf as written, even if it contains brackets.
 */
private fun insertIntoMap(map: MutableMap<String, Any>, key: String, value: String) {
    val subKeys = key.split(Regex("\\."), 2).toTypedArray()
    val current = subKeys[0]
    if (subKeys.size > 1) {
        val nextKey = subKeys[1]
        if (current.contains("[")) {
            val split = current.split(Regex("\\["))
            val key =  split.dropLastWhile { it.isEmpty() }.run {
                toTypedArray()
            }

            val currentName = key[0]
            // The text between "[" and "]" is read as the index, so "items[3]" gives 3 and
            // "items[12]" gives 12.
            val currentIndex = key[1].substringBefore("]")
            if (!map.containsKey(currentName)) {
                map[currentName] = FakeSparseArray(10)
            }
            val sparseArray = (map[currentName] as FakeSparseArray)
            if (sparseArray.valueAt(currentIndex.toInt()) == null) {
                sparseArray.put(currentIndex.toInt(), mutableMapOf<String, Any>())
            }
            val nestedMap =  sparseArray.valueAt(currentIndex.toInt()) as MutableMap<String, Any>
            insertIntoMap(map = nestedMap, key = nextKey, value = value)
            return
        } else {
            if (!map.containsKey(current)) {
                map[subKeys[0]] = mutableMapOf<String, Any>()
            }
            val nestedMap =  map[current] as MutableMap<String, Any>
            insertIntoMap(map = nestedMap, key = nextKey, value = value)
            return
        }
    } else {
        map[key] = value
        return
    }
}

/**
 * Builds and encrypts the save request from the non-blank field values. Each field is written once
 * per active widget, and its metadata is looked up first as "<widget>.<field>" and then as
 * "<field>"; e.g. widget "bank" and field "routingNumber" try "bank.routingNumber" first. For an
 * empty map the account array stays null. The JSON is AES-encrypted, and the AES password and IV
 * are each RSA-encrypted and Base64-encoded; if no cipher is built, both of those come back null.
 */
fun MutableMap<String, String>.convertMapToCPSaveAccountRequest(
    gson: Gson,
    fdCustomerId: String?,
    apiMetadata: Map<String, ApiMetadata>?,
    activeWidgetList: Map<String, WidgetConfiguration?>?,
    algorithm: String,
    publicKey: String,
    base64Provider: Base64Provider,
    aesBuilder: AesBuilder,
    userSysDetails: UserSysDetails?,
    aggregator: Aggregator? = null,
    fdAccountID: String? = null
): AesEncryptedRequestPayload {
    val mPublicKey = publicKey
    val mAlgorithm = algorithm
    val cipher = getCipher(mAlgorithm, mPublicKey, base64Provider)
    var jsonArray: JsonArray? = null
    if (isEmpty().not()) {
        jsonArray = JsonArray()
        val parser = JsonParser()
        JsonObject().apply {
            addProperty("type", "ACH")
            fdAccountID?.let {
                this.addProperty("fdAccountID", it)
            }
            userSysDetails?.let {
                add("userSysDetails", Gson().toJsonTree(it))
            }
            // Blank or missing values are skipped entirely, so they neither reach
            // replaceUserDeletedAltString nor appear in the request.
            this@convertMapToCPSaveAccountRequest.keys.forEach { eachKeyString ->
                this@convertMapToCPSaveAccountRequest[eachKeyString]?.takeIf { takeIf -> takeIf.isNullOrBlank().not() }
                    ?.also {
                        this@convertMapToCPSaveAccountRequest.replaceUserDeletedAltString(eachKeyString)
                        activeWidgetList?.forEach { (key, _) ->
                            val apiMetaMapData = apiMetadata?.get("$key.$eachKeyString")
                                ?: apiMetadata?.get(eachKeyString)

                            addSingleProperty(
                                eachKeyString,
                                this,
                                apiMetaMapData,
                                this@convertMapToCPSaveAccountRequest
                            )
                        }
                    }
            }
            // The flat object's dotted keys are unflattened into nested JSON and then parsed back
            // into a tree before being added as the single account entry.
            jsonArray.add(
                parser.parse(
                    JsonUnflattener.unflatten(
                        this.toString()
                    )

                )
            )
        }
    }

    val customer = Customer(
        fdCustomerId ?: ""
    )
    val saveAccountRequest = CPSaveAccountRequest(aggregator, jsonArray, customer)
    val json = gson.toJson(saveAccountRequest)
    val encryptedData = aesBuilder.aesEncrypt(json)

    FDLogger.d("TEMP_DEBUG", "encryptedData = $encryptedData")

    // Encrypt AES secret key to include in encrypted-payload
    val encryptedSecretKey = cipher?.doFinal(aesBuilder.password.toByteArray())
        ?.let { base64Provider.encodeToString(it) }

    // Encrypt AES IV to include in encrypted-payload
    val encryptedIv = cipher?.doFinal(aesBuilder.iv.toByteArray())
        ?.let { base64Provider.encodeToString(it) }

    return AesEncryptedRequestPayload(encryptedSecretKey, encryptedIv, encryptedData)
}

/**
 * Uses only the map's "routingNumber" entry, sent as userIdentificationDetails.abaRoutingNumber in
 * the single account entry; a missing entry is sent as JSON null. Encryption follows the same
 * AES-plus-RSA scheme as the save request.
 */
fun Map<String, String>.convertMapToGetFiInfoRequest(
    gson: Gson,
    fdCustomerId: String?,
    apiMetadata: Map<String, ApiMetadata>?,
    activeWidgetList: Map<String, WidgetConfiguration?>?,
    algorithm: String,
    publicKey: String,
    base64Provider: Base64Provider,
    aesBuilder: AesBuilder,
    aggregator: Aggregator? = null
): AesEncryptedRequestPayload {
    val mPublicKey = publicKey
    val mAlgorithm = algorithm
    val cipher = getCipher(mAlgorithm, mPublicKey, base64Provider)
    val nestedMap = JsonArray()
    val parser = JsonParser()
     JsonObject().apply {
        val array = JsonObject().apply {
            addProperty("abaRoutingNumber", this@convertMapToGetFiInfoRequest["routingNumber"])
        }
        add("userIdentificationDetails", array)

        nestedMap.add(
            parser.parse(
                JsonUnflattener.unflatten(
                    this.toString()
                )

            )
        )
    }

    val customer = Customer(
        fdCustomerId ?: ""
    )
    val saveAccountRequest = FiInfoRequest(aggregator, nestedMap, customer)
    val json = gson.toJson(saveAccountRequest)
    val encryptedData = aesBuilder.aesEncrypt(json)

    FDLogger.d("TEMP_DEBUG", "encryptedData = $encryptedData")

    // Encrypt AES secret key to include in encrypted-payload
    val encryptedSecretKey = cipher?.doFinal(aesBuilder.password.toByteArray())
        ?.let { base64Provider.encodeToString(it) }

    // Encrypt AES IV to include in encrypted-payload
    val encryptedIv = cipher?.doFinal(aesBuilder.iv.toByteArray())
        ?.let { base64Provider.encodeToString(it) }

    return AesEncryptedRequestPayload(encryptedSecretKey, encryptedIv, encryptedData)
}


/**
 * The signature is built in steps. The request JSON is hashed with SHA-256 and Base64-encoded.
 * That hash is joined as "apiKey:date:hash" and HMAC-SHA256'd with the secret. The HMAC is
 * Base64-encoded and prefixed with "HMAC ". If the HMAC step yields null, the result is an empty
 * string.
 */
fun TokenRequest.createSignature(
    dateString: String, gson: Gson, apiKey: String, apiSecret: String, base64Provider: Base64Provider
): String =
    gson.toJson(this).let {
        it.SHA256()
    }?.let {
        base64Provider.encodeToString(it)
    }.let {
        "$apiKey:$dateString:$it"
    }.let {
        it.HmacSHA256(apiSecret)
    }?.let {
        base64Provider.encodeToString(it)
    }?.let {
        "HMAC $it"
    } ?: ""

/**
 * The transformation is uppercased with "NONE" replaced by "ECB", so "RSA/NONE/X" becomes
 * "RSA/ECB/X". The key factory uses the part before the first slash with provider "SC", and the
 * key is decoded from Base64 X.509 bytes.
 */
fun CPSaveAccountRequest.encryptAndEncodeFields(
    algorithm: String, publicKey: String, base64Provider: Base64Provider
) {
    val cipher =
        Cipher.getInstance(algorithm.uppercase(Locale.getDefault()).replace("NONE", "ECB"))
    val key = KeyFactory.getInstance(
        algorithm.split("/").first(), "SC"
    ).generatePublic(X509EncodedKeySpec(base64Provider.decode(publicKey)))
    cipher.init(Cipher.ENCRYPT_MODE, key)
}


/**
 * Produces a CPSDKResponse-shaped error JSON. With allDataErrorCode "105", the verbiage becomes
 * "<message>(105)". errorDetails comes from the network exception when one is given, otherwise
 * from allDataErrorCode, which must then be numeric. With neither, putting null removes the key,
 * so errorDetails is absent.
 */
internal fun getErrorJson(
    errorType: CPSDKErrorCode, networkException: NetworkException? = null, allDataErrorCode: String? = null
): String {
    val errorResponse = JSONObject().apply {
        put("transactionStatus", "ERROR")
        put("transactionStatusCode", errorType.errorCode)
        put("transactionStatusDescription", errorType.errorMessage)
        val responseVerbiage = if (allDataErrorCode == null) {
            errorType.errorMessage
        } else {
            "${errorType.errorMessage}($allDataErrorCode)"
        }
        put("responseVerbiage", responseVerbiage)

        var errorDetails: JSONArray? = null
        networkException?.run {
            JSONArray().put(JSONObject().apply {
                put("errorCode", textToInt(code)?.toInt())
                put("errorReason", details)
            })
        }?.let {
            errorDetails = it
        }
        if (errorDetails == null && allDataErrorCode != null) {
            errorDetails = JSONArray().put(JSONObject().apply {
                put("errorCode", allDataErrorCode.toInt())
                put("errorReason", errorType.errorMessage)
            })
        }

        put("errorDetails", errorDetails)
    }

    return errorResponse.toString()
}

/**
 * The adapter is matched case-insensitively: "ALL_DATA" selects "CPAllDataWidget". "PWMB", any
 * other value and a missing adapter all select "CPPWMBWidget".
 */
internal fun getOBLWidget(): String {
    return configurationManager.mainScreenConfiguration?.aggregator?.adapter?.uppercase()
        ?.run {
            when (this) {
                "ALL_DATA" -> {
                    "CPAllDataWidget"
                }
                "PWMB" -> {
                    "CPPWMBWidget"
                }
                else -> {
                    null
                }
            }
        } ?: "CPPWMBWidget"
}

/**
 * Each query parameter name maps to the value Uri returns for it, which is the first one;
 * "?a=1&b=2" gives {a=1, b=2}.
 */
internal fun getQueryData(url: String): MutableMap<String, String> {
    val uri = Uri.parse(url)
    val queryParams = HashMap<String, String>()
    uri.queryParameterNames.forEach {
        queryParams[it] = uri.getQueryParameter(it)
    }
    return queryParams
}

/**
 * fdCustomerId and publicKey must be set, or `!!` throws before any request is made. A network
 * exception goes to handleNetworkError. A success whose componentDelta decrypts to non-empty text
 * goes on to postUrlUpdate. Any other success is routed through handleErrorInSuccess, so both
 * paths end in the post URL and dialog flow.
 */
fun MutableMap<String, String>.sendDataToServer(
    activity: SDKActivity,
    cpConfigurationInternal: CPConfigurationInternal,
    base64Provider: Base64Provider,
    cpRepository: CPRepository,
    gson: Gson,
    apiMetadata: Map<String, ApiMetadata>,
    widgetList: Map<String, WidgetConfiguration?>,
    endpoint: String,
    aesBuilder: AesBuilder,
    userSysDetails: UserSysDetails?,
    aggregator: Aggregator? = null,
    activeWidgetName: String?
) {
    val payloadToSave = this.convertMapToCPSaveAccountRequest(
        gson,
        fdCustomerId = cpConfigurationInternal.fdCustomerId!!,
        apiMetadata = apiMetadata,
        activeWidgetList = widgetList,
        algorithm = Crypto.RSA_TRANSFORMATION,
        publicKey = cpConfigurationInternal.publicKey!!,
        base64Provider = base64Provider,
        aesBuilder = aesBuilder,
        userSysDetails = userSysDetails,
        aggregator = aggregator,
        fdAccountID = cpConfigurationInternal.fdAccountID
    )

    FDLogger.d("TEMP_DEBUG", "$payloadToSave")

    // The exception handler returns true after handing the exception on to handleNetworkError.
    activity.blockUIForNetworkRequest(lifecycleOwner = activity,
        progressDialog = null,
        showDeveloperError = false,
        mutableLiveData = cpRepository.updateCPApi(payloadToSave, endpoint),
        handleNetworkException = { exception ->
                handleNetworkError(
                    activity,
                    cpRepository,
                    exception,
                    activeWidgetName
                    )
            true
        },
        success ={ response ->
            val decryptedPayload= response.componentDelta?.let {
                aesBuilder.aesDecrypt(it)
            }

            if (decryptedPayload.isNotNullAndNotEmpty()) {
                postUrlUpdate(activity, cpRepository, decryptedPayload.toString(),activeWidgetName)
            } else {
                handleErrorInSuccess(response,activity,cpRepository,activeWidgetName)
            }
        })

}
 /**
  * Requests customer details with a single ACH account entry, where a missing fdAccountID is sent
  * as an empty string, and tokenId must be set. The callback's success fires only when the
  * decrypted delta parses as a success status and maps to a CustomerInfoFetchResponse; dataMap is
  * filled first. Every other outcome reports a "C001" exception built by getSDKErrorMessage.
  */
 fun loadCustomerInfo(
    customerInfoFetchConfig: CustomerInfoFetchConfig,cpApiClient: CPApiClient,callback: NetworkCallback<CPSDKResponse>
) {
    val nestedMap = JsonArray()
    val jObj = JsonParser().parse(
        JsonUnflattener.unflatten((JsonObject().apply {
            addProperty("type", "ACH")
            addProperty("fdAccountID", configurationInternal.fdAccountID ?: "")
            add("fetchAccountDetails", Gson().toJsonTree(mutableListOf(customerInfoFetchConfig)))
        }).toString())
    )

    nestedMap.add(
        jObj
    )
    val payloadToSave = CPSaveAccountRequest(
        customer = Customer(configurationInternal.fdCustomerId ?: ""),
        account = nestedMap
    ).getEncryptedRequestPayload(cpConfigurationInternal = configurationInternal,
        base64Provider=base64Provider,
        aesBuilder= aesBuilder,
        gson = gson
    )
    cpApiClient.getCustomerData(
        payloadToSave,
        configurationInternal.tokenId!!,
        configurationInternal.apiKey,
        configurationInternal.environment
    )
        .enqueue(object : NetworkCallback<CPSDKResponse> {
            // Transport errors are rewrapped with code "C001" and a message resolved from the
            // original exception.
            override fun error(networkException: NetworkException) {
                callback.error(
                    NetworkException(
                        false,
                        "C001",
                        getSDKErrorMessage(networkException)
                    )
                )

            }

            override fun success(networkResult: NetworkResult<out CPSDKResponse>) {
                val decryptedPayload = (networkResult.body as CPSDKResponse).componentDelta?.run {
                    aesBuilder.aesDecrypt(this)
                }

                if(decryptedPayload.isNotNullAndNotEmpty()) {
                    val response = Gson().fromJson(
                        decryptedPayload,
                        CPSDKResponse::class.java
                    )

                        if (isSuccess(response)) {
                        gson.fromJson(
                            decryptedPayload,
                            CustomerInfoFetchResponse::class.java
                        ).also {
                            it?.takeIf { customerInfo -> gson.toJson(customerInfo).isNotNullAndNotEmpty() }
                                ?.run {
                                (dataMap as MutableMap<String, String?>).initializeDataMapWithThePreFetchedDetails(it)
                                // The original encrypted networkResult is passed on, not the
                                // decrypted response; the return skips the fallback error below.
                                callback.success(networkResult)
                                return
                            }
                        }
                    }

                }
                callback.error(NetworkException(false,"C001", getSDKErrorMessage(null,decryptedPayload)))
            }

        })
}

/**
 * The checks run in order. With no post URL, the payload is shown directly. With an invalid URL,
 * the payload is shown with a POST_URL_MISSING detail appended. Otherwise the payload is posted,
 * and either outcome shows the same payload, plus an error detail on failure. The progress
 * indicator is dismissed before each dialog.
 */
fun postUrlUpdate(
    activity: SDKActivity,
    cpRepository: CPRepository,
    decryptedPayload: String,
    widgetName: String?
) {

    val postUrl = configurationInternal.postUrl
    if (postUrl.isNullOrEmpty()) {
        activity.dismissProgress()
        showSDKStatusAlert(
            activity,
            Gson().fromJson(decryptedPayload, CPSDKResponse::class.java),
            widgetName
        )
        return
    }
    if (isValidUrl(configurationInternal.postUrl.toString()).not()){
        activity.dismissProgress()
        postUrl?.run {

            showSDKStatusAlert(
                activity,
                Gson().fromJson(appendPostUrlError(decryptedPayload), CPSDKResponse::class.java),
                widgetName
            )

            return
        }
    }
    activity.blockUIForNetworkRequest(lifecycleOwner = activity,
        progressDialog = null,
        showDeveloperError = false,
        mutableLiveData = cpRepository.updatePostUrl(decryptedPayload),
        handleNetworkException = { postUrlNetworkException ->
            activity.dismissProgress()
            showSDKStatusAlert(
                activity,
                Gson().fromJson(appendPostUrlError(decryptedPayload,postUrlNetworkException), CPSDKResponse::class.java),
                widgetName
            )
            true
        },
        success ={
            activity.dismissProgress()
            showSDKStatusAlert(
                activity,
                Gson().fromJson(decryptedPayload, CPSDKResponse::class.java),
                widgetName
            )
        })
}

/**
 * Code "C004" shows the NO_NETWORK_ERROR dialog directly and skips the post URL. Every other code
 * sends the resolved error JSON through postUrlUpdate, so it is also posted.
 */
fun handleNetworkError(
    activity: SDKActivity,
    cpRepository: CPRepository,
    networkException: NetworkException,
    widgetName: String?
) {
    when (networkException.code) {
        "C004" -> {
            activity.dismissProgress()
            showSDKStatusAlert(
                activity,
                getCPSDKResponse(
                    getErrorJson(
                        CPSDKErrorCode.NO_NETWORK_ERROR, networkException
                    )
                ), widgetName
            )
        }
        else -> {
            postUrlUpdate(activity, cpRepository, getSDKErrorMessage(networkException),widgetName)
        }
    }
}
/**
 * The source is chosen in order: the exception's details parsed as a response, then the given
 * response text, then generated error JSON, with SESSION_TIMEOUT for code 401 and NETWORK_ERROR
 * otherwise. The result is the decrypted componentDelta if present, else componentFallBack, else
 * the response re-serialized when transactionStatus is set, else generic NETWORK_ERROR JSON.
 */
fun getSDKErrorMessage(networkException: NetworkException?, response: String? = null): String {
    val code =  networkException?.code?.toString()?.let { textToInt(it) }
    val errorDetail =
        when {


            code?.toInt() == 401 ->
                CPSDKErrorCode.SESSION_TIMEOUT

            else ->
                CPSDKErrorCode.NETWORK_ERROR

        }

    val error = getCPSDKResponse(networkException?.details).let { errorResponse ->
        errorResponse ?: getCPSDKResponse(response) ?: getCPSDKResponse(
            getErrorJson(
                errorDetail,
                networkException
            )
        )
    }

    return error
        ?.run {
            when {
                this.componentDelta.isNotNullAndNotEmpty() -> aesBuilder.aesDecrypt(this.componentDelta.toString()).toString()
                this.componentFallBack.isNotNullAndNotEmpty() -> this.componentFallBack.toString()
                this.transactionStatus.isNotNullAndNotEmpty() -> Gson().toJson(
                    this,
                    CPSDKResponse::class.java
                )
                else -> getErrorJson(
                    CPSDKErrorCode.NETWORK_ERROR,
                    networkException
                )

            }
        } ?: getErrorJson(
        CPSDKErrorCode.NETWORK_ERROR,
        networkException
    )
}
/**
 * A success without a usable delta has its whole response serialized and resolved as an error
 * message, with no exception.
 */
fun handleErrorInSuccess(aesResponse: CPSDKResponse, activity: SDKActivity, cpRepository: CPRepository, widgetName: String?) {
    postUrlUpdate(
        activity,
        cpRepository,
        getSDKErrorMessage(null,Gson().toJson(aesResponse)),
        widgetName
    )
}

const val ENCRYPTED_VALUE_PREFIX="ENC_["
const val ENCRYPTED_VALUE_SUFFIX="]"
/**
 * publicKey must be set. The request JSON is AES-encrypted, and the AES password and IV are
 * RSA-encrypted and Base64-encoded; both are null when no cipher is built.
 */
fun CPSaveAccountRequest.getEncryptedRequestPayload(cpConfigurationInternal: CPConfigurationInternal,base64Provider: Base64Provider,gson: Gson,aesBuilder: AesBuilder): AesEncryptedRequestPayload {

    val cipher = getCipher(Crypto.RSA_TRANSFORMATION, cpConfigurationInternal.publicKey!!, base64Provider)
    val json = gson.toJson(this)
    return json.run {
        val encryptedData = aesBuilder.aesEncrypt(this)
        FDLogger.d("TEMP_DEBUG", "encryptedData = $encryptedData")

        // Encrypt AES secret key to include in encrypted-payload
        val encryptedSecretKey = cipher?.doFinal(aesBuilder.password.toByteArray())
            ?.run {
                base64Provider.encodeToString(this)
            }

        // Encrypt AES IV to include in encrypted-payload
        val encryptedIv = cipher?.doFinal(aesBuilder.iv.toByteArray())
            ?.run {
                base64Provider.encodeToString(this)
            }

        AesEncryptedRequestPayload(encryptedSecretKey, encryptedIv, encryptedData)
    }
}
/**
 * The message joins status and verbiage, e.g. "ERROR : Bad input". The response's toString is
 * passed as the detail text, and exceptions are logged instead of thrown.
 */
internal fun showSimpleSDKStatusAlert(
    aContext: AppCompatActivity,
    aResponse: CPSDKResponse,
    aTitle: String? = "",
) {
    try {
        val lStatus = getStatus(aResponse)
        val aMessage = (aResponse.transactionStatus ?: aContext.getString(R.string.str_common_unknown_status)) + (aResponse.responseVerbiage?.let { " : $it" } ?: "")
        DialogUtils.showFullScreenDialog(
            aContext,
            aTitle, aMessage, aResponse.toString(),
            aContext.getString(android.R.string.ok), lStatus
        )
    } catch (ex: Exception) {
        FDLogger.e("TEMP_DEBUG",ex.message)
    }
}

/**
 * Only the first child is checked; a WebView at any other position is not found.
 */
fun getWebView(aWidget: ViewGroup): WebView? {
    return aWidget.takeIf {
        it.childCount > 0 && it.getChildAt(0) is WebView
    }?.run {
        getChildAt(0) as WebView
    }
}
/**
 * Any exception from destroying the WebView is discarded.
 */
internal fun destroyWebView(aWidget: ViewGroup) {
    try {
        getWebView(aWidget)
            ?.run {
            destroy()
        }
    } catch (ex: Exception) { }
}

/**
 * Returns "ALL_DATA" only for that adapter value in any case, and "PWMB" for everything else,
 * including a missing adapter.
 */
fun getAdapter() : String {
  return  configurationManager.mainScreenConfiguration?.aggregator?.adapter?.uppercase()
        ?.run {
            when(this) {
                "ALL_DATA" -> {
                    "ALL_DATA"
                }
                "PWMB" -> {
                    "PWMB"
                }
                else ->{
                    null
                }
            }
      } ?: "PWMB"
}

/**
 * Null or empty text gives null, and so does JSON that Gson cannot parse; the parse failure is
 * logged.
 */
internal fun getCPSDKResponse(response: String?): CPSDKResponse? {
    if (response.isNullOrEmpty()) {
        return null
    }
    try {
        return Gson().fromJson(
            response,
            CPSDKResponse::class.java
        )
    } catch (ex: Exception) {
        FDLogger.e("TEMP_DEBUG", ex.message)
    }
    return null
}
