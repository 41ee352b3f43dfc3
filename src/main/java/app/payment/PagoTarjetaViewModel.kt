/*
 * Holds the card-payment screen's background work. It passes the query string returned by the
 * payment provider to TicketService, and it records the attempted credit amount with the analytics
 * service.
 */
package app.payment

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.services.TicketService
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.RestOperation
import com.cydabex.utils.rx.RxErrorObserver
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PagoTarjetaViewModel @Inject constructor(
    val boletosService: TicketService,
    val analyticsService: AnalyticsService,
) : ViewModel() {

    fun loadPspResponse(
        activity: AbstractActivity,
        observer: RxErrorObserver<RestOperation>,
        queryStringFromPsp: String
    ) {
        // The activity's launchInBackground runs the lookup and reports the RestOperation or the
        // error through the observer.
        activity.launchInBackground({
            boletosService.getPspResponse(queryStringFromPsp)

        }, observer)
    }

    fun sendCreditAnalytics(context: AbstractActivity, attemptedAmount: Double) {
        // Runs in viewModelScope, so tracking is cancelled if the ViewModel is cleared first. The
        // IO dispatcher keeps the call off the main thread.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                analyticsService.trackCredit(context, attemptedAmount)
            }
        }
    }

}
