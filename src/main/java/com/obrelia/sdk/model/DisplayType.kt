package com.obrelia.sdk.model

/**
 * Defines display type
 */
enum class DisplayType {
  /**
   * Gson matches displayMode values to these exact names, so renaming breaks parsing.
   */
  List,
  FullScreen,
  Expanded
}
