/*
 * Drives a phone-payment waiting screen: it shows the amount, counts down a server-given wait and
 * polls the movement status until payment is confirmed or time runs out. onCreateView inflates the
 * binding, sets up the views and timer, then schedules statusPoller, which calls
 * fetchOperationStatus and reschedules itself on the shared handler. fetchOperationStatus runs the
 * request in the background and, depending on its flags, finishes the activity with a result,
 * shows the rejected layout or leaves the screen unchanged. The countdown's end and the
 * paymentAlreadyDone button reuse that request with different flags, and onDestroy cancels pending
 * polls and the timer.
 */
package app.zalvatix

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.binding.ZalvaTixPhoneBinding
import com.cydabex.services.ServiceException
import com.cydabex.CydaBexApp
import com.cydabex.beans.RestOperation
import com.cydabex.beans.TypePhonePaymentLoad
import com.cydabex.fragments.BaseFragment
import com.cydabex.syteza.SytezaActivity
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.rx.RxErrorObserver
import logging.Logger
import java.util.concurrent.TimeUnit

class ZalvaTixPhonePaymentFragment : BaseFragment() {

    /**
     * Non-null from onCreateView until onDestroy; requireBinding throws outside that window.
     */
    private var binding: ZalvaTixPhoneBinding? = null

    private lateinit var activity: SytezaActivity
    /**
     * Filled in setupViews from the activity's payment load; supplies the movement id, poll
     * interval and wait time, both in seconds.
     */
    private var nativeAppInfo: TypePhonePaymentLoad.NativeAppInfo? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Amount handed back in the SALDO_KEY extra on success.
     */
    private var saldo: Double? = null
    private val handler = Handler()
    private var errorDialogEnabled = true

    // Re-queries the operation status at the interval given by the server
    private val statusPoller = object : Runnable {
        override fun run() {
            fetchOperationStatus()
            // A null interval ends polling after this fetch; an interval of 5 schedules the next
            // run 5000 ms later.
            nativeAppInfo?.secondsToQueryMovimientoStatus?.let {
                handler.postDelayed(this, it * 1000)
            }
        }
    }

