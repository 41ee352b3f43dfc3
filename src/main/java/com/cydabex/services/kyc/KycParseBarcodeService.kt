/*
 * Sends scanned barcode text to the users KYC scanner parse endpoint, compressed through the
 * shared HTTP client, and decodes the JSON reply into ParseBarcodeResponse.
 */
package com.cydabex.services.kyc

import com.cydabex.beans.ParseBarcodeResponse
import com.cydabex.services.LocationService
import com.cydabex.services.http.AbstractHttp
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService

class KycParseBarcodeService(
	httpClientService: HttpClientService,
	preferencesService: PreferencesService,
	locationService: LocationService
) : AbstractHttp(httpClientService, preferencesService, locationService) {

	fun parseBarcode(code: String): ParseBarcodeResponse {
		LoggerService.logger.logWarning("KycScanBarcodeService",
			"parseBarcode"
		)
		// Only exact occurrences of this four-character sequence change, with the trailing
		// carriage return turned into a newline; other carriage returns stay.
		val codeToSend = code.replace("@\n\u001e\r", "@\n\u001e\n")
		val response = this.httpClient.postCompressedText(
			"${usersUrl}kyc/scanner/parse",
			codeToSend
		)
		LoggerService.logger.logWarning("KycScanBarcodeService",
			"Parse result: $response"
		)

		return fromJson(
			response,
			ParseBarcodeResponse::class.java
		)
	}
}
