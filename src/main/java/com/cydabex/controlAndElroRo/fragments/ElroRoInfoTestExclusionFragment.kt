/*
 * Shows an info text with a button that moves the hosting ElroRoActivity one step forward, and
 * turns back presses into a step backward. onCreateView inflates the binding, casts the host
 * activity, sets the step title, hides the header's extra view, takes the activity's view model
 * and registers the back callback. onDestroyView drops the binding and removes that callback.
 */
package com.cydabex.controlAndElroRo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.cydabex.CydaBexApp
import com.cydabex.controlAndElroRo.ElroRoActivity
import com.cydabex.controlAndElroRo.viewModel.ControlAndElroRoViewModel
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.databinding.FragmentElroRoInfoFormExclusionBinding
import com.cydabex.services.log.LoggerService

class ElroRoInfoTestExclusionFragment : AbstractFragment() {
    private var _binding: FragmentElroRoInfoFormExclusionBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Reading it after onDestroyView throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!

    lateinit var elroRoActivity: ElroRoActivity
    private lateinit var viewModel: ControlAndElroRoViewModel

    override fun onReadArguments(args: Bundle?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("ElroRoInfoFormExclusionFragment", "onCreateView")

        _binding = FragmentElroRoInfoFormExclusionBinding.inflate(inflater, container, false)
        
        // Throws ClassCastException under any other host activity. The button listener and the
        // back callback both depend on this field being set here.
        elroRoActivity = activity as ElroRoActivity
        elroRoActivity.setStepTitle(CydaBexApp.S.withKey.elroRo.steps.formLimit.titleInfoForm)
        
        elroRoActivity.getBinding().header.extraView.visibility = View.GONE
        viewModel = elroRoActivity.getViewModel()

        // Handle back button press
        abstractActivity.onBackPressedDispatcher.addCallback(abstractActivity, backPressedCallback)


        binding.apply { 
            infoForm.text = CydaBexApp.S.withKey.elroRo.steps.formLimit.infoForm

            btnGotoForm.setOnClickListener { elroRoActivity.goToNextStep() }
        }

        return _binding?.root
    }


    override fun onDestroyView() {
        LoggerService.log("ElroRoInfoFormExclusionFragment", "onDestroyView")
        super.onDestroyView()
        _binding = null
        // The callback is registered against the activity's lifecycle on each onCreateView.
        // Without this removal it would keep intercepting back presses after this view is gone.
        backPressedCallback.remove()
    }

    /**
     * Created enabled when the fragment is constructed, so it already exists when onCreateView
     * registers it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            elroRoActivity.goToPreviousStep()
        }
    }


}
