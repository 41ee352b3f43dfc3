/*
 * Shows the passport step of identity verification. It inflates a view binding, sets the host
 * activity's title and hides that activity's right-side image. It then sets the instruction text
 * to the passport front and hides the extra info block and the second and third steps. The parent
 * step class gets the scan button as this step's primary button and no back button.
 */
package kyc.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.KycIdentityStartUsaBinding
import com.cydabex.R
import com.cydabex.CydaBexApp

class PassportScanFragment : KycStepFragment() {
    private var _binding: KycIdentityStartUsaBinding? = null
    /**
     * Non-null view of _binding. It is valid only between onCreateView and onDestroyView, and
     * reading it after _binding is cleared throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = KycIdentityStartUsaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is destroyed, so the fragment holds no reference to a
        // dead view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views belong to the activity's layout, not this fragment's. The ?. calls make each
        // line do nothing when findViewById finds no view with that id.
        kycActivity.findViewById<TextView>(R.id.actionTitle)?.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.title
        kycActivity.findViewById<View>(R.id.rightImagen)?.visibility = View.GONE

        binding.extraInfoLayout.visibility = View.GONE
        binding.scanDocumentText.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.scanDocument.textPassportUsa
        binding.firstStepText.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.listOfSteps.passportFrontUsa
        binding.secondStep.visibility =
            View.GONE
        binding.thirdStep.visibility =
            View.GONE
    }

    override val primaryButton: View
        get() = binding.scanButton

    /**
     * Returns null, so this step exposes no back button view to the base class.
     */
    override val backButton: View?
        get() = null
}
