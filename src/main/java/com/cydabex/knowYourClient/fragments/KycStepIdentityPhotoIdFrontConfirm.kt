/*
 * Shows the captured front-of-document photo so the user can accept it or go back and retake it.
 * onViewCreated picks a title from the user's region and the view model's state, makes the repeat
 * text click the back button, and loads the view model's scaledFront bitmap into the preview. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.FragmentKycStepIdentityPhotoIdFrontConfirmBinding
import com.cydabex.services.log.LoggerService

class KycStepIdentityPhotoIdFrontConfirm : KycStepFragment() {

    private var _binding: FragmentKycStepIdentityPhotoIdFrontConfirmBinding? = null

    /**
     * Non-null accessor over _binding; it throws if read when no view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("KycStepIdentityPhotoIdFrontConfirm", "onCreateView")
        _binding = FragmentKycStepIdentityPhotoIdFrontConfirmBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not kept reachable.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = kycActivity.knowYourClientViewModel
        // USA users get titleNonResidentPassportUsa first. Otherwise an enabled view model picks
        // the EU, non-EU or plain title, and a disabled one picks the passport or plain
        // non-resident title by isUsingPassport. Because the outer and inner when both end in
        // else, every path sets a title.
        binding.title.setText(
            when {
                kycActivity.user.isUsa() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleNonResidentPassportUsa
                viewModel.isEnabled() -> {
                    when {
                        viewModel.isEuropeanUnion() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleNieEuropeanUnion
                        viewModel.isNonEuropeanUnion() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleNieNonEuropeanUnion
                        else -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.title
                    }
                }
                viewModel.isUsingPassport() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleNonResidentPassport
                else -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleNonResident
            }
        )

        // The repeat text acts like the back button, returning to the capture step to retake the photo.
        binding.repeatText.setOnClickListener { getBackButton().performClick() }
        // The bitmap is read from the view model, so it is whatever the last front-side processing
        // stored.
        val bitmap = viewModel.scaledFront
        // A null scaledFront leaves the preview empty instead of failing.
        bitmap?.let {
            binding.preview.setImageBitmap(bitmap)
        }
        binding.mask.start()
    }

    override fun getBackButton(): View {
        return binding.actionBarBackButton
    }

    override fun getPrimaryButton(): View {
        return binding.confirm
    }

    private fun onConfirmClick(view: View) {
        kycActivity.confirmPhoto()
    }
}
