/*
 * Runs the identity-document barcode step of the KYC flow. A camera preview scans a barcode, and
 * onBarcodeScanned parses it and rejects underage or expired documents. A bottom sheet then lets
 * the user confirm the parsed name and birth date, or, after skip, type them by hand. Both paths
 * write the fields into the session's user info and send a copy to the server on a background
 * task; the result leads to phone verification, the initial fragment, logout, maintenance or an
 * error. The scanner follows the fragment lifecycle, and one main-thread handler carries banner
 * posts and delayed hiding of the scanner chrome.
 */
package kyc.steps

import android.annotation.SuppressLint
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
import androidx.lifecycle.lifecycleScope
import app.kyc.KycScanBarcodeService
import dialogs2.BetTypeDialog
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.ParsedFields
import com.cydabex.beans.UserInfo
import com.cydabex.utils.DateTextUtils
import com.cydabex.userContainerForm.datosUsuario.VerificarTelefonoActivity
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.LegacyTask
import com.cydabex.utils.ToastUtils
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding
import app.binding.DialogKycScanBarcodeBinding
import app.binding.KycBarcodeScanBinding
import app.binding.KycManualFormBinding
import dialogs.BottomSheetDialogHelper
import app.error2.AllInfoException
import app.identity.KnowYourClientViewModel
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.math.roundToInt
import app.network.ApiException2
import app.network.LoginIncorrectException
import app.network.MessageException
import com.cydabex.services.http.VerificationRequiredException
import scan.notification.TicketScanNotifier
import platform.HmsGmsUtils
import app.scanner.BaseScanView
import app.scanner.ScanViewFactory
import app.services.ServiceException
import app.observers.VerificationSmsDialogBuilder
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Paso KYC para escanear el código de barras del documento de identidad
 */
class KycBarcodeFragment : KycStepFragment() {

    /**
     * Builds the scanner view over previewView in initScanner; the returned BaseScanView is then
     * driven by the lifecycle callbacks below.
     */
    @Inject
    lateinit var cameraSourceConfiguratorService: ScanViewFactory

    /**
     * Passed to the scanner's configure call on every startScanner.
     */
    @Inject
    lateinit var hmsGmsUtils: HmsGmsUtils

    /**
     * Throws between onDestroyView and the next onCreateView; deferred callbacks check _binding
     * before using it.
     */
    private val binding get() = _binding!!
    private var _binding: KycBarcodeScanBinding? = null

    /**
     * The base step class receives the skip button as its primary button and the action bar arrow
     * as its back button; both getters go through binding and so need a live view.
     */
    override val primaryButton: View get() = binding.skip
    override val backButton: View get() = binding.actionBarBackButton


    /**
     * Turns a raw scanned code into parsed fields; a failure surfaces as ApiException2, which
     * onBarcodeScanned catches.
     */
    @Inject
    lateinit var parseBarcodeService: KycScanBarcodeService

    /**
     * Main-looper handler for banner messages and the 400 ms chrome-hiding posts. stopScanner
     * clears its whole queue, so any pending post is dropped when scanning stops.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Codes that already failed to parse. A failing code shows the cannot-recognize banner only
     * the first time it is seen. Nothing in this class ever removes entries.
     */
    private val scannedCodes = mutableSetOf<String>()
    /**
     * The save task in flight; onPostExecute resets it to null.
     */
    private var updateTask: UpdateUserInfoTask? = null
    private var barcodeScanner: BaseScanView? = null
    private var messageBanner: TicketScanNotifier? = null
    /**
     * The bottom sheet currently shown, either the scan confirmation or the manual form. Skip and
     * the sheets' own buttons dismiss it through this field.
     */
    private var dialog: BetTypeDialog? = null

