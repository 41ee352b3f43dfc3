/*
 * Defines the identity-verification flow as linked steps: each constant builds its own screen and
 * names its neighbours, so a caller moves by calling getNext or getPrevious and then createScreen
 * on the result. The regular links run from mobile number and personal data through the Spain
 * start, the photo-ID front and back pages and the selfie pages to image review. A few steps
 * override the optional links to branch into a USA driver's licence or ID card route or a
 * passport-scan start. A null link means there is no step in that direction.
 */
package app.identity

import kyc.steps.KycBarcodeFragment
import kyc.steps.KycPersonalDataFragment
import kyc.steps.KycPhotoIdBackCaptureFragment
import kyc.steps.KycPhotoIdBackConfirmFragment
import kyc.steps.KycPhotoIdFrontCaptureFragment
import kyc.steps.KycPhotoIdFrontConfirmFragment
import kyc.steps.KycPhotoIdFrontUsaFragment
import kyc.steps.KycStepFragment
import kyc.steps.KycStepPersonalData
import kyc.steps.KycStepVerifyMobileNumber
import kyc.steps.PassportScanFragment
import kyc.steps.PhotoIdFrontConfirmFragment
import kyc.steps.RequestRotateFragment
import kyc.steps.RequestRotateNieFragment
import kyc.steps.RequestSelfieFragment
import kyc.steps.SelfieCaptureFragment
import kyc.steps.SelfieConfirmFragment
import kyc.steps.StartSpainFragment
import kyc.steps.StartUsaFragment
import kyc.steps.ConfirmationBarcodeFragment

