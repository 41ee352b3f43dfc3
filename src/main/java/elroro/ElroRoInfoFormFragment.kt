/*
 * Shows an information text with a button inside the ElroRoActivity flow. While the view exists, a
 * back callback registered on tuActivity's dispatcher replaces the default Back with the host's
 * exit fragment. The button leads to the host's showPreviousFragment. The callback is added in
 * onCreateView and removed in onDestroyView, so those two calls must stay paired.
 */
package elroro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import ae.ControlAndElroRoViewModel
import app.binding.ElroRoInfoFormBinding
import com.cydabex.CydaBexApp
import com.cydabex.controlAndElroRo.ElroRoActivity
import com.cydabex.fragments.BaseFragment
import logging.Logger

class ElroRoInfoFormFragment : BaseFragment() {

    private var binding: ElroRoInfoFormBinding? = null
    lateinit var elroRoActivity: ElroRoActivity

    /**
     * Created enabled, so from registration on it takes every Back press.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            elroRoActivity.showExitFragment()
        }
    }

    /**
     * Taken from the host's selfElroRoViewModel in onCreateView.
     */
    private var exclusionPresenter: ControlAndElroRoViewModel? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log("ElroRoInfoFormExclusionFragment", "onCreateView")

        binding = ElroRoInfoFormBinding.inflate(inflater, container, false)

        // This cast throws if the host is not a ElroRoActivity. The toolbar, view model and
        // navigation all come from that host.
        elroRoActivity = activity as ElroRoActivity
        elroRoActivity.setToolbarTitle(CydaBexApp.S.withKey.elroRo.steps.formLimit.titleInfoForm)
        elroRoActivity.binding.header.stepIndicator.visibility = View.GONE

        exclusionPresenter = elroRoActivity.selfElroRoViewModel

       // Registered with tuActivity as lifecycle owner, which ends only when that activity is
       // destroyed. The remove() in onDestroyView is what ties the callback to this fragment's
       // view.
       tuActivity.onBackPressedDispatcher.addCallback(tuActivity, backCallback)

        binding!!.infoForm.text = CydaBexApp.S.withKey.elroRo.steps.formLimit.infoForm
        binding!!.btnGotoForm.setOnClickListener(this::onContinueClick)
        return binding?.root
    }

    override fun onDestroyView() {
        Logger.log("ElroRoInfoFormExclusionFragment", "onDestroyView")

        super.onDestroyView()
        binding = null
        // Without this the callback would keep turning Back into the exit fragment after the view
        // is gone.
        backCallback.remove()
    }

    private fun onContinueClick(view : View) {
        // The button moves the flow with the host's showPreviousFragment.
        elroRoActivity.showPreviousFragment()
    }

    override fun onArgumentsReceived(args: Bundle?) {}
}
