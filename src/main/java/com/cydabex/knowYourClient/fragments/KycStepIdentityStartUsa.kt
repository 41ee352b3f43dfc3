/*
 * Start screen of the identity step where the user picks one of two ways to continue. Each button
 * writes usesPassport on the activity's view model and then calls goToNextStep. scanButton stores
 * false and withPassword stores true. The action-bar title and rightImagen are set on the
 * activity, as in the other start steps.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.FragmentKycStepIdentityStartBinding
import com.cydabex.services.log.LoggerService

class KycStepIdentityStartUsa : KycStepFragment() {
    private var binding: FragmentKycStepIdentityStartBinding? = null

    private fun onNoScanOptionClicked(view: View) {
        // The flag is assigned before goToNextStep so that whatever goToNextStep does next sees
        // the updated value.
        getKycActivity().getViewModel().usesPassport = false
        getKycActivity().goToNextStep()
    }

    private fun onScanOptionClicked(view: View) {
        getKycActivity().getViewModel().usesPassport = true
        getKycActivity().goToNextStep()
    }

    /**
     * Returning null means this step offers no back button of its own.
     */
    override fun getBackButton(): View? = null

    override fun getPrimaryButton(): View = getBinding().scanButton

    private fun getBinding(): FragmentKycStepIdentityStartBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        LoggerService.debug("KycStepIdentityStartUsa", "onCreateView")
        binding = FragmentKycStepIdentityStartBinding.inflate(inflater, container, false)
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
        getKycActivity().findViewById<TextView>(R.id.actionTitle)?.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.title
        getKycActivity().findViewById<View>(R.id.rightImagen)?.visibility = View.GONE

        // scanButton is also the view that getPrimaryButton returns, so the primary button leads
        // to the usesPassport = false path.
        getBinding().scanButton.setOnClickListener {
            onNoScanOptionClicked(it)
        }

        getBinding().withPassword.setOnClickListener {
            onScanOptionClicked(it)
        }
    }
}
