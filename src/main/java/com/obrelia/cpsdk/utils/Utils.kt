/*
 * Normalises user-typed numbers, looks up widget field groups and fields, builds an encryption
 * cipher from a Base64 public key, checks URLs, and copies a prefetched customer record into a
 * form data map. The digit helpers all go through textToInt, which strips every non-digit and
 * returns null when nothing is left, so they return an empty string for input with no digits.
 * getFieldGroupByName yields a lazy sequence that hasFieldWithID then walks.
 */
package com.obrelia.cpsdk.utils

import android.util.Patterns
import android.webkit.URLUtil
import com.obrelia.cpsdk.CustomerInfoFetchResponse
import com.obrelia.cpsdk.singleton.Base64Provider
import com.obrelia.sdk.model.FieldGroup
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.isNotNullAndNotEmpty
import java.net.MalformedURLException
import java.net.URL
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

  /**
   * Keeps the last maxLength digits, e.g. "(555) 123-4567 x89" gives 12 digits, "555123456789",
   * trimmed to "5123456789" for maxLength 10.
   */
  fun getDigitsFromEnd(numberText: String?, maxLength:Int): String {
    var digitsOnly = ""
    if (numberText.isNullOrEmpty()) return digitsOnly
    textToInt(numberText)?.let {
      if (it.length > maxLength) {
        digitsOnly = it.substring(it.length - maxLength)
      } else {
        digitsOnly = it
      }
    }

    return digitsOnly
  }
  /**
   * Keeps the first five digits, so "12345-6789" becomes "123456789" and then "12345".
   */
  fun getValidPostalCode(numberText: String?): String {
    var digitsOnly = ""
    if (numberText.isNullOrEmpty()) return digitsOnly
    textToInt(numberText)?.let {
      if (it.length > 5) {
        digitsOnly = it.substring(0, 5)
      } else {
        digitsOnly = it
      }
    }
    return digitsOnly
  }

  fun getValidPhoneNumber(numberText: String?): String {
    return getDigitsFromEnd(numberText, 10)
  }


  /**
   * For input starting with "0." or ".", returns the digits after the first dot, e.g. "0.75" gives
   * "75". Any other input keeps all its digits, so "12.50" gives "1250".
   */
  fun getDecimalValue(text: String): String {
    val amount = text.trim()
    val valueAfterDecimal = if (text.startsWith("0.") || text.startsWith(".")) {

      val dotParts = amount.split("." , limit = 0)
      if (dotParts.size >= 1) {
        dotParts[1]
      } else {
        amount
      }
    } else {
      amount
    }
    return String.format("%s", textToInt(valueAfterDecimal) ?: "")
  }

  /**
   * Returns null rather than an empty string when no digits remain, so callers can use ?.let or ?:
   * to fall back.
   */
  fun textToInt(input: String): String? {
    return input.trim().replace(Regex("[^0-9]"), "").ifEmpty { null }
  }

  /**
   * Function to fetch FieldGroups
   * with [widgetGroupName] from [widgetConfiguration]
   * @param widgetConfiguration widget
   *
   * @param widgetGroupName id of Field group
   *
   */
  fun getFieldGroupByName(
    widgetConfiguration: WidgetConfiguration,
    widgetGroupName: String
  ): Sequence<FieldGroup>? {
    // The filter runs lazily, only when the sequence is consumed. The result is null when the
    // configuration has no field groups.
    return widgetConfiguration.fieldGroups?.asSequence()?.filter {
      return@filter it.id.isNotNullAndNotEmpty() && it.id == widgetGroupName
    }
  }

  /**
   * Function to check whether any field
   * in [filedGroupList] has the id [fieldID]
   * @param filedGroupList filed group list
   *
   * @param fieldID id of Field
   *
   */
  fun hasFieldWithID(
    filedGroupList: Sequence<FieldGroup>?,
    fieldID: String,
  ): Boolean {
    // Each group holds lists of field lists, so the search goes three levels deep. The return
    // inside the lambdas exits hasFieldWithID on the first id match.
    filedGroupList?.forEachIndexed { _, fieldGroup ->
      fieldGroup.fields?.forEachIndexed { _, fieldConfigurations ->
        fieldConfigurations.forEachIndexed { _, fieldConfiguration ->
          if (fieldConfiguration.id == fieldID) return true
        }
      }
    }
    return false
  }

  /**
   * Function to create a cipher initialised to encrypt data with the given public key
   * @param algorithm algorithm
   *
   * @param publicKey Base64 encoded public key
   *
   */
  @Throws(
    NoSuchAlgorithmException::class,
    NoSuchPaddingException::class,
    InvalidKeyException::class,
    InvalidKeySpecException::class)
  fun getCipher(algorithm: String, publicKey: String, base64Provider: Base64Provider): Cipher {
    // Upper-cases the transformation and swaps NONE for ECB, so "RSA/NONE/OAEPPadding" becomes
    // "RSA/ECB/OAEPPADDING".
    val cipher = Cipher.getInstance(algorithm.uppercase().replace("NONE", "ECB"))
    // The key algorithm is the part before the first slash, e.g. "RSA". The key bytes are parsed
    // as an X.509 SubjectPublicKeyInfo encoding.
    val encryptionKey = KeyFactory.getInstance(
      algorithm.split("/").first()
    ).generatePublic(X509EncodedKeySpec(base64Provider.decode(publicKey)))
    cipher.init(Cipher.ENCRYPT_MODE, encryptionKey)
    return cipher
  }

  fun isValidUrl(urlString: String): Boolean {
    return try {
      // The URL constructor throws MalformedURLException for unknown protocols. Input that parses
      // must also pass both Android URL checks.
      URL(urlString)
      URLUtil.isValidUrl(urlString) && Patterns.WEB_URL.matcher(urlString).matches()
    } catch (e: MalformedURLException) {
      FDLogger.e("TEMP_DEBUG", e.message)
      false
    }
  }

