/*
 * Shows the prompt before the selfie step, with the camera preview bound to this screen's
 * previewView. The binding is created in onCreateView, used in onViewCreated and the button
 * getters, and cleared in onDestroyView.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.library.databinding.FragmentKycStepIdentityRequestSelfieBinding
import com.cydabex.services.log.LoggerService

class KycStepIdentityRequestSelfie : KycStepFragment() {

    private var _binding: FragmentKycStepIdentityRequestSelfieBinding? = null

    /**
     * Non-null accessor over _binding; it throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("KycStepIdentityRequestSelfie", "onCreateView")
        _binding = FragmentKycStepIdentityRequestSelfieBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not kept reachable.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the preview is set up here; the layout supplies the title and text unchanged.
        kycActivity.bindPreviewView(binding.previewView)
    }

    override fun getBackButton(): View {
        return binding.actionBarBackButton
    }

    override fun getPrimaryButton(): View {
        return binding.confirm
    }
}
