/*
 * Fills the Spanish identity start screen, which lists the photo and selfie steps to come. It sets
 * the activity's action title and hides the activity's right image. It shows or hides the second
 * photo and selfie steps based on what the view model still needs captured, and it picks the intro
 * and step texts from the selected document type. No back button is offered, and the continue
 * button is the primary action.
 */
package kyc.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.StartIdentitySpainBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import logging.Logger

class StartSpainFragment : KycStepFragment() {

    private var _binding: StartIdentitySpainBinding? = null
    private val binding get() = _binding!!

    override val backButton: View? get() = null
    override val primaryButton: View get() = binding.continueButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.log(TAG, "onCreateView")
        _binding = StartIdentitySpainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById searches the activity, not this layout, and the safe calls skip the update
        // when the activity has no view with that id.
        kycActivity.findViewById<TextView>(R.id.actionTitle)?.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.title
        kycActivity.findViewById<View>(R.id.rightImagen)?.visibility = View.GONE

        val viewModel = kycActivity.requireViewModel()
        // Each step row is GONE rather than INVISIBLE when it is not needed, so it takes no space.
        binding.secondPhotoStep.visibility =
            if (viewModel.needsFrontCapture()) View.VISIBLE else View.GONE
        binding.selfieStep.visibility =
            if (viewModel.needsSelfieCapture()) View.VISIBLE else View.GONE

        // dniSelected is checked before passportSelected, so the DNI texts win if both are true.
        // Inside the DNI case the EU NIE flag is tested first. For example, nieEuropeanUnion false
        // and nieNonEuropeanUnion true gives the non-EU NIE texts, and both false gives the plain
        // ID texts.
        if (viewModel.dniSelected) {
            when {
                viewModel.nieEuropeanUnion -> {
                    binding.introText.text =
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.textNieEuropeanUnion
                    binding.firstPhotoText.text =
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idFrontNieEuropeanUnion
                    binding.secondPhotoText.text =
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idBackNieEuropeanUnion
                }
                viewModel.nieNonEuropeanUnion -> {
                    binding.introText.text =
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.textNieNonEuropeanUnion
                    binding.firstPhotoText.text =
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idFrontNieNonEuropeanUnion
                    binding.secondPhotoText.text =
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idBackNieNonEuropeanUnion
                }
                else -> {
                    binding.introText.text =
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.text
                    binding.firstPhotoText.text =
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idFront
                    binding.secondPhotoText.text =
                        CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idBack
                }
            }
        } else if (viewModel.passportSelected) {
            // For a passport only the intro and first photo texts are set, so secondPhotoText
            // keeps whatever the layout holds.
            binding.introText.text =
                CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.textNonResidentPassport
            binding.firstPhotoText.text =
                CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.capture.titleNonResidentPassport
        } else {
            // When neither DNI nor passport is selected, the code falls through to the
            // non-resident texts, which set all three fields.
            binding.introText.text =
                CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.textNonResident
            binding.firstPhotoText.text =
                CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idFrontNonResident
            binding.secondPhotoText.text =
                CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.idBackNonResident
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG = "KycStepIdentityStartSpain"
    }
}
