/*
 * Shows the deposit screen: the configured deposit accounts, a bank-transfer warning banner, and a
 * list of payment vouchers the user adds and uploads. The host must be CargarActivity, whose
 * voucherViewModel drives uploads. Observers on its LiveData add, update or remove rows in
 * VoucherAdapter and show dialogs through the activity's alertDialogsFactory. After each voucher
 * event, the add and add-more controls are shown or hidden based on the list size and the event's
 * state. Observers are attached in onCreateView, and the views are filled in onViewCreated.
 */
package com.cydabex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.CargarActivity
import com.cydabex.library.databinding.DepositoFragmentBinding
import com.cydabex.library.databinding.WarningOrangeBannerBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.uploadVouchers.adapters.VoucherAdapter
import com.cydabex.beans.VoucherUploadState
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.customViews.DepositAccountView

class DepositFragment : AbstractFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads below rely on that.
     */
    private var binding: DepositoFragmentBinding? = null
    /**
     * Bound against the deposit layout's root rather than inflated separately, so the banner's
     * views are found inside that layout.
     */
    private var warningBinding: WarningOrangeBannerBinding? = null
    /**
     * Set from the host activity in onCreateView; the cast throws if the host is any other
     * activity.
     */
    private lateinit var cargarActivity: CargarActivity
    private var voucherAdapter: VoucherAdapter? = null

    /**
     * Called from onCreateView with the saved state; it currently reads nothing.
     */
    override fun onReadArguments(bundle: Bundle) {
        // nothing to do so far
    }

    private fun setupBankTransferText() {
        warningBinding!!.warningMessage.typeface =
            fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
        warningBinding!!.warningMessage.text =
            CydaBexApp.strings.withKey.bankTransfer.transferCouldTakeTwoDays
    }

    private fun setupVoucherList() {
        // Removing a row through the adapter asks the view model to cancel its upload.
        voucherAdapter =
            VoucherAdapter(
                object : VoucherAdapter.VoucherAdapterInterface {
                    override fun onVoucherRemoved() {
                        cargarActivity.voucherViewModel.cancelUpload()
                    }
                },
            )
        binding!!.voucherUploadLayout.rvComprobantes.adapter = voucherAdapter
        binding!!.voucherUploadLayout.rvComprobantes.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    private fun setupVoucherViewModelObservers() {
        // LiveData delivers only while the view lifecycle is at least started, which comes after
        // onViewCreated has created voucherAdapter; the ?. calls also tolerate a null adapter.
        cargarActivity.voucherViewModel.getVoucherLiveData().observe(viewLifecycleOwner) { viewController ->
            if (viewController == null) return@observe
            when (viewController.uploadState) {
                // A new voucher is uploaded only if the adapter does not already hold it; a
                // duplicate shows an error dialog and is not added.
                VoucherUploadState.INITIAL -> {
                    val alreadyUploaded = voucherAdapter?.containsVoucher(viewController) ?: false
                    if (alreadyUploaded) {
                        val errorDuplicated = CydaBexApp.strings.withKey.bankTransfer.dialogs.errorDuplicated
                        cargarActivity.alertDialogsFactory.showFileUploadDialog(errorDuplicated.title, errorDuplicated.description, R.layout.file_error_banner)
                    } else {
                        voucherAdapter?.addVoucher(viewController)
                        // The upload carries the last used mail, or the device's mail, as the
                        // player's address.
                        val playerEmail = cargarActivity.preferencesService.getLastMailOrDeviceMail(requireContext())
                        cargarActivity.voucherViewModel.uploadVoucher(viewController, playerEmail)
                    }
                }

                VoucherUploadState.UPLOADING -> {
                    voucherAdapter?.updateVoucher(viewController)
                }

                VoucherUploadState.UPLOADED -> {
                    voucherAdapter?.updateVoucher(viewController)
                    val sentSuccessfully = CydaBexApp.strings.withKey.bankTransfer.dialogs.sentSuccessfully
                    cargarActivity.alertDialogsFactory.showFileUploadDialog(sentSuccessfully.title, sentSuccessfully.description, R.layout.file_success_banner)
                }

                VoucherUploadState.CANCELED, VoucherUploadState.ERROR -> {
                    // The voucher was canceled / error, it has to be removed from the list
                    cargarActivity.voucherViewModel.releaseFile(viewController.file)
                    voucherAdapter?.removeVoucher(viewController)
                }

                else -> {
                }
            }

            // Runs after every non-null event, including ignored states. Example: one voucher
            // still uploading hides both controls; once it is uploaded, the add-more row appears;
            // an empty list shows only the add card.
            val voucherListSize = voucherAdapter?.itemCount ?: 0
            binding!!.voucherUploadLayout.cardAddComprobante.visibility =
                if (voucherListSize == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding!!.voucherUploadLayout.llAddMoreComprobantes.visibility =
                if (voucherListSize > 0 && viewController.uploadState != VoucherUploadState.UPLOADING) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // Alerts from the view model always use the error banner layout.
        cargarActivity.voucherViewModel.getAlertLiveData().observe(viewLifecycleOwner) { alertData ->
            if (alertData == null) return@observe
            cargarActivity.alertDialogsFactory.showFileUploadDialog(alertData.appAlertTitle, alertData.appAlertDescription, R.layout.file_error_banner)
        }
    }

    private fun setupDepositAccounts() {
        // Clearing first keeps repeated calls from stacking duplicate account views.
        binding!!.containerDepositInfo.removeAllViews()

        val depositInfo = endPointConfigService.endPointInfo
        // Nothing is added if the endpoint info, its credit section, its account list or the
        // context is null; otherwise one view is added per account, in list order.
        depositInfo?.credit?.depositAccounts?.let { accounts ->
            context?.let { ctx ->
                for (account in accounts) {
                    val depositAccountView = DepositAccountView(ctx)
                    depositAccountView.setDepositAccountInfo(account)
                    binding!!.containerDepositInfo.addView(depositAccountView)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        LoggerService.logMessage(TAG, "onCreateView")

        binding = DepositoFragmentBinding.inflate(inflater, container, false)
        warningBinding = WarningOrangeBannerBinding.bind(binding!!.root)

        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }
        cargarActivity = activity as CargarActivity
        // Observers are registered here, before onViewCreated builds the list adapter.
        setupVoucherViewModelObservers()

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        warningBinding = null
        // Removed while viewLifecycleOwner is still available, which is before
        // super.onDestroyView.
        cargarActivity.voucherViewModel.getVoucherLiveData().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * This event is triggered soon after onCreateView().
     * Any view setup should occur here.  E.g., view lookups and attaching view listeners.
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupDepositAccounts()
        setupButtons()
        setupVoucherList()
        setupBankTransferText()
    }

    private fun setupButtons() {
        // The first add card and the add-more row open the same voucher picker, each passing
        // false.
        val onClickListener =
            View.OnClickListener {
                cargarActivity.showVoucherPicker(false)
            }

        binding!!.voucherUploadLayout.tvAddComprobanteButton.text =
            CydaBexApp.strings.withKey.bankTransfer.sendYourVoucher.deposit.addVoucher
        binding!!.voucherUploadLayout.tvAddMoreComprobantesButton.text =
            CydaBexApp.strings.withKey.bankTransfer.sendYourVoucher.deposit.sendMore
        binding!!.voucherUploadLayout.llAddComprobante.setOnClickListener(onClickListener)
        binding!!.voucherUploadLayout.llAddMoreComprobantes.setOnClickListener(onClickListener)
    }

    companion object {
        private const val TAG = "DepositFragment"
    }
}
