/*
 * Shows the captured back-of-document photo so the user can accept it or go back and retake it.
 * onViewCreated sets a title from the user's region and the view model's state. It also makes the
 * repeat control click the back button and loads the view model's scaledBack bitmap into the
 * preview. The binding exists only between onCreateView and onDestroyView.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.FragmentKycStepIdentityPhotoIdBackConfirmBinding
import com.cydabex.services.log.LoggerService

class KycStepIdentityPhotoIdBackConfirm : KycStepFragment() {

    private var _binding: FragmentKycStepIdentityPhotoIdBackConfirmBinding? = null

    /**
     * Non-null accessor over _binding; it throws if read when no view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("KycStepIdentityPhotoIdBackConfirm", "onCreateView")
        _binding = FragmentKycStepIdentityPhotoIdBackConfirmBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not kept reachable.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same precedence as the capture step: USA first, then a disabled view model,
        // then EU, then non-EU. When none matches, no title is set here and the layout's own text
        // stays.
        if (kycActivity.user.isUsa()) {
            binding.title.setText(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.confirm.titleUsa)
        } else if (!kycActivity.knowYourClientViewModel.isEnabled()) {
            binding.title.setText(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.confirm.titleNonResident)
        } else if (kycActivity.knowYourClientViewModel.isEuropeanUnion()) {
            binding.title.setText(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.confirm.titleNieEuropeanUnion)
        } else if (kycActivity.knowYourClientViewModel.isNonEuropeanUnion()) {
            binding.title.setText(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdBack.confirm.titleNieNonEuropeanUnion)
        }

        // The repeat control acts like the back button, returning to the capture step to retake the photo.
        binding.repeat.setOnClickListener { getBackButton().performClick() }
        // The bitmap is read from the view model, so it is whatever the last back-side processing
        // stored there.
        val bitmap = kycActivity.knowYourClientViewModel.scaledBack
        // A null scaledBack leaves the preview empty instead of failing.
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
