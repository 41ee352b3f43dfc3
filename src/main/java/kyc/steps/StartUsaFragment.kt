/*
 * Opens the US identity flow by asking which document route to take. Tapping the scan button or
 * the withPassword view stores the choice in the view model's passportSelected flag and then
 * returns the activity to its initial fragment. It also sets the activity's action title and hides
 * its right image when those views exist.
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
import logging.Logger

class StartUsaFragment : KycStepFragment() {

    private var _binding: KycIdentityStartUsaBinding? = null
    private val binding get() = _binding!!

    override val backButton: View? get() = null
    override val primaryButton: View get() = binding.scanButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.log(TAG, "onCreateView")
        _binding = KycIdentityStartUsaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kycActivity.findViewById<TextView>(R.id.actionTitle)?.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.title
        kycActivity.findViewById<View>(R.id.rightImagen)?.visibility = View.GONE
        // scanButton, which is also primaryButton, sets passportSelected to false, and
        // withPassword sets it to true.
        binding.scanButton.setOnClickListener { onNoClick(it) }
        binding.withPassword.setOnClickListener { onYesClick(it) }
    }

    private fun onNoClick(view: View) {
        // The flag is written before showInitialFragment is called, so the choice is already
        // stored when the activity moves on.
        kycActivity.requireViewModel().passportSelected = false
        kycActivity.showInitialFragment()
    }

    private fun onYesClick(view: View) {
        kycActivity.requireViewModel().passportSelected = true
        kycActivity.showInitialFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG = "KycStepIdentityStartUsa"
    }
}
