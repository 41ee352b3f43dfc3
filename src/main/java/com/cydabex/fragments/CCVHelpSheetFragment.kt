/*
 * Shows the CCV help layout as a bottom sheet, with a single cancel action that dismisses it. The
 * base class gets the inflated root through getContentView and lets setupView wire the cancel
 * action.
 */
package com.cydabex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.R
import com.cydabex.library.databinding.FragmentCcvHelpSheetBinding
import com.cydabex.services.log.LoggerService

class CCVHelpSheetFragment : AbstractBottomSheetDialogFragment() {

    private var _binding: FragmentCcvHelpSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LoggerService.debug("CCVHelpSheetFragment", "onCreateView")
        _binding = FragmentCcvHelpSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View {
        // Reads binding, so it is valid only between onCreateView and onDestroyView.
        return binding.root
    }

    override fun setupView(contentView: View?) {
        // Setup cancel action
        contentView?.findViewById<View>(R.id.cancel_action)?.setOnClickListener { onCancelClick(this, it) }
    }

    private fun onCancelClick(
        fragment: CCVHelpSheetFragment,
        view: View,
    ) {
        fragment.dismiss()
    }
}