    /**
     * With neither flag set, a non-ok result changes nothing, so routine polling reacts only to
     * success or null.
     */
    private fun fetchOperationStatus(handleFailureFlag: Boolean = false, showCancelledFlag: Boolean = false) {
        // The movement id is force-unwrapped, so setupViews must have filled nativeAppInfo first.
        activity.launchInBackground(
            { activity.userService.getStatusMovement(nativeAppInfo?.movimientoId!!) },
            object : RxErrorObserver<RestOperation?>(activity) {
                override fun onSuccess2(movement: RestOperation?) {
                    when {
                        // A null response counts as a rejection whatever the flags.
                        movement == null -> showRejectedState()
                        movement.isOk -> {
                            handler.removeCallbacks(statusPoller)
                            // Success returns the amount on the activity's own intent with result
                            // code 47.
                            activity.intent.putExtra("SALDO_KEY", saldo)
                            activity.setResult(47, activity.intent)
                            activity.finish()
                        }
                        handleFailureFlag -> showRejectedState()
                        // Reached only from countdown expiry: finishes with result code 63 and a
                        // cancellation message.
                        showCancelledFlag -> {
                            activity.setResult(
                                63,
                                Intent().putExtra(
                                    "MESSAGE",
                                    CydaBexApp.strings.withKey.payments.phone.operationCancelled
                                )
                            )
                            activity.finish()
                        }
                    }
                }

                override fun onError2(e: Throwable) {
                    // Every error stops polling and shows the rejected layout before deciding on a
                    // dialog.
                    handler.removeCallbacks(statusPoller)
                    showRejectedState()
                    // Only a ServiceException with message exactly ERROR gets the cancellation
                    // dialog; other errors use the observer's default handling.
                    if (e is ServiceException && "ERROR" == e.message) {
                        // The cancellation dialog is only shown once
                        if (errorDialogEnabled) {
                            val strings = CydaBexApp.strings.withKey
                            val dialog = activity.createFullDialog(
                                strings.payments.phone.operationCancelled,
                                strings.global.gotIt,
                                DismissDialogAction(),
                                true,
                                DismissDialogCallback()
                            )
                            // Dismissing the dialog in any way also finishes the activity.
                            dialog.setOnDismissListener { activity.finish() }
                            dialog.show()
                            errorDialogEnabled = false
                        }
                    } else {
                        super.onError2(e)
                    }
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.debug(LOGTAG, "onCreateView")
        binding = ZalvaTixPhoneBinding.inflate(inflater, container, false)
        // Must be set before setupViews and fetchOperationStatus, which both use it.
        activity = tuActivity as SytezaActivity
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }

        setupViews()

        // The first poll runs after one full interval, not immediately.
        nativeAppInfo?.secondsToQueryMovimientoStatus?.let {
            handler.postDelayed(statusPoller, it * 1000)
        }

        return binding?.root
    }

    private fun setupViews() {
        val b = requireBinding()
        // paymentLoad is force-unwrapped, so the activity must have loaded it before this view is
        // created.
        nativeAppInfo = activity.paymentLoad!!.nativeAppInfo
        b.payment.text = CydaBexApp.strings.withPlaceholders(
            CydaBexApp.strings.withKey.payments.phone.zalvaTix.paymentAmount,
            mapOf("amountWithCurrency" to endPointConfigService.formatCurrencyAmount(activity.amount!!, 2))
        )
        b.tryAgain.text = HtmlCompat.fromHtml(CydaBexApp.strings.withKey.payments.phone.zalvaTix.tryAgainPaymentQuestion, HtmlCompat.FROM_HTML_MODE_LEGACY)
        b.title.typeface = fontManager.getTypeface(FontsUtils.FontFile.LATO_BLACK)
        b.titleTime.typeface = fontManager.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_MEDIUM)
        b.time.typeface = fontManager.getTypeface(FontsUtils.FontFile.LATO_BLACK)
        b.paymentAlreadyDone.typeface = fontManager.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_BOLD)

        // Cancels any earlier timer so two countdowns never write the same view.
        countDownTimer?.cancel()
        countDownTimer = null
        saldo = activity.amount

        countDownTimer = object : CountDownTimer(nativeAppInfo!!.secondsToWait!! * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks arriving after detachment are dropped.
                if (!isAdded) return
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                // Seconds are the remainder after whole minutes: 125000 ms gives 2 minutes and 125
                // - 120 = 5 seconds, shown as 02:05.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                requireBinding().time.text = String.format("%02d:%02d", minutes, seconds)
            }

            override fun onFinish() {
                if (isAdded) {
                    requireBinding().time.text = "00:00"
                    // Expiry makes one final check; success still finishes normally, otherwise the
                    // activity finishes as cancelled.
                    fetchOperationStatus(showCancelledFlag = true)
                }
            }
        }.apply { start() }

        // The tryAgain view closes the activity, while paymentAlreadyDone re-checks the status.
        b.tryAgain.setOnClickListener { closeActivity(it) }
        b.paymentAlreadyDone.setOnClickListener { retryPayment(b, it) }
    }

    private fun closeActivity(view: View) {
        activity.finish()
    }

    /**
     * Shows progress in place of the info until the check answers; every outcome except success
     * restores the layout through showRejectedState.
     */
    private fun retryPayment(b: ZalvaTixPhoneBinding, view: View) {
        b.layoutInfo.visibility = View.GONE
        b.progress.visibility = View.VISIBLE
        fetchOperationStatus(handleFailureFlag = true)
    }

    private fun showRejectedState() {
        // Can run from late network callbacks, so it does nothing once the fragment is detached.
        if (!isAdded) return
        val b = requireBinding()
        b.tryAgain.text = HtmlCompat.fromHtml(
            CydaBexApp.strings.withKey.payments.phone.zalvaTix.tryAgainPaymentRejected,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        b.paymentAlreadyDone.text =
            if (endPointConfigService.isSpain())
                CydaBexApp.strings.withKey.payments.phone.zalvaTix.paymentAlreadyDoneRepeat
            else
                CydaBexApp.strings.withKey.payments.phone.zalvaTix.paymentAlreadyDone
        b.layoutInfo.visibility = View.VISIBLE
        b.progress.visibility = View.GONE
    }

    private fun requireBinding(): ZalvaTixPhoneBinding = binding!!

    /**
     * A request already in flight can still answer later, which is why the view paths check
     * isAdded.
     */
    override fun onDestroy() {
        binding = null
        handler.removeCallbacks(statusPoller)
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when non-null.
        saldo?.let { outState.putDouble("SALDO_KEY", it) }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
        Logger.debug(LOGTAG, "restoreFragment")
        // A missing key yields 0.0; a null bundle leaves saldo null.
        saldo = bundle?.getDouble("SALDO_KEY", 0.0)
    }

    companion object {
        private const val LOGTAG = "ZalvaTixPhonePaymentFragment"
    }
}