enum class VerificationStep {
    /**
     * The first step, since its previous link is null; its optional next goes to the USA start
     * instead of personal data.
     */
    VERIFY_MOBILE_NUMBER {
        override fun createScreen() = KycStepVerifyMobileNumber()
        override fun getPrevious(): VerificationStep? = null
        override fun getNext() = PERSONAL_DATA
        override fun getNextOptional() = IDENTITY_START_USA
    },
    PERSONAL_DATA {
        override fun createScreen() = KycStepPersonalData()
        override fun getPrevious() = VERIFY_MOBILE_NUMBER
        override fun getPreviousOptional() = IDENTITY_START_USA
        override fun getNext() = IDENTITY_START_SPAIN
        // Regular forward goes to the Spain start, and the optional forward goes to the
        // passport-scan start.
        override fun getNextOptional() = IDENTITY_START_USA_WITH_PASSPORT
    },
    IDENTITY_START_SPAIN {
        override fun createScreen() = StartSpainFragment()
        override fun getPrevious() = PERSONAL_DATA
        override fun getNext() = IDENTITY_PHOTO_ID_FRONT_CAPTURE
    },
    /**
     * Both regular links are null, so this step is reached and left only through the optional
     * links; a caller that follows getNext alone stops here.
     */
    IDENTITY_START_USA {
        override fun createScreen() = StartUsaFragment()
        override fun getPrevious(): VerificationStep? = null
        override fun getPreviousOptional() = VERIFY_MOBILE_NUMBER
        override fun getNext(): VerificationStep? = null
        override fun getNextOptional() = IDENTITY_DL_ID_CARD_FRONT_CAPTURE
    },
    /**
     * The USA route runs from front capture through confirmation and the rotate request to the
     * barcode scan. It then joins the shared selfie steps.
     */
    IDENTITY_DL_ID_CARD_FRONT_CAPTURE {
        override fun isCaptureStep() = true
        override fun createScreen() = KycPhotoIdFrontUsaFragment()
        override fun getPrevious() = IDENTITY_START_USA
        override fun getNext() = IDENTITY_DL_ID_CARD_FRONT_CONFIRM
    },
    IDENTITY_DL_ID_CARD_FRONT_CONFIRM {
        override fun isCaptureStep() = true
        override fun createScreen() = KycPhotoIdFrontConfirmFragment()
        override fun getPrevious() = IDENTITY_DL_ID_CARD_FRONT_CAPTURE
        override fun getNext() = IDENTITY_DL_ID_CARD_REQUEST_ROTATE
    },
    IDENTITY_DL_ID_CARD_REQUEST_ROTATE {
        override fun isCaptureStep() = true
        override fun createScreen() = RequestRotateFragment()
        override fun getPrevious() = IDENTITY_DL_ID_CARD_FRONT_CONFIRM
        override fun getNext() = IDENTITY_DL_ID_CARD_SCAN_BARCODE
    },
    IDENTITY_DL_ID_CARD_SCAN_BARCODE {
        override fun isCaptureStep() = true
        override fun createScreen() = KycBarcodeFragment()
        override fun getPrevious() = IDENTITY_DL_ID_CARD_REQUEST_ROTATE
        override fun getNext() = IDENTITY_REQUEST_SELFIE
    },
    /**
     * Has the same null regular links as the USA start; its optional next hands over to the shared
     * photo-ID front capture.
     */
    IDENTITY_START_USA_WITH_PASSPORT {
        override fun createScreen() = PassportScanFragment()
        override fun getPrevious(): VerificationStep? = null
        override fun getPreviousOptional() = PERSONAL_DATA
        override fun getNext(): VerificationStep? = null
        override fun getNextOptional() = IDENTITY_PHOTO_ID_FRONT_CAPTURE
    },
    /**
     * Reached regularly from the Spain start and optionally from the passport start, but its
     * optional previous goes straight back to personal data.
     */
    IDENTITY_PHOTO_ID_FRONT_CAPTURE {
        override fun isCaptureStep() = true
        override fun createScreen() = KycPhotoIdFrontCaptureFragment()
        override fun getPrevious() = IDENTITY_START_SPAIN
        override fun getPreviousOptional() = PERSONAL_DATA
        override fun getNext() = IDENTITY_PHOTO_ID_FRONT_CONFIRM
    },
    IDENTITY_PHOTO_ID_FRONT_CONFIRM {
        override fun isCaptureStep() = true
        override fun createScreen() = PhotoIdFrontConfirmFragment()
        override fun getPrevious() = IDENTITY_PHOTO_ID_FRONT_CAPTURE
        override fun getNext() = IDENTITY_PHOTO_ID_REQUEST_ROTATE
    },
    IDENTITY_PHOTO_ID_REQUEST_ROTATE {
        override fun isCaptureStep() = true
        override fun createScreen() = RequestRotateNieFragment()
        override fun getPrevious() = IDENTITY_PHOTO_ID_FRONT_CONFIRM
        override fun getNext() = IDENTITY_PHOTO_ID_BACK_CAPTURE
    },
    IDENTITY_PHOTO_ID_BACK_CAPTURE {
        override fun isCaptureStep() = true
        override fun createScreen() = KycPhotoIdBackCaptureFragment()
        override fun getPrevious() = IDENTITY_PHOTO_ID_REQUEST_ROTATE
        override fun getNext() = IDENTITY_PHOTO_ID_BACK_CONFIRM
    },
    IDENTITY_PHOTO_ID_BACK_CONFIRM {
        override fun isCaptureStep() = true
        override fun createScreen() = KycPhotoIdBackConfirmFragment()
        override fun getPrevious() = IDENTITY_PHOTO_ID_BACK_CAPTURE
        override fun getNext() = IDENTITY_REQUEST_SELFIE
    },
    IDENTITY_REQUEST_SELFIE {
        override fun isCaptureStep() = true
        override fun createScreen() = RequestSelfieFragment()
        override fun getPrevious() = IDENTITY_PHOTO_ID_BACK_CONFIRM
        override fun getNext() = IDENTITY_SELFIE_CAPTURE
    },
    IDENTITY_SELFIE_CAPTURE {
        override fun isCaptureStep() = true
        override fun createScreen() = SelfieCaptureFragment()
        override fun getPrevious() = IDENTITY_REQUEST_SELFIE
        override fun getNext() = IDENTITY_SELFIE_CONFIRM
    },
    IDENTITY_SELFIE_CONFIRM {
        override fun isCaptureStep() = true
        override fun createScreen() = SelfieConfirmFragment()
        override fun getPrevious() = IDENTITY_SELFIE_CAPTURE
        override fun getNext() = IMAGES_REVIEW_IN_PROGRESS
    },
    /**
     * Neither link is overridden in its optional form, so the optional getters also return null
     * and the flow ends here in both directions.
     */
    IMAGES_REVIEW_IN_PROGRESS {
        override fun isCaptureStep() = true
        override fun createScreen() = KycPersonalDataFragment()
        override fun getPrevious(): VerificationStep? = null
        override fun getNext(): VerificationStep? = null
    },
    /**
     * Also has null links in every direction; it differs from the review step only in the screen
     * it builds.
     */
    BARCODE_TEMPORARY_OK {
        override fun isCaptureStep() = true
        override fun createScreen() = ConfirmationBarcodeFragment()
        override fun getPrevious(): VerificationStep? = null
        override fun getNext(): VerificationStep? = null
    };

    /**
     * Stays false for five steps: mobile number, personal data and the three start steps. Every
     * page that captures, confirms or reviews images returns true.
     */
    open fun isCaptureStep(): Boolean = false
    /**
     * Each call constructs a new screen object rather than reusing an earlier one.
     */
    abstract fun createScreen(): KycStepFragment
    abstract fun getPrevious(): VerificationStep?
    // Alternative transitions; by default they follow the regular ones
    open fun getPreviousOptional() = getPrevious()
    /**
     * A step that overrides only this getter also gets the same value from getNextOptional.
     */
    abstract fun getNext(): VerificationStep?
    open fun getNextOptional() = getNext()
}
