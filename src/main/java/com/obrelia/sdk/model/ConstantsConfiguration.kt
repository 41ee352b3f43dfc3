package com.obrelia.sdk.model

/**
 * Contains some sdk's constants values
 *
 * @property creditCardBrands a list of [CreditCardBrand]
 * @property supportedCountries a list of supported [Country]
 * @property months a list of months as strings
 * @property supportedPaymentTypes a list of [SupportedPayment]
 * @property errorCodes a list of [String] that contains error codes supported
 * @property errorCodesMap a [Map] that contains key-value of String:String for map error codes
 * @property defaultGenericStrings a list of [String] with default generic strings
 * @property defaultGenericStringsMap a [Map] that contains keys to map generic strings
 */
data class ConstantsConfiguration(
  val creditCardBrands: List<CreditCardBrand>?,
  val supportedCountries: List<Country>?,
  var months: List<String?>?,
  val supportedPaymentTypes: List<SupportedPayment>?,
  val errorCodes: List<String>?,
  var errorCodesMap: Map<String, String?>?,
  val defaultGenericStrings: List<String>?,
  var defaultGenericStringsMap: Map<String, String?>?)
