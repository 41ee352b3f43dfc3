/*
 * Runs the credit-load request for a saved card and CVV, and reports the outcome to the dialog
 * through two LiveData flags. It builds a CreditLoad, reads the credit URL from the saved endpoint
 * configuration and calls the user service via the activity's background launcher. The observer
 * then either closes the dialog, finishes the activity with a result, or flags a REST error the
 * user can retry.
 */
package com.cydabex.fragments.requestcvv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.activities.AbstractActivity
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.UserService
import com.cydabex.services.dto.CreditLoad
import com.cydabex.services.dto.ExceededLimitRestOperation
import com.cydabex.services.dto.ExternalPaymentMethodRestOperation
import com.cydabex.services.http.RestOperationException
import com.cydabex.utils.rx.CRCydaBexObserver

class RequestCVVPCIViewModel(
    private val userService: UserService,
    private val boletosService: BoletosService,
    private val endPointConfigService: EndPointConfigService
) : ViewModel() {

    /**
     * Both flags start false, and the dialog reacts only to true.
     */
    val dismissEvent = MutableLiveData(false)
    val processing = MutableLiveData(false)

    fun loadCreditWithUserPaymentMethodAndCVVMX(activity: AbstractActivity, paymentMethodId: Long, amount: Double, cvv: String) {
        activity.launchInBackground(
            {
                // Only the method id and amount are filled; the other two constructor arguments
                // are null.
                val creditLoad = CreditLoad(paymentMethodId, amount, null, null)
                val urlMx = boletosService.getAllInfoSaved2()!!.endPoint.credit.creditCard!!.creditNativeUrl
                userService.loadCreditWithPaymentMethodMX(creditLoad, urlMx, cvv)
            }, object : CRCydaBexObserver<ExternalPaymentMethodRestOperation>(activity) {
                override fun onError(throwable: Throwable) {
                    if (throwable is RestOperationException) {
                        val operation = throwable.restOperation
                        // This check runs before the generic branch below. An exceeded limit
                        // without details is treated like any other REST failure.
                        if (operation is ExceededLimitRestOperation) {
                            val excludedCredit = operation.exceededLimit

                            if (excludedCredit != null) {
                                activity.showExceededLimitDialog(excludedCredit, null)
                                dismissEvent.value = true
                                return
                            }
                        }
                    }

                    // Any REST failure left after the check above keeps the dialog open. Any other
                    // throwable goes to the base handler and then closes the dialog.
                    if (throwable is RestOperationException) {
                        processing.value = true
                    } else {
                        super.onError(throwable)
                        dismissEvent.value = true
                    }
                }

                override fun onNext(t: ExternalPaymentMethodRestOperation) {
                    super.onNext(t)
                    dismissEvent.value = true
                    // The amount goes onto the activity's own intent, which is then returned as
                    // the result data.
                    activity.getIntent().putExtra("SALDO_KEY", amount)
                    // Result code telling the caller that the credit was loaded
                    activity.setResult(47, activity.getIntent())
                    activity.finish()
                }
            }
        )
    }
}
