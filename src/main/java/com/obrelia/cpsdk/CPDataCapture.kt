/*
 * Immutable record of one raw data capture, its event id and capture time.
 */
package com.obrelia.cpsdk

data class CPDataCapture(val rawData: String, val dataEventId: String, val captureTime: String)
