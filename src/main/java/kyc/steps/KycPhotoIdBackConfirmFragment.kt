/*
 * Confirmation step for the back-side photo. It shows the full back image from the view model and
 * lets the user retake or confirm it. Repeat steps back through showPreviousStep. Confirm keeps
 * the base listener, which returns to the initial fragment.
 */
package kyc.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KycConfirmBinding
import com.cydabex.CydaBexApp
import logging.Logger

class KycPhotoIdBackConfirmFragment : KycStepFragment() {

    private var binding: KycConfirmBinding? = null
    private val getBinding: KycConfirmBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log("KycStepIdentityPhotoIdBackConfirm", "onCreateView")
        binding = KycConfirmBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // USA is checked first, as on the capture screen, so the document flags matter only
        // outside it.
        if (kycActivity.moneyFormatter.isUsa()) {
            getBinding.title.text = CydaBexApp.strings
                .withKey.kyc.steps.verifyIdentity.photoIdBack.confirm.titleUsa
        } else if (kycActivity.requireViewModel().dniSelected) {
            if (kycActivity.requireViewModel().nieEuropeanUnion) {
                getBinding.title.text = CydaBexApp.strings
                    .withKey.kyc.steps.verifyIdentity.photoIdBack.confirm.titleNieEuropeanUnion
            } else if (kycActivity.requireViewModel().nieNonEuropeanUnion) {
                getBinding.title.text = CydaBexApp.strings
                    .withKey.kyc.steps.verifyIdentity.photoIdBack.confirm.titleNieNonEuropeanUnion
            }
        } else {
            getBinding.title.text = CydaBexApp.strings
                .withKey.kyc.steps.verifyIdentity.photoIdBack.confirm.titleNonResident
        }
        getBinding.repeat.setOnClickListener { kycActivity.showPreviousStep() }
        // A null bitmap leaves the preview showing the layout's default content.
        val bitmap = kycActivity.requireViewModel().getBackPhotoFull()
        if (bitmap != null) {
            getBinding.preview.setImageBitmap(bitmap)
        }
        getBinding.mask.start()
    }

    /**
     * The base class gives this action-bar button showPreviousStep, the same action as repeat.
     */
    override val backButton: View?
        get() = getBinding.actionBarBackButton
    override val primaryButton: View
        get() = getBinding.confirm
}
