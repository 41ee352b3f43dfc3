/*
 * Runs the camera step that photographs the back of an identity document and passes the captured
 * bitmap to the view model. onCreateView inflates the layout. onViewCreated picks a title from the
 * user's region and the view model's state, binds the camera preview and wires the capture
 * listener to the primary button. onDestroyView releases the binding. onPhotoCaptureStarting and
 * onPhotoTaken are the capture hooks this class overrides.
 */
package com.cydabex.knowYourClient.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.FragmentKycStepIdentityPhotoIdBackCaptureBinding
import com.cydabex.services.log.LoggerService

class KycStepIdentityPhotoIdBackCapture : KycStepFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * window.
     */
    private var _binding: FragmentKycStepIdentityPhotoIdBackCaptureBinding? = null

    /**
     * Non-null accessor over _binding; reading it before onCreateView or after onDestroyView
     * throws a NullPointerException, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("KycStepIdentityPhotoIdBackCapture", "onCreateView")
        _binding = FragmentKycStepIdentityPhotoIdBackCaptureBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep a destroyed view hierarchy reachable
        // while the fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = kycActivity.knowYourClientViewModel
        // The first match wins. A USA user gets titleUsa whatever the view model says. Otherwise a
        // disabled view model gives the non-resident title, and only when it is enabled do the EU
        // and non-EU checks apply. For example, a non-USA user with isEnabled true and
        // isEuropeanUnion true gets titleNieEuropeanUnion, and if neither region check matches,
        // the plain title is used.
        binding.title.setText(
            when {
                kycActivity.user.isUsa() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.capture.titleUsa
                !viewModel.isEnabled() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.capture.titleNonResident
                viewModel.isEuropeanUnion() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.capture.titleNieEuropeanUnion
                viewModel.isNonEuropeanUnion() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.capture.titleNieNonEuropeanUnion
                else -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.capture.title
            }
        )

        // Only the enabled EU case replaces the subtitle, and the condition does not look at
        // isUsa. In every other case the layout's own subtitle stays.
        if (viewModel.isEnabled() && viewModel.isEuropeanUnion()) {
            binding.subtitle.setText(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.subtitle)
        }

        // Routes the camera preview into this layout's previewView so the user can frame the
        // document before pressing the button.
        kycActivity.bindPreviewView(binding.previewView)
        getPrimaryButton().setOnClickListener(createTakePhotoClickListener())
        binding.mask.start()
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
        // Hands the bitmap to the view model's back-side processing; this fragment keeps no
        // reference to it.
        kycActivity.knowYourClientViewModel.processPhotoIdBack(bitmap)
    }
}
