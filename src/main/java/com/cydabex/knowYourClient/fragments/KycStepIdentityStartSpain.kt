/*
 * Sets up the start screen of the identity step for the Spain flow. It sets the activity's
 * action-bar title, hides the activity's rightImagen view and fills the intro and photo-step texts
 * from the shared string table. The activity's view model picks the texts, first by isEnabled and
 * then by the EU, non-EU or passport checks. The second photo row and the selfie row show only
 * when the model requires them. The binding exists only between onCreateView and onDestroyView.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.FragmentKycStepIdentityStartSpainBinding
import com.cydabex.services.log.LoggerService

class KycStepIdentityStartSpain : KycStepFragment() {
    private var binding: FragmentKycStepIdentityStartSpainBinding? = null

    /**
     * Returning null means this step offers no back button of its own.
     */
    override fun getBackButton(): View? = null

    override fun getPrimaryButton(): View = getBinding().continueButton

    private fun getBinding(): FragmentKycStepIdentityStartSpainBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        LoggerService.debug("KycStepIdentityStartSpain", "onCreateView")
        binding = FragmentKycStepIdentityStartSpainBinding.inflate(inflater, container, false)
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
        // The title and rightImagen views belong to the activity's layout, not this fragment's, so
        // they are found on the activity; the safe call skips either one if it is absent.
        getKycActivity().findViewById<TextView>(R.id.actionTitle)?.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.title
        getKycActivity().findViewById<View>(R.id.rightImagen)?.visibility = View.GONE
        val model = getKycActivity().getViewModel()
        // Visibility is set from the model each time the view is created, so the rows follow the
        // model's current requirements rather than the layout defaults.
        getBinding().secondPhotoStep.visibility = if (model.requiresPhotoId()) View.VISIBLE else View.GONE
        getBinding().selfieStep.visibility = if (model.requiresSelfie()) View.VISIBLE else View.GONE

        // The checks run in order: isEuropeanUnion wins over isNonEuropeanUnion, and the plain
        // front and back texts are the fallback when neither holds.
        if (model.isEnabled()) {
            if (model.isEuropeanUnion()) {
                getBinding().intro.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.textNieEuropeanUnion
                getBinding().firstPhotoStepText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idFrontNieEuropeanUnion
                getBinding().secondPhotoStepText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idBackNieEuropeanUnion
            } else if (model.isNonEuropeanUnion()) {
                getBinding().intro.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.textNieNonEuropeanUnion
                getBinding().firstPhotoStepText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idFrontNieNonEuropeanUnion
                getBinding().secondPhotoStepText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idBackNieNonEuropeanUnion
            } else {
                getBinding().intro.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.text
                getBinding().firstPhotoStepText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idFront
                getBinding().secondPhotoStepText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idBack
            }
        } else {
            // In the passport case only the intro and the first step are set, so
            // secondPhotoStepText keeps its layout text; whether that row shows still depends on
            // requiresPhotoId above.
            if (model.isUsingPassport()) {
                getBinding().intro.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.textNonResidentPassport
                getBinding().firstPhotoStepText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleNonResidentPassport
            } else {
                getBinding().intro.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.textNonResident
                getBinding().firstPhotoStepText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idFrontNonResident
                getBinding().secondPhotoStepText.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idBackNonResident
            }
        }
    }
}
