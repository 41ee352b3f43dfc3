/*
 * Shows the scaled selfie from the KYC activity's view model as a preview and lets the user ask
 * for a new one. The view binding exists only between onCreateView and onDestroyView. A click on
 * repeatText calls the activity's repeatSelfie.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cydabex.library.databinding.FragmentKycStepIdentitySelfieConfirmBinding
import com.cydabex.services.log.LoggerService

class KycStepIdentitySelfieConfirm : KycStepFragment() {
    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment keeps no
     * views after they are torn down.
     */
    private var binding: FragmentKycStepIdentitySelfieConfirmBinding? = null

    private fun onConfirmClicked(view: View) {
        getKycActivity().repeatSelfie()
    }

    override fun getBackButton(): View = getBinding().actionBarBackButton

    override fun getPrimaryButton(): View = getBinding().confirm

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView, so call it
     * only while the view exists.
     */
    private fun getBinding(): FragmentKycStepIdentitySelfieConfirmBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        LoggerService.debug("KycStepIdentitySelfieConfirm", "onCreateView")
        binding = FragmentKycStepIdentitySelfieConfirmBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().repeatText.setOnClickListener { onConfirmClicked(it) }

        // If the view model holds no scaled selfie, the preview keeps the image the layout gives
        // it.
        getKycActivity().getViewModel().scaledSelfie?.let {
            getBinding().preview.setImageBitmap(it)
        }
    }
}
