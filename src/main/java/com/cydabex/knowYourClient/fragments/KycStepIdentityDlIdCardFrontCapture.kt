/*
 * Captures the front of a driver licence or ID card with the camera. On view creation it starts
 * the activity's camera preview and gives the primary button the take-photo listener. It also
 * reports the preview's size to the view model on every layout change. When capture starts, the
 * capture button and its border are hidden. The resulting bitmap is stored as the front photo, and
 * then the shared listener advances to the next step.
 */
package com.cydabex.knowYourClient.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.CydaBexApp
import com.cydabex.knowYourClient.viewModel.KnowYourClientViewModel
import com.cydabex.library.databinding.FragmentKycStepIdentityPhotoIdFrontCaptureBinding

class KycStepIdentityDlIdCardFrontCapture : KycStepFragment() {

    private var binding: FragmentKycStepIdentityPhotoIdFrontCaptureBinding? = null

    override val backButton: View
        get() = binding!!.actionBarBackButton

    override val primaryButton: View
        get() = binding!!.button

    /**
     * Ignores the position arguments and reports only the view's current width and height to the
     * view model.
     */
    private val onLayoutChange = { vm: KnowYourClientViewModel, view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
        vm.setWidth(view.width)
        vm.setHeight(view.height)
    }

    /**
     * Hides both controls as soon as capture starts. This fragment never shows them again while
     * the view exists.
     */
    override fun onPhotoCaptureStarting() {
        binding!!.button.visibility = View.GONE
        binding!!.buttonBorder.visibility = View.GONE
    }

    override fun onPhotoTaken(bitmap: Bitmap) {
        kycActivity.getKnowYourClientViewModel().setFrontPhoto(bitmap)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentKycStepIdentityPhotoIdFrontCaptureBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val vm = kycActivity.getKnowYourClientViewModel()

        kycActivity.startCamera(binding!!.previewView)

        // Overrides the advance-only listener that super.onViewCreated attached.
        primaryButton.setOnClickListener(createTakePhotoClickListener())
        binding!!.mask.initialize()
        // The view model is captured once here. Every layout pass of the preview then updates the
        // stored width and height.
        binding!!.previewView.addOnLayoutChangeListener { v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            onLayoutChange(
                vm, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom
            )
        }

        // Always shows the USA title text, whatever the region.
        binding!!.title.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleUsa

    }

}
