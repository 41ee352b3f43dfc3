/*
 * Lets the user review the captured front photo, shown under a mask using the view model's scaled
 * front image. The confirm button keeps the base behaviour of advancing to the next step. Tapping
 * the repeat text goes back one step instead.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.FragmentKycStepIdentityPhotoIdFrontConfirmBinding

class KycStepIdentityDlIdCardFrontConfirm : KycStepFragment() {

    private var binding: FragmentKycStepIdentityPhotoIdFrontConfirmBinding? = null

    override val backButton: View
        get() = binding!!.actionBarBackButton

    override val primaryButton: View
        get() = binding!!.confirm

    /**
     * Goes back to the previous step. It is bound to the repeat text, not to the confirm button.
     */
    private val onConfirmClicked: (View) -> Unit = {
        kycActivity.back()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentKycStepIdentityPhotoIdFrontConfirmBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val vm = kycActivity.getKnowYourClientViewModel()

        binding!!.repeatText.setOnClickListener(onConfirmClicked)

        // If no scaled front image is available, the preview keeps its layout default.
        val bitmap = vm.getScaledFront()
        if (bitmap != null) {
            binding!!.preview.setImageBitmap(bitmap)
        }

        binding!!.mask.initialize()

        // Always shows the USA title text.
        binding!!.title.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleUsa

    }

}
