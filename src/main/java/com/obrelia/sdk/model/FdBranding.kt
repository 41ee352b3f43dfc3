/*
 * Holds one optional icon string as a data class value.
 */
package com.obrelia.sdk.model

data class FdBranding(val icon: String?)
