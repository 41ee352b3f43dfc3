package com.obrelia.sdk.model

/**
 * The locale default applies only to Kotlin callers, and strings must always be supplied.
 */
data class LocalizedResource(
  /**
   * Locale of the strings
   */
  val locale: String = "",

  /**
   * String values by name key
   */
  val strings: Map<String,String>
)