    /**
     * NFD splits each accented letter into a base letter plus combining marks, and the regex then
     * deletes the marks. For example, "JOSÉ" becomes "JOSE" and "PEÑA" becomes "PENA".
     */
    fun CharSequence.removeAccents(): String {
        return "\\p{InCombiningDiacriticalMarks}+".toRegex().replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = KycBarcodeScanBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    /**
     * Clearing _binding makes every deferred callback that checks it a no-op. The scanner is
     * released with the view, and onViewCreated builds a new one for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        barcodeScanner?.release()
    }

    /**
     * Scanning pauses whenever the fragment leaves the foreground, and any visible warning banners
     * are cleared so they don't reappear on return.
     */
    override fun onPause() {
        super.onPause()
        barcodeScanner?.pause()
        messageBanner?.clearAll()
    }

    /**
     * Scanning is (re)started on every resume, which pairs with the pause above.
     */
    override fun onResume() {
        super.onResume()
        startScanner()
    }

    override fun onStart() {
        super.onStart()
        barcodeScanner?.onStart()
    }

    override fun onStop() {
        super.onStop()
        barcodeScanner?.onStop()
    }

    /**
     * Wires the view: preview size tracking, the skip flow, scanner creation, the banner, and the
     * scanning-line animation when system animations are on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = kycActivity.requireViewModel()
        binding.mask.start()
        // Every layout change of the preview copies its current width and height into the shared
        // view model.
        binding.previewView.addOnLayoutChangeListener { v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            updatePreviewSize(
                model, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom
            )
        }
        // Skip replaces any open sheet with the manual form, then hides the scanner chrome 400 ms
        // later. The _binding check guards against the view being gone by then.
        binding.skip.setOnClickListener {
            // Stopping first also clears the handler queue. The hide post below is queued
            // afterwards, so it survives.
            stopScanner()
            dialog?.dismiss()
            showSimpleDialog()
            handler.postDelayed({
                if (_binding != null) {
                    binding.actionBarBackButton.visibility = View.GONE
                    binding.mask.visibility = View.GONE
                    binding.lineFrame.visibility = View.GONE
                    binding.title.visibility = View.GONE
                    binding.iconBarcode.visibility = View.GONE
                }
            }, 400)
        }

        initScanner(savedInstanceState)
        setupMessageBanner(binding.notificationContainer)

        // Reads the system animator duration scale and falls back to 0 when the setting is
        // missing. The line animation starts only for a scale above 0, so it stays off when the
        // user has disabled animations.
        val animationScale = Settings.Global.getFloat(
            kycActivity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0.0f
        )
        if (animationScale > 0.0f) {
            startLogoAnimation()
        }
    }

    /**
     * Creates the scanner for the current preview view, passing the saved state through to the
     * factory.
     */
    private fun initScanner(savedInstanceState: Bundle?) {
        barcodeScanner = cameraSourceConfiguratorService.createView(
            kycActivity, binding.previewView, savedInstanceState
        )
    }

    /**
     * Warning and cannot-recognize messages are shown inside notificationContainer;
     * onBarcodeScanned reads that container's child count to avoid stacking them.
     */
    private fun setupMessageBanner(notificationContainer: ViewGroup) {
        messageBanner = TicketScanNotifier(notificationContainer, kycActivity, false)
    }

    /**
     * Waits for a layout pass, so the root width is known, then sizes the line frame from fixed
     * fractions of that width. With a 1080 px wide root: 0.2864 gives 309.3, 0.4175 gives 450.8
     * and 0.0607 gives 65.6. The listener removes itself after the first run that finds a live
     * binding.
     */
    private fun startLogoAnimation() {
        binding.lineFrame.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (_binding != null) {
                    val finalLineTranslation: Double = binding.root.width * 0.2864
                    val finalLineHeight: Double = binding.root.width * 0.4175
                    val finalLineMargin: Double = binding.root.width * 0.0607
                    binding.lineFrame.post {
                        positionLine(finalLineHeight, finalLineTranslation, finalLineMargin)
                    }
                    binding.lineFrame.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }


    /**
     * Rounds the sizes to whole pixels and reassigns layoutParams so the change is applied. The
     * animation start is posted, so it runs on a later main-thread turn, after the new size has
     * been requested.
     */
    private fun positionLine(
        finalLineTranslation: Double,
        finalLineHeight: Double,
        finalLineMargin: Double,
    ) {
        if (_binding != null) {
            binding.lineFrame.translationY = finalLineTranslation.toFloat()
            val lineParams =
                binding.lineFrame.layoutParams as ConstraintLayout.LayoutParams
            lineParams.height = finalLineHeight.roundToInt()
            lineParams.marginStart = finalLineMargin.roundToInt()
            lineParams.marginEnd = finalLineMargin.roundToInt()
            binding.lineFrame.layoutParams = lineParams
            binding.lineFrame.post { startLineAnimation() }
        }
    }

    /**
     * Restarts the sweep with the line running down the frame over 1300 ms and back again,
     * repeating until the view goes away.
     */
    private fun startLineAnimation() {
        if (_binding != null) {
            val lineTranslateAnimation: Animation = SlideAnimation()
            lineTranslateAnimation.duration = 1300L
            lineTranslateAnimation.repeatMode = Animation.REVERSE
            lineTranslateAnimation.repeatCount = Animation.INFINITE
            binding.line.startAnimation(lineTranslateAnimation)
        }
    }

    /**
     * Removes every pending handler callback (banner posts and delayed chrome hiding) before
     * stopping the camera scan.
     */
    private fun stopScanner() {
        handler.removeCallbacksAndMessages(null)
        barcodeScanner!!.stopScanning()
    }

    /**
     * Confirmation sheet for a successful scan. Continue saves the parsed name parts and birth
     * date with barcodeUsed set. Repeat dismisses the sheet, restores the scanner chrome including
     * skip, and scans again.
     */
    private fun showIdCardDialog(parsedFields: ParsedFields) {
        val dialogBinding = DialogKycScanBarcodeBinding.inflate(kycActivity.layoutInflater)
        dialog = BottomSheetDialogHelper
            .showBottomSheet(kycActivity, object : BetTypeDialog.KycDialogListener {
                @SuppressLint("SimpleDateFormat")
                override fun createContentView(dialogWrapperBinding: CustomBottomSheetDialogBinding): View {
                    // The wrapper's handle and header are hidden, so the content starts at the top
                    // of the sheet.
                    resetDialogLayout(dialogWrapperBinding)

                    dialogBinding.title.typeface = kycActivity.typefaceLoader.getTypeface(
                        FontsUtils.FontFile.LATO_BLACK
                    )
                    dialogBinding.fullName.text = parsedFields.fullName
                    // The birth date is parsed once here. The same Date is shown through
                    // DateTextUtils.dateFormat and later saved by continue.
                    val date =
                        SimpleDateFormat("yyy-MM-dd").parse(parsedFields.dateOfBirthString)!!
                    dialogBinding.birthdate.text = DateTextUtils.dateFormat.format(date)

                    dialogBinding.continueButton.setOnClickListener {
                        saveUserInfo(
                            parsedFields.firstName,
                            parsedFields.middleName,
                            parsedFields.lastName,
                            parsedFields.suffixName,
                            date,
                            true
                        )
                        dialog?.dismiss()
                    }

                    dialogBinding.repeatButton.setOnClickListener {
                        dialog?.dismiss()
                        // The restore runs only while the view exists, because the sheet can
                        // outlive it.
                        if (_binding != null) {
                            binding.actionBarBackButton.visibility = View.VISIBLE
                            binding.mask.visibility = View.VISIBLE
                            binding.lineFrame.visibility = View.VISIBLE
                            binding.title.visibility = View.VISIBLE
                            binding.iconBarcode.visibility = View.VISIBLE
                            binding.skip.visibility = View.VISIBLE
                            startScanner()
                        }
                    }

                    return dialogBinding.root
                }

                override fun onShown(dialog: BetTypeDialog) {}
                override fun onDismissed(dialog: BetTypeDialog) {}
            })
        // The sheet is made non-cancelable before it is shown. The continue and repeat buttons
        // dismiss it explicitly.
        dialog?.isCancelable = false
        dialog?.showSheet()
    }

    /**
     * Manual entry sheet opened by skip. Go stays inert until isSuffixValid passes and the
     * birthday text parses.
     */
    private fun showSimpleDialog() {
        val formBinding = KycManualFormBinding.inflate(kycActivity.layoutInflater)
        val dialogListener = object : BetTypeDialog.KycDialogListener {
            override fun createContentView(dialogWrapperBinding: CustomBottomSheetDialogBinding): View {
                resetDialogLayout(dialogWrapperBinding)

                formBinding.title.typeface =
                    kycActivity.typefaceLoader.getTypeface(FontsUtils.FontFile.LATO_BLACK)

                // Fetched here but not used inside this listener; only the spinner setup and go
                // handler follow.
                val kycStepPersonalData = kycActivity.requireViewModel()
                setupSuffixSpinner(formBinding)

                formBinding.goButton.setOnClickListener {
                    if (isSuffixValid(formBinding)) {
                        // Null when the spinner never got an adapter (no suffix list). A null
                        // suffix reaches saveUserInfo as null and leaves the stored suffix
                        // untouched.
                        val suffix = formBinding.nameSuffix.selectedItem as String?
                        val dateOfBirth = try {
                            DateTextUtils.dateFormat.parse(formBinding.birthday.text.toString())
                        } catch (e: ParseException) {
                            null
                        } ?: return@setOnClickListener
                        // The sheet closes before the save starts. From then on, progress and
                        // errors appear on the fragment and activity.
                        dialog?.dismiss()
                        saveUserInfo(
                            firstName = formBinding.firstName.text.toString().trim().uppercase()
                                .removeAccents(),
                            middleName = formBinding.middleName.text.toString().trim().uppercase()
                                .removeAccents(),
                            lastName = formBinding.lastName.text.toString().trim().uppercase()
                                .removeAccents(),
                            suffixName = if (suffix == CydaBexApp.strings.withKey.kyc.steps.personalData.emptySuffix) "" else suffix,
                            dateOfBirth = dateOfBirth
                        )
                    }
                }
                return formBinding.root
            }

            // Non-cancelable is set again once the sheet is shown, in addition to the flag set
            // before showSheet.
            override fun onShown(dialog: BetTypeDialog) {
                dialog.isCancelable = false
            }

            override fun onDismissed(dialog: BetTypeDialog) {

            }
        }
        dialog = BottomSheetDialogHelper
            .showBottomSheet(kycActivity, dialogListener)
        dialog?.isCancelable = false
        dialog?.showSheet()
    }

    /**
     * Returns true when the formatter reports the USA, or otherwise when the identification
     * document field has non-blank text.
     */
    private fun isSuffixValid(binding: KycManualFormBinding): Boolean {
        return kycActivity.moneyFormatter.isUsa
                || !binding.identificationDocument.text.isNullOrBlank()
    }

    private fun resetDialogLayout(b: CustomBottomSheetDialogBinding) {
        // Oculta la cabecera del bottomsheet y ajusta el layout del contenido
        b.handle.visibility = View.GONE
        b.header.visibility = View.GONE
        // With the header gone, the scroll view's top is pinned to the parent's top so the content
        // fills the freed space.
        val layoutParams = b.nestedScrollView.layoutParams
        layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        b.nestedScrollView.layoutParams = layoutParams
    }

    /**
     * Populates the suffix spinner only when the endpoint info supplies a suffix list. Position 0
     * is always the empty-suffix placeholder, followed by the server's entries in order.
     */
    private fun setupSuffixSpinner(binding: KycManualFormBinding) {
        val suffixes = kycActivity.moneyFormatter.getEndPointInfo()?.suffixesForName
        if (suffixes != null) {
            val modifiedList: MutableList<String?> =
                mutableListOf(CydaBexApp.strings.withKey.kyc.steps.personalData.emptySuffix)
            modifiedList.addAll(suffixes)

            val adapter: ArrayAdapter<*> = ArrayAdapter(
                kycActivity,
                android.R.layout.simple_spinner_item,
                modifiedList
            )
            adapter.setDropDownViewResource((android.R.layout.simple_spinner_dropdown_item))
            binding.nameSuffix.setAdapter(adapter)
            // The wrapper becomes visible only on this path. Without a suffix list it keeps
            // whatever visibility the layout gives it.
            binding.nameSuffixWrapper.visibility = View.VISIBLE

            binding.nameSuffix.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    i: Long
                ) {
                    // The view can be null, for example during restoration, and then there is
                    // nothing to recolor.
                    val selectedView = view as? TextView ?: return
                    selectedView.setTextColor(
                        ContextCompat.getColor(
                            kycActivity,
                            if (position == 0) R.color.grey_text else R.color.black
                        )
                    )
                    if (position == 0) {
                        // Only the shown text changes. The adapter item at position 0 is still the
                        // empty-suffix string, so selectedItem still compares equal to it in the
                        // go handler.
                        selectedView.text = CydaBexApp.strings.withKey.kyc.steps.personalData.suffix
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })
        }
    }

    /**
     * Mutates the session's user info in place and then sends it. A null name part keeps the
     * stored value. Input is trimmed, so an all-blank field stores "". The birth date is always
     * rewritten in ISO form. barcodeUsed can only be set to true here, never reset. Without saved
     * session info, the method returns and nothing is sent.
     */
    private fun saveUserInfo(
        firstName: String? = null,
        middleName: String? = null,
        lastName: String? = null,
        suffixName: String? = null,
        dateOfBirth: Date,
        barcodeUsed: Boolean = false
    ) {
        val userInfo = kycActivity.session.allInfoSaved?.userInfo ?: return
        firstName?.trim()?.let { userInfo.nombre = it }
        middleName?.trim()?.let { userInfo.extra.middleName = it }
        lastName?.trim()?.let { userInfo.apellidos = it }
        suffixName?.trim()?.let { userInfo.extra.suffixName = it }
        userInfo.fechaNacimientoString = DateTextUtils.isoDateFormat.format(dateOfBirth)
        if (barcodeUsed) {
            userInfo.extra.barcodeUsed = true
        }
        updateUserInfo(userInfo)
    }

    /**
     * Shared entry for the first save and for the verification dialog's retry. Skip is hidden and
     * the spinner shown until onPostExecute.
     */
    private fun updateUserInfo(userInfo: UserInfo) {
        binding.skip.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        updateTask = UpdateUserInfoTask(userInfo)
        updateTask!!.execute(null)
    }

    inner class UpdateUserInfoTask(val userInfo: UserInfo) :
        LegacyTask<Void?, KycStepPersonalData.SaveResult>() {
        private var errorMessage: String? = null

        /**
         * Sends a copy of the user info, not the session object itself. barcodeReviewed is set
         * only after the server call returns. Each exception type maps to a result;
         * ServiceException and AllInfoException also keep their message for the error dialog.
         */
        override suspend fun doInBackground(param: Void?): KycStepPersonalData.SaveResult {
            return try {
                kycActivity.agendaRepository.changeData2(userInfo.copy())
                kycActivity.requireViewModel().barcodeReviewed = userInfo.extra.barcodeUsed == true
                KycStepPersonalData.SaveResult.OK
            } catch (e: LoginIncorrectException) {
                KycStepPersonalData.SaveResult.LOGIN_INCORRECT
            } catch (e: ApiException2) {
                KycStepPersonalData.SaveResult.HTTP_ERROR
            } catch (e: ServiceException) {
                errorMessage = e.message
                KycStepPersonalData.SaveResult.UNEXPECTED_ERROR
            } catch (e: MessageException) {
                KycStepPersonalData.SaveResult.MAINTENANCE_MODE
            } catch (e: AllInfoException) {
                errorMessage = e.message
                KycStepPersonalData.SaveResult.UNEXPECTED_ERROR
            } catch (e: VerificationRequiredException) {
                // For a verification request, errorMessage holds the seconds-to-retry value as
                // text, when present. onPostExecute parses it back.
                if (e.verificationRestOperation.info?.secondsToRetry != null) {
                    errorMessage = e.verificationRestOperation.info?.secondsToRetry.toString()
                }
                KycStepPersonalData.SaveResult.VERIFICATION_NEEDED
            }
        }

        /**
         * Clears the task and spinner, then gives up with a log line if the session lost its saved
         * info in the meantime. Otherwise it routes on the result.
         */
        override fun onPostExecute(result: KycStepPersonalData.SaveResult?) {
            updateTask = null
            binding.progressBar.visibility = View.GONE
            val allInfoSaved = kycActivity.session.allInfoSaved
            if (allInfoSaved == null) {
                Logger.warn(
                    "KycStepScanBarcode", "allInfoSaved is null"
                )
                return
            }
            when (result) {
                // After a successful save, the phone-verification activity opens unless the saved
                // user info says the phone is already verified. In that case the activity returns
                // to its initial fragment.
                KycStepPersonalData.SaveResult.OK -> {
                    var isPhoneVerified = false
                    val allInfo = kycActivity.session.allInfoSaved
                    if (allInfo?.userInfo?.isTelefonoVerificado == true) {
                        isPhoneVerified = true
                    }
                    if (!isPhoneVerified) {
                        lifecycleScope.launch {
                            kycActivity.startActivity(VerificarTelefonoActivity.createIntent(kycActivity, false))
                        }
                    } else {
                        kycActivity.showInitialFragment()
                    }
                }

                KycStepPersonalData.SaveResult.LOGIN_INCORRECT -> {
                    val toast = ToastUtils.makeToast(
                        kycActivity,
                        CydaBexApp.strings.withKey.global.incorrectLogin,
                        Toast.LENGTH_LONG
                    )
                    toast?.show()
                    kycActivity.logout()
                }
                KycStepPersonalData.SaveResult.UNEXPECTED_ERROR -> {
                    kycActivity.createMessageDialog(errorMessage).show()
                }
                KycStepPersonalData.SaveResult.MAINTENANCE_MODE -> {
                    kycActivity.showMaintenanceIfResumed()
                }
                KycStepPersonalData.SaveResult.VERIFICATION_NEEDED -> {
                    // The countdown is the parsed seconds value, or 0 when none came back. The
                    // dialog's callback reruns the save with the same userInfo on a new task.
                    VerificationSmsDialogBuilder(
                        userInfo,
                        kycActivity.userService,
                        errorMessage?.toLong() ?: 0L,
                        kycActivity.errorEvents,
                        { updateUserInfo(userInfo) }
                    ).createDialog(kycActivity).show()
                }
                else -> {
                    // Covers HTTP_ERROR and a null result, both shown as a connection error.
                    lifecycleScope.launch {
                        ToastUtils.makeToast(kycActivity, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG)?.show()
                    }
                }
            }
        }
    }

    /**
     * Flow for a raw code: stop scanning, parse, then reject underage or expired documents with a
     * banner and resume scanning. Otherwise the confirmation sheet opens when the model is in the
     * scan-barcode step.
     */
    @SuppressLint("SimpleDateFormat")
    fun onBarcodeScanned(code: String) {
        Logger.info("KycStepScanBarcode", "Código reconocido")
        stopScanner()
        try {
            val kycScanBarcodeResult = parseBarcodeService.parseBarcode(code)
            val parsedFields = kycScanBarcodeResult.parsedFields

            if (parsedFields != null) {
                if (isUnderAge(parsedFields.dateOfBirthString)) {
                    // Para evitar que se llame el mensaje varias veces
                    if (messageBanner?.notificationContainer?.childCount == 0) {
                        // The warning is posted only while the banner container is empty, so
                        // repeated reads of the same document don't stack messages. Scanning
                        // resumes either way.
                        handler.post {
                            messageBanner?.showWarning(
                                HtmlCompat.fromHtml(
                                    CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.barcode.toast.userIsUnderAge,
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                ).toString()
                            )
                        }
                    }
                    startScanner()
                    return
                }
                if (isIdCardExpired(parsedFields.licenseExpirationDateString)) {
                    // Para evitar que se llame el mensaje varias veces
                    if (messageBanner?.notificationContainer?.childCount == 0) {
                        handler.post {
                            messageBanner?.showWarning(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.barcode.toast.idCardExpired)
                        }
                    }
                    startScanner()
                    return
                }
                val model = kycActivity.requireViewModel()
                if (model.isScanBarcodeStep()) {
                    showIdCardDialog(parsedFields)
                    // 400 ms after the sheet opens, the scanner chrome is hidden. Unlike the skip
                    // path, skip itself is hidden too, and repeat shows it again.
                    handler.postDelayed({
                        if (_binding != null) {
                            binding.actionBarBackButton.visibility = View.GONE
                            binding.mask.visibility = View.GONE
                            binding.lineFrame.visibility = View.GONE
                            binding.title.visibility = View.GONE
                            binding.iconBarcode.visibility = View.GONE
                            binding.skip.visibility = View.GONE
                        }
                    }, 400)
                }
            }
        } catch (e: ApiException2) {
            Logger.error("KycStepScanBarcode", "Problem parsing kyc barcode", e)
            // The banner is shown once per distinct failing code, but scanning restarts every
            // time.
            if (!scannedCodes.contains(code)) {
                // Evitar que se muestre el mensaje varias veces
                scannedCodes.add(code)
                handler.post { messageBanner?.showCannotRecognize() }
            }
            startScanner()
        }
    }

    /**
     * Only the view's current width and height are stored; the edge coordinates are ignored.
     */
    private fun updatePreviewSize(
        kycStepBarcodeViewModel: KnowYourClientViewModel,
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        kycStepBarcodeViewModel.targetWidth = v.width
        kycStepBarcodeViewModel.targetHeight = v.height
    }

    /**
     * configure runs before every start. Stopping first means each call begins a fresh scan,
     * whether or not one was already running.
     */
    private fun startScanner() {
        barcodeScanner?.configure(hmsGmsUtils)
        barcodeScanner?.stopScanning()
        barcodeScanner?.startScanning()
    }

    /**
     * The ISO birth date parses to midnight and is compared with this moment minus 18 years.
     * Someone born 17 years ago is after that cutoff and counts as underage. Someone whose 18th
     * birthday is today falls on or before the cutoff and passes.
     */
    private fun isUnderAge(dateOfBirthString: String?): Boolean {
        val dateOfBirth = DateTextUtils.isoDateFormat.parse(dateOfBirthString)
        val todayInMinus18Years = Calendar.getInstance()
        todayInMinus18Years.add(Calendar.YEAR, -18)
        return dateOfBirth!!.after(todayInMinus18Years.time)
    }

    /**
     * The expiry date parses to midnight, so a document that expires today already counts as
     * expired once that midnight has passed.
     */
    private fun isIdCardExpired(licenseExpirationDateString: String?): Boolean {
        val dateOfExpiration = DateTextUtils.isoDateFormat.parse(licenseExpirationDateString)
        val today = Date()
        return dateOfExpiration!!.before(today)
    }

    inner class SlideAnimation : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            binding.line.translationY = binding.lineFrame.height * interpolatedTime
        }
    }
}
