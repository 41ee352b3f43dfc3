/*
 * Runs the camera step for the front of an identity document or a passport, and keeps the view
 * model's width and height in step with the preview's laid-out size. onViewCreated chooses the
 * title and subtitle from the user's region and the view model's state. It then binds the camera
 * preview, wires the capture listener and registers a layout listener. onPhotoTaken forwards the
 * bitmap to processPhotoIdFront.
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
import com.cydabex.services.log.LoggerService

class KycStepIdentityPhotoIdFrontCapture : KycStepFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; null while no view exists.
     */
    private var _binding: FragmentKycStepIdentityPhotoIdFrontCaptureBinding? = null

    /**
     * Unlike the other steps, this accessor is public, so code outside the class can reach the
     * views. It throws if read while _binding is null.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("KycStepIdentityPhotoIdFrontCapture", "onCreateView")
        _binding = FragmentKycStepIdentityPhotoIdFrontCaptureBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not kept reachable.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = kycActivity.knowYourClientViewModel
        // The first match wins. USA users get titlePassport, and an enabled view model picks the
        // EU, non-EU or plain title. A disabled one chooses by isUsingPassport. For example, a
        // non-USA user with isEnabled false and isUsingPassport true sees
        // titleNonResidentPassport, and with isUsingPassport false sees titleNonResident.
        binding.title.setText(
            when {
                kycActivity.user.isUsa() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titlePassport
                viewModel.isEnabled() -> {
                    when {
                        viewModel.isEuropeanUnion() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleNieEuropeanUnion
                        viewModel.isNonEuropeanUnion() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleNieNonEuropeanUnion
                        else -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.title
                    }
                }
                viewModel.isUsingPassport() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleNonResidentPassport
                else -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleNonResident
            }
        )

        // The passport subtitle appears only on the disabled, passport path, and the USA check is
        // not part of this condition. In every other case the layout's subtitle stays.
        if (!viewModel.isEnabled() && viewModel.isUsingPassport()) {
            binding.subtitle.setText(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.subtitlePassport)
        }

        // Routes the camera preview into this layout so the document can be framed before capture.
        kycActivity.bindPreviewView(binding.previewView)
        getPrimaryButton().setOnClickListener(createTakePhotoClickListener())
        binding.mask.start()
        // Keep the view model informed of the preview size
        binding.previewView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateViewSize(viewModel, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)

        }
    }

    /**
     * Copies the view's current width and height into the view model. After layout these equal
     * right minus left and bottom minus top; for example, left 0 and right 1080 gives width 1080.
     * The edge arguments are received from the listener, but only view.width and view.height are
     * read.
     */
    private fun updateViewSize(
        viewModel: KnowYourClientViewModel,
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Written on every layout change, even when the size is unchanged, so the view model holds
        // the most recent size.
        viewModel.width = view.width
        viewModel.height = view.height
    }

    override fun getBackButton(): View {
        return binding.actionBarBackButton
    }

    override fun getPrimaryButton(): View {
        return binding.button
    }

    /**
     * Hides the button and its border once a capture starts, so the GONE button cannot be pressed
     * again during it.
     */
    override fun onPhotoCaptureStarting() {
        binding.button.visibility = View.GONE
        binding.buttonBorder.visibility = View.GONE
    }

    override fun onPhotoTaken(bitmap: Bitmap) {
        // Hands the bitmap to the view model's front-side processing; nothing here keeps it.
        kycActivity.knowYourClientViewModel.processPhotoIdFront(bitmap)
    }
}
