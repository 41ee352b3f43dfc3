/*
 * Pairs one data capture with a provider name that is defaulted when omitted.
 */
package com.obrelia.cpsdk

data class CPDetail(val provider: String = "InAuth", val dataCapture: CPDataCapture)
