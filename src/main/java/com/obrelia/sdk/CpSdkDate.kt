/*
 * Holds one module-internal date pattern: four-digit year, two-digit month, two-digit day,
 * hyphen-separated.
 */
package com.obrelia.sdk

internal object CpSdkDate {

    const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd"
}
