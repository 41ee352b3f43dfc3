/*
 * USA variant of the front-capture step. It reuses the front-capture layout with a fixed titleUsa
 * title and no subtitle logic. Preview attachment, the capture listener, the mask start and the
 * size tracking into targetWidth and targetHeight work as on the general front-capture screen, and
 * the bitmap goes to the same processPhotoIdFront call.
 */
package kyc.steps

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KycIdentityFrontCaptureBinding
import com.cydabex.CydaBexApp

class KycPhotoIdFrontUsaFragment : KycStepFragment() {

    private var binding: KycIdentityFrontCaptureBinding? = null
    private val getBinding: KycIdentityFrontCaptureBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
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
        val previewView = getBinding.previewView
        kycActivity.attachPreview(previewView)
        primaryButton.setOnClickListener(createCaptureClickListener())
        getBinding.maskImage.start()
        // Each layout change overwrites the stored width and height with the preview's current
        // size.
        getBinding.previewView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            viewModel.targetWidth = v.width
            viewModel.targetHeight = v.height
        }
        getBinding.titleText.text = CydaBexApp.strings
            .withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleUsa
    }

    /**
     * Runs before takePicture and hides the capture button and its border.
     */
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
