/*
 * Runs a step-by-step identity check and prepares the photos it captures for upload. goToNextStep
 * and goToPreviousStep move currentStep through VerificationStep and return the screen for the new
 * step. They skip steps that the chosen document type does not need; that type comes from the
 * country and the dni, nie and passport flags. The process methods turn each raw capture into a
 * full-size copy and a preview. uploadPhotos later sends the previews on an IO thread and reports
 * the result through EventBus, so set the flags before moving through steps or uploading, since
 * every decision rereads them.
 */
package app.identity

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.kyc.KycUploadService
import app.network.ApiException2
import com.cydabex.services.BoletosService
import app.services.EndPointConfigService
import de.greenrobot.event.EventBus
import com.cydabex.beans.Kyc
import com.cydabex.beans.events.EventKycUploadPhotosResult
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kyc.KycDocumentType
import logging.Logger
import kotlin.math.roundToInt

class KnowYourClientViewModel @Inject constructor(
    private val boletosService: BoletosService,
    private val endpointConfigService: EndPointConfigService
) :
    ViewModel() {
    /**
     * Filled from the saved user info by loadKycStatus, which the init block also calls.
     */
    private val kycStatus : MutableLiveData<Kyc.Status> = MutableLiveData<Kyc.Status>()
    /**
     * True only while the current step is a capture step; each navigation call refreshes it.
     */
    private val continueEnabled = MutableLiveData<Boolean>()

    /**
     * Crop box for ID previews, in pixels. Both start at zero and should be set before a photo
     * reaches crop, because the ratio test and the offsets there are built from them.
     */
    var targetWidth = 0
    var targetHeight = 0
    /**
     * Field-injected, so it must be set before uploadPhotos runs or the lateinit access throws.
     */
    @Inject
    lateinit var kycService: KycUploadService

    private var currentStep: VerificationStep? = null

    /**
     * The full copies are 780x1024 scales of the raw capture; only the previews are uploaded.
     */
    private var backPhotoFull: Bitmap? = null
    private var frontPhotoFull: Bitmap? = null
    private var selfiePhotoFull: Bitmap? = null
    private var backPhotoPreview: Bitmap? = null
    private var frontPhotoPreview: Bitmap? = null
    private var selfiePhotoPreview: Bitmap? = null
    /**
     * When true, a forward move onto IMAGES_REVIEW_IN_PROGRESS becomes BARCODE_TEMPORARY_OK
     * instead.
     */
    var barcodeReviewed = false

    /**
     * Read only when dniSelected is true outside the USA; if both NIE flags are true, the European
     * Union one wins because it is tested first.
     */
    var nieEuropeanUnion : Boolean = false
    var nieNonEuropeanUnion : Boolean = false
    //By default (in spain) dni is selected
    var dniSelected : Boolean = true
    /**
     * for spain: passport instead of non-resident card when no dni is selected
     * for usa: passport=true/driver license=false
     */
    var passportSelected = true

    /**
     * Loading at construction gives kycStatus a value before any observer subscribes.
     */
    init {
        loadKycStatus()
    }

    /**
     * The USA check comes first, so the Spanish flags are ignored there. Otherwise, with
     * dniSelected false, passportSelected true gives the passport type and false gives the
     * non-resident type.
     */
    private fun resolveDocumentType(): KycDocumentType =
        when {
            endpointConfigService.isUsa() -> when (passportSelected) {
                true -> KycDocumentType.CARD_FRONT_AND_SELFIE_PASSPORT
                else -> KycDocumentType.DRIVER_LICENSE_CARD_FRONT_AND_SELFIE
            }
            dniSelected -> when {
                nieEuropeanUnion -> KycDocumentType.CARD_AND_SELFIE_NIE_EUROPEAN_UNION
                nieNonEuropeanUnion -> KycDocumentType.CARD_AND_SELFIE_NIE_NON_EUROPEAN_UNION
                else -> KycDocumentType.CARD_AND_SELFIE_DNI
            }
            passportSelected -> KycDocumentType.CARD_FRONT_AND_SELFIE_PASSPORT
            else -> KycDocumentType.CARD_AND_SELFIE_NON_RESIDENT
        }

    // Spain only: the CIF (the saved user's one when none is given) starts with X, Y or Z
    fun isForeignCif(cif: String? = null): Boolean {
        // A non-null argument is used as given; only null falls back to the saved user's CIF.
        val resolvedCif = cif ?: boletosService.getAllInfoSaved2()?.userInfo?.cif
        return endpointConfigService.isSpain() && !resolvedCif.isNullOrEmpty() &&
                resolvedCif.substring(0, 1).let { "XYZxyz".contains(it) }
    }

    /**
     * Returns true if the bitmap is taller than the target ratio, so it is cropped keeping its full width.
     * False if it is scaled to the target height and cropped to the target width.
     */
    private fun needsWidthCrop(bitmap: Bitmap) =
        targetHeight.toFloat() / targetWidth < bitmap.height.toFloat() / bitmap.width

    /**
     * Scales to targetHeight and keeps the aspect ratio. For example, 1000x500 with targetHeight
     * 300 gives a ratio of 2.0 and a 600x300 result.
     */
    private fun scalePreservingRatio(bitmap: Bitmap): Bitmap {
        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        val width = (targetHeight * aspectRatio).roundToInt()
        return Bitmap.createScaledBitmap(bitmap, width, targetHeight, true)
    }

    /**
     * A null photo passes through as null, so its preview stays null and is uploaded as such.
     */
    private fun crop(bitmap: Bitmap?): Bitmap? {
        return if (bitmap == null) {
            null
        } else if (needsWidthCrop(bitmap)) {
            cropToLandscape(bitmap)
        } else {
            cropToPortrait(bitmap)
        }
    }

    /**
     * Scales to targetHeight, then cuts a band targetWidth wide, centred horizontally. The band
     * starts at targetWidth*0.1875 and is targetWidth*0.75 tall. For example, targetWidth 400
     * gives a 400x300 band starting at y 75.
     */
    private fun cropToPortrait(bitmap: Bitmap): Bitmap {
        val b = if (bitmap.height != targetHeight)
            scalePreservingRatio(bitmap)
        else
            bitmap

        val width = targetWidth
        val destWidth = width
        val destHeight = (targetWidth.toDouble() * 0.75).roundToInt()
        val x = b.width / 2 - width / 2
        val y = (targetWidth.toDouble() * 0.1875).roundToInt()
        val w = destWidth
        val h = destHeight

        return Bitmap.createBitmap(b, x, y, w, h)
    }

    /**
     * Keeps the full width and cuts a vertically centred band three quarters of the width tall.
     * For example, 600x1200 gives height 450 at y 600-225=375.
     */
    private fun cropToLandscape(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val destWidth = width
        val destHeight = (bitmap.width.toDouble() * 0.75).roundToInt()
        val x = 0
        val y = bitmap.height / 2 - destHeight / 2
        val w = destWidth
        val h = destHeight

        return Bitmap.createBitmap(bitmap, x, y, w, h)
    }

    private fun uploadPhotosRequest(
        filesDir: File,
        front: Bitmap?,
        back: Bitmap?,
        selfie: Bitmap?
    ) {
        // This flag lives in the companion, so every instance shares it. finally clears it after
        // success, after an ApiException2, and after any other exception, which is not caught
        // here.
        uploadInProgress = true
        try {
            val documentType = resolveDocumentType()
            val r = kycService.uploadPhotos2(
                filesDir,
                documentType.buildUrl(),
                front,
                back,
                selfie
            )
            // Success means the status is exactly "OK"; a null response posts false.
            EventBus.getDefault().post(EventKycUploadPhotosResult(r?.status == "OK"))
        } catch (e: ApiException2) {
            Logger.LoggerInstance.error(
                "KnowYourClientViewModel",
                "Problem uploading photos",
                e
            )
            EventBus.getDefault().post(EventKycUploadPhotosResult(false))
        } finally {
            uploadInProgress = false
        }
    }

    /**
     * When there is no current step, or the step gives no next one, the flow restarts. It goes to
     * mobile verification while the phone is unverified, or else to the country's first step.
     */
    fun goToNextStep(): Fragment? {
        currentStep = if (endpointConfigService.isUsa()) {
            currentStep?.getNextOptional()
        } else {
            currentStep?.getNext()
        }
        if (currentStep == null) {
            val info = boletosService.getAllInfoSaved2()?.userInfo

            currentStep = if (!(info?.isTelefonoVerificado ?: false))
                VerificationStep.VERIFY_MOBILE_NUMBER
            else {
                if (endpointConfigService.isUsa())
                    VerificationStep.IDENTITY_START_USA
                else
                    VerificationStep.PERSONAL_DATA
            }
        }
        // A passport needs no separate front capture, so the flow jumps to personal data.
        if (currentStep == VerificationStep.IDENTITY_DL_ID_CARD_FRONT_CAPTURE) {
            if (passportSelected) {
                currentStep = VerificationStep.PERSONAL_DATA
            }
        }
        // These checks run in order so that one skip can feed the next. A type that is not
        // card-and-selfie jumps from rotate to selfie. If it also uses no selfie, it goes on to
        // review, and then to BARCODE_TEMPORARY_OK when barcodeReviewed is set.
        if (currentStep == VerificationStep.IDENTITY_PHOTO_ID_REQUEST_ROTATE) {
            if (!resolveDocumentType().isCardAndSelfie()) {
                currentStep = VerificationStep.IDENTITY_REQUEST_SELFIE
            }
        }
        if (currentStep == VerificationStep.IDENTITY_REQUEST_SELFIE) {
            if (!resolveDocumentType().usesSelfie()) {
                currentStep = VerificationStep.IMAGES_REVIEW_IN_PROGRESS
            }
        }
        if (currentStep == VerificationStep.IMAGES_REVIEW_IN_PROGRESS) {
            if (barcodeReviewed)
                currentStep = VerificationStep.BARCODE_TEMPORARY_OK
        }
        // postValue delivers asynchronously, unlike the direct assignment in goToPreviousStep.
        continueEnabled.postValue(currentStep?.isCaptureStep() == true)
        return currentStep?.createScreen()
    }

    fun goToPreviousStep(): Fragment? {
        currentStep = if (endpointConfigService.isUsa()) {
            currentStep?.getPreviousOptional()
        } else {
            currentStep?.getPrevious()
        }
        // Computed from the step that getPrevious returns, before the back-confirm rewrite below.
        continueEnabled.value = currentStep?.isCaptureStep() == true
        // Going back reverses only this skip. A USA driver licence returns to the barcode scan, a
        // type that is not card-and-selfie returns to front confirm, and the rest stay on back
        // confirm.
        if (currentStep == VerificationStep.IDENTITY_PHOTO_ID_BACK_CONFIRM) {
            currentStep = when {
                endpointConfigService.isUsa() && !passportSelected -> {
                    VerificationStep.IDENTITY_DL_ID_CARD_SCAN_BARCODE
                }
                !resolveDocumentType().isCardAndSelfie() -> {
                    VerificationStep.IDENTITY_PHOTO_ID_FRONT_CONFIRM
                }
                else -> {
                    VerificationStep.IDENTITY_PHOTO_ID_BACK_CONFIRM
                }
            }
        }
        return currentStep?.createScreen()
    }

    /**
     * viewModelScope cancels the job when the ViewModel is cleared; withContext moves the blocking
     * request off the main thread.
     */
    fun uploadPhotos(filesDir: File) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                uploadPhotosRequest(
                    filesDir,
                    frontPhotoPreview,
                    backPhotoPreview,
                    selfiePhotoPreview
                )
            }
        }
    }

    /**
     * These fixed sizes ignore the source aspect ratio: ID previews are 640x480, selfie previews
     * 480x640, and full copies 780x1024.
     */
    private fun scaleIdPreview(it: Bitmap?) : Bitmap? =
        it?.let { Bitmap.createScaledBitmap(it, 640, 480, true) }

    private fun scaleFullCardSize(it: Bitmap?) : Bitmap? =
        it?.let { Bitmap.createScaledBitmap(it, 780, 1024, true) }

    private fun scaleSelfiePreview(it: Bitmap?) : Bitmap? =
        it?.let { Bitmap.createScaledBitmap(it, 480, 640, true) }
    /**
     * @param cif The CIF; the saved user's CIF when null.
     *
     * @return true if the dni is selected and, in spain, the cif starts with X, Y or Z. Otherwise, return false.
     */
    fun requiresCifCheck(cif: String? = null): Boolean = dniSelected && isForeignCif(cif)

    /**
     * @param cif The CIF; the saved user's CIF when null.
     *
     * @return true if the dni is selected, in spain the cif starts with X, Y or Z and no NIE option is selected.
     * Otherwise, return false.
     */
    fun canSkipCifCheck(
        cif: String?
    ): Boolean = dniSelected && isForeignCif(cif) && !nieEuropeanUnion && !nieNonEuropeanUnion

    /**
     * Both copies come from the same raw bitmap. The full copy is uncropped, while the preview is
     * cropped to the target box first.
     */
    fun processPhotoIdBack(it: Bitmap?) {
        viewModelScope.launch {
            backPhotoFull = scaleFullCardSize(it)
            backPhotoPreview = scaleIdPreview(crop(it))
        }
    }
    fun processPhotoIdFront(it: Bitmap?) {
        viewModelScope.launch {
            frontPhotoFull = scaleFullCardSize(it)
            frontPhotoPreview = scaleIdPreview(crop(it))
        }
    }
    /**
     * Unlike the ID sides, the selfie preview is scaled without cropping.
     */
    fun processSelfie(it: Bitmap?) {
        viewModelScope.launch {
            selfiePhotoFull = scaleFullCardSize(it)
            selfiePhotoPreview = scaleSelfiePreview(it)
        }
    }

    fun isScanBarcodeStep(): Boolean {
        return currentStep == VerificationStep.IDENTITY_DL_ID_CARD_SCAN_BARCODE
    }

    fun isSelfieStep(): Boolean {
        return currentStep == VerificationStep.IDENTITY_SELFIE_CAPTURE
    }

    fun isVerifyMobileStep(): Boolean {
        return currentStep == VerificationStep.VERIFY_MOBILE_NUMBER
    }

    fun getKycStatus() : LiveData<Kyc.Status> = kycStatus
    fun getContinueEnabled() : LiveData<Boolean> = continueEnabled
    fun getBackPhotoFull() = backPhotoFull
    fun getFrontPhotoFull() = frontPhotoFull
    fun getSelfiePhotoFull() = selfiePhotoFull
    fun isStandardCountry() : Boolean = endpointConfigService.isSpain()
    /**
     * Both results are recomputed from the current flags on every call.
     */
    fun needsFrontCapture() : Boolean = resolveDocumentType().isCardAndSelfie()
    fun needsSelfieCapture() : Boolean = resolveDocumentType().usesSelfie()
    fun loadKycStatus() {
        kycStatus.value = boletosService.getAllInfoSaved2()?.userInfo?.kyc?.status
    }

    /**
     * A static flag lets callers check isUploading without a ViewModel instance, and it is shared
     * by all instances.
     */
    companion object {
        private var uploadInProgress = false
        @JvmStatic
        fun isUploading() = uploadInProgress
    }
}
