/*
 * Uploads KYC photos in one multipart request. Each non-null bitmap is written as a JPEG file in
 * filesDir, attached under its part name and posted to usersUrl plus the given path. The files are
 * deleted afterwards, and the JSON reply is decoded into a RestOperation.
 */
package com.cydabex.services.kyc

import android.graphics.Bitmap
import com.cydabex.beans.RestOperation
import com.cydabex.services.LocationService
import com.cydabex.services.http.AbstractHttp
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.http.HttpException
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import java.io.File
import java.io.FileOutputStream
import org.apache.http.entity.mime.MultipartEntityBuilder

class KycService(
	httpClientService: HttpClientService,
	preferencesService: PreferencesService,
	locationService: LocationService
) : AbstractHttp(httpClientService, preferencesService, locationService) {

	/**
	 * Writes the bitmap as name.jpg in filesDir, overwriting any file of that name. Write errors
	 * are only logged, so the returned File may be missing or partial, and the caller still
	 * attaches it.
	 */
	private fun fileFromBitmap2(filesDir: File, bitmap: Bitmap, name: String, quality: Int): File {
		LoggerService.logger.logWarning("KycService", "starting fileFromBitmap()")
		val imageFile = File(filesDir, "$name.jpg")
		try {
			FileOutputStream(imageFile).use { os ->
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)
				os.flush()
			}
		} catch (e: Exception) {
			LoggerService.logger.logError("KycService", "Error writing bitmap", e)
		}

		return imageFile
	}

	/**
	 * Every bitmap is optional; with all three null, an empty multipart body is still posted.
	 */
	@Throws(HttpException::class)
	fun uploadPhotos2(
		filesDir: File,
		url: String,
		front: Bitmap?,
		back: Bitmap?,
		selfie: Bitmap?
	): RestOperation? {
		LoggerService.logger.logWarning("KycService", "starting uploadPhotos()")
		val builder = MultipartEntityBuilder.create()

		var frontFile: File? = null
		var backFile: File? = null
		var selfieFile: File? = null

		// Used only for the debug log; for example, files of 800000, 750000 and 120000 bytes log
		// 1670000. A file that failed to write counts as 0.
		var totalSize: Long = 0
		if (front != null) {
			frontFile = fileFromBitmap2(filesDir, front, "front", 100)
			LoggerService.logger.debug("KycService",
				"size of file of front: " + frontFile.length()
			)
			totalSize += frontFile.length()
			builder.addBinaryBody("front", frontFile)
		}
		if (back != null) {
			backFile = fileFromBitmap2(filesDir, back, "back", 100)
			LoggerService.logger.debug("KycService",
				"size of file of back: " + backFile.length()
			)
			totalSize += backFile.length()
			builder.addBinaryBody("back", backFile)
		}
		if (selfie != null) {
			// The selfie is compressed at quality 50; front and back use 100.
			selfieFile = fileFromBitmap2(filesDir, selfie, "selfie", 50)
			LoggerService.logger.debug(
				"KycService",
				"size of file of selfie: " + selfieFile.length()
			)
			totalSize += selfieFile.length()
			builder.addBinaryBody("selfie", selfieFile)
		}
		LoggerService.logger.debug("KycService",
				"size of all files: $totalSize")

		val response = try {
			this.httpClient.postMultiPart(usersUrl + url, builder.build())
		} finally {
			// Runs whether the upload returns or throws, once postMultiPart is done with the files.
			frontFile?.delete()
			backFile?.delete()
			selfieFile?.delete()
		}
		LoggerService.logger.logWarning("KycService",
				"Upload result: $response")

		return fromJson(response, RestOperation::class.java)
	}
}
