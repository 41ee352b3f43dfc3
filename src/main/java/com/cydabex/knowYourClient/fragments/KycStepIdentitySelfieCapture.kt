/*
 * Runs the selfie camera step. It binds the camera preview, wires the capture listener to the
 * primary button, hides that button once a capture starts, and passes the captured bitmap to the
 * view model's processSelfie. The binding lives between onCreateView and onDestroyView.
 */
package com.cydabex.knowYourClient.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.library.databinding.FragmentKycStepIdentitySelfieCaptureBinding
import com.cydabex.services.log.LoggerService

class KycStepIdentitySelfieCapture : KycStepFragment() {

    private var _binding: FragmentKycStepIdentitySelfieCaptureBinding? = null

    /**
     * Non-null accessor over _binding; it throws if read when no view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("KycStepIdentitySelfieCapture", "onCreateView")
        _binding = FragmentKycStepIdentitySelfieCaptureBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not kept reachable.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        kycActivity.bindPreviewView(binding.previewView)
        // getPrimaryButton returns binding.button, so the listener is attached to the same view
        // that onPhotoCaptureStarting hides.
        getPrimaryButton().setOnClickListener(createTakePhotoClickListener())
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
        // Hands the bitmap to the view model's selfie processing; this fragment keeps no reference
        // to it.
        kycActivity.knowYourClientViewModel.processSelfie(bitmap)
    }
}
