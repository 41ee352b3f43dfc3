/*
 * Lists bank transfer instructions: a help text carrying the user's transfer concept, rows for
 * each configured bank account, and a final concept row. Copyable rows put their value on the
 * clipboard. The fragment leans on its host CargarActivity for the session, a limits view model
 * and a voucher view model. Load limits are fetched only when the saved autocontrol flag allows
 * it, and they are shown when any limit is present. A picked voucher is uploaded while it is in
 * the INITIAL state, and a success dialog follows once it reaches UPLOADED.
 */
package app.fragments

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
import app.binding.TransferenciaBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.CargarActivity
import com.cydabex.beans.BankAccountInfo
import com.cydabex.beans.LimitesGastoYCargaSaldo
import com.cydabex.beans.VoucherUploadState
import com.cydabex.library.databinding.NativeVoucherUploadLayoutBinding
import com.cydabex.fragments.BaseFragment
import com.cydabex.utils.ToastUtils
import logging.Logger

class BankTransferFragment : BaseFragment() {
    private var binding: TransferenciaBinding? = null
    /**
     * Set in onCreateView by casting the host, so this fragment works only inside CargarActivity,
     * and every later use depends on that cast having run.
     */
    private lateinit var cargarActivity: CargarActivity

    override fun onArgumentsReceived(bundle: Bundle) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.log(
            "TransferenciaFragment",
            "onCreateView"
        )
        binding = TransferenciaBinding.inflate(inflater, container, false)
        // onArgumentsReceived is empty in this class, so a saved bundle changes nothing here.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }
        this.cargarActivity = activity as CargarActivity
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null anywhere along session, allInfoSaved or autocontrol counts as false. In that case
        // the limits block is hidden up front and no fetch starts.
        val receives = this.cargarActivity.session.allInfoSaved?.autocontrol?.showMenu == true
        if (receives) {
            this.cargarActivity.elroRoViewModel.fetchLimits()
        } else {
            binding!!.infoLimitsLayout.visibility = View.GONE
        }
        // The observer is registered in both branches, so a value already held by the activity's
        // view model can still reveal the limits block when no fetch was started here.
        this.cargarActivity.elroRoViewModel.limitsLiveData
            .observe(viewLifecycleOwner,
                fun(limits: LimitesGastoYCargaSaldo?) {
                    // Updates that arrive while the fragment is detached are dropped before they
                    // touch the binding.
                    if (!this@BankTransferFragment.isAdded) {
                        return
                    }
                    if (limits != null && this@BankTransferFragment.cargarActivity.elroRoViewModel.hasAnyLoadLimit(
                            limits
                        )
                    ) {
                        // Shows the live data's current value rather than the observed argument;
                        // the two match here because the observer has just received it.
                        binding!!.limitsView.showLimits(
                            this@BankTransferFragment.cargarActivity.elroRoViewModel.limitsLiveData.value!!
                        )
                        binding!!.infoLimitsLayout.visibility = View.VISIBLE
                    } else {
                        binding!!.infoLimitsLayout.visibility = View.GONE
                    }
                })
        this.loadTransferData()
        // The transfer's receipt: picked through the screen's voucher picker and sent once picked
        NativeVoucherUploadLayoutBinding.bind(view.findViewById(R.id.layout_native_voucher_upload))
            .llAddComprobante.setOnClickListener { cargarActivity.showVoucherPicker(true) }
        // Only two states act. An INITIAL voucher is uploaded with the address from
        // getLastMailOrDeviceMail, and an UPLOADED one opens the success dialog. A null voucher or
        // any other state does nothing.
        cargarActivity.voucherViewModel.getVoucherLiveData().observe(viewLifecycleOwner) { voucher ->
            when (voucher?.uploadState) {
                VoucherUploadState.INITIAL -> cargarActivity.voucherViewModel.uploadVoucher(
                    voucher, cargarActivity.preferencesService.getLastMailOrDeviceMail(requireContext())
                )
                VoucherUploadState.UPLOADED -> CydaBexApp.strings.withKey.bankTransfer.dialogs.sentSuccessfully.let {
                    cargarActivity.alertDialogsFactory.showFileUploadDialog(it.title, it.description, R.layout.file_success_banner)
                }
                else -> {}
            }
        }
    }

    private fun loadTransferData() {
        // Clearing first stops rows from piling up if the data is loaded again into the same
        // container.
        binding!!.containerBankAccounts.removeAllViews()
        val allInfo = endPointConfigService.allInfoStore.allInfo
        // Every "@" becomes ".", so a code "ab@cd" gives the concept "ab.cd". Missing user info
        // gives an empty concept, which is still shown.
        val codigoTransferencia = allInfo?.userInfo?.codigo
            ?.replace(
                "@",
                "."
            ) ?: ""

        // Html.fromHtml(String) is deprecated from API 24, hence the suppression. The "concept"
        // placeholder in the help text is filled with the code built above.
        @Suppress("DEPRECATION")
        binding!!.textAyudaTransferencia
            .setText(
                Html.fromHtml(
                    CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.bankTransfer.transfersHelp,
                        mapOf("concept" to codigoTransferencia)
                    )
                ), TextView.BufferType.SPANNABLE
            )
        // Each account adds up to four rows, and the single concept row always comes after all of
        // them.
        for (bankAccountInfo in endPointConfigService.getBankAccounts()) {
            addBankAccountInfo(bankAccountInfo)
        }

        addAccountRow(
            CydaBexApp.strings.withKey.bankTransfer.concept,
            codigoTransferencia, true
        )
    }

    private fun addBankAccountInfo(bankAccountInfo: BankAccountInfo) {
        // Only non-null fields get a row. Description and beneficiary rows are display-only, while
        // both account number rows can be copied.
        if (bankAccountInfo.description != null) {
            addAccountRow(
                CydaBexApp.strings.withKey.bankTransfer.bank,
                bankAccountInfo.description!!, false
            )
        }
        // The label comes from the endpoint info's bankAccountType. If the endpoint info or that
        // type is null, the !! throws a NullPointerException.
        if (bankAccountInfo.account != null) {
            addAccountRow(
                endPointConfigService.getEndPointInfo()?.bankAccountType!!,
                bankAccountInfo.account!!, true
            )
        }
        if (bankAccountInfo.standardAccount != null) {
            // If the override key is absent, the row is added with an empty label.
            addAccountRow(
                CydaBexApp.stringOverrides["bank_account_title"] ?: "",
                bankAccountInfo.standardAccount!!, true
            )
        }
        if (bankAccountInfo.beneficiary != null) {
            addAccountRow(
                CydaBexApp.strings.withKey.bankTransfer.receiverName,
                bankAccountInfo.beneficiary!!, false
            )
        }
    }

    private fun addAccountRow(title: String, value: String, copyToClipboard: Boolean) {
        // The row is inflated without a parent, so it takes its layout params from the container
        // when it is added at the end.
        val row = this.layoutInflater.inflate(R.layout.row_bankaccount, null)

        val viewTitle = row.findViewById<TextView>(R.id.textLabelCuenta)
        viewTitle.text = title

        val viewValue = row.findViewById<TextView>(R.id.textValueCuenta)
        viewValue.text = value

        val copy = row.findViewById<TextView>(R.id.button_copy)
        // Only copyable rows get a listener and a visible copy button. Other rows leave the button
        // as the layout defines it.
        if (copyToClipboard) {
            copy.setOnClickListener {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The row title becomes the clip's label and the value becomes its text.
                val clip = ClipData.newPlainText(
                    title,
                    value
                )
                clipboard.setPrimaryClip(clip)
                // From Android 13 the system shows its own notice when something is copied to the
                // clipboard, so the toast appears only on older versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val toast = ToastUtils.instance
                        .makeToast(
                            requireContext(),
                            CydaBexApp.strings.withKey.bankTransfer.copiedSuccess, Toast.LENGTH_SHORT
                        )

                    toast?.show()
                }
            }
            copy.visibility = View.VISIBLE
        }

        binding!!.containerBankAccounts.addView(row)
    }
}
