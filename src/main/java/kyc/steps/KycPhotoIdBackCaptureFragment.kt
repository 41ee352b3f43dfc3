/*
 * Camera step for the back side of an identity document. It attaches the activity's camera preview
 * to previewView, starts the mask animation and replaces the base primary action with the shared
 * capture listener. The captured bitmap goes to the view model's processPhotoIdBack, and the
 * listener then returns to the initial fragment. The title comes from the region check and the
 * document flags held by the view model.
 */
package kyc.steps

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KycIdentityPhotoBackBinding
import com.cydabex.CydaBexApp
import logging.Logger

class KycPhotoIdBackCaptureFragment : KycStepFragment() {

    private var binding: KycIdentityPhotoBackBinding? = null
    private val getBinding: KycIdentityPhotoBackBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log("KycStepIdentityPhotoIdBackCapture", "onCreateView")
        binding = KycIdentityPhotoBackBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = kycActivity.requireViewModel()
        // Branches are checked in order, so USA wins over every document flag. For example,
        // dniSelected with both nie flags true gives titleNieEuropeanUnion, and dniSelected false
        // gives titleNonResident whatever the nie flags are.
        getBinding.title.text = when {
            kycActivity.moneyFormatter.isUsa() ->
                CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.capture.titleUsa
            viewModel.dniSelected ->
                when {
                    viewModel.nieEuropeanUnion ->
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.capture.titleNieEuropeanUnion
                    viewModel.nieNonEuropeanUnion ->
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.capture.titleNieNonEuropeanUnion
                    else ->
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.capture.title
                }
            else -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.capture.titleNonResident
        }
        // This case uses the front-capture subtitle key. In every other case the layout's subtitle
        // text remains.
        if (viewModel.dniSelected && viewModel.nieEuropeanUnion) {
            getBinding.subtitle.text = CydaBexApp.strings
                .withKey.kyc.steps.verifyIdentity.photoIdFront.capture.subtitle
        }
        val previewView = getBinding.previewView
        kycActivity.attachPreview(previewView)
        primaryButton.setOnClickListener(createCaptureClickListener())
        getBinding.maskImage.start()
    }

    /**
     * The capture listener calls this before taking the picture, so the button and its border are
     * hidden while capture runs.
     */
    override fun hideCaptureViews() {
        getBinding.button.visibility = View.GONE
        getBinding.captureButtonBorder.visibility = View.GONE
    }

    override fun onImageCaptured(bitmap: Bitmap) {
        kycActivity.requireViewModel().processPhotoIdBack(bitmap)
    }

    override val backButton: View?
        get() = getBinding.actionBarBackButton
    override val primaryButton: View
        get() = getBinding.button
}
