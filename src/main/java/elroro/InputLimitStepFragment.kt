/*
 * Drives a step with four amount fields (a weekly spending limit and daily, weekly and monthly
 * load limits) plus a switch for a period-based exclusion confirmed by an SMS code. Typed amounts
 * pass through limitWatcher into the shared ControlAndElroRoViewModel, and observeViewModel
 * redraws fields, warning colours and the save button from its LiveData. Saving does one of two
 * things. It either sends limits, after a confirm dialog built from the next-attempt answer when
 * one applies, or requests a code through TokenRequestTask, shows a countdown and confirms the
 * code in confirmToken. Each stage writes stepLiveData, which onViewCreated reads back when the
 * view is rebuilt.
 */
package elroro

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.launchInBackground
import com.cydabex.beans.LimitesGastoYCargaSaldo
import com.cydabex.beans.RestOperation
import com.cydabex.beans.TelephoneCountry
import com.cydabex.controlAndElroRo.ElroRoActivity
import com.cydabex.fragments.BaseFragment
import com.cydabex.services.dto.ElroRoRestOperation
import com.cydabex.services.dto.NextAttemptTestElroRoRestOperation
import com.cydabex.userContainerForm.UserContainerActivity
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.EditTextCydaBex
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.LegacyTask
import ae.ControlAndElroRoViewModel
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.DialogConfig
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.elroro.ElroRoService
import app.network.ApiException2
import app.network.RestOperationException
import logging.Logger
import com.cydabex.utils.rx.RxErrorObserver
import org.apache.commons.lang3.StringUtils
import app.binding.ElroRoInputLimitBinding
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.regex.Pattern
import kotlin.math.max

class InputLimitStepFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned in onCreateView by casting the host activity. Every dialog, toolbar, session and
     * repository access below goes through it, so it must be set before onViewCreated runs.
     */
    lateinit var elroRoActivity: ElroRoActivity
    /**
     * Taken from elroRoActivity.selfElroRoViewModel in onViewCreated, so the fragment shares its
     * state with the activity instead of owning it. Any use before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ControlAndElroRoViewModel
    /**
     * Non-null view access. It is valid only between onCreateView and onDestroyView, where
     * _binding is set and later nulled, so any callback running outside that window throws
     * NullPointerException here.
     */
    private val bindingValue get() = _binding!!
    private var _binding: ElroRoInputLimitBinding? = null

    /**
     * Next-attempt date from loadNextAttempt. Until that answer arrives it holds the moment the
     * fragment was created, and confirmLimitChange formats it into the confirmation text.
     */
    private var selectedDate: Date = Date()
    /**
     * Chooses the branch in applyLimitsToFields and follows viewModel.savingLiveData.
     */
    private var initialLoad = true
    /**
     * Mirrors loadingLiveData in observeViewModel. When true the step becomes CANNOTGOBACK, and
     * resetFormState and the periodsCheckedLiveData observer use it to decide whether save may be
     * enabled.
     */
    private var cannotGoBack: Boolean = false
    /**
     * Non-null while a token request is in flight. startPhoneVerification returns early while it
     * is set and onPostExecute clears it, so taps during a request don't start a second one.
     */
    private var tokenTask: TokenRequestTask? = null
    /**
     * Formatted exclusion end date. It is written by setupPeriodOptions, the radio group listener,
     * showVerifyMobileStep, confirmToken and the self-excluded branch of onViewCreated, and read
     * by refreshElroRoInfo and the token request; reading it before any write throws.
     */
    private lateinit var dateExclusion: String
    /**
     * Main-looper handler that runs the delayed hideSaveProgress. onDestroyView removes all its
     * callbacks so none fires after the binding is gone.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Sent with the token request in TokenRequestTask. MONTH1 matches the one-month date that
     * setupPeriodOptions writes into dateExclusion first and the radio button that
     * onElroRoSwitched checks.
     */
    private var selectedPeriod: ElroRoService.ExclusionPeriod =
        ElroRoService.ExclusionPeriod.MONTH1

    /**
     * Country whose telephone code prefixes the stored phone number, picked in onViewCreated. Its
     * countryCode is the region used to parse the number in startPhoneVerification.
     */
    private var selectedCountry: TelephoneCountry? = null
    /**
     * Parsed phone number, set by startPhoneVerification and read in onPostExecute to show the
     * last three digits.
     */
    private var phoneData: PhoneNumber? = null
    /**
     * Days to the next attempt, from loadNextAttempt. A negative value picks the edit banner and
     * the simple confirmation text; the value stays 0 until an answer arrives.
     */
    private var numDays: Int = 0
    /**
     * Sixty-second countdown started on a successful token request. It is cancelled and nulled by
     * setupInitialView and onDestroyView, and nulls itself when it finishes.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Matches the first run of six digits in an SMS body; the pattern is compiled on first use.
     */
    private val tokenPattern: Pattern by lazy {
        Pattern.compile("\\d{6}")
    }

    /**
     * Shared by all four amount fields. On each change it parses the digits, pushes the value to
     * the view model for the field it identifies, rewrites the text with the currency description
     * and a space, and moves the cursor.
     */
    private val limitWatcher: TextWatcher = object: TextWatcher {
        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null) return
            val valorEf = endPointConfigService.getCurrencyDesc()
            // Strips the currency description and all spaces. With a description X, both "X 120"
            // and "120 X" leave "120". The remainder must parse as a Double, and an empty
            // remainder counts as 0.
            val wholePart = s.toString().replace(valorEf, "").replace(" ", "")
            val value = if (wholePart.isNotEmpty()) wholePart.toDouble() else .0

            // The edited field is identified by comparing hash codes of the texts
            val hashCode = s.hashCode()
            // s is the Editable of the field being edited, so its hash is compared with each
            // field's current text hash. A field with no text compares against 0, and if several
            // fields hash alike the first branch listed wins. With no match editText stays null
            // and no value is stored.
            var editText: EditTextCydaBex? = null
            when (hashCode) {
                bindingValue.itemSpendingWeekly.etLimit.text?.hashCode() ?: 0 -> {
                    viewModel.setLimit(
                        ControlAndElroRoViewModel.LimitCase.SPENDINGWEEKLY,
                        value
                    )
                    editText = bindingValue.itemSpendingWeekly.etLimit
                }
                bindingValue.itemBalanceDaily.etLimit.text?.hashCode() ?: 0 -> {
                    viewModel.setLimit(
                        ControlAndElroRoViewModel.LimitCase.LOADDAILY,
                        value
                    )
                    editText = bindingValue.itemBalanceDaily.etLimit
                }
                bindingValue.itemBalanceWeekly.etLimit.text?.hashCode() ?: 0 -> {
                    viewModel.setLimit(
                        ControlAndElroRoViewModel.LimitCase.LOADWEEKLY,
                        value
                    )
                    editText = bindingValue.itemBalanceWeekly.etLimit
                }
                bindingValue.itemBalanceMonthly.etLimit.text?.hashCode() ?: 0 -> {
                    viewModel.setLimit(
                        ControlAndElroRoViewModel.LimitCase.LOADMONTHLY,
                        value
                    )
                    editText = bindingValue.itemBalanceMonthly.etLimit
                }
            }

            // Detached before setText so the rewrite doesn't call onTextChanged again; it is
            // reattached at the end of the method.
            editText?.let { et ->
                et.removeTextChangedListener(this)
                // An emptied field in prefix mode gets just the description and a space back, with
                // the cursor at 2, which is right after them when the description is one character
                // long.
                if (wholePart.isEmpty() && endPointConfigService.isCurrencyPrefix()) {
                    et.setText("$valorEf ")
                    et.setSelection(2)
                }
                if (wholePart.isNotEmpty()) {
                    if (endPointConfigService.isCurrencyPrefix()) {
                        val text = "$valorEf $wholePart"
                        et.setText(text)
                        // Typing at the very start lands before the prefix, so the cursor moves
                        // past the two prefix characters plus what was inserted: start 0 with
                        // count 1 gives 3.
                        if (start == 0) {
                            et.setSelection(start + 2 + count)
                        } else {
                            if (text.length < et.length()) {
                                et.setSelection(start + count)
                            }
                            // Edits reaching the end leave the cursor at the end. Example with
                            // description X: the field "X " gets a 5 at start 2, count 1. The text
                            // becomes "X 5", and 2 + 1 = 3 reaches the length 3, so the cursor
                            // goes to 3.
                            if (start >= et.length() || start + count >= et.length()) {
                                et.setSelection(et.text!!.length)
                            } else {
                                et.setSelection(start + count)
                            }
                        }
                    } else {
                        // Suffix mode writes the number, then a space and the description. An edit
                        // reaching the end puts the cursor one short of the end, so for "12 X"
                        // (length 4) it lands at 3.
                        val text = "$wholePart $valorEf"
                        et.setText(text)
                        if (start >= et.length() || start + count >= et.length()) {
                            et.setSelection(et.text!!.length - 1)
                        } else {
                            et.setSelection(start + count)
                        }
                    }
                }
            }
            // Runs on every change, matched field or not, so the view model's changed-check and
            // the red warning state follow the text as it is typed.
            viewModel.checkLimitsChanged()
            // Re-evaluar colores de error de períodos
            updateLimitColors()
            // Reattached only to the field it was taken from. When no field matched, the watcher
            // was never removed.
            editText?.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Posted so the adjustment runs after the tap has placed the cursor. In prefix mode a cursor
     * at 0 moves to 2; in suffix mode a cursor at the very end moves two back, ahead of the space
     * and description.
     */
    private val clickListener = View.OnClickListener { v ->
        val lastValue = (v as EditTextCydaBex).text!!
        if (lastValue.isNotEmpty()) {
            v.post {
                if (endPointConfigService.isCurrencyPrefix()) {
                    if (v.selectionStart == 0) {
                        v.setSelection(2)
                    }
                } else {
                    if (v.selectionStart == v.length()) {
                        v.setSelection(v.length() - 2)
                    }
                }
            }
        }
    }

    /**
     * Gaining focus disables the save button and keeps the cursor off the currency text, also
     * catching positions one inside it. Losing focus normalises the field and reruns the
     * cross-field placeholder, default and colour logic.
     */
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            setConfirmEnabled(false)
            val lastValue = (v as EditTextCydaBex).text!!
            if (lastValue.isNotEmpty()) {
                v.post {
                    if (endPointConfigService.isCurrencyPrefix()) {
                        if (v.selectionStart == 0 || v.selectionStart == 1) {
                            v.setSelection(2)
                        }
                    } else {
                        if (v.selectionStart == v.length() || v.selectionStart == v.length() - 1) {
                            v.setSelection(v.length() - 2)
                        }
                    }
                }
            }
        } else {
            val valorEf = endPointConfigService.getCurrencyDesc()
            val et = v as EditTextCydaBex
            // Limpiar campo si queda en cero o con solo la moneda
            if (et.text!!.toString() == "0 $valorEf" || et.text!!.toString() == "$valorEf 0" || et.text!!.toString().trim() == valorEf) {
                // The watcher is detached while clearing because, in prefix mode, it would put the
                // description and a space straight back into the empty field. The view model
                // already holds 0 for each of these texts, so skipping the watcher loses nothing.
                et.removeTextChangedListener(limitWatcher)
                et.text!!.clear()
                et.addTextChangedListener(limitWatcher)
            }
            // Order matters. Placeholders raise a longer period first, then refreshLimits lets the
            // view model apply defaults and recheck changes, and updateLimitColors reads the
            // resulting limits last.
            fillPlaceholderLimits()
            refreshLimits()
            updateLimitColors()
        }
    }

    /**
     * Second half of the save-success sequence, run by uiHandler two seconds after the progress
     * bar is shown.
     */
    private fun hideSaveProgress() {
        bindingValue.progressBar.visibility = View.GONE
        bindingValue.btnSaveButton.visibility = View.VISIBLE
    }

    /**
     * For each load period, a positive maximum below the current limit paints the label and field
     * red with the warning background and flags the period in the view model. Otherwise the normal
     * look is restored and the flag cleared. Example: maximum 300 with limit 500 flags the period;
     * maximum 0 never does. limitsLiveData must hold a value or the !! throws.
     */
    private fun updateLimitColors() {
        // Daily
        if (viewModel.limitsLiveData.value?.balanceLoadMaxLimitDaily!! > 0.0 && viewModel.limitsLiveData.value?.balanceLoadMaxLimitDaily!! < viewModel.limitsLiveData.value?.balanceLoadLimitDaily!!) {
            bindingValue.itemBalanceDaily.tvInfoMaxLimits.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            bindingValue.itemBalanceDaily.etLimit.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            bindingValue.itemBalanceDaily.etLimit.setBackgroundResource(R.drawable.edit_text_selector_warning)
            viewModel.setPeriodChecked(ControlAndElroRoViewModel.Period.DAILY, true)
        } else {
            bindingValue.itemBalanceDaily.tvInfoMaxLimits.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyBody))
            bindingValue.itemBalanceDaily.etLimit.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            bindingValue.itemBalanceDaily.etLimit.setBackgroundResource(R.drawable.edit_text_selector)
            viewModel.setPeriodChecked(ControlAndElroRoViewModel.Period.DAILY, false)
        }
        // Weekly
        if (viewModel.limitsLiveData.value?.balanceLoadMaxLimitWeekly!! > 0.0 && viewModel.limitsLiveData.value?.balanceLoadMaxLimitWeekly!! < viewModel.limitsLiveData.value?.balanceLoadLimitWeekly!!) {
            bindingValue.itemBalanceWeekly.tvInfoMaxLimits.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            bindingValue.itemBalanceWeekly.etLimit.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            bindingValue.itemBalanceWeekly.etLimit.setBackgroundResource(R.drawable.edit_text_selector_warning)
            viewModel.setPeriodChecked(ControlAndElroRoViewModel.Period.WEEKLY, true)
        } else {
            bindingValue.itemBalanceWeekly.tvInfoMaxLimits.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyBody))
            bindingValue.itemBalanceWeekly.etLimit.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            bindingValue.itemBalanceWeekly.etLimit.setBackgroundResource(R.drawable.edit_text_selector)
            viewModel.setPeriodChecked(ControlAndElroRoViewModel.Period.WEEKLY, false)
        }
        // Monthly
        if (viewModel.limitsLiveData.value?.balanceLoadMaxLimitMonthly!! > 0.0 && viewModel.limitsLiveData.value?.balanceLoadMaxLimitMonthly!! < viewModel.limitsLiveData.value?.balanceLoadLimitMonthly!!) {
            bindingValue.itemBalanceMonthly.tvInfoMaxLimits.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            bindingValue.itemBalanceMonthly.etLimit.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            bindingValue.itemBalanceMonthly.etLimit.setBackgroundResource(R.drawable.edit_text_selector_warning)
            viewModel.setPeriodChecked(ControlAndElroRoViewModel.Period.MONTHLY, true)
        } else {
            bindingValue.itemBalanceMonthly.tvInfoMaxLimits.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyBody))
            bindingValue.itemBalanceMonthly.etLimit.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            bindingValue.itemBalanceMonthly.etLimit.setBackgroundResource(R.drawable.edit_text_selector)
            viewModel.setPeriodChecked(ControlAndElroRoViewModel.Period.MONTHLY, false)
        }
    }

    /**
     * Empties the three load-limit fields, sets their unlimited hints and hides their maximum
     * labels; the weekly spending field is not touched. Runs when savingLiveData reports true.
     */
    private fun clearLimits() {
        bindingValue.itemBalanceDaily.etLimit.text?.clear()
        bindingValue.itemBalanceWeekly.etLimit.text?.clear()
        bindingValue.itemBalanceMonthly.etLimit.text?.clear()
        bindingValue.itemBalanceDaily.etLimit.setHintComplete(CydaBexApp.S.withKey.elroRo.steps.inputLimit.unlimited)
        bindingValue.itemBalanceWeekly.etLimit.setHintComplete(CydaBexApp.S.withKey.elroRo.steps.inputLimit.unlimited)
        bindingValue.itemBalanceMonthly.etLimit.setHintComplete(CydaBexApp.S.withKey.elroRo.steps.inputLimit.unlimited)
        bindingValue.itemBalanceDaily.tvInfoMaxLimits.visibility = View.GONE
        bindingValue.itemBalanceWeekly.tvInfoMaxLimits.visibility = View.GONE
        bindingValue.itemBalanceMonthly.tvInfoMaxLimits.visibility = View.GONE
    }

    /**
     * The confirm callback only dismisses, keeping the user on the step; the other callback
     * finishes the whole activity.
     */
    private fun showExitConfirmation(title: String, okText: String, cancelText: String) {
        elroRoActivity.createCancelableDialog(
            title, okText, cancelText, true,
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    elroRoActivity.finish()
                }
            }
        ).show()
    }

    /**
     * Writes each stored limit as a whole-number amount, but only when it is above 0. A zero limit
     * leaves the field as it was, and the hint set just before shows as unlimited when the field
     * is empty.
     */
    private fun fillLimits(limites: LimitesGastoYCargaSaldo) {
        bindingValue.itemSpendingWeekly.etLimit.setHintComplete(CydaBexApp.S.withKey.elroRo.steps.inputLimit.unlimited)
        bindingValue.itemBalanceDaily.etLimit.setHintComplete(CydaBexApp.S.withKey.elroRo.steps.inputLimit.unlimited)
        bindingValue.itemBalanceWeekly.etLimit.setHintComplete(CydaBexApp.S.withKey.elroRo.steps.inputLimit.unlimited)
        bindingValue.itemBalanceMonthly.etLimit.setHintComplete(CydaBexApp.S.withKey.elroRo.steps.inputLimit.unlimited)

        if (limites.spendingLimitWeekly > 0) {
            bindingValue.itemSpendingWeekly.etLimit.setText(AmountFormatter.formatWhole(limites.spendingLimitWeekly))
        }
        if (limites.balanceLoadLimitDaily > 0) {
            bindingValue.itemBalanceDaily.etLimit.setText(AmountFormatter.formatWhole(limites.balanceLoadLimitDaily))
        }
        if (limites.balanceLoadLimitWeekly > 0) {
            bindingValue.itemBalanceWeekly.etLimit.setText(AmountFormatter.formatWhole(limites.balanceLoadLimitWeekly))
        }
        if (limites.balanceLoadLimitMonthly > 0) {
            bindingValue.itemBalanceMonthly.etLimit.setText(AmountFormatter.formatWhole(limites.balanceLoadLimitMonthly))
        }
    }

    /**
     * Returns the first six digits found anywhere in the text, or an empty string, which the token
     * field then shows as blank. A longer run, such as seven digits, yields its first six.
     */
    private fun extractSmsToken(sms: String): String {
        var ret = ""
        val m = tokenPattern.matcher(sms)
        if (m.find()) {
            ret = m.group().trim { it <= ' ' }
        } else {
            Logger.debug("SMS_RECEIVER", "Token de verificacion no reconocido en el contenido del sms")
        }
        return ret
    }

    /**
     * Opens the code-entry panel without requesting a new SMS. The countdown stays hidden, and the
     * exclusion date comes from the temporary one stored when an earlier request succeeded. The
     * toolbar back button is hidden while this panel is shown.
     */
    private fun showVerifyMobileStep() {
        bindingValue.paso1Layout.visibility = View.GONE
        bindingValue.paso2Layout.visibility = View.VISIBLE
        viewModel.stepLiveData.value = ControlAndElroRoViewModel.ElroRoStep.VERIFY
        bindingValue.verificacionTelefonoCounter.visibility = View.GONE
        bindingValue.verificacionTelefonoText.text = CydaBexApp.S.withKey.elroRo.steps.inputLimit.infoVerifyMobileHavingCode
        dateExclusion = preferencesService.userElroRoDateTemp
        elroRoActivity.setToolbarTitle(CydaBexApp.S.withKey.elroRo.steps.inputLimit.title2)
        elroRoActivity.binding.actionBar.backButton.visibility = View.GONE
    }

    private fun hideInfoBanners() {
        bindingValue.clDeleteLimitsMaximum.visibility = View.GONE
        bindingValue.containerBanners.visibility = View.GONE
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * The same Calendar is advanced each time, so the offsets add up: one month, then two more for
     * three months, then three more for six. The indefinite option reuses the six-month date. Each
     * date string is kept in its button's tag, and the group listener copies the checked one into
     * dateExclusion together with the matching period.
     */
    private fun setupPeriodOptions() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 1)
        var date = calendar.time
        var dateString = DateTextUtils.dateFormat.format(date)
        dateExclusion = dateString
        bindingValue.rb1Month.text = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.steps.inputLimit.month1, mapOf("date" to dateString))
        bindingValue.rb1Month.tag = dateString

        calendar.add(Calendar.MONTH, 2)
        date = calendar.time
        dateString = DateTextUtils.dateFormat.format(date)
        bindingValue.rb3Months.text = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.steps.inputLimit.months3, mapOf("date" to dateString))
        bindingValue.rb3Months.tag = dateString

        calendar.add(Calendar.MONTH, 3)
        date = calendar.time
        dateString = DateTextUtils.dateFormat.format(date)
        bindingValue.rb6Months.text = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.steps.inputLimit.months6, mapOf("date" to dateString))
        bindingValue.rb6Months.tag = dateString

        bindingValue.rbIndefinitely.text = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.steps.inputLimit.indefinitely, mapOf("date" to dateString))
        bindingValue.tvInfoIndefinitelySelected.text = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.steps.inputLimit.indefinitelyInfo, mapOf("date" to dateString))
        bindingValue.rbIndefinitely.tag = dateString

        // Hides the indefinite note on every change and shows it again only when the indefinite
        // option is the one checked.
        bindingValue.rbGroup.setOnCheckedChangeListener { group, checkedId ->
            setIndefinitelyInfoVisibility(View.GONE)
            when (group.findViewById<View>(checkedId)) {
                bindingValue.rb1Month -> {
                    dateExclusion = bindingValue.rb1Month.tag.toString()
                    selectedPeriod = ElroRoService.ExclusionPeriod.MONTH1
                }
                bindingValue.rb3Months -> {
                    dateExclusion = bindingValue.rb3Months.tag.toString()
                    selectedPeriod = ElroRoService.ExclusionPeriod.MONTHS3
                }
                bindingValue.rb6Months -> {
                    dateExclusion = bindingValue.rb6Months.tag.toString()
                    selectedPeriod = ElroRoService.ExclusionPeriod.MONTHS6
                }
                bindingValue.rbIndefinitely -> {
                    dateExclusion = bindingValue.rbIndefinitely.tag.toString()
                    setIndefinitelyInfoVisibility(View.VISIBLE)
                    selectedPeriod = ElroRoService.ExclusionPeriod.UNDEFINED
                }
            }
        }
    }

    /**
     * Remove-then-add keeps exactly one limitWatcher on each field, even if this runs again on the
     * same views.
     */
    private fun setupInputFields() {
        bindingValue.itemSpendingWeekly.tvInfo.text = CydaBexApp.S.withKey.elroRo.steps.inputLimit.weeklySpendingLimit
        bindingValue.itemBalanceDaily.tvInfo.text = CydaBexApp.S.withKey.elroRo.steps.inputLimit.balanceChargeDaily
        bindingValue.itemBalanceWeekly.tvInfo.text = CydaBexApp.S.withKey.elroRo.steps.inputLimit.balanceChargeWeekly
        bindingValue.itemBalanceMonthly.tvInfo.text = CydaBexApp.S.withKey.elroRo.steps.inputLimit.balanceChargeMonthly

        bindingValue.itemSpendingWeekly.etLimit.removeTextChangedListener(limitWatcher)
        bindingValue.itemSpendingWeekly.etLimit.addTextChangedListener(limitWatcher)
        bindingValue.itemBalanceDaily.etLimit.removeTextChangedListener(limitWatcher)
        bindingValue.itemBalanceDaily.etLimit.addTextChangedListener(limitWatcher)
        bindingValue.itemBalanceWeekly.etLimit.removeTextChangedListener(limitWatcher)
        bindingValue.itemBalanceWeekly.etLimit.addTextChangedListener(limitWatcher)
        bindingValue.itemBalanceMonthly.etLimit.removeTextChangedListener(limitWatcher)
        bindingValue.itemBalanceMonthly.etLimit.addTextChangedListener(limitWatcher)

        bindingValue.itemSpendingWeekly.etLimit.onFocusChangeListener = focusListener
        bindingValue.itemBalanceDaily.etLimit.onFocusChangeListener = focusListener
        bindingValue.itemBalanceWeekly.etLimit.onFocusChangeListener = focusListener
        bindingValue.itemBalanceMonthly.etLimit.onFocusChangeListener = focusListener

        bindingValue.itemSpendingWeekly.etLimit.setOnClickListener(clickListener)
        bindingValue.itemBalanceDaily.etLimit.setOnClickListener(clickListener)
        bindingValue.itemBalanceWeekly.etLimit.setOnClickListener(clickListener)
        bindingValue.itemBalanceMonthly.etLimit.setOnClickListener(clickListener)

        bindingValue.itemBalanceDaily.tvInfoMaxLimits.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_REGULAR)
        bindingValue.itemBalanceWeekly.tvInfoMaxLimits.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_REGULAR)
        bindingValue.itemBalanceMonthly.tvInfoMaxLimits.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_REGULAR)
    }

    /**
     * Registers all view model observers with viewLifecycleOwner, so they stop with the view and
     * are added again on each new view.
     */
    private fun observeViewModel() {
        // While loading, the step is CANNOTGOBACK; otherwise it is NONE. Each emission overwrites
        // whatever step was set before, such as VERIFY.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            cannotGoBack = loading
            viewModel.stepLiveData.value = when (cannotGoBack) {
                true -> ControlAndElroRoViewModel.ElroRoStep.CANNOTGOBACK
                false -> ControlAndElroRoViewModel.ElroRoStep.NONE
            }
        }

        // A null result is ignored. True hides the save row, shows progress for two seconds and
        // clears loading; false sets loading and shows the save button again. Either way the
        // result is cleared in the view model afterwards, and save is enabled only after a false
        // result.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { isSaveOk ->
            isSaveOk?.let { it ->
                setConfirmEnabled(!it)
                if (it) {
                    Logger.debug("ControlAndElroRoStepInputLimit", "vm.saveLimitsOk is true")
                    viewModel.setLoading(false)
                    bindingValue.llBtnSave.visibility = View.GONE
                    bindingValue.progressBar.visibility = View.VISIBLE
                    uiHandler.postDelayed({ hideSaveProgress() }, 2000)
                } else {
                    Logger.debug("ControlAndElroRoStepInputLimit", "vm.saveLimitsOk is false")
                    viewModel.setLoading(true)
                    bindingValue.llBtnSave.visibility = View.GONE
                    bindingValue.btnSaveButton.visibility = View.VISIBLE
                }
                viewModel.clearLimitsResult()
            }
        }

        // Copies the flag into initialLoad, which picks the branch in applyLimitsToFields, and
        // empties the load fields when the flag is true.
        viewModel.savingLiveData.observe(viewLifecycleOwner) { saving ->
            initialLoad = saving
            if (initialLoad) {
                clearLimits()
            }
        }

        // Both limites and the current loading value must be non-null, or the !! throws. Every
        // emission refills fields and placeholders; maxima are applied and the next attempt
        // reloaded only when isSpain is true. The current loading value is then set again.
        viewModel.limitsLiveData.observe(viewLifecycleOwner) { limites ->
            fillLimits(limites!!)
            fillPlaceholderLimits()
            if (endPointConfigService.isSpain()) {
                applyLimitsToFields(limites)
                loadNextAttempt()
            }
            viewModel.setLoading(viewModel.loadingLiveData.value!!)
        }

        // Save is enabled only while cannotGoBack is true, the exclusion switch is off and no
        // period is flagged over its maximum. One red period, or the switch being on, disables it.
        viewModel.periodsCheckedLiveData.observe(viewLifecycleOwner) { periodsState ->
            if (cannotGoBack && !bindingValue.switchExclusion.isOn()) {
                setConfirmEnabled(!(periodsState?.any { it.value == true } ?: false))
            } else {
                setConfirmEnabled(false)
            }
        }
    }

    /**
     * With initialLoad true, a period whose maximum and limit are both 0 shows as unlimited, and
     * any other period shows the larger of its maximum and the legal maximum as label and hint.
     * Otherwise every load period shows that larger maximum, and an empty field is filled with it.
     * Example: maximum 200 and legal maximum 300 show 300.
     */
    private fun applyLimitsToFields(limites: LimitesGastoYCargaSaldo) {
        if (initialLoad) {

            if (limites.balanceLoadMaxLimitDaily == 0.0 && limites.balanceLoadLimitDaily == 0.0) {
                bindingValue.itemBalanceDaily.etLimit.text?.clear()
                bindingValue.itemBalanceDaily.etLimit.setHintComplete(CydaBexApp.S.withKey.elroRo.steps.inputLimit.unlimited)
                bindingValue.itemBalanceDaily.tvInfoMaxLimits.visibility = View.GONE
            } else {
                bindingValue.itemBalanceDaily.tvInfoMaxLimits.visibility = View.VISIBLE
                bindingValue.itemBalanceDaily.tvInfoMaxLimits.text = CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.elroRo.steps.inputLimit.maximum,
                    mapOf("amount" to endPointConfigService.formatCurrencyAmount(
                        max(limites.balanceLoadMaxLimitDaily, limites.balanceLoadMaxLimitDailyByLaw)
                    ))
                )
                bindingValue.itemBalanceDaily.etLimit.hint = endPointConfigService.formatCurrencyAmount(
                    max(limites.balanceLoadMaxLimitDaily, limites.balanceLoadMaxLimitDailyByLaw)
                )

            }
            if (limites.balanceLoadMaxLimitWeekly == 0.0 && limites.balanceLoadLimitWeekly == 0.0) {
                bindingValue.itemBalanceWeekly.etLimit.text?.clear()
                bindingValue.itemBalanceWeekly.etLimit.setHintComplete(CydaBexApp.S.withKey.elroRo.steps.inputLimit.unlimited)
                bindingValue.itemBalanceWeekly.tvInfoMaxLimits.visibility = View.GONE
            } else {
                bindingValue.itemBalanceWeekly.tvInfoMaxLimits.visibility = View.VISIBLE
                bindingValue.itemBalanceWeekly.tvInfoMaxLimits.text = CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.elroRo.steps.inputLimit.maximum,
                    mapOf("amount" to endPointConfigService.formatCurrencyAmount(
                        max(limites.balanceLoadMaxLimitWeekly, limites.balanceLoadMaxLimitWeeklyByLaw)
                    ))
                )
                bindingValue.itemBalanceWeekly.etLimit.hint = endPointConfigService.formatCurrencyAmount(
                    max(limites.balanceLoadMaxLimitWeekly, limites.balanceLoadMaxLimitWeeklyByLaw)
                )
            }
            if (limites.balanceLoadMaxLimitMonthly == 0.0 && limites.balanceLoadLimitMonthly == 0.0) {
                bindingValue.itemBalanceMonthly.etLimit.text?.clear()
                bindingValue.itemBalanceMonthly.etLimit.setHintComplete(CydaBexApp.S.withKey.elroRo.steps.inputLimit.unlimited)
                bindingValue.itemBalanceMonthly.tvInfoMaxLimits.visibility = View.GONE
            } else {
                bindingValue.itemBalanceMonthly.tvInfoMaxLimits.visibility = View.VISIBLE
                bindingValue.itemBalanceMonthly.tvInfoMaxLimits.text = CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.elroRo.steps.inputLimit.maximum,
                    mapOf("amount" to endPointConfigService.formatCurrencyAmount(
                        max(limites.balanceLoadMaxLimitMonthly, limites.balanceLoadMaxLimitMonthlyByLaw)
                    ))
                )
                bindingValue.itemBalanceMonthly.etLimit.hint = endPointConfigService.formatCurrencyAmount(
                    max(limites.balanceLoadMaxLimitMonthly, limites.balanceLoadMaxLimitMonthlyByLaw)
                )
            }
        } else {
            if (bindingValue.itemBalanceDaily.etLimit.text!!.isEmpty()) {
                // The inline comparison picks the same larger value as max() below. Setting the
                // text runs limitWatcher, which passes the value to the view model.
                bindingValue.itemBalanceDaily.etLimit.setText(AmountFormatter.formatWhole(if (limites.balanceLoadMaxLimitDaily > limites.balanceLoadMaxLimitDailyByLaw) limites.balanceLoadMaxLimitDaily else limites.balanceLoadMaxLimitDailyByLaw))
            }
            bindingValue.itemBalanceDaily.etLimit.hint = endPointConfigService.formatCurrencyAmount(
                max(limites.balanceLoadMaxLimitDaily, limites.balanceLoadMaxLimitDailyByLaw)
            )
            bindingValue.itemBalanceDaily.tvInfoMaxLimits.visibility = View.VISIBLE
            bindingValue.itemBalanceDaily.tvInfoMaxLimits.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.elroRo.steps.inputLimit.maximum,
                mapOf("amount" to endPointConfigService.formatCurrencyAmount(
                    max(limites.balanceLoadMaxLimitDaily, limites.balanceLoadMaxLimitDailyByLaw)
                ))
            )
            if (bindingValue.itemBalanceWeekly.etLimit.text!!.isEmpty()) {
                bindingValue.itemBalanceWeekly.etLimit.setText(AmountFormatter.formatWhole(if (limites.balanceLoadMaxLimitWeekly > limites.balanceLoadMaxLimitWeeklyByLaw) limites.balanceLoadMaxLimitWeekly else limites.balanceLoadMaxLimitWeeklyByLaw))
            }
            bindingValue.itemBalanceWeekly.etLimit.hint = endPointConfigService.formatCurrencyAmount(
                max(limites.balanceLoadMaxLimitWeekly, limites.balanceLoadMaxLimitWeeklyByLaw)
            )
            bindingValue.itemBalanceWeekly.tvInfoMaxLimits.visibility = View.VISIBLE
            bindingValue.itemBalanceWeekly.tvInfoMaxLimits.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.elroRo.steps.inputLimit.maximum,
                mapOf("amount" to endPointConfigService.formatCurrencyAmount(
                    max(limites.balanceLoadMaxLimitWeekly, limites.balanceLoadMaxLimitWeeklyByLaw)
                ))
            )
            if (bindingValue.itemBalanceMonthly.etLimit.text!!.isEmpty()) {
                bindingValue.itemBalanceMonthly.etLimit.setText(AmountFormatter.formatWhole(if (limites.balanceLoadMaxLimitMonthly > limites.balanceLoadMaxLimitMonthlyByLaw) limites.balanceLoadMaxLimitMonthly else limites.balanceLoadMaxLimitMonthlyByLaw))
            }
            bindingValue.itemBalanceMonthly.etLimit.hint = endPointConfigService.formatCurrencyAmount(
                max(limites.balanceLoadMaxLimitMonthly, limites.balanceLoadMaxLimitMonthlyByLaw)
            )
            bindingValue.itemBalanceMonthly.tvInfoMaxLimits.visibility = View.VISIBLE
            bindingValue.itemBalanceMonthly.tvInfoMaxLimits.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.elroRo.steps.inputLimit.maximum,
                mapOf("amount" to endPointConfigService.formatCurrencyAmount(
                    max(limites.balanceLoadMaxLimitMonthly, limites.balanceLoadMaxLimitMonthlyByLaw)
                ))
            )
        }
        updateLimitColors()
    }

    // A longer period never holds a lower load limit than the shorter one
    private fun fillPlaceholderLimits() {
        // Weekly below daily raises the weekly field to the daily value, and monthly below weekly
        // raises monthly to weekly. A limit of 0 is left as is, so an unlimited period is never
        // raised. Example: daily 100 and weekly 50 set the weekly field to 100. Setting the text
        // runs limitWatcher, which stores the new value.
        if (viewModel.limitsLiveData.value?.balanceLoadLimitWeekly!! < viewModel.limitsLiveData.value?.balanceLoadLimitDaily!!) {
            if (viewModel.limitsLiveData.value?.balanceLoadLimitWeekly!! > 0) {
                bindingValue.itemBalanceWeekly.etLimit.setText(AmountFormatter.formatWhole(viewModel.limitsLiveData.value?.balanceLoadLimitDaily!!))
            }
        }
        if (viewModel.limitsLiveData.value?.balanceLoadLimitMonthly!! < viewModel.limitsLiveData.value?.balanceLoadLimitWeekly!!) {
            if (viewModel.limitsLiveData.value?.balanceLoadLimitMonthly!! > 0) {
                bindingValue.itemBalanceMonthly.etLimit.setText(AmountFormatter.formatWhole(viewModel.limitsLiveData.value?.balanceLoadLimitWeekly!!))
            }
        }
    }

    /**
     * Sends only when the save button is enabled. Otherwise it puts the button back in place of
     * the save row that finishOrReset just showed.
     */
    private fun saveLimits() {
        if (bindingValue.btnSaveButton.isEnabled) {
            viewModel.sendLimits()
        } else {
            bindingValue.llBtnSave.visibility = View.GONE
            bindingValue.btnSaveButton.visibility = View.VISIBLE
        }
    }

    /**
     * The view model first applies its defaults, then recomputes whether anything changed.
     */
    private fun refreshLimits() {
        with(bindingValue) {
            viewModel.applyDefaultLimits()
            viewModel.checkLimitsChanged()
        }
    }

    /**
     * Returns the step to its start: limit panel shown, code panel and exclusion info hidden,
     * token cleared, switch off, form unlocked, countdown stopped and the toolbar back button
     * wired to the first screen. Also runs when the code dialog is cancelled.
     */
    fun setupInitialView() {
        Logger.info("ControlAndElroRoStepInputLimit", "Go to initView StepInputLimitFragment")
        bindingValue.paso1Layout.visibility = View.VISIBLE
        bindingValue.paso2Layout.visibility = View.GONE
        bindingValue.infoExclusionLayout.visibility = View.GONE
        bindingValue.token.text?.clear()
        bindingValue.switchExclusion.setOn(false)
        bindingValue.llBtnSave.visibility = View.GONE
        bindingValue.btnSaveButton.visibility = View.VISIBLE
        resetFormState()
        countdownTimer?.cancel()
        countdownTimer = null
        elroRoActivity.setToolbarTitle(CydaBexApp.S.withKey.elroRo.steps.inputLimit.title)
        elroRoActivity.binding.actionBar.backButton.visibility = View.VISIBLE
        elroRoActivity.binding.actionBar.backButton.setOnClickListener(this::onBackToStart)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.info("ControlAndElroRoStepInputLimit", "onCreateView")
        // The cast throws if the host activity is not a ElroRoActivity.
        elroRoActivity = activity as ElroRoActivity
        _binding = ElroRoInputLimitBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    /**
     * Cleanup runs before _binding is nulled, so no timer tick, posted save callback or token
     * result is left to touch the freed views. An unfinished token task is cancelled.
     */
    override fun onDestroyView() {
        Logger.info("ControlAndElroRoStepInputLimit", "onDestroyView")
        super.onDestroyView()
        countdownTimer?.cancel()
        countdownTimer = null
        uiHandler.removeCallbacksAndMessages(null)
        tokenTask?.let { task -> if (!task.isFinished()) task.cancel() }
        _binding = null
    }

    /**
     * Reloads the next-attempt banner on every resume and rewires touch handling over the whole
     * view tree.
     */
    override fun onResume() {
        super.onResume()
        loadNextAttempt()
        attachTouchListeners(bindingValue.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.info("ControlAndElroRoStepInputLimit", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from the activity, so state such as stepLiveData survives this
        // fragment's view being rebuilt.
        viewModel = elroRoActivity.selfElroRoViewModel
        // Título inicial
        elroRoActivity.setToolbarTitle(CydaBexApp.S.withKey.elroRo.steps.inputLimit.title)
        elroRoActivity.binding.actionBar.backButton.visibility = View.VISIBLE
        elroRoActivity.binding.actionBar.backButton.setOnClickListener(this::onBackToStart)
        observeViewModel()
        // A self-excluded user sees only the exclusion info with the stored date; none of the
        // inputs, listeners or buttons below are set up.
        if (elroRoActivity.isSelfExcluded()) {
            dateExclusion = preferencesService.userElroRoDate
            refreshElroRoInfo()
        } else {
            setupInputFields()
            setupPeriodOptions()
            bindingValue.switchExclusion.setOnSwitchStateChangeListener { checked ->
                onElroRoSwitched(bindingValue, checked)
            }
            // The info button is shown only when the session's endpoint carries an info URL.
            if (elroRoActivity.session.allInfoSaved?.endPoint?.elroRoUrlInfo != null) {
                bindingValue.btnMoreInfo.setOnClickListener { goToInfoFragmentClick() }
            } else {
                bindingValue.btnMoreInfo.visibility = View.GONE
            }

            bindingValue.checkReceiveSms.setOnCheckedChangeListener { compoundButton, isChecked ->
                onAcceptCheckChanged(bindingValue, compoundButton, isChecked)
            }

            bindingValue.btnSaveButton.setOnClickListener { v -> onSaveClick(bindingValue, v) }
            // Among countries whose telephone code prefixes the stored number (with the plus sign
            // removed), the one with the highest code wins. Example: a number beginning 34 matches
            // codes 3 and 34, and 34 is chosen. With no phone or no match, the country from
            // jugadaService is used.
            val countries = TelephoneCountry.getCountriesOrderedByName()
            if (StringUtils.isNotEmpty(elroRoActivity.session.allInfoSaved?.userInfo?.telefono)) {
                for (country in countries) {
                    val phone = elroRoActivity.session.allInfoSaved?.userInfo?.telefono!!.replace("+", "")
                    if (phone.startsWith(country.telephoneCode.toString())) {
                        if (selectedCountry == null || country.telephoneCode > selectedCountry!!.telephoneCode) {
                            selectedCountry = country
                        }
                    }
                }
            }
            if (selectedCountry == null) {
                elroRoActivity.jugadaService.country.let {
                    selectedCountry = TelephoneCountry(it.code, it.phonePrefix)
                }
            }
            bindingValue.verificarButton.setOnClickListener { v -> onConfirmSaveClick(v) }
            bindingValue.clHaveCodeExclusion.setOnClickListener { v -> onAlreadyHaveCodeClick(v) }
            // The verify button is enabled as soon as any text is present; the six-digit format is
            // not checked here.
            bindingValue.token.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    bindingValue.verificarButton.isEnabled = !s.isNullOrEmpty()
                }
            })
            // The four period buttons use this fragment as their listener for the bold/medium
            // typeface switch. This is in addition to the group listener set in
            // setupPeriodOptions.
            bindingValue.rb1Month.setOnCheckedChangeListener(this)
            bindingValue.rb3Months.setOnCheckedChangeListener(this)
            bindingValue.rb6Months.setOnCheckedChangeListener(this)
            bindingValue.rbIndefinitely.setOnCheckedChangeListener(this)
            // Restores the screen from the step saved in the view model when the view is rebuilt.
            // CANNOTGOBACK asks before leaving, unless the load limit is over the legal one, in
            // which case the activity finishes. VERIFY and returns from the test or info screen
            // keep loading on. Any step without a branch, null included, resets to the initial
            // view.
            when (viewModel.stepLiveData.value) {
                ControlAndElroRoViewModel.ElroRoStep.NONE -> {}
                ControlAndElroRoViewModel.ElroRoStep.CANNOTGOBACK -> {
                    if (!viewModel.isLoadLimitOverLaw()) {
                        showExitConfirmation(CydaBexApp.S.withKey.elroRo.steps.inputLimit.titleDialogSaveChangesBackPressed, CydaBexApp.S.withKey.elroRo.steps.inputLimit.okTextDialogSaveChangesBackPressed, CydaBexApp.S.withKey.elroRo.steps.inputLimit.cancelTextDialogSaveChangesBackPressed)
                    } else {
                        elroRoActivity.finish()
                    }
                }
                ControlAndElroRoViewModel.ElroRoStep.NOT_SAVE_SELF_EXCLUSION -> {
                    showExitConfirmation(CydaBexApp.S.withKey.elroRo.steps.inputLimit.titleDialogSaveChangesBackPressed, CydaBexApp.S.withKey.elroRo.steps.inputLimit.okTextDialogSaveChangesBackPressed, CydaBexApp.S.withKey.elroRo.steps.inputLimit.cancelTextDialogSaveChangesBackPressed)
                }
                ControlAndElroRoViewModel.ElroRoStep.BACK_FROM_SELF_EXCLUSION_TEST_OR_INFO_SCREEN -> {
                    if (viewModel.loadingLiveData.value == true) {
                        viewModel.setLoading(true)
                    }
                }
                ControlAndElroRoViewModel.ElroRoStep.VERIFY -> {
                    if (viewModel.loadingLiveData.value == true) {
                        viewModel.setLoading(true)
                    }
                }
                else -> setupInitialView()
            }
        }

        // Any SMS message picked up by the activity's retriever is reduced to its six-digit code
        // and written into the token field; a null message yields an empty field. Outside the
        // self-excluded case, a found code enables the verify button.
        elroRoActivity.smsRetriever.smsLiveData.observe(viewLifecycleOwner) { message: String? ->
            bindingValue.token.setText(extractSmsToken(message ?: ""))
        }
    }

    /**
     * Locks the four amount fields and switches the button to send SMS. The button stays disabled
     * until the SMS check box is ticked. Records NOT_SAVE_SELF_EXCLUSION, which onViewCreated
     * answers with the exit confirmation.
     */
    private fun showPhoneVerificationState() {
        bindingValue.checkSendSMSLayout.visibility = View.VISIBLE
        bindingValue.btnSaveButton.text = CydaBexApp.S.withKey.elroRo.steps.inputLimit.buttonSendSMS
        setConfirmEnabled(false)
        bindingValue.llCharge.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_background_translucent))
        bindingValue.itemSpendingWeekly.etLimit.isEnabled = false
        bindingValue.itemBalanceDaily.etLimit.isEnabled = false
        bindingValue.itemBalanceWeekly.etLimit.isEnabled = false
        bindingValue.itemBalanceMonthly.etLimit.isEnabled = false
        viewModel.stepLiveData.value = ControlAndElroRoViewModel.ElroRoStep.NOT_SAVE_SELF_EXCLUSION
    }

    private fun scrollToBottom(binding: ElroRoInputLimitBinding) {
        binding.scrollView.fullScroll(View.FOCUS_DOWN) // Desplazar al final
    }

    private fun goToInfoFragmentClick() {
        elroRoActivity.goToInfoFragment(false)
    }

    /**
     * Ticking the box enables save and unticking disables it. Any tick, or an untick while the
     * switch is on, records NOT_SAVE_SELF_EXCLUSION; in the remaining case no step is written.
     */
    private fun onAcceptCheckChanged(binding: ElroRoInputLimitBinding, compoundButton: CompoundButton?, isChecked: Boolean) {
        setConfirmEnabled(isChecked)
        when {
            ((binding.switchExclusion.isOn()) && isChecked.not()) -> viewModel.stepLiveData.value = ControlAndElroRoViewModel.ElroRoStep.NOT_SAVE_SELF_EXCLUSION
            isChecked -> viewModel.stepLiveData.value = ControlAndElroRoViewModel.ElroRoStep.NOT_SAVE_SELF_EXCLUSION
            cannotGoBack -> ControlAndElroRoViewModel.ElroRoStep.NONE
            else -> ControlAndElroRoViewModel.ElroRoStep.NONE
        }
    }

    // Método requerido por CompoundButton.OnCheckedChangeListener
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Actualizar el estado visual según si está seleccionado o no
        buttonView?.typeface = if (isChecked) {
            Typeface.DEFAULT_BOLD
        } else {
            (fontsUtils.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_MEDIUM))
        }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {}

    /**
     * A certificate date error blocks saving with a dialog. With the switch on, saving means
     * requesting an exclusion code. Otherwise isSpain decides between the confirmation path
     * through confirmLimitChange and saving straight away.
     */
    private fun onSaveClick(binding: ElroRoInputLimitBinding, view: View) {
        if (viewModel.isCertificateError) {
            val elroRo = CydaBexApp.S.withKey.elroRo
            elroRoActivity.createOkDialog(elroRo.steps.inputLimit.certificateDateError, elroRo.dialogLimit.okButton, null, true,  null).show()
            return
        }
        if (binding.switchExclusion.isOn())
        {
            startPhoneVerification()
        } else {
            if (endPointConfigService.isSpain()) {
                confirmLimitChange(false)
            } else {
                finishOrReset(false)
            }
        }
    }

    private fun onConfirmSaveClick(v: View) {
        confirmToken(bindingValue.token.text.toString())
    }

    /**
     * Lets a user who already received a code skip the request and go straight to code entry,
     * behind the same certificate check as saving.
     */
    private fun onAlreadyHaveCodeClick(v: View) {
        if (viewModel.isCertificateError) {
            val elroRo = CydaBexApp.S.withKey.elroRo
            elroRoActivity.createOkDialog(elroRo.steps.inputLimit.certificateDateError, elroRo.dialogLimit.okButton, null, true,  null).show()
            return
        }
        showVerifyMobileStep()
    }

    /**
     * The stored phone is parsed with the selected country's code as region. A valid number starts
     * the token request, and an invalid one shows a dialog leading to the user data tab. A parse
     * failure is only logged, so nothing visible happens.
     */
    private fun startPhoneVerification() {
        if (tokenTask != null) return
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            phoneData = phoneUtil.parse(elroRoActivity.session.allInfoSaved?.userInfo?.telefono, selectedCountry?.countryCode)
            if (phoneUtil.isValidNumber(phoneData))
            {
                startTokenRequest()
            } else {
                Logger.debug("ControlAndElroRoStepInputLimit", "Phone number is not valid")
                showInvalidPhoneDialog()
            }
        } catch (ex: NumberParseException) {
            Logger.error("ControlAndElroRoStepInputLimit", ex)
        }
    }

    private fun showInvalidPhoneDialog() {
        abstractActivity.dialogFactory.createVerificationMailOrPhoneDialog(
            {
                openUserTabFromDialog()
            }, CydaBexApp.S.withKey.userProfile.userData.formUserData.requiredData.inputPhone.validation.invalid
        ).show()
    }

    private fun openUserTabFromDialog() {
        startActivity(UserContainerActivity.createTabIntent(context, UserContainerActivity.Tab.TAB_USUARIO))
    }

    /**
     * The SMS receiver and consent are started before the request, so a reply that arrives quickly
     * is still picked up and fed into the token field.
     */
    private fun startTokenRequest() {
        elroRoActivity.smsRetriever.registerReceiver2(elroRoActivity, "ControlAndElroRoStepInputLimit")
        elroRoActivity.smsRetriever.startSmsConsent(elroRoActivity)
        tokenTask = TokenRequestTask().also { it.execute(null) }
    }

    private fun onBackToStart( view: View ) {
        elroRoActivity.showInitialFragment()
    }

    /**
     * Turning the switch on preselects one month and requires both mail and phone to be verified.
     * Otherwise a dialog names what is missing and the switch is set back off. Turning it off
     * unlocks the form via resetFormState.
     */
    private fun onElroRoSwitched(binding: ElroRoInputLimitBinding, checked: Boolean) {
        if (checked) {
            binding.rb1Month.isChecked = true
            if ((abstractActivity.session.allInfoSaved!!.userInfo!!.isMailVerificado && abstractActivity.session.allInfoSaved!!.userInfo!!.isTelefonoVerificado)){
                showPhoneVerificationState()
                // Posted so the scroll runs after the newly shown SMS box has been laid out.
                binding.scrollView.post { scrollToBottom(binding) }
            } else {
                var dialogMsg = ""
                // Both unverified gives the combined message, then mail alone; the phone message
                // covers only the phone being unverified.
                dialogMsg = if (!abstractActivity.session.allInfoSaved!!.userInfo!!.isMailVerificado && !abstractActivity.session.allInfoSaved!!.userInfo!!.isTelefonoVerificado) {
                    CydaBexApp.S.withKey.elroRo.dialogVerificationMailOrPhone.titleMailAndPhoneNotVerify
                } else if (!abstractActivity.session.allInfoSaved!!.userInfo!!.isMailVerificado) {
                    CydaBexApp.S.withKey.elroRo.dialogVerificationMailOrPhone.titleMailNotVerify
                } else {
                    CydaBexApp.S.withKey.elroRo.dialogVerificationMailOrPhone.titlePhoneNotVerify
                }
                abstractActivity.dialogFactory.createVerificationMailOrPhoneDialog({
                    openUserTab()
                }, dialogMsg).show()
                binding.switchExclusion.updateState(false, true)
            }
        } else {
            resetFormState()
        }
    }

    private fun openUserTab() {
        startActivity(UserContainerActivity.createTabIntent(context, UserContainerActivity.Tab.TAB_USUARIO))
    }

    /**
     * Shows the save row in place of the button and settles placeholders; when isSpain is true it
     * also settles defaults and colours. Only then does saveLimits decide whether to send. The
     * flag finishes the activity right after the send is started.
     */
    private fun finishOrReset(createdElroRo: Boolean) {
        hideKeyboard()
        bindingValue.llBtnSave.visibility = View.VISIBLE
        bindingValue.btnSaveButton.visibility = View.GONE
        fillPlaceholderLimits()
        if (endPointConfigService.isSpain()) {
            refreshLimits()
            updateLimitColors()
        }
        saveLimits()
        if (createdElroRo) elroRoActivity.finish()
    }

    /**
     * Undoes showPhoneVerificationState: unlocks the fields, hides the SMS box, restores the
     * button label and recomputes the step from cannotGoBack. Save ends up enabled exactly when
     * cannotGoBack is true.
     */
    private fun resetFormState() {
        bindingValue.checkSendSMSLayout.visibility = View.GONE
        bindingValue.btnSaveButton.text = CydaBexApp.S.withKey.elroRo.steps.inputLimit.buttonSaveChanges
        bindingValue.llCharge.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        bindingValue.checkReceiveSms.isChecked = false
        bindingValue.itemSpendingWeekly.etLimit.isEnabled = true
        bindingValue.itemBalanceDaily.etLimit.isEnabled = true
        bindingValue.itemBalanceWeekly.etLimit.isEnabled = true
        bindingValue.itemBalanceMonthly.etLimit.isEnabled = true
        viewModel.stepLiveData.value = when (cannotGoBack) {
            true -> ControlAndElroRoViewModel.ElroRoStep.CANNOTGOBACK
            false -> ControlAndElroRoViewModel.ElroRoStep.NONE
        }
        setConfirmEnabled(cannotGoBack)
    }

    /**
     * Switches the counter font, then shows the exclusion info that replaces both step panels.
     */
    private fun showElroRoDone() {
        bindingValue.verificacionTelefonoCounter.typeface = elroRoActivity.fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
        refreshElroRoInfo()
    }

    /**
     * Opens the test screen unless a certificate date error is flagged, in which case only the
     * error dialog appears.
     */
    private fun onEditBannerClick(view: View) {
        if (viewModel.isCertificateError) {
            val elroRo = CydaBexApp.S.withKey.elroRo
            elroRoActivity.createOkDialog(elroRo.steps.inputLimit.certificateDateError, elroRo.dialogLimit.okButton, null, true,  null).show()
            return
        }
        elroRoActivity.goToTestFragment()
    }

    /**
     * The edit banner and the max-limits banner are shown one at a time; each hides the other.
     */
    private fun showEditBanner() {
        bindingValue.clDeleteLimitsMaximum.visibility = View.VISIBLE
        bindingValue.clDeleteLimitsMaximum.setOnClickListener(this::onEditBannerClick)
        bindingValue.containerBanners.visibility = View.GONE
    }

    private fun showMaxLimitsBanner(numDays: Int) {
        bindingValue.clDeleteLimitsMaximum.visibility = View.GONE
        bindingValue.containerBanners.visibility = View.VISIBLE
        bindingValue.tvInfoNextAttempt.text = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.steps.inputLimit.infoBannerMaxLimits, mapOf("numDays" to numDays.toString()))
    }

    /**
     * Built with setCancelable(false), so back or an outside tap can't close it. completion is the
     * work to run once the user accepts.
     */
    private fun showEditConfirmDialog(message: String, completion: () -> Unit) {
        val acceptButton = CydaBexApp.S.withKey.global.acceptButton
        val cancelButton = CydaBexApp.S.withKey.global.cancelButton
        val title = CydaBexApp.S.withKey.elroRo.confirmEditMaxLimits.title
        val config = DialogConfig.create(abstractActivity, title, message, acceptButton, cancelButton, 0)
        config.setHideCancelButton(false)
        config.setDismissCallback(object : DialogCallback {
            override fun onAction(dialog: Dialog) {
                completion()
            }
        })
        config.setOkCallback(object : ConfirmCallback {
            // Mended: accept did nothing, and the completion hung on the dismiss button, which this
            // dialog never shows (it has no dismiss text): a confirmed change was never saved.
            override fun ok(dialog: Dialog) { dialog.dismiss(); completion() }
            override fun showProgressOnClick() = false
        })
        val dialog = CustomDialog.build(config, abstractActivity, elroRoActivity.fontManager, true)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * On confirm, the token is sent. On success, the exclusion the answer carries is stored (its
     * type, date and flag), and the temporary date stored when the SMS was requested becomes the
     * exclusion date. Cancelling returns to the initial view.
     */
    private fun confirmToken(token: String) {
        val inputLimit = CydaBexApp.S.withKey.elroRo.steps.inputLimit
        elroRoActivity.createCancelableDialog(
            inputLimit.infoDialog, inputLimit.okTextDialogSaveChanges, inputLimit.cancelTextDialogSaveChanges, true,
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    dialog.dismiss()
                    val activity = elroRoActivity
                    // The success callback stores the exclusion and then switches to the info view
                    // via showElroRoDone. Only success is overridden, so errors take
                    // RxErrorObserver's own handling.
                    val callback = object : RxErrorObserver<ElroRoRestOperation?>(activity) {
                        override fun onSuccess2(result: ElroRoRestOperation?) {
                            result?.autocontrol?.let { viewModel.updateInfoExclusion(it) }
                            dateExclusion = preferencesService.userElroRoDateTemp
                            showElroRoDone()
                        }
                    }
                    viewModel.fetchElroRo(elroRoActivity, token, callback)
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    dialog.dismiss()
                    setupInitialView()
                }
            }
        ).show()
    }

    /**
     * Chooses the confirmation text. A negative numDays gives the simple text. Otherwise a load
     * limit over the legal one, then one over the maximum or having no maximum, gives a text
     * carrying the next-attempt date. If none applies, the text stays empty and the save runs with
     * no dialog.
     */
    private fun confirmLimitChange(createdElroRo: Boolean) {
        var range = ""
        when {
            numDays < 0 -> range = CydaBexApp.S.withKey.elroRo.confirmEditMaxLimits.body.simple
            viewModel.isLoadLimitOverLaw() -> range = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.confirmEditMaxLimits.body.aboveMaxSetByUser, mapOf("date" to DateTextUtils.dateFormat.format(selectedDate)))
            viewModel.isLoadLimitOverMax() || viewModel.hasNoMaxLimits() -> range = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.confirmEditMaxLimits.body.aboveMaxSetByLaw, mapOf("date" to DateTextUtils.dateFormat.format(selectedDate)))
        }
        confirmOrRun(range) { finishOrReset(createdElroRo) }
    }

    /**
     * An empty message means no confirmation is needed, so completion runs at once.
     */
    private fun confirmOrRun(message: String, completion: () -> Unit) {
        if (message.isNotEmpty()) {
            showEditConfirmDialog(message) { completion() }
        } else {
            completion()
        }
    }

    /**
     * Hides both step panels and shows the exclusion info. The stored period type decides the
     * text: the UNDEFINED value gives the wording without a date, and any other value includes
     * dateExclusion, which must already be set.
     */
    private fun refreshElroRoInfo() {
        bindingValue.paso1Layout.visibility = View.GONE
        bindingValue.paso2Layout.visibility = View.GONE
        val periodId = preferencesService.userElroRoType
        val elroRoText: String
        if (periodId.equals(ElroRoService.ExclusionPeriod.UNDEFINED.value)) {
            elroRoText = CydaBexApp.S.withKey.elroRo.steps.inputLimit.infoExclusionWithoutDate
        } else {
            elroRoText = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.elroRo.steps.inputLimit.infoExclusionWithDate,
                Collections.singletonMap("date", dateExclusion)
            )
        }
        bindingValue.exclusionView.bindInfo(elroRoText, CydaBexApp.S.withKey.elroRo.steps.inputLimit.infoExclusion)
        bindingValue.infoExclusionLayout.visibility = View.VISIBLE
        viewModel.stepLiveData.value = ControlAndElroRoViewModel.ElroRoStep.SELF_EXCLUSION_DONE
    }

    /**
     * Walks the whole view tree. Touching anything other than an EditTextCydaBex hides the
     * keyboard and clears focus in it; clearing focus on a container that holds the focused field
     * makes that field lose focus and run focusListener's losing branch. Touching an amount field
     * asks for the keyboard. Each listener returns false, so the touch still reaches the view's
     * normal handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListeners(view: View) {
        if (view !is EditTextCydaBex) {
            view.setOnTouchListener { _, _ -> hideKeyboard(); view.clearFocus(); false }
        } else {
            view.setOnTouchListener { v, _ -> showKeyboard(v as EditTextCydaBex); false }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                attachTouchListeners(view.getChildAt(i))
            }
        }
    }

    private fun showKeyboard(view: EditTextCydaBex) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        bindingValue.btnSaveButton.isEnabled = enabled
    }

    private fun setIndefinitelyInfoVisibility(visibility: Int) {
        bindingValue.tvInfoIndefinitelySelected.visibility = visibility
    }

    private fun loadNextAttempt() {
        // Bound to this step: a step left before the answer (the test opened from its banner) drops it.
        launchInBackground(
            { elroRoActivity.configRepository.getNextAttemptTest() },
            object : RxErrorObserver<NextAttemptTestElroRoRestOperation>(abstractActivity) {
                // A missing date falls back to now. Negative days mean a new attempt is already
                // possible, shown by the edit banner; zero or more shows the count. Errors hide
                // both banners.
                override fun onSuccess2(result: NextAttemptTestElroRoRestOperation) {
                    selectedDate = result.nextAttemptDate ?: Date()
                    numDays = result.daysToNextAttempt
                    if (numDays < 0) {
                        showEditBanner()
                    } else {
                        showMaxLimitsBanner(numDays)
                    }
                }

                override fun onError2(e: Throwable) {
                    hideInfoBanners()
                }
            }
        )
    }

    /**
     * Requests an exclusion code for selectedPeriod off the main thread and handles the answer on
     * it. A RestOperationException yields the operation it carries, so server errors reach the
     * ERROR branch; an ApiException2 yields an empty RestOperation.
     */
    inner class TokenRequestTask : LegacyTask<Void, RestOperation>() {
        override suspend fun doInBackground(param: Void?): RestOperation? {
            return try {
                elroRoActivity.configRepository.getElroRoToken(selectedPeriod.value)
            } catch (e: RestOperationException) {
                e.restOperation
            } catch (e: ApiException2) {
                RestOperation()
            }
        }

        override fun onPostExecute(restOperation: RestOperation?) {
            Logger.info("ControlAndElroRoStepInputLimit", "PostExecute get token for elroro")
            // Cleared first, so a new request is possible whatever the status.
            tokenTask = null
            when (restOperation?.status) {
                "OK" -> {
                    bindingValue.paso1Layout.visibility = View.GONE
                    bindingValue.paso2Layout.visibility = View.VISIBLE
                    bindingValue.verificacionTelefonoCounter.visibility = View.VISIBLE
                    // The chosen date is kept as temporary until a code is confirmed; confirmToken
                    // and showVerifyMobileStep read it back.
                    preferencesService.setUserElroRoDateTemp(dateExclusion)
                    viewModel.stepLiveData.value = ControlAndElroRoViewModel.ElroRoStep.VERIFY
                    // Only the last three digits of the national number are shown: 612345678
                    // becomes ******678.
                    val nationalNumber = phoneData?.nationalNumber.toString()
                    val phoneTail = nationalNumber.substring(phoneData?.nationalNumber.toString().length - 3)
                    bindingValue.verificacionTelefonoText.text = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.steps.inputLimit.infoVerifyMobile, mapOf("phone" to "******" + phoneTail))
                    // Counts down sixty seconds in one-second ticks shown as minutes and seconds:
                    // 60000 ms left shows 01:00 and 59000 shows 00:59. On finish the counter is
                    // hidden.
                    countdownTimer = object : CountDownTimer(60000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            val seconds = (millisUntilFinished / 1000).toInt()
                            bindingValue.verificacionTelefonoCounter.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
                        }
                        override fun onFinish() {
                            countdownTimer = null
                            bindingValue.verificacionTelefonoCounter.visibility = View.GONE
                        }
                    }
                    countdownTimer?.start()
                    elroRoActivity.setToolbarTitle(CydaBexApp.S.withKey.elroRo.steps.inputLimit.title2)
                    elroRoActivity.binding.actionBar.backButton.visibility = View.GONE
                }
                "ERROR" -> {
                    bindingValue.llBtnSave.visibility = View.GONE
                    bindingValue.btnSaveButton.visibility = View.VISIBLE
                    // The temporary date is cleared and the save button restored before the server
                    // message is shown. Any other status, null included, changes nothing on
                    // screen.
                    preferencesService.setUserElroRoDateTemp("")
                    val callback = object : ConfirmCallback {
                        override fun ok(dialog: Dialog) {
                            dialog.dismiss()
                        }

                        override fun showProgressOnClick(): Boolean {
                            return false
                        }
                    }
                    elroRoActivity.createErrorDialog(restOperation!!.message, callback, true, null).show()
                }
                else -> { /* no-op */ }
            }
        }
    }

}
