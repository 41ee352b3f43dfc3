/*
 * Carries an optional algorithm name as an immutable value holder.
 */
package com.obrelia.sdk.model

data class Encryption(val algorithm: String?)
