/*
 * Runs a timed wait for a phone payment to be confirmed. onCreateView first reads nativeAppInfo
 * through setupViews and starts a countdown of secondsToWait. It then posts statusRunnable to poll
 * every secondsToQueryMovimientoStatus seconds. The poll, the end of the countdown and the
 * "payment done" button all call checkStatusMovement. An ok response finishes the activity with
 * result 47 and the balance. Otherwise the flags decide between the rejected view, finishing with
 * result 63, or waiting for the next poll. onDestroy releases the binding, the timer and the
 * handler callbacks.
 */
package com.cydabex.phonePayment.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.cydabex.CydaBexApp
import com.cydabex.activities.launchInBackground
import com.cydabex.beans.RestOperation
import com.cydabex.beans.TypePhonePaymentLoad
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.databinding.ZalvaTixPhonePaymentFragmentBinding
import com.cydabex.phonePayment.PhonePaymentActivity
import com.cydabex.services.ServiceException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.rx.CRCydaBexObserver
import java.util.concurrent.TimeUnit

class ZalvaTixPhonePaymentFragment : AbstractFragment() {
    /**
     * Set to null in onDestroy. After that, getBinding throws, so the timer and view callbacks
     * check isAdded before touching it.
     */
    private var binding: ZalvaTixPhonePaymentFragmentBinding? = null
    private var countDownTimer: CountDownTimer? = null
    private lateinit var activity2: PhonePaymentActivity
    private var nativeAppInfo: TypePhonePaymentLoad.NativeAppInfo? = null
    /**
     * Returned to the caller under SALDO_KEY on success. setupViews reassigns it from
     * activity2.amount, and that runs after any restore in onCreateView.
     */
    private var saldo: Double? = null
    private val handler = Handler()
    private var showErrorDialog = true

    /**
     * Reschedules itself after each check, so polling stops only through removeCallbacks. With an
     * interval of 5, the next run comes 5000 ms later. A null interval means it runs once.
     */
    private val statusRunnable = object : Runnable {
        override fun run() {
            checkStatusMovement()
            nativeAppInfo?.secondsToQueryMovimientoStatus?.let {
                handler.postDelayed(this, it * 1000)
            }
        }
    }

    /**
     * With neither flag, a non-ok response changes nothing and the periodic poll simply continues.
     * finishWithRejected shows the rejected view. finishWithAwaiting ends the activity with result
     * 63.
     */
    private fun checkStatusMovement(
        finishWithRejected: Boolean = false,
        finishWithAwaiting: Boolean = false
    ) {
        launchInBackground({
            // Needs nativeAppInfo and its movimientoId to be set by setupViews; the !! throws
            // otherwise.
            activity2.userService.getStatusMovement2(nativeAppInfo?.movimientoId!!)
        },
            object : CRCydaBexObserver<RestOperation>(activity2) {
                override fun onNext(value: RestOperation?) {
                    // A null response skips this block and reaches updateRejectedView below. The
                    // return keeps the non-null case from also reaching it.
                    value?.let { restOperation ->
                        if (restOperation.isOk) {
                            handler.removeCallbacks(statusRunnable)
                            activity2.intent.putExtra("SALDO_KEY", saldo)
                            // Payment confirmed: hand the balance back to the caller
                            activity2.setResult(47, activity2.intent)
                            activity2.finish()
                        } else {
                            if (finishWithRejected) {
                                updateRejectedView()
                            } else if (finishWithAwaiting) {
                                // Waiting time is over without confirmation: report the cancellation
                                activity2.setResult(
                                    63,
                                    Intent().putExtra(
                                        "MESSAGE",
                                        CydaBexApp.k.withKey.payments.phone.operationCancelled
                                    )
                                )
                                activity2.finish()
                            }
                        }
                        return
                    }
                    updateRejectedView()
                }

                // Any error stops polling and shows the rejected view before deciding whether to
                // show a dialog.
                override fun onError(ex: Throwable) {
                    handler.removeCallbacks(statusRunnable)
                    updateRejectedView()
                    // Only a ServiceException whose message is "ERROR" gets the dialog; every
                    // other error goes to the base observer.
                    if (ex is ServiceException && ex.message == "ERROR") {
                        if (showErrorDialog) {
                            with(CydaBexApp.k.withKey) {
                                activity2.createCustomDialogWithButton(
                                    payments.phone.operationCancelled,
                                    global.gotIt,
                                    object : ICustomDialogOkListener {
                                        override fun ok(dialog: Dialog) {
                                            dialog.dismiss()
                                        }

                                        override fun showProgressOnClick(): Boolean {
                                            return false
                                        }
                                    },
                                    true,
                                    object : ICustomDialogCancelListener {
                                        override fun onCancel(dialog: Dialog) {
                                            dialog.dismiss()
                                        }
                                    }
                                ).apply {
                                    // Closing the dialog by either button or by cancelling
                                    // dismisses it, and that dismissal finishes the activity.
                                    setOnDismissListener {
                                        activity2.finish()
                                    }
                                }.show()
                                // Keeps later failing checks, such as the one from the timer's
                                // end, from opening a second dialog.
                                showErrorDialog = false
                            }
                        }
                    } else {
                        super.onError(ex)
                    }
                }
            })
    }

