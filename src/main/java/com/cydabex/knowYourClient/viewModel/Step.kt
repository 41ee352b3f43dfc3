/*
 * Defines the know-your-client flow as a linked set of steps, where each constant names its
 * neighbours and builds the screen shown for it. Every step has two predecessors and two
 * successors: previous and next give the main route, and previousAlternative and nextAlternative
 * give a second route. A caller picks one accessor at each move and then asks the returned step
 * for a fragment. Starting at VERIFY_MOBILE_NUMBER, next walks PERSONAL_DATA,
 * IDENTITY_START_SPAIN, the photo-ID captures, the selfie steps and IMAGES_REVIEW_IN_PROGRESS. The
 * alternative accessors branch into the driving-licence and passport routes, and both rejoin at
 * IDENTITY_REQUEST_SELFIE.
 */
package com.cydabex.knowYourClient.viewModel

import com.cydabex.knowYourClient.fragments.KycReviewInProgress
import com.cydabex.knowYourClient.fragments.KycStepFragment
import com.cydabex.knowYourClient.fragments.KycStepIdentityDlIdCardFrontCapture
import com.cydabex.knowYourClient.fragments.KycStepIdentityDlIdCardFrontConfirm
import com.cydabex.knowYourClient.fragments.KycStepIdentityDlIdCardRequestRotate
import com.cydabex.knowYourClient.fragments.KycStepIdentityDlIdCardScanBarcode
import com.cydabex.knowYourClient.fragments.KycStepIdentityPhotoIdBackCapture
import com.cydabex.knowYourClient.fragments.KycStepIdentityPhotoIdBackConfirm
import com.cydabex.knowYourClient.fragments.KycStepIdentityPhotoIdFrontCapture
import com.cydabex.knowYourClient.fragments.KycStepIdentityPhotoIdFrontConfirm
import com.cydabex.knowYourClient.fragments.KycStepIdentityPhotoIdRequestRotate
import com.cydabex.knowYourClient.fragments.KycStepIdentityRequestSelfie
import com.cydabex.knowYourClient.fragments.KycStepIdentitySelfieCapture
import com.cydabex.knowYourClient.fragments.KycStepIdentitySelfieConfirm
import com.cydabex.knowYourClient.fragments.KycStepIdentityStartSpain
import com.cydabex.knowYourClient.fragments.KycStepIdentityStartUsa
import com.cydabex.knowYourClient.fragments.KycStepIdentityStartWithPassport
import com.cydabex.knowYourClient.fragments.KycStepPersonalData
import com.cydabex.knowYourClient.fragments.KycStepVerifyMobileNumber
import com.cydabex.knowYourClient.fragments.KycTemporaryOk

/**
 * Each constant overrides the navigation members in its own body, so changing the order of
 * declaration does not change the flow. A null result means there is no step to move to in that
 * direction.
 */
