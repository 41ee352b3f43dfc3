/*
 * Runs the credit-load request for CvvDialog and reports the outcome through two LiveData flags
 * that the dialog observes. requestCreditLoad hands the network call to the activity's
 * launchInBackground and routes its result to CreditLoadCallback, which sets dismissEvent or
 * errorEvent. On success the callback also returns the amount to the host activity and finishes
 * it.
 */
package app.inject

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.services.http.RestOperationException
import app.services.EndPointConfigService
import com.cydabex.activities.AbstractActivity
import com.cydabex.services.BoletosService
import com.cydabex.services.UserService
import com.cydabex.services.dto.CreditLoad
import com.cydabex.services.dto.ExceededLimitRestOperation
import com.cydabex.services.dto.ExternalPaymentMethodRestOperation
import com.cydabex.utils.rx.RxErrorObserver
import javax.inject.Inject

class CvvViewModel @Inject constructor(
    private val userService: UserService,
    private val boletosService: BoletosService,
    private val endPointConfigService: EndPointConfigService
) : ViewModel() {

    val dismissEvent = MutableLiveData(false)
    val errorEvent = MutableLiveData(false)

    fun requestCreditLoad(
        activity: AbstractActivity,
        paymentMethod: Long,
        amount: Double,
        cvv: String
    ) {
        activity.launchInBackground({
            // The two trailing CreditLoad fields are left null and the CVV is passed as a separate
            // argument. The target URL comes from saved endpoint configuration, and the !! calls
            // throw if that configuration or its credit-card entry is missing.
            val creditLoad = CreditLoad(paymentMethod, amount, null, null)
            userService.loadCreditWithPaymentMethodMX(
                creditLoad,
                boletosService.getAllInfoSaved2()!!.endPoint.credit.creditCard!!.creditNativeUrl,
                cvv
            )

        }, CreditLoadCallback(activity, amount))

    }

    /**
     * Declared inner so it can set the enclosing view model's LiveData.
     */
    inner class CreditLoadCallback(activity: AbstractActivity, private val amount: Double) :
        RxErrorObserver<ExternalPaymentMethodRestOperation>(activity) {

        private val hostActivity = activity
        override fun onError2(e: Throwable) {
            // A REST error with a limit payload shows the limit dialog and closes this one. Any
            // other REST error keeps the dialog open for a retry, and a non-REST error goes to the
            // base handling and then closes the dialog.
            if (e is RestOperationException && e.restOperation is ExceededLimitRestOperation) {
                val exceededLimit =
                    (e.restOperation as ExceededLimitRestOperation?)!!.exceededLimit
                // Without a limit payload, it is treated like any other REST error.
                if (exceededLimit != null) {
                    hostActivity.showExceededLimitDialog(exceededLimit, null)
                    dismissEvent.value = true
                } else {
                    errorEvent.value = true
                }
            } else if (e is RestOperationException) {
                errorEvent.value = true
            } else {
                super.onError2(e)
                dismissEvent.value = true
            }
        }

        override fun onSuccess2(t: ExternalPaymentMethodRestOperation) {
            super.onSuccess2(t)
            dismissEvent.value = true
            // Hand the loaded amount back to the calling activity
            hostActivity.intent.putExtra("SALDO_KEY", amount)
            // The caller of the host activity receives result code 47 with the amount under
            // SALDO_KEY once finish runs.
            hostActivity.setResult(47, hostActivity.intent)
            hostActivity.finish()
        }
    }
}
