/*
 * Enumerates six field kinds, from headers and display-only variants to single- and multi-line
 * input.
 */
package com.obrelia.sdk.model

enum class FieldType {
  Header,
  DisplayOnly,
  DisplayOnlyOptIn,
  DisplayAndEdit,
  Input,
  InputMultiLine
}
