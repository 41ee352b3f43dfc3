/*
 * Shows deposit accounts and deposit action buttons built from the repository's endpoint info,
 * plus a help dialog whose OK action runs the first deposit button. onViewCreated fills both
 * containers, clearing each one first so a recreated view does not duplicate entries, and then
 * wires the help button. populateDepositButtons stores the first button spec in firstDepositSpec,
 * which the dialog's OK callback then executes. When endpoint info, accounts or specs are null,
 * the matching container stays empty and OK does nothing.
 */
package com.cydabex.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.library.databinding.DepositoFragmentBinding
import com.cydabex.dialogs2.DialogConfig
import com.cydabex.dialogs2.DialogOkCallback
import com.cydabex.utils.customViews.DepositAccountView
import com.cydabex.utils.customViews.actionbutton.ActionButtonBase
import com.cydabex.utils.customViews.actionbutton.ActionButtonView

class DepositHelpFragment : BaseFragment() {

    private var binding: DepositoFragmentBinding? = null

    /**
     * Throws if called outside the window from onCreateView to onDestroyView.
     */
    private fun requireBinding(): DepositoFragmentBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The value returned by super is discarded; this fragment's view is the binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DepositoFragmentBinding.inflate(inflater, container, false)
        if (savedInstanceState != null) {
            readArguments(savedInstanceState)
        }
        return binding?.root
    }

    /**
     * There is no state to restore, so this is a no-op.
     */
    override fun readArguments(bundle: Bundle) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateCreditAccounts()
        // This runs before the help button is wired, so firstDepositSpec is already set by the
        // time the dialog can be opened.
        populateDepositButtons()
        requireBinding().helpButton.setOnClickListener {
            showHelpDialog()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    // First deposit button, run by the help dialog's OK action
    var firstDepositSpec: ActionButtonBase? = null
        private set

    private fun populateDepositButtons() {
        // The container is cleared before the context check, so a missing context leaves it empty.
        requireBinding().containerActionButtons.removeAllViews()
        val context = context ?: return
        val specs = repository.getEndPointInfo()
            ?.actionButtons?.getDepositButtonsSpecifications(context, repository.getUserCode())
        specs?.forEach {
            // Set only while null, so this stores the first spec of the list, and later runs keep
            // the value already stored.
            if (this.firstDepositSpec == null) {
                this.firstDepositSpec = it
            }
            // Adds one button view per spec, in list order.
            val view = ActionButtonView(context)
            view.bind(it)
            requireBinding().containerActionButtons.addView(view)
        }
    }

    private fun showHelpDialog() {
        val dialogConfig = DialogConfig()
        val contentView =
            layoutInflater.inflate(R.layout.layout_confirm_model, null)
        val description = contentView.findViewById<View>(R.id.textConfirmModel) as TextView
        description.text = getText(R.string.help_deposito_text_dialog)
        dialogConfig.setTitle(getString(R.string.help_deposito_title_dialog))
        dialogConfig.setCustomView(contentView)
        dialogConfig.setTopBanner(layoutInflater.inflate(R.layout.dialog_help_depositos_banner, null))
        dialogConfig.setRemoveMargins(true)
        dialogConfig.setOkText(getString(R.string.ok_button_help_deposito_dialog))
        dialogConfig.setCancelText(getString(R.string.mas_tarde_cancel_button_text))
        dialogConfig.setOkAction(object : DialogOkCallback {
            // Returning false shows no progress when OK is pressed.
            override fun showProgressOnClick(): Boolean {
                return false
            }

            override fun ok(dialog: Dialog) {
                // Does nothing when the fragment has no context or no spec was stored.
                context?.let { context ->
                    firstDepositSpec?.execute(context)
                }
            }
        })
        (this.context as AbstractActivity).onMessageEvent(dialogConfig).show()
    }

    private fun populateCreditAccounts() {
        // Each nested let skips the rest when endpoint info, credit, depositAccounts or context is
        // null, which leaves the cleared container empty; otherwise it adds one DepositAccountView
        // per account.
        requireBinding().containerDepositInfo.removeAllViews()
        repository.getEndPointInfo()?.let {
            it.credit?.let {
                it.depositAccounts?.let { depositAccounts ->
                    context?.let { context ->
                        depositAccounts.forEach {
                            val view = DepositAccountView(context)
                            view.setDepositAccountInfo(it)
                            requireBinding().containerDepositInfo.addView(view)
                        }
                    }
                }
            }
        }

    }

}
