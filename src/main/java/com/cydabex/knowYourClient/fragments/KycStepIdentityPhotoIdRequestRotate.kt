/*
 * Shows a prompt asking the user to rotate the document, with the camera preview bound to this
 * screen. The preview is attached when the view is created. The title is replaced only when the
 * view model is enabled and in the EU case; otherwise the layout's text stays. The binding lives
 * between onCreateView and onDestroyView.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.FragmentKycStepIdentityPhotoIdRequestRotateBinding
import com.cydabex.services.log.LoggerService

class KycStepIdentityPhotoIdRequestRotate : KycStepFragment() {

    private var _binding: FragmentKycStepIdentityPhotoIdRequestRotateBinding? = null

    /**
     * Non-null accessor over _binding; it throws if read when no view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("KycStepIdentityPhotoIdRequestRotate", "onCreateView")
        _binding = FragmentKycStepIdentityPhotoIdRequestRotateBinding.inflate(inflater, container, false)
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

        val viewModel = kycActivity.knowYourClientViewModel
        // The condition ignores isUsa, so a USA user still gets the EU text whenever the view
        // model reports enabled and EU.
        if (viewModel.isEnabled() && viewModel.isEuropeanUnion()) {
            binding.title.setText(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.requestRotate.nieEuropeanUnion)
        }
    }

    override fun getBackButton(): View {
        return binding.actionBarBackButton
    }

    override fun getPrimaryButton(): View {
        return binding.confirm
    }
}
