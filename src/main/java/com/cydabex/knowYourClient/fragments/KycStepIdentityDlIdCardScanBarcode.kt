/*
 * Drives an identity step that reads a document barcode with the camera and turns it into the
 * user's personal data. The fragment owns a camera controller whose state follows the fragment
 * lifecycle. Each decoded code goes through onCodeScanned, which parses it, rejects under-age
 * holders and expired documents with a toast while scanning resumes, and otherwise shows a
 * confirmation sheet. Skip opens a manual entry sheet instead. Both sheets end in
 * fillPersonalData, which edits the saved user info and runs ChangeDataTask to send it and pick
 * the next step.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.ParsedFields
import com.cydabex.beans.TransactionOperation
import com.cydabex.beans.UserInfo
import com.cydabex.dialogs.BottomSheetDialogBuilder
import com.cydabex.dialogs.customDialog.CustomBottomSheetDialog
import com.cydabex.dialogs.verification.VerificationSmsDialogBuilder
import com.cydabex.drawers.NotificationCustomToastDrawer
import com.cydabex.knowYourClient.KycStepIdNames
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding
import com.cydabex.library.databinding.DialogKycScanBarcodeBinding
import com.cydabex.library.databinding.DialogKycScanBarcodeManualBinding
import com.cydabex.library.databinding.FragmentKycStepIdentityDlIdCardScanBarcodeBinding
import com.cydabex.scanner.camera.AbstractCameraController
import com.cydabex.scanner.camera.AbstractCameraSourceConfiguratorService
import com.cydabex.services.ServiceException
import com.cydabex.services.http.HttpException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.http.VerificationRequiredException
import com.cydabex.services.kyc.KycParseBarcodeService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.update.UpdateRequiredException
import com.cydabex.utils.DateUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.TaskLegacy
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils

import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

import kotlin.math.roundToInt

class KycStepIdentityDlIdCardScanBarcode : KycStepFragment() {

    @Inject
    lateinit var parseBarcodeService: KycParseBarcodeService

    @Inject
    lateinit var cameraSourceConfiguratorService: AbstractCameraSourceConfiguratorService

    @Inject
    lateinit var hmsGmsUtils : AbstractHmsGmsUtils

    /**
     * Created in onViewCreated; shows the under-age, expired and barcode error messages in the
     * notification container.
     */
    private var notificationToastDrawer: NotificationCustomToastDrawer?  = null

    /**
     * Holds the running save task from startChangeDataTask until its onPostExecute clears it.
     */
    private var changeDataTask: ChangeDataTask?  = null

    /**
     * Only the most recently shown sheet is kept here, because each show method overwrites it.
     * Dismiss calls reach only that sheet.
     */
    private var bottomSheetDialog: CustomBottomSheetDialog? = null

    private var viewBinding: FragmentKycStepIdentityDlIdCardScanBarcodeBinding? = null

    /**
     * Bound to the main looper, so posted toasts and delayed visibility changes run on the UI
     * thread. stopCamera and the manual confirm button clear everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Null until initCamera runs in onViewCreated, so lifecycle callbacks before that use safe
     * calls. stopCamera instead requires it to exist.
     */
    private var cameraController: AbstractCameraController? = null

    /**
     * Raw codes whose parse already failed in this fragment instance. A repeated bad code does not
     * raise the error toast again.
     */
    private val reportedCodes = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a nullable field so it can be cleared in onDestroyView. The binding getter at
        // the end reads it with a non-null assertion.
        viewBinding = FragmentKycStepIdentityDlIdCardScanBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any use of binding throws, which is why the posted runnables and layout
        // listeners check viewBinding first.
        viewBinding = null
        cameraController?.stopPreview()
    }

    override fun onPause() {
        super.onPause()

        cameraController?.stopPreview()
        notificationToastDrawer?.clearAll()
    }

    override fun onResume() {
        super.onResume()
        // onResume always re-runs the full camera setup sequence, so returning from background
        // restarts scanning.
        startCamera()
    }

    override fun onStart() {
        super.onStart()
        // The controller does not exist yet on the first start, because it is created in
        // onViewCreated, so this only affects later restarts.
        cameraController?.pauseCamera()
    }

    override fun onStop() {
        super.onStop()
        // Stop releases the camera; the next onResume sets it up again through startCamera.
        cameraController?.releaseCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = kycActivity.knowYourClientViewModel

        binding.mask.initialize()

        // Runs on every layout change of the preview, so the view model always holds the current
        // preview size in pixels.
        binding.previewView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            vm.width = v.width
            vm.height = v.height
        }

        binding.skip.setOnClickListener {
            // Scanning stops before the manual sheet opens, so a code decoded meanwhile cannot
            // also open the confirmation sheet. Any previous sheet is dismissed first.
            stopCamera()

            bottomSheetDialog?.dismiss()

            buildAndShowBottomsheetForManualFill()

            // The overlay is hidden 400 ms later, and only if the view still exists, because
            // the runnable can outlive the view.
            handler.postDelayed({
                if (viewBinding != null) {
                    binding.actionBarBackButton.visibility = View.GONE
                    binding.mask.visibility = View.GONE
                    binding.lineFrame.visibility = View.GONE
                    binding.title.visibility = View.GONE
                    binding.iconBarcode.visibility = View.GONE
                }
            }, 400L)
        }

        initCamera(savedInstanceState)

        initToastDrawer(binding.notificationContainer)

        // The scanner line is only animated when system animations are enabled
        val areAnimationsEnabled = Settings.Global.getFloat(kycActivity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f
        if (areAnimationsEnabled) {
            startScannerLineAnimation()
        }
    }

    /**
     * Supplies the step's back and primary views to the base step fragment.
     */
    override fun getBackButton(): View {
        return binding.actionBarBackButton
    }

    override fun getPrimaryButton(): View {
        return binding.skip
    }

    /**
     * Inicializamos la cámara
     */
    private fun initCamera(savedInstanceState: Bundle?){
        // Receives savedInstanceState so the controller can restore its own state after
        // recreation.
        cameraController = cameraSourceConfiguratorService.createController(kycActivity, binding.previewView, savedInstanceState)
    }

    /**
     * Ocultamos partes del diálogo
     */
    private fun hideDialogWrapperParts(dialogWrapperBinding: CustomBottomSheetDialogBinding) {
        // Strips the wrapper's drag handle and header so only the supplied content view shows in
        // the sheet.
        with(dialogWrapperBinding) {
            handle.visibility = View.GONE
            header.visibility = View.GONE

            (nestedScrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // With the header gone, ConstraintLayout applies goneTopMargin instead of the
                // normal top margin, so setting it to 0 puts the scroll view flush at the top.
                // Reassigning layoutParams makes the change take effect.
                goneTopMargin = 0
                nestedScrollView.layoutParams = this
            }
        }
    }

    private fun startCamera() {
        // Does nothing before initCamera has run. Otherwise it always calls setup, destroy and
        // resume in this order, both for first start and for every restart after a rejected or
        // repeated scan.
        cameraController?.apply {
            setupCamera(hmsGmsUtils)
            destroyCamera()
            resumeCamera()
        }
    }

    private fun stopCamera() {
        // Drops every pending runnable on the handler, including queued toasts and the 400 ms
        // overlay hiders, before the camera goes down.
        handler.removeCallbacksAndMessages(null)
        // Throws if initCamera has not run yet.
        cameraController!!.destroyCamera()
    }

    private fun startChangeDataTask(info: UserInfo) {
        // Skip is shown again only when the task ends with a login, unexpected or maintenance error.
        binding.skip.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // The task is kept in changeDataTask while it runs. start is given null because the task
        // takes no input; all of its data comes from the UserInfo passed in.
        changeDataTask = ChangeDataTask(info)
        changeDataTask!!.start(null)
    }

    private fun initToastDrawer(notificationContainer: ViewGroup) {
        // The false argument is passed as-is to the drawer; its meaning lives in
        // NotificationCustomToastDrawer.
        notificationToastDrawer = NotificationCustomToastDrawer(
            notificationContainer,
            kycActivity,
            false,
        )
    }

    /**
     * Sends the edited user info and maps the outcome to a ChangeDataStatus. doInBackground fills
     * errorMessage where a status needs extra data, and onPostExecute reads it to choose the UI
     * reaction.
     */
    inner class ChangeDataTask(userInfo: UserInfo): TaskLegacy<Void, KycStepPersonalData.ChangeDataStatus>() {
        var userInfo: UserInfo = userInfo
            private set

        /**
         * Holds either a service error text for UNEXPECTED_ERROR or, for VERIFICATION_NEEDED, the
         * seconds to retry as a decimal string, later read back with toLong.
         */
        private var errorMessage: String? = null

        public override fun onPostExecute(status: KycStepPersonalData.ChangeDataStatus?) {
            // The progress bar is hidden for every status. The reference is cleared first, so
            // another save can be started from any branch.
            changeDataTask = null
            binding.progressBar.visibility = View.GONE
            // With no saved info the status is ignored.
            if(kycActivity.allInfoService.allInfoSaved == null){
                LoggerService.w("KycStepScanBarcode", "allInfoSaved is null")
                return
            }
            when (status) {
                KycStepPersonalData.ChangeDataStatus.OK -> {
                    // The phone flag is read from the stored info. An already verified phone hands
                    // control to the activity; otherwise the step is marked done, all info is
                    // reloaded and the phone step starts, strictly in that order inside one
                    // coroutine.
                    if(true == (kycActivity.allInfoService.allInfoSaved?.userInfo?.isTelefonoVerificado)){
                        kycActivity.onPhoneAlreadyVerified()
                    }
                    else{
                        lifecycleScope.launch {
                            // Marks this step as done
                            kycActivity.knowYourClientViewModel.loadedStepsResponse = kycActivity.kycService.markStepAsDone(
                                kycActivity.kycData.compoundData.id,
                                KycStepIdNames.IDENTITY
                            ).await()
                            kycActivity.allInfoService.loadAllInfo()
                            startStep(KycStepIdNames.VERIFY_PHONE)
                        }
                    }
                }
                KycStepPersonalData.ChangeDataStatus.LOGIN_INCORRECT -> {
                    binding.skip.visibility = View.VISIBLE
                    val message = CydaBexApp.strings.withKey.global.incorrectLogin
                    ToastCustomUtils.makeToast(kycActivity, message, Toast.LENGTH_LONG)?.show()
                    // Shows the toast before logging out, so the message is still raised from this
                    // screen.
                    kycActivity.logout()
                }
                KycStepPersonalData.ChangeDataStatus.UNEXPECTED_ERROR -> {
                    binding.skip.visibility = View.VISIBLE
                    kycActivity.createErrorDialog(errorMessage).show()
                }
                KycStepPersonalData.ChangeDataStatus.MAINTENANCE_MODE -> {
                    binding.skip.visibility = View.VISIBLE
                    kycActivity.showMaintenanceMode()
                }
                KycStepPersonalData.ChangeDataStatus.VERIFICATION_NEEDED -> {
                    VerificationSmsDialogBuilder(
                        userInfo,
                        kycActivity.userService,
                        errorMessage?.toLong() ?: 0L,
                        kycActivity.viewModelExceptionManager,
                        object : VerificationSmsDialogBuilder.CodeSender {
                            override fun onNewCodeSent(response: TransactionOperation) {
                                // A resend replaces the stored retry seconds, so a later read of
                                // errorMessage sees the newest wait time.
                                this@ChangeDataTask.errorMessage = response.info?.secondsToRetry.toString()
                            }
                        }
                    ).build(kycActivity).show()
                }
                else -> {
                    // HTTP_ERROR and a null status both reach this branch. They only mark the step
                    // as done; skip stays hidden, and info is not reloaded and no next step is
                    // started.
                    lifecycleScope.launch {
                        // Marca este paso como hecho
                        kycActivity.knowYourClientViewModel.loadedStepsResponse = kycActivity.kycService.markStepAsDone(
                            kycActivity.kycData.compoundData.id,
                            KycStepIdNames.IDENTITY
                        ).await()
                    }
                }
            }
        }

        override suspend fun doInBackground(input: Void?): KycStepPersonalData.ChangeDataStatus {
            return try {
                // Sends a copy, so the instance held by this task is the one passed in, not what
                // the service receives.
                kycActivity.userService.changeData2(userInfo.copy())
                // Stored only when the save did not throw, so a failed request leaves the flag in
                // the view model unchanged.
                kycActivity.knowYourClientViewModel.barcodeChecked = userInfo.extra.barcodeUsed == true // Marcamos si se ha usado el barcode
                KycStepPersonalData.ChangeDataStatus.OK
            } catch (e: HttpLoginException) {
                KycStepPersonalData.ChangeDataStatus.LOGIN_INCORRECT
            } catch (e: HttpException) {
                KycStepPersonalData.ChangeDataStatus.HTTP_ERROR
            } catch (e: ServiceException) {
                errorMessage = e.message
                KycStepPersonalData.ChangeDataStatus.UNEXPECTED_ERROR
            } catch (e: CydaBexMaintenanceException) {
                KycStepPersonalData.ChangeDataStatus.MAINTENANCE_MODE
            } catch (e: UpdateRequiredException) {
                errorMessage = e.message
                KycStepPersonalData.ChangeDataStatus.UNEXPECTED_ERROR
            } catch (e: VerificationRequiredException) {
                // Without a retry time, errorMessage keeps its previous value, which is null on a
                // fresh task, so the dialog later gets 0 seconds.
                if (e.verificationRestOperation.info?.secondsToRetry != null) {
                    errorMessage = e.verificationRestOperation.info?.secondsToRetry.toString()
                }
                KycStepPersonalData.ChangeDataStatus.VERIFICATION_NEEDED
            }
        }
    }

    /**
     * Edits the saved UserInfo in place and then starts the save. Null arguments leave the
     * existing value untouched, but any non-null string, even an empty one, overwrites it after
     * trimming. If no info or userInfo is saved, nothing happens and no task starts.
     */
    private fun fillPersonalData(name: String? = null, middleName: String? = null, lastName: String? = null, suffixName: String? = null, dob: Date, fromBarcode: Boolean = false){
        val info = kycActivity.allInfoService.allInfoSaved
        info?.userInfo?.apply{
            name?.trim()?.let {
                nombre = it
            }
            middleName?.trim()?.let {
                extra.middleName = it
            }
            lastName?.trim()?.let{
                apellidos = it
            }
            suffixName?.trim()?.let {
                extra.suffixName = it
            }
            // The birth date is always rewritten, formatted with the ISO date pattern from
            // DateUtils.
            fechaNacimientoString = DateUtils.isoDateFormat.format(dob)

            if(fromBarcode){
                // A manual fill never clears this flag; it only sets it when the data came from a
                // barcode.
                extra.barcodeUsed = true
            }

            startChangeDataTask(this)
        }
    }

    private fun populateSuffixSpinner(dialogBinding: DialogKycScanBarcodeManualBinding) {
        // The suffix row appears only when the endpoint info provides a suffix list; otherwise the
        // wrapper keeps its layout visibility.
        val endPointInfo = kycActivity.endPointService.endPointInfo
        endPointInfo?.suffixesForName?.let { suffixesForName ->
            val adapter = ArrayAdapter(kycActivity, android.R.layout.simple_spinner_item, mutableListOf(CydaBexApp.strings.withKey.kyc.steps.personalData.emptySuffix)
                    .also { it.addAll(suffixesForName)  })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            dialogBinding.nameSuffix.adapter = adapter
            dialogBinding.nameSuffixWrapper.visibility = View.VISIBLE
            dialogBinding.nameSuffix.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The selected view may be null or not a TextView, for example before layout,
                    // so the styling is skipped then.
                    val textView = view as? TextView ?: return
                    // While the empty entry is selected, the visible text is swapped to the suffix
                    // label in grey, so it reads as a hint. Any real suffix is shown in black.
                    textView.setTextColor(ContextCompat.getColor(kycActivity, if (position != 0) R.color.black else R.color.grey_text))
                    if (position == 0) {
                        textView.text = CydaBexApp.strings.withKey.kyc.steps.personalData.suffix
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) { }
            }
        }
    }

    private fun buildAndShowBottomsheetForManualFill() {
        // Inflated once per call, outside the configurator, so the listeners added in
        // createContentView and onConfirmClicked all refer to this same form.
        val dialogBinding = DialogKycScanBarcodeManualBinding.inflate(kycActivity.layoutInflater)
        bottomSheetDialog = BottomSheetDialogBuilder.showWithOnShow(kycActivity, object : CustomBottomSheetDialog.Configurator {
            private fun onConfirmClicked(date: Date) {
                // Every text field is passed as a string, so blank inputs overwrite saved values
                // with empty text. The empty-suffix entry is mapped to null, which keeps the
                // stored suffix.
                fillPersonalData(
                    dialogBinding.nameT.text.toString(),
                    dialogBinding.middleName.text.toString(),
                    dialogBinding.lastNameT.text.toString(),
                    dialogBinding.nameSuffix.selectedItem?.toString()?.takeIf { it != CydaBexApp.strings.withKey.kyc.steps.personalData.emptySuffix },
                    date
                )
                bottomSheetDialog?.dismiss()
            }

            override fun onDialogCreated(dialog: CustomBottomSheetDialog) {
                // Not needed
            }

            override fun createContentView(dialogWrapperBinding: CustomBottomSheetDialogBinding): View = with(dialogWrapperBinding) {
                hideDialogWrapperParts(dialogWrapperBinding)
                populateSuffixSpinner(dialogBinding)

                continueButton.setText(CydaBexApp.strings.withKey.global.continuar)
                // Starts disabled; the text listeners below enable it once isManualInputValid
                // passes.
                continueButton.isEnabled = false
                continueButton.setOnClickListener {
                    val date = try {
                        // A ParseException or a null result both lead to the date error, and the
                        // sheet stays open.
                        DateUtils.dateFormat.parse(dialogBinding.birthdate.text.toString())
                    } catch (e: ParseException) {
                        null
                    }
                    if (date == null) {
                        dialogBinding.dateWrapper.error = CydaBexApp.strings.withKey.global.invalidDate
                        return@setOnClickListener
                    }
                    // Clears pending handler work before the data is sent, including the 400 ms
                    // overlay hider if it has not run yet.
                    handler.removeCallbacksAndMessages(null)
                    onConfirmClicked(date)
                }

                dialogBinding.nameT.doAfterTextChanged {
                    continueButton.isEnabled = isManualInputValid(dialogBinding)
                }

                dialogBinding.middleName.doAfterTextChanged {
                    continueButton.isEnabled = isManualInputValid(dialogBinding)
                }

                dialogBinding.lastNameT.doAfterTextChanged {
                    continueButton.isEnabled = isManualInputValid(dialogBinding)
                }

                dialogBinding.identificationDocument.doAfterTextChanged {
                    continueButton.isEnabled = isManualInputValid(dialogBinding)
                }

                dialogBinding.birthdate.doOnTextChanged { text, start, before, count ->
                    // Una fecha que contiene un guion se marca como no válida
                    val index = text.toString().indexOf("-")
                    // Any hyphen in the date text sets the error. That path leaves the button's
                    // enabled state as it was, and only a hyphen-free text re-evaluates it.
                    if (index != -1 && index < text.toString().length) {
                        dialogBinding.dateWrapper.error = CydaBexApp.strings.withKey.global.invalidDate
                    } else {
                        dialogBinding.dateWrapper.error = null
                        continueButton.isEnabled = isManualInputValid(dialogBinding)
                    }
                }

                dialogBinding.root
            }

            override fun onDialogDismissed(dialog: CustomBottomSheetDialog) {
                // Not needed
            }
        })
        // Not cancelable, so the sheet can only close through its own buttons.
        bottomSheetDialog?.setCancelable(false)
        bottomSheetDialog?.showDialog()
    }

    private fun showParsedFieldsDialog(parsedFields: ParsedFields) {
        // Inflated per call, like the manual form, so the configurator's listeners bind to this
        // instance.
        val bindingDialog = DialogKycScanBarcodeBinding.inflate(kycActivity.layoutInflater)
        bottomSheetDialog = BottomSheetDialogBuilder.showWithOnShow(kycActivity, object: CustomBottomSheetDialog.Configurator {
            override fun onDialogCreated(dialog: CustomBottomSheetDialog) {
                // Not needed
            }

            override fun createContentView(dialogWrapperBinding: CustomBottomSheetDialogBinding): View = with(dialogWrapperBinding) {

                hideDialogWrapperParts(dialogWrapperBinding)

                bindingDialog.title.typeface = kycActivity.fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
                bindingDialog.fullName.text = parsedFields.fullName
                // Parsed once here and reused by the continue button, so the date shown and the
                // date saved are the same. A null result from the parser would throw here.
                val dob = SimpleDateFormat("yyy-MM-dd").parse( parsedFields.dateOfBirthString)!!
                bindingDialog.birthdate.text = DateUtils.dateFormat.format(dob)

                bindingDialog.continueButton.setOnClickListener {
                    // The barcode path marks the data as from a barcode. Its null fields keep the
                    // existing saved values.
                    fillPersonalData(parsedFields.firstName, parsedFields.middleName, parsedFields.lastName, parsedFields.suffixName, dob, true)
                    bottomSheetDialog?.dismiss()
                }

                bindingDialog.repeatButton.setOnClickListener {
                    // Repeat undoes the overlay hiding done after a successful scan, including
                    // showing skip again, and restarts the camera. It does this only while the
                    // view still exists.
                    bottomSheetDialog?.dismiss()

                    if (viewBinding != null) {
                        binding.actionBarBackButton.visibility = View.VISIBLE
                        binding.mask.visibility = View.VISIBLE
                        binding.lineFrame.visibility = View.VISIBLE
                        binding.title.visibility = View.VISIBLE
                        binding.iconBarcode.visibility = View.VISIBLE
                        binding.skip.visibility = View.VISIBLE
                        startCamera()
                    }
                }

                bindingDialog.root
            }

            override fun onDialogDismissed(dialog: CustomBottomSheetDialog) {
                // Not needed
            }

        })
        bottomSheetDialog?.setCancelable(false)
        bottomSheetDialog?.showDialog()
    }

    private fun isManualInputValid(dialogBinding: DialogKycScanBarcodeManualBinding): Boolean {
        // The only check in the manual form is on the document number; name fields do not affect
        // the button. It passes when the endpoint marks the ID document as optional or the field
        // has non-blank text.
        return kycActivity.endPointService.isIdDocumentOptional() || !dialogBinding.identificationDocument.text.isNullOrBlank()
    }

    /**
     * Stops the camera first, so no further code is handled while this one is processed. Each
     * rejection path restarts it after showing its message.
     */
    fun onCodeScanned(code: String) {
        LoggerService.i("KycStepScanBarcode","Código reconocido")
        stopCamera()
        try {
            // Only HttpException is caught below, so other exceptions from parse or from the date
            // checks propagate to the caller.
            val parseBarcodeResponse = parseBarcodeService.parse(code)
            parseBarcodeResponse.parsedFields?.let { parsedFields ->
                // Validate age of the user (if should be under age, show toast and avoid proceeding)
                if (isUnderAge(parsedFields.dateOfBirthString)) {
                    // A toast is queued only when the notification container is empty. Repeated
                    // scans of the same rejected document therefore do not stack messages.
                    if (notificationToastDrawer?.getContainer()?.childCount == 0) {
                        handler.post { showUnderAgeToast() }
                    }
                    // Si es menor de edad, continuar escaneando
                    startCamera()
                } else if (isLicenseExpired(parsedFields.licenseExpirationDateString)) {
                    if (notificationToastDrawer?.getContainer()?.childCount == 0) {
                        handler.post { showIdCardExpiredToast() }
                    }
                    // Si el documento está caducado, continuar escaneando
                    startCamera()
                } else {
                    // The confirmation sheet opens only while the view model reports the barcode
                    // step as active. Otherwise the code is accepted but nothing is shown and the
                    // camera stays stopped.
                    if (kycActivity.knowYourClientViewModel.isBarcodeStepActive()) {
                        showParsedFieldsDialog(parsedFields)
                        // The overlay, including skip, is hidden 400 ms after the sheet opens, as
                        // in the skip handler. The repeat button restores it.
                        handler.postDelayed({
                            if (viewBinding != null) {
                                binding.actionBarBackButton.visibility = View.GONE
                                binding.mask.visibility = View.GONE
                                binding.lineFrame.visibility = View.GONE
                                binding.title.visibility = View.GONE
                                binding.iconBarcode.visibility = View.GONE
                                binding.skip.visibility = View.GONE
                            }
                        }, 400L)
                    }
                }
            }
        } catch (e: HttpException) {
            LoggerService.e("KycStepScanBarcode", "Problem parsing kyc barcode", e)
            // Only report each unrecognised code once
            if (!reportedCodes.contains(code)) {
                reportedCodes.add(code)
                // Posted rather than shown inline, like the other toasts. The code is recorded
                // before the toast, so even if stopCamera later drops the post, the code is not
                // reported again.
                handler.post { showBarcodeErrorToast() }
            }
            startCamera()
        }
    }

    private fun isUnderAge(dateOfBirthString: String?): Boolean {
        // The check is strict: a birth date exactly on the cutoff counts as adult. For example,
        // someone who turned 18 today is not under age, while someone whose 18th birthday is
        // tomorrow is. A date that cannot be parsed throws at the assertion below.
        val date = DateUtils.isoDateFormat.parse(dateOfBirthString)
        val eighteenYearsAgo = Calendar.getInstance()
        eighteenYearsAgo.add(Calendar.YEAR, -18)

        return date!!.after(eighteenYearsAgo.time)
    }

    private fun isLicenseExpired(licenseExpirationDateString: String?): Boolean {
        val itemDate = DateUtils.isoDateFormat.parse(licenseExpirationDateString)!!
        val nowDate = Date()

        // The expiry date is compared with the current moment, so any expiry date before now
        // counts as expired. A date string that cannot be parsed throws at the assertion above.
        return itemDate.before(nowDate)
    }

    private fun showUnderAgeToast() {
        // The localized text is HTML; it is converted to a Spanned and then to plain text, so
        // markup tags are dropped and entities are decoded.
        notificationToastDrawer?.showError(HtmlCompat.fromHtml(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.barcode.toast.userIsUnderAge, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
    }

    private fun showIdCardExpiredToast() {
        notificationToastDrawer?.showError(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.barcode.toast.idCardExpired)
    }

    private fun showBarcodeErrorToast() {
        notificationToastDrawer?.showBarcodeError()
    }

    /**
     * interpolatedTime runs from 0 to 1, so the line moves from the top of lineFrame to its full
     * height. For example, with a frame 300 px tall, the line sits at 150 px halfway through.
     */
    inner class AnimationForScannerLine: Animation(){
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            val lineFrameHeight = binding.lineFrame.height
            binding.line.translationY = (lineFrameHeight * interpolatedTime)
        }
    }

    private fun startScannerLineAnimation(){
        // The sizes depend on the root width, which is only known after layout, so setup waits for
        // the first global layout pass.
        binding.lineFrame.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (viewBinding != null) {
                    // All three values scale with the root width. For example, a 1080 px wide root
                    // gives a line frame about 309 px tall, an offset of about 450.9 px and side
                    // margins of about 66 px after rounding.
                    val lineHeight = binding.root.width * 0.2864
                    val maskHeight = binding.root.width * 0.4175
                    val marginHorizontal = binding.root.width * 0.0607
                    // Posting defers the layout-params change until after the current layout pass.
                    // The animation is posted again so it starts only after the new size has been
                    // applied.
                    binding.lineFrame.post {
                        if (viewBinding != null) {
                            binding.lineFrame.translationY = maskHeight.toFloat()
                            (binding.lineFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                                height = lineHeight.roundToInt()
                                marginStart = marginHorizontal.roundToInt()
                                marginEnd = marginHorizontal.roundToInt()
                                binding.lineFrame.layoutParams = this
                                binding.lineFrame.post {
                                    startLineAnimation()
                                }
                            }
                        }
                    }
                    // Removed after the first pass while the view exists, so setup runs once. If
                    // the view is gone, the listener stays registered.
                    binding.lineFrame.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }

            // One cycle lasts 1300 ms. REVERSE with INFINITE repeat makes the line sweep down and
            // back up until the view is destroyed.
            fun startLineAnimation(){
                if (viewBinding != null){
                    val animationLine = AnimationForScannerLine()
                    animationLine.duration = 1300
                    animationLine.repeatMode = Animation.REVERSE
                    animationLine.repeatCount = Animation.INFINITE
                    binding.line.startAnimation(animationLine)
                }
            }
        })
    }

    /**
     * NFD splits an accented letter into its base letter and combining marks, and the regex
     * deletes those marks. For example, "José" becomes "Jose". Characters without a decomposition
     * are kept as they are.
     */
    fun CharSequence.removeDiacritics(): String {
        val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        val tmpString = Normalizer.normalize(this, Normalizer.Form.NFD)
        return regex.replace(tmpString, "")
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the assertion throws.
     */
    private val binding: FragmentKycStepIdentityDlIdCardScanBarcodeBinding
        get() = viewBinding!!
}
