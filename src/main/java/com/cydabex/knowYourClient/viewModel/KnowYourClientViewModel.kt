/*
 * Runs an identity-verification flow: it moves through a Step sequence, returns the fragment for
 * each step, prepares captured document and selfie photos, and uploads them. The setters record
 * the region-independent choices (passport, EU flags, Portuguese document type, enabled, frame
 * size), which resolveKycMethod reads to pick the KycMethod that steers step skipping and the
 * upload URL. getCurrentFragment and advanceFragment share the mutable step and publish
 * stepCompleted. kycService must be assigned before uploadPhotos, and setHeight and setWidth must
 * be called before front or back photos are processed, because cropping reads them.
 */
package com.cydabex.knowYourClient.viewModel

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.beans.Kyc
import com.cydabex.beans.events.EventKycUploadPhotosResult
import com.cydabex.knowYourClient.KycMethod
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.http.HttpException
import com.cydabex.services.kyc.KycService
import com.cydabex.services.log.LoggerService
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioFragment.TipoDocumentoPT
import de.greenrobot.event.EventBus
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KnowYourClientViewModel(private val boletosService: BoletosService,
                              private val endpointConfigService: EndPointConfigService) : ViewModel() {

    companion object {
        /**
         * The getter is static for Java callers, and only this class can write it; sendPhotos sets
         * it to true for the length of one upload.
         */
        @get:JvmStatic
        var uploading: Boolean = false
            private set
    }

    private val stepCompleted = MutableLiveData<Boolean>()
    private val kycStatus = MutableLiveData<Kyc.Status?>()
    /**
     * Stays null until the first getCurrentFragment call, which then picks the starting step.
     */
    private var step: Step? = null

    /**
     * The scaled* bitmaps are fixed 780x1024 copies exposed through getters, while the *Photo
     * bitmaps are the cropped, resized versions that uploadPhotos sends.
     */
    private var scaledFront: Bitmap? = null
    private var frontPhoto: Bitmap? = null
    private var scaledBack: Bitmap? = null
    private var backPhoto: Bitmap? = null
    private var scaledSelfie: Bitmap? = null
    private var selfiePhoto: Bitmap? = null
    private var europeanUnion = false
    private var nonEuropeanUnion = false
    private var barcodeChecked = false
    private var documentType = TipoDocumentoPT.NO_SELECCIONADO
    private var enabled = true
    /**
     * Frame size in pixels, zero until set; the cropping and aspect checks divide and scale by
     * these values.
     */
    private var height: Int = 0
    private var width: Int = 0
    private var usesPassport = true

    lateinit var kycService: KycService

    init {
        loadKycStatus()
    }

    /**
     * Compares height-to-width ratios; with a 1000x800 frame (1.25) and a 900x1200 bitmap (1.333),
     * the bitmap counts as taller.
     */
    private fun isTallerThanFrame(bitmap: Bitmap): Boolean {
        return height.toFloat() / width < bitmap.height.toFloat() / bitmap.width
    }

    private fun scaleToIdCard(bitmap: Bitmap?): Bitmap? {
        // Stretches to 780x1024 regardless of aspect ratio; a null input returns null through the
        // elvis return.
        return Bitmap.createScaledBitmap(bitmap ?: return null, 780, 1024, true)
    }

    private fun scaleToPortrait(bitmap: Bitmap?): Bitmap? {
        // Portrait Resolution
        return Bitmap.createScaledBitmap(bitmap ?: return null, 480, 640, true)
    }

    private fun scaleToLandscape(photo: Bitmap?): Bitmap? {
        return Bitmap.createScaledBitmap(photo ?: return null, 640, 480, true)
    }

    /**
     * Keeps aspect ratio at the frame height; a 1600x1200 image with height 800 gives width
     * round(800*1.333) = 1067.
     */
    private fun scaleToHeight(image: Bitmap): Bitmap {
        val aspectRatio = image.width.toFloat() / image.height.toFloat()
        val newWidth = (height * aspectRatio).roundToInt()
        return Bitmap.createScaledBitmap(image, newWidth, height, true)
    }

    /**
     * Scales to frame height, then cuts a frame-wide strip centred horizontally, 3/4 of the width
     * tall, starting 3/16 of the width from the top; with width 720 this is 720x540 at y=135. The
     * scaled bitmap must be at least that wide and tall, or createBitmap throws.
     */
    private fun cropToPortraitFrame(bitmap: Bitmap): Bitmap {
        var bmp = bitmap

        if (bmp.height != height) {
            bmp = scaleToHeight(bmp)
        }

        val cropW = width
        // The Int product is divided by a Double, so 720*3/4.0 = 540.0 before rounding.
        val cropH = (cropW * 3 / 4.toDouble()).roundToInt()
        val x = bmp.width / 2 - cropW / 2
        val y = (cropW * 3 / 16.toDouble()).roundToInt()

        return Bitmap.createBitmap(bmp, x, y, cropW, cropH)
    }

    /**
     * Keeps the full width and centres a 3:4 height vertically; a 1200x1600 bitmap gives a
     * 1200x900 crop at y = 800-450 = 350.
     */
    private fun cropToLandscapeFrame(bitmap: Bitmap): Bitmap {
        var bmp = bitmap
        val cropW = bmp.width
        val cropH = (cropW * 3 / 4.toDouble()).roundToInt()
        val x = 0
        val y = bmp.height / 2 - cropH / 2

        return Bitmap.createBitmap(bmp, x, y, cropW, cropH)
    }

    private fun cropToFrame(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null)
            return null

        // Images taller than the frame get the landscape-style crop, others the portrait-style
        // crop.
        return if (isTallerThanFrame(bitmap))
            cropToLandscapeFrame(bitmap) else cropToPortraitFrame(bitmap)
    }

    private fun isNieDocument(documentId: String?): Boolean {
        // Without a documentId, falls back to the saved user's cif; both may be null.
        val cif = documentId ?: boletosService.allInfoSaved2?.userInfo?.cif
        // Only in Spain, and only when the first character (case-insensitive) is X, Y or Z.
        return endpointConfigService.isSpain() && !cif.isNullOrEmpty() && cif.substring(IntRange(0, 0)) in "XYZxyz"
    }

    /**
     * Branch order matters: USA and Portugal are decided first, and for other regions a disabled
     * state wins over both EU flags before the DNI default.
     */
    private fun resolveKycMethod(): KycMethod {
        return when {
            endpointConfigService.isUsa() -> if (usesPassport) KycMethod.CARD_FRONT_AND_SELFIE_PASSPORT else KycMethod.DRIVER_LICENSE_CARD_FRONT_AND_SELFIE
            endpointConfigService.isPortugal() -> when (documentType) {
                TipoDocumentoPT.TARJETA_CUIDADANA -> KycMethod.CARD_AND_SELFIE_PT_CARTAOCIDADAO
                TipoDocumentoPT.CEDULA_IDENTIDAD -> KycMethod.CARD_AND_SELFIE_PT_BILHETEIDENTIDADE
                TipoDocumentoPT.TARJETA_RESIDENCIA -> KycMethod.CARD_AND_SELFIE_PT_CARTAORESIDENTE
                TipoDocumentoPT.PASAPORTE -> KycMethod.CARD_FRONT_AND_SELFIE_PASSPORT
                TipoDocumentoPT.TARJETA_EXTRANJERO -> KycMethod.CARD_AND_SELFIE_PT_CARTAOESTRANGEIRA
                else -> KycMethod.CARD_AND_SELFIE_DNI
            }

            !enabled -> if (usesPassport) KycMethod.CARD_FRONT_AND_SELFIE_PASSPORT else KycMethod.CARD_AND_SELFIE_NON_RESIDENT
            europeanUnion -> KycMethod.CARD_AND_SELFIE_NIE_EUROPEAN_UNION
            nonEuropeanUnion -> KycMethod.CARD_AND_SELFIE_NIE_NON_EUROPEAN_UNION
            else -> KycMethod.CARD_AND_SELFIE_DNI
        }
    }

    fun isBarcodeStep() = step == Step.IDENTITY_DL_ID_CARD_SCAN_BARCODE
    fun isSelfieStep() = step == Step.IDENTITY_SELFIE_CAPTURE
    fun isVerifyMobileStep() = step == Step.VERIFY_MOBILE_NUMBER
    fun isBarcodeChecked() = barcodeChecked
    fun getKycStatus(): LiveData<Kyc.Status?> = kycStatus
    fun getScaledBack(): Bitmap? = scaledBack
    fun getScaledFront(): Bitmap? = scaledFront
    fun getScaledSelfie(): Bitmap? = scaledSelfie
    fun getStepCompleted(): LiveData<Boolean> = stepCompleted
    fun isEuropeanUnion() = europeanUnion
    fun isNonEuropeanUnion() = nonEuropeanUnion
    fun isUsingPassport() = usesPassport
    fun isEnabled() = enabled

    /**
     * True only for an enabled NIE document when neither EU nor non-EU residency has been picked
     * yet.
     */
    fun isUploadAllowed(documentId: String?): Boolean {
        return enabled && isNieDocument(documentId) && !europeanUnion && !nonEuropeanUnion
    }

    fun requiresPhotoId() = resolveKycMethod().isCardAndSelfie()
    fun requiresSelfie() = resolveKycMethod().isSelfieFlow()

    fun needsNieCheck(documentId: String? = null): Boolean {
        return enabled && isNieDocument(documentId)
    }

    fun isKycEnabled(): Boolean {
        return endpointConfigService.isSpain()
    }

    /**
     * Moves forward (nextAlternative in USA), or picks a start step: phone verified leads to the
     * USA start or PERSONAL_DATA, otherwise VERIFY_MOBILE_NUMBER. The rewrites below run in order,
     * so one call can chain, e.g. PHOTO_ID_REQUEST_ROTATE to REQUEST_SELFIE to
     * IMAGES_REVIEW_IN_PROGRESS to BARCODE_TEMPORARY_OK.
     */
    fun getCurrentFragment(): Fragment? {
        step = if (endpointConfigService.isUsa())
            step?.nextAlternative() else step?.next()

        // Without a following step, start the flow from its first step
        step = step ?: if (boletosService.allInfoSaved2?.userInfo?.isTelefonoVerificado == true) {
            if (endpointConfigService.isUsa()) Step.IDENTITY_START_USA else Step.PERSONAL_DATA
        } else Step.VERIFY_MOBILE_NUMBER

        if (endpointConfigService.isPortugal() && usesPassport && step == Step.IDENTITY_START_SPAIN) {
            step = Step.IDENTITY_START_PT_PASSPORT
        }

        if (step == Step.IDENTITY_DL_ID_CARD_FRONT_CAPTURE && usesPassport) {
            step = Step.PERSONAL_DATA
        }

        if (step == Step.IDENTITY_PHOTO_ID_REQUEST_ROTATE && !resolveKycMethod().isCardAndSelfie()) {
            step = Step.IDENTITY_REQUEST_SELFIE
        }

        if (step == Step.IDENTITY_REQUEST_SELFIE && !resolveKycMethod().isSelfieFlow()) {
            step = Step.IMAGES_REVIEW_IN_PROGRESS
        }

        if (step == Step.IMAGES_REVIEW_IN_PROGRESS && barcodeChecked) {
            step = Step.BARCODE_TEMPORARY_OK
        }

        // postValue lets this be called off the main thread; the value arrives later on the main
        // thread.
        stepCompleted.postValue(step?.isCaptureStep() == true)
        return step?.createFragment()
    }

    /**
     * Moves with previous() or previousAlternative() in USA, then may redirect from BACK_CONFIRM.
     */
    fun advanceFragment(): Fragment? {
        step = if (endpointConfigService.isUsa())
            step?.previousAlternative() else step?.previous()

        // Set before the redirect below, so it reflects the step reached before BACK_CONFIRM is
        // rewritten.
        stepCompleted.value = step?.isCaptureStep() == true

        if (step == Step.IDENTITY_PHOTO_ID_BACK_CONFIRM) {
            if (endpointConfigService.isUsa() && !usesPassport) {
                step = Step.IDENTITY_DL_ID_CARD_SCAN_BARCODE
            } else if (!resolveKycMethod().isCardAndSelfie()) {
                step = Step.IDENTITY_PHOTO_ID_FRONT_CONFIRM
            }
        }

        return step?.createFragment()
    }

    fun loadKycStatus() {
        kycStatus.value = boletosService.allInfoSaved2?.userInfo?.kyc?.status
    }

    /**
     * Blocks the calling thread for the whole upload; uploadPhotos runs it on Dispatchers.IO.
     */
    private fun sendPhotos(
        filesDir: File,
        front: Bitmap?,
        back: Bitmap?,
        selfie: Bitmap?
    ) {
        uploading = true

        try {
            val response = kycService.uploadPhotos2(
                filesDir,
                resolveKycMethod().buildUrl(),
                front,
                back,
                selfie
            )

            // A null response or any status other than "OK" is reported as failure.
            EventBus.getDefault().post(EventKycUploadPhotosResult(response?.status == "OK"))
        } catch (e: HttpException) {
            LoggerService.logError("KnowYourClientViewModel", "Problem uploading photos", e)
            EventBus.getDefault().post(EventKycUploadPhotosResult(false))
        } finally {
            uploading = false
        }
    }

    fun setBarcodeChecked(flag: Boolean) {
        barcodeChecked = flag
    }

    fun setDocumentType(type: TipoDocumentoPT) {
        documentType = type
    }

    fun setEuropeanUnion(flag: Boolean) {
        europeanUnion = flag
    }

    fun setNonEuropeanUnion(flag: Boolean) {
        nonEuropeanUnion = flag
    }

    fun setUsesPassport(flag: Boolean) {
        usesPassport = flag
    }

    fun processPhotoIdBack(photo: Bitmap?) {
        // Runs on viewModelScope, so the results are stored asynchronously and uploadPhotos sends
        // whatever is stored when it executes.
        viewModelScope.launch {
            scaledBack = scaleToIdCard(photo)
            // The uploaded version is cropped to the frame and then stretched to 640x480.
            backPhoto = scaleToLandscape(cropToFrame(photo))
        }
    }

    fun processPhotoIdFront(photo: Bitmap?) {
        viewModelScope.launch {
            scaledFront = scaleToIdCard(photo)
            frontPhoto = scaleToLandscape(cropToFrame(photo))
        }
    }

    fun processSelfie(photo: Bitmap?) {
        viewModelScope.launch {
            scaledSelfie = scaleToIdCard(photo)
            // The selfie is not cropped, only stretched to 480x640.
            selfiePhoto = scaleToPortrait(photo)
        }
    }

    fun setHeight(px: Int) {
        height = px
    }

    fun setWidth(px: Int) {
        width = px
    }

    fun setEnabled(flag: Boolean) {
        enabled = flag
    }

    /**
     * Reads the three prepared photos inside the IO block, so any still null are passed as null.
     */
    fun uploadPhotos(filesDir: File) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                sendPhotos(filesDir, frontPhoto, backPhoto, selfiePhoto)
            }
        }
    }
}
