/*
 * Lists the bank accounts the user can transfer to, one row per present field, and ends with the
 * transfer concept built from the user's code. Rows with a copy button put their value on the
 * clipboard. The host must be CargarActivity: onCreateView casts to it, and onViewCreated then
 * uses its services and view model to show the load limits panel, which appears only when the
 * autocontrol menu is enabled and at least one load limit exists. All rows are rebuilt on each
 * fillAccounts call.
 */
package com.cydabex.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.CargarActivity
import com.cydabex.beans.BankAccountInfo
import com.cydabex.library.databinding.TransferenciaEsFragmentBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.ToastCustomUtils

/**
 * Fragment showing the bank accounts and the concept for a bank transfer.
 */
class TransferenciaEsFragment : AbstractFragment() {
    private var _binding: TransferenciaEsFragmentBinding? = null
    private lateinit var cargarActivity: CargarActivity
    private val binding get() = _binding!!

    /**
     * Adds up to four rows per account, in a fixed order, and skips null fields. Only the account
     * number and the standard account rows get a copy button.
     */
    private fun addBankAccount(bankAccount: BankAccountInfo) {
        bankAccount.description?.let {
            addRow(CydaBexApp.strings.withKey.bankTransfer.bank, it)
        }
        bankAccount.account?.let {
            addRow(endPointConfigService.endPointInfo?.bankAccountType!!, it, true)
        }
        bankAccount.standardAccount?.let {
            // When the label is missing, the row gets an empty title.
            addRow(CydaBexApp.labels["bank_account_title"] ?: "", it, true)
        }
        bankAccount.beneficiary?.let {
            addRow(CydaBexApp.strings.withKey.bankTransfer.receiverName, it)
        }
    }

    /**
     * The row is inflated without a parent and appended to the accounts container. The copy button
     * is only made visible here when requested; otherwise it keeps the layout's own visibility.
     * The clipboard entry uses the row title as its label.
     */
    private fun addRow(tituloCuenta: String, valor: String, addCopyButton: Boolean = false) {
        val v = layoutInflater.inflate(R.layout.row_bankaccount, null)
        (v.findViewById(R.id.textLabelCuenta) as TextView).text = tituloCuenta
        (v.findViewById(R.id.textValueCuenta) as TextView).text = valor
        val copyButton = v.findViewById(R.id.button_copy) as TextView
        if (addCopyButton) {
            copyButton.setOnClickListener {
                val clipboard: ClipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(tituloCuenta, valor)
                clipboard.setPrimaryClip(clip)
                // From Android 13 the system shows its own confirmation when content is copied, so
                // a toast there would duplicate it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // Only show a toast below Android 13.
                    ToastCustomUtils.makeToast(
                        requireContext(),
                        CydaBexApp.strings.withKey.bankTransfer.copiedSuccess,
                        Toast.LENGTH_SHORT
                    )?.show()
                }
            }
            copyButton.visibility = View.VISIBLE
        }
        binding.containerBankAccounts.addView(v)
    }

    private fun fillAccounts() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.containerBankAccounts.removeAllViews()

        val userInfo = endPointConfigService.allInfoStore.allInfo
        // Each "@" in the user code becomes ".", so "abc@def" gives "abc.def". With no user info
        // the concept is empty.
        val concept = userInfo?.userInfo?.codigo?.replace("@", ".") ?: ""

        binding.textAyudaTransferencia.setText(
            Html.fromHtml(
                CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.bankTransfer.transfersHelp,
                    mapOf(Pair("concept", concept))
                )
            ), TextView.BufferType.SPANNABLE
        )

        // The concept row is added after all accounts, even when the concept is empty.
        for (bankAccount in endPointConfigService.bankAccounts) {
            addBankAccount(bankAccount)
        }

        addRow(CydaBexApp.strings.withKey.bankTransfer.concept, concept, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.log("TransferenciaEsFragment", "onCreateView")
        _binding = TransferenciaEsFragmentBinding.inflate(inflater, container, false)
        savedInstanceState?.let { onReadArguments(it) }
        // Throws ClassCastException if the host is any other activity. onViewCreated relies on
        // this field being set here first.
        cargarActivity = activity as CargarActivity

        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onReadArguments(args: Bundle) {

    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Limits are fetched only when the autocontrol menu is enabled. The observer below is
        // registered either way.
        if (cargarActivity.boletosService.getAllInfoSaved2()?.autocontrol?.showMenu == true) {
            cargarActivity.elroRoViewModel.fetchLimits()
        } else {
            binding.infoLimitsLayout.visibility = View.GONE
        }
        cargarActivity.elroRoViewModel.limitsLiveData.observe(viewLifecycleOwner) {
            // Hides the panel unless a non-null value has at least one load limit.
            if (!isAdded) return@observe

            if (it != null && cargarActivity.elroRoViewModel.hasAnyLoadLimit(it)) {
                binding.limitsView.showLimits(cargarActivity.elroRoViewModel.limitsLiveData.value!!)
                binding.infoLimitsLayout.visibility = View.VISIBLE
            } else {
                binding.infoLimitsLayout.visibility = View.GONE
            }
        }

        // The accounts are filled after the limits observer is set up, on every view creation.
        fillAccounts()
    }
}
