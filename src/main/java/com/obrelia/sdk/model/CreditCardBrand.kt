package com.obrelia.sdk.model

/**
 * Stores information about a credit card brand
 *
 * @property id unique identifier of the brand
 * @property label optional label brand name
 * @property icon the icon of the brand
 * @property cvvLength optional CVV length
 * @property regex regex string to validate each brand
 * @property validCardLengths list of valid card lengths
 * @property subBrands list of [CreditCardBrand]
 * @property errorLabel optional error label for a brand
 */
data class CreditCardBrand(
  val id: String?,
  var label: String?,
  val icon: String?,
  val cvvLength: Int?,
  val regex: String?,
  val validCardLengths: List<Int>?,
  val subBrands: List<CreditCardBrand>?,
  var errorLabel: String?)