enum class Step {
    /**
     * This is the entry step: there is no predecessor on either route, and it is the only step
     * whose alternative successor opens the driving-licence branch.
     */
    VERIFY_MOBILE_NUMBER {
        override fun previous(): Step? {
            return null
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step? {
            return PERSONAL_DATA
        }

        // This branches to IDENTITY_START_USA rather than to PERSONAL_DATA, so that route leaves
        // out the personal data step.
        override fun nextAlternative(): Step? {
            return IDENTITY_START_USA
        }

        override fun createFragment(): KycStepVerifyMobileNumber {
            return KycStepVerifyMobileNumber()
        }
    },
    /**
     * From here the main route leads to the Spain start screen and the alternative route leads to
     * the passport start screen.
     */
    PERSONAL_DATA {
        override fun previous(): Step {
            return VERIFY_MOBILE_NUMBER
        }

        // Going back on the alternative route returns to IDENTITY_START_USA, which is the reverse
        // of IDENTITY_START_USA's own alternative move to VERIFY_MOBILE_NUMBER.
        override fun previousAlternative(): Step {
            return IDENTITY_START_USA
        }

        override fun next(): Step {
            return IDENTITY_START_SPAIN
        }

        override fun nextAlternative(): Step {
            return IDENTITY_START_USA_WITH_PASSPORT
        }

        override fun createFragment(): KycStepPersonalData {
            return KycStepPersonalData()
        }
    },
    /**
     * No successor accessor shown here returns this constant, so a caller has to select it
     * directly. Its fragment is the same type as IDENTITY_START_USA_WITH_PASSPORT's fragment.
     */
    IDENTITY_START_PT_PASSPORT {
        override fun previous(): Step {
            return PERSONAL_DATA
        }

        override fun previousAlternative(): Step {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_PHOTO_ID_FRONT_CAPTURE
        }

        // Both routes lead to the same capture, so the choice of accessor makes no difference on
        // this step.
        override fun nextAlternative(): Step {
            return IDENTITY_PHOTO_ID_FRONT_CAPTURE
        }

        override fun createFragment(): KycStepIdentityStartWithPassport {
            return KycStepIdentityStartWithPassport()
        }
    },
    /**
     * This is the main route's start for identity documents. Its successors on both routes lead to
     * the photo-ID front capture.
     */
    IDENTITY_START_SPAIN {
        override fun previous(): Step {
            return PERSONAL_DATA
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_PHOTO_ID_FRONT_CAPTURE
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun createFragment(): KycStepIdentityStartSpain {
            return KycStepIdentityStartSpain()
        }
    },
    /**
     * Both main accessors return null, so this step can be entered and left only through the
     * alternative accessors.
     */
    IDENTITY_START_USA {
        override fun previous(): Step? {
            return null
        }

        override fun previousAlternative(): Step? {
            return VERIFY_MOBILE_NUMBER
        }

        // A caller that moves with next() stops here. It has to use nextAlternative() to reach the
        // driving-licence capture.
        override fun next(): Step? {
            return null
        }

        override fun nextAlternative(): Step? {
            return IDENTITY_DL_ID_CARD_FRONT_CAPTURE
        }

        override fun createFragment(): KycStepIdentityStartUsa {
            return KycStepIdentityStartUsa()
        }
    },
    /**
     * This is the first step of the driving-licence branch. It runs front capture, confirm, rotate
     * and barcode scan in a single line, and both accessors agree at every step until the branch
     * rejoins at IDENTITY_REQUEST_SELFIE.
     */
    IDENTITY_DL_ID_CARD_FRONT_CAPTURE {
        override fun previous(): Step? {
            return IDENTITY_START_USA
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_DL_ID_CARD_FRONT_CONFIRM
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        // The capture flag is true from here through the rest of the branch. Only
        // VERIFY_MOBILE_NUMBER, PERSONAL_DATA and the four start screens keep the default of
        // false.
        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentityDlIdCardFrontCapture {
            return KycStepIdentityDlIdCardFrontCapture()
        }
    },
    IDENTITY_DL_ID_CARD_FRONT_CONFIRM {
        override fun previous(): Step? {
            return IDENTITY_DL_ID_CARD_FRONT_CAPTURE
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_DL_ID_CARD_REQUEST_ROTATE
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentityDlIdCardFrontConfirm {
            return KycStepIdentityDlIdCardFrontConfirm()
        }
    },
    IDENTITY_DL_ID_CARD_REQUEST_ROTATE {
        override fun previous(): Step? {
            return IDENTITY_DL_ID_CARD_FRONT_CONFIRM
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_DL_ID_CARD_SCAN_BARCODE
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentityDlIdCardRequestRotate {
            return KycStepIdentityDlIdCardRequestRotate()
        }
    },
    /**
     * This is the last driving-licence step. It goes straight to the selfie request and does not
     * use the photo-ID back steps.
     */
    IDENTITY_DL_ID_CARD_SCAN_BARCODE {
        override fun previous(): Step? {
            return IDENTITY_DL_ID_CARD_REQUEST_ROTATE
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step? {
            return IDENTITY_REQUEST_SELFIE
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentityDlIdCardScanBarcode {
            return KycStepIdentityDlIdCardScanBarcode()
        }
    },
    /**
     * This is the passport start reached from PERSONAL_DATA. Like IDENTITY_START_USA, its main
     * accessors return null, so only the alternative route enters and leaves it.
     */
    IDENTITY_START_USA_WITH_PASSPORT {
        override fun previous(): Step? {
            return null
        }

        override fun previousAlternative(): Step? {
            return PERSONAL_DATA
        }

        override fun next(): Step? {
            return null
        }

        override fun nextAlternative(): Step? {
            return IDENTITY_PHOTO_ID_FRONT_CAPTURE
        }

        // A new instance of the same fragment type as IDENTITY_START_PT_PASSPORT, so the fragment
        // class alone does not show which step is active.
        override fun createFragment(): KycStepIdentityStartWithPassport {
            return KycStepIdentityStartWithPassport()
        }
    },
    /**
     * The photo-ID front capture is shared by three start screens, but going back can reach only
     * IDENTITY_START_SPAIN through previous() or PERSONAL_DATA through previousAlternative().
     */
    IDENTITY_PHOTO_ID_FRONT_CAPTURE {
        override fun previous(): Step {
            return IDENTITY_START_SPAIN
        }

        override fun previousAlternative(): Step {
            return PERSONAL_DATA
        }

        override fun next(): Step {
            return IDENTITY_PHOTO_ID_FRONT_CONFIRM
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentityPhotoIdFrontCapture {
            return KycStepIdentityPhotoIdFrontCapture()
        }
    },
    IDENTITY_PHOTO_ID_FRONT_CONFIRM {
        override fun previous(): Step {
            return IDENTITY_PHOTO_ID_FRONT_CAPTURE
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_PHOTO_ID_REQUEST_ROTATE
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentityPhotoIdFrontConfirm {
            return KycStepIdentityPhotoIdFrontConfirm()
        }
    },
    IDENTITY_PHOTO_ID_REQUEST_ROTATE {
        override fun previous(): Step {
            return IDENTITY_PHOTO_ID_FRONT_CONFIRM
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_PHOTO_ID_BACK_CAPTURE
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentityPhotoIdRequestRotate {
            return KycStepIdentityPhotoIdRequestRotate()
        }
    },
    IDENTITY_PHOTO_ID_BACK_CAPTURE {
        override fun previous(): Step {
            return IDENTITY_PHOTO_ID_REQUEST_ROTATE
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_PHOTO_ID_BACK_CONFIRM
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentityPhotoIdBackCapture {
            return KycStepIdentityPhotoIdBackCapture()
        }
    },
    IDENTITY_PHOTO_ID_BACK_CONFIRM {
        override fun previous(): Step {
            return IDENTITY_PHOTO_ID_BACK_CAPTURE
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_REQUEST_SELFIE
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentityPhotoIdBackConfirm {
            return KycStepIdentityPhotoIdBackConfirm()
        }
    },
    /**
     * Both document branches join here. Both of its predecessor accessors return
     * IDENTITY_PHOTO_ID_BACK_CONFIRM.
     */
    IDENTITY_REQUEST_SELFIE {
        override fun previous(): Step {
            return IDENTITY_PHOTO_ID_BACK_CONFIRM
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_SELFIE_CAPTURE
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentityRequestSelfie {
            return KycStepIdentityRequestSelfie()
        }
    },
    IDENTITY_SELFIE_CAPTURE {
        override fun previous(): Step {
            return IDENTITY_REQUEST_SELFIE
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step {
            return IDENTITY_SELFIE_CONFIRM
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentitySelfieCapture {
            return KycStepIdentitySelfieCapture()
        }
    },
    IDENTITY_SELFIE_CONFIRM {
        override fun previous(): Step {
            return IDENTITY_SELFIE_CAPTURE
        }

        override fun previousAlternative(): Step? {
            return previous()
        }

        // The selfie confirmation hands over to the review screen, which is the end of the main
        // route.
        override fun next(): Step {
            return IMAGES_REVIEW_IN_PROGRESS
        }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycStepIdentitySelfieConfirm {
            return KycStepIdentitySelfieConfirm()
        }
    },
    /**
     * This is a terminal step: both directions return null on both routes, so navigation with
     * these accessors cannot leave it.
     */
    IMAGES_REVIEW_IN_PROGRESS {
        override fun previous(): Step? { return null }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step? { return null }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycReviewInProgress {
            return KycReviewInProgress()
        }
    },
    /**
     * Like IMAGES_REVIEW_IN_PROGRESS, this step has no neighbours, and no accessor shown here
     * returns it, so it can be reached only by being selected directly.
     */
    BARCODE_TEMPORARY_OK {
        override fun previous(): Step? { return null }

        override fun previousAlternative(): Step? {
            return previous()
        }

        override fun next(): Step? { return null }

        override fun nextAlternative(): Step? {
            return next()
        }

        override fun isCaptureStep(): Boolean {
            return true
        }

        override fun createFragment(): KycTemporaryOk {
            return KycTemporaryOk();
        }
    };

    /**
     * Each constant must give a main predecessor. A null result means there is none.
     */
    abstract fun previous(): Step?
    open fun previousAlternative(): Step? {
        return previous()
    }
    abstract fun next(): Step?
    open fun nextAlternative(): Step? {
        return next()
    }
    /**
     * Constants that do not override this member report false.
     */
    open fun isCaptureStep(): Boolean {
        return false
    }
    /**
     * Each override returns a freshly constructed fragment on every call and narrows the return
     * type to its own concrete fragment class.
     */
    abstract fun createFragment(): KycStepFragment
}
