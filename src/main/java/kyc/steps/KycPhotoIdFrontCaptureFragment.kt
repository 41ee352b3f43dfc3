/*
 * Camera step for the front side of an identity document. Like the back capture screen, it
 * attaches the camera preview, starts the mask and swaps the primary action for the capture
 * listener, which passes the bitmap to processPhotoIdFront. It also copies the preview's size into
 * the view model's targetWidth and targetHeight on every layout change.
 */
package kyc.steps

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KycIdentityFrontCaptureBinding
import com.cydabex.CydaBexApp
import logging.Logger

class KycPhotoIdFrontCaptureFragment : KycStepFragment() {

    private var binding: KycIdentityFrontCaptureBinding? = null
    /**
     * Unlike the other step screens, this accessor is public. It throws if read while no view
     * exists.
     */
    val getBinding: KycIdentityFrontCaptureBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log("KycStepIdentityPhotoIdFrontCapture", "onCreateView")
        binding = KycIdentityFrontCaptureBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = kycActivity.requireViewModel()
        // Order matters here. USA gives titlePassport regardless of the flags, and
        // passportSelected is checked only when dniSelected is false. For example, dniSelected
        // false with passportSelected true gives titleNonResidentPassport, and both false gives
        // titleNonResident.
        getBinding.titleText.text = when {
            kycActivity.moneyFormatter.isUsa() ->
                CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titlePassport
            viewModel.dniSelected -> {
                when {
                    viewModel.nieEuropeanUnion -> {
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleNieEuropeanUnion
                    }
                    viewModel.nieNonEuropeanUnion -> {
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleNieNonEuropeanUnion
                    }
                    else -> {
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.title
                    }
                }
            }
            viewModel.passportSelected -> CydaBexApp.strings
                .withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleNonResidentPassport
            else -> CydaBexApp.strings
                .withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleNonResident
        }
        // isUsa is not checked here, so this also applies in the USA case when the flags match.
        // Otherwise the layout's subtitle remains.
        if (!viewModel.dniSelected && viewModel.passportSelected) {
            getBinding.subtitleText.text = CydaBexApp.strings
                .withKey.kyc.steps.verifyIdentity.photoIdFront.capture.subtitlePassport
        }
        val previewView = getBinding.previewView
        kycActivity.attachPreview(previewView)
        primaryButton.setOnClickListener(createCaptureClickListener())
        getBinding.maskImage.start()
        // The listener stays registered while the view exists, so every resize, not just the first
        // layout, overwrites the stored size.
        getBinding.previewView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            viewModel.targetWidth = v.width
            viewModel.targetHeight = v.height
        }
    }

    override fun hideCaptureViews() {
        getBinding.button.visibility = View.GONE
        getBinding.buttonBorder.visibility = View.GONE
    }

    override fun onImageCaptured(bitmap: Bitmap) {
        kycActivity.requireViewModel().processPhotoIdFront(bitmap)
    }

    override val backButton: View?
        get() = getBinding.actionBarBackButton
    override val primaryButton: View
        get() = getBinding.button
}
