/*
 * Confirmation step for the front-side photo. It shows the full front image from the view model.
 * Repeat returns to the previous step, and confirm keeps the base listener, which goes to the
 * initial fragment.
 */
package kyc.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KycIdentityPhotoConfirmBinding
import com.cydabex.CydaBexApp

class KycPhotoIdFrontConfirmFragment : KycStepFragment() {

    private var binding: KycIdentityPhotoConfirmBinding? = null
    private val getBinding: KycIdentityPhotoConfirmBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = KycIdentityPhotoConfirmBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = kycActivity.requireViewModel()
        getBinding.repeatText.setOnClickListener { kycActivity.showPreviousStep() }
        // A null bitmap leaves the preview with the layout's default content.
        val bitmap = viewModel.getFrontPhotoFull()
        if (bitmap != null) {
            getBinding.preview.setImageBitmap(bitmap)
        }
        getBinding.mask.start()
        // The titleUsa key is set for every region, because no region or document flag is checked
        // here.
        getBinding.titleText.text = CydaBexApp.strings
            .withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleUsa
    }

    override val backButton: View?
        get() = getBinding.actionBarBackButton
    override val primaryButton: View
        get() = getBinding.confirm
}