/**
 * Reads only the first account. Each block writes its keys only when its section is present, and
 * values may be stored as null.
 */
fun MutableMap<String, String?>.initializeDataMapWithThePreFetchedDetails(sampleCustomerInfoResponse:CustomerInfoFetchResponse){
  sampleCustomerInfoResponse.account?.takeIf { it.isNotEmpty() }?.get(0)?.accountStatusDesc?.takeIf { it.isNotEmpty() }?.let { data->
    this["accountStatusDesc"] = data
  }

  sampleCustomerInfoResponse.account?.takeIf { it.isNotEmpty() }?.get(0)?.userIdentificationDetails?.let { data->
    this["accountNumber"] = data.accountNumber
    this["routingNumber"] = data.routingNumber
    this["driverLicenseNumber"] = data.driverLicenseNumber
    this["driverLicenseState"] = data.driverLicenseState
    this[""] = data.ssn
    this["bankName"] = data.bankName
  }

  sampleCustomerInfoResponse.account?.takeIf { it.isNotEmpty() }?.get(0)?.userDetails?.let { data->
    this["firstName"] = data.firstName
    this["lastName"] = data.lastName
    this["email"] = data.email
    this["gender"] = data.gender
    this[""] = data.dob
    this["memberSince"] = data.memberSince
    this["agreedTncVersion"] = data.agreedTncVersion
  }


  sampleCustomerInfoResponse.account?.takeIf { it.isNotEmpty() }?.get(0)?.userAddressDetails?.let { data->
    this["street"] = data.street
    this["street2"] = data.street2
    this["city"] = data.city
    this["state"] = data.state
    this["postalCode"] = data.postalCode
  }

  // Only the first phone entry is copied, under keys indexed [0].
  sampleCustomerInfoResponse.account?.takeIf { it.isNotEmpty() }?.get(0)?.userPhone?.takeIf { it.isNotEmpty() }?.let { data->
    this["userPhone[0].type"] = data[0].type
    this["userPhone[0].number"] = data[0].number
    this["userPhone[0].primary"] = data[0].primary
  }
}
