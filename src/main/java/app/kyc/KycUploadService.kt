package app.kyc

import android.graphics.Bitmap
import app.network.ApiException2
import app.network.BaseService
import app.network.RestClient
import app.services.LocationService
import com.cydabex.beans.RestOperation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import javax.inject.Inject
import logging.Logger
import preferences.PreferencesService
import org.apache.http.entity.mime.MultipartEntityBuilder

class KycUploadService @Inject constructor(
    httpClientService: RestClient,
    preferencesService: PreferencesService,
    locationService: LocationService
) : BaseService(httpClientService, preferencesService, locationService) {
    /**
     * Writes the bitmap as a JPEG file into the given directory
     *
     * @param directory Directory to write the file in
     * @param bitmap Bitmap to write to file
     * @param fileName File name without the ".jpg" extension
     * @param quality JPEG compression quality
     * @return the written file
     */
    private fun fileFromBitmap(directory: File, bitmap:Bitmap, fileName:String, quality: Int) : File{
        Logger.info("KycService","starting fileFromBitmap()")
        // FileOutputStream overwrites any existing file with this name, so each upload reuses the
        // fixed names front, back and selfie.
        val file = File(directory,fileName + ".jpg")
        try {
            val stream: OutputStream = FileOutputStream(file)
            stream.use {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                    throw IOException("Bitmap could not be compressed to " + file.name)
                }

                stream.flush()
            }
        } catch (e: Exception) {
            Logger.error("KycService","Error writing bitmap",e)
            file.delete()
            throw ApiException2("Error writing bitmap", e)
        }
        return  file
    }

    /**
     * Writes the given bitmaps to files in [filesDir], uploads them to [url]
     * and deletes the files afterwards
     *
     * @param filesDir Directory where the images are stored
     * @param url Upload path, relative to the REST base url
     * @param myFront front id bitmap
     * @param myBack back id bitmap
     * @param mySelfie selfie bitmap
     * @return the parsed server response
     */
    fun uploadPhotos2(
        filesDir: File,
        url : String,
        myFront: Bitmap?,
        myBack: Bitmap?,
        mySelfie: Bitmap?
    ) : RestOperation? {
        Logger.info("KycService","starting uploadPhotos()")

        // write bitmaps to files
        val entity = MultipartEntityBuilder.create()

        var frontFile : File? = null
        var backFile : File? = null
        var selfieFile: File? = null
        // This is the sum of bytes across the written files and is only used for the log line
        // below.
        var sizeAll = 0L

        // Each image is optional. A null bitmap adds neither a file nor a multipart field.
        if (myFront != null) {
            frontFile = fileFromBitmap(filesDir, myFront, "front", 100 )
            Logger.debug("KycService","size of file of front: " + frontFile.length())
            sizeAll += frontFile.length()
            entity.addBinaryBody("front", frontFile)
        }
        if (myBack != null) {
            backFile = fileFromBitmap(filesDir, myBack, "back", 100 )
            Logger.debug("KycService","size of file of back: " + backFile.length())
            sizeAll += backFile.length()
            entity.addBinaryBody("back", backFile)
        }
        if (mySelfie != null) {
            // The selfie is compressed at quality 50, while front and back use 100.
            selfieFile = fileFromBitmap(filesDir, mySelfie, "selfie", 50 )
            Logger.debug("KycService","size of file of selfie: " + selfieFile.length())
            sizeAll += selfieFile.length()
            entity.addBinaryBody("selfie", selfieFile)
        }

        Logger.debug("KycService","size of all files: " + sizeAll)

        // Files are deleted once the post returns or throws.
        val result = try {
            httpClientService.postMultiPartAuthed(restUrl + url, entity.build())
        } finally {
            frontFile?.delete()
            backFile?.delete()
            selfieFile?.delete()
        }
        Logger.info("KycService", "Upload result: $result")

        return fromJson(result, RestOperation::class.java)
    }

}
