/*
 * Passport-only version of the identity start screen. It reuses the start layout, hides the
 * withPassword option and the second photo row, and replaces the intro and first-step texts with
 * passport wording. The class is declared open, so it can be subclassed. When the activity's
 * config service reports Portugal, the stepsUsa group is hidden and stepsPortugal is shown.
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

open class KycStepIdentityStartWithPassport : KycStepFragment() {
    private var binding: FragmentKycStepIdentityStartBinding? = null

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
        // With withPassword hidden, scanButton, the primary button, is the only button left in the
        // layout to move forward.
        getBinding().withPassword.visibility = View.GONE
        getBinding().introText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.textPassport
        getBinding().firstPhotoStepText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.passportMainPage
        // The row and its text are both hidden, which leaves a single photo step in the list.
        getBinding().secondPhotoStep.visibility = View.GONE
        getBinding().secondPhotoStepText.visibility = View.GONE
        // When this check is false, stepsUsa and stepsPortugal keep the visibility they were
        // inflated with.
        if (getKycActivity().getConfigService().isPortugal()) {
            getBinding().stepsUsa.visibility = View.GONE
            getBinding().stepsPortugal.visibility = View.VISIBLE
        }
    }
}
