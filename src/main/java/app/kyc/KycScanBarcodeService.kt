/*
 * Sends a scanned barcode as plain text to the KYC parse endpoint. It then maps the JSON reply to
 * ParseBarcodeResponse, using the REST client and base URL that BaseService provides.
 */
package app.kyc

import app.network.BaseService
import app.network.RestClient
import app.services.LocationService
import com.cydabex.beans.ParseBarcodeResponse
import javax.inject.Inject
import logging.Logger
import preferences.PreferencesService

class KycScanBarcodeService @Inject constructor(
    httpClientService: RestClient,
    preferencesService: PreferencesService,
    locationService: LocationService
) : BaseService(httpClientService, preferencesService, locationService) {

    fun parseBarcode(code: String): ParseBarcodeResponse {
        Logger.info("KycScanBarcodeService", "parseBarcode")

        // A carriage return right after the sequence of @, newline and record separator is turned
        // into a newline. All other text stays as it is.
        val cleanedCode = code.replace("@\n\u001E\r", "@\n\u001E\n")
        val response = httpClientService.postText(restUrl + "kyc/scanner/parse", cleanedCode)
        Logger.info("KycScanBarcodeService", "Parse result: $response")
        return fromJson(response, ParseBarcodeResponse::class.java)
    }
}
