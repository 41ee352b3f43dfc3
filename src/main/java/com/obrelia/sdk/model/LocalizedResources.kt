/*
 * Wraps a list of LocalizedResource entries, each holding named strings for one locale.
 */
package com.obrelia.sdk.model

data class LocalizedResources(
  val localizedResources: List<LocalizedResource>
)
