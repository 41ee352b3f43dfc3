/*
 * Asks the user to rotate the document while the activity's camera preview runs behind the prompt.
 * This step takes no photo. The base class listeners make the confirm button advance and the back
 * button go back. The binding is cleared in onDestroyView.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.FragmentKycStepIdentityPhotoIdRequestRotateBinding

class KycStepIdentityDlIdCardRequestRotate : KycStepFragment() {

    private var binding: FragmentKycStepIdentityPhotoIdRequestRotateBinding? = null

    override val backButton: View
        get() = binding!!.actionBarBackButton

    override val primaryButton: View
        get() = binding!!.confirm

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentKycStepIdentityPhotoIdRequestRotateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Starts the preview after super.onViewCreated, which has already wired both buttons, so
        // the camera shows behind the rotate prompt.
        kycActivity.startCamera(binding!!.previewView)

        // The title is the only text this fragment sets.
        binding!!.title.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.requestRotate.title

    }

}