    private val getBinding: ZalvaTixPhonePaymentFragmentBinding
        get() = binding!!

    private fun setupViews() {
        val binding = getBinding
        // Must run before the timer is built, because secondsToWait and the poll interval come
        // from this object.
        nativeAppInfo = activity2.typePhonePaymentLoad!!.nativeAppInfo

        CydaBexApp.k.withKey.payments.phone.zalvaTix.let { strings ->
            binding.paymentText.text = CydaBexApp.k.withPlaceholders(
                strings.paymentAmount,
                mapOf(Pair("amountWithCurrency", endPointConfigService.formatCurrency(activity2.amount!!, 2)))
            )

            binding.tryAgainText.text = HtmlCompat.fromHtml(
                strings.tryAgainPaymentQuestion,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        binding.titleText.typeface = fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
        binding.titleTimeText.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)
        binding.timeText.typeface = fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
        binding.paymentDoneText.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_BOLD)

        // Cancels any earlier timer so two countdowns never write to timeText at once.
        countDownTimer?.cancel()
        countDownTimer = null
        saldo = activity2.amount
        countDownTimer = object :
            CountDownTimer(nativeAppInfo?.secondsToWait!! * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isAdded)
                    return
                // Formats as minutes and leftover seconds. For example, 125000 ms gives 2 minutes
                // and 125 - 120 = 5 seconds, shown as "02:05". Minutes are not capped at 59.
                val hms = String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )

                getBinding.timeText.text = hms
            }

            override fun onFinish() {
                if (!isAdded)
                    return
                // Set explicitly because the last onTick may not land on zero. The final check
                // then ends the activity if the payment is still unconfirmed.
                getBinding.timeText.text = "00:00"
                checkStatusMovement(finishWithAwaiting = true)
            }
        }

        countDownTimer?.start()
        // Tapping "try again" just closes the activity without setting a result here.
        binding.tryAgainText.setOnClickListener {
            activity2.finish()
        }
        // The progress bar stays until a response arrives. A non-ok, null or failed response
        // brings the info layout back through updateRejectedView.
        binding.paymentDoneText.setOnClickListener {
            binding.infoLayout.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            checkStatusMovement(finishWithRejected = true)
        }
    }

    private fun updateRejectedView() {

        // Responses can arrive after the fragment is detached, when binding may already be null.
        if (!isAdded)
            return

        val binding = getBinding

        with(CydaBexApp.k.withKey.payments.phone.zalvaTix) {
            binding.tryAgainText.text =
                HtmlCompat.fromHtml(
                    tryAgainPaymentRejected, HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            binding.paymentDoneText.text =
                if (endPointConfigService.isSpain) {
                    paymentAlreadyDoneRepeat
                } else {
                    paymentAlreadyDone
                }
            binding.infoLayout.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.g("ZalvaTixPhonePaymentFragment", "onCreateView")
        binding = ZalvaTixPhonePaymentFragmentBinding.inflate(inflater, container, false)
        // The cast throws if the host activity is not a PhonePaymentActivity.
        activity2 = abstractActivity as PhonePaymentActivity

        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }

        setupViews()

        // The first poll waits one full interval instead of running immediately.
        nativeAppInfo?.secondsToQueryMovimientoStatus?.let {
            handler.postDelayed(statusRunnable, it * 1000)
        }

        return binding?.root;
    }

    override fun onDestroy() {
        // Cleared here rather than in onDestroyView, so it outlives the view until the fragment
        // itself is destroyed.
        binding = null
        countDownTimer?.cancel()
        countDownTimer = null
        handler.removeCallbacks(statusRunnable)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored when saldo is null.
        saldo?.let { outState.putDouble("SALDO_KEY", it) }
    }

    override fun onReadArguments(savedInstance: Bundle?) {
        LoggerService.g("ZalvaTixPhonePaymentFragment", "restoreFragment")
        // Falls back to 0.0 when the key is missing, and gives null when the bundle itself is
        // null.
        saldo = savedInstance?.getDouble("SALDO_KEY", 0.0)
    }
}
