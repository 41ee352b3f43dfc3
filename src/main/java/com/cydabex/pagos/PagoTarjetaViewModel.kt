/*
 * Connects a card-payment screen to two services. The query string returned by the PSP goes to
 * BoletosService through the activity's launchInBackground, which reports to the caller's
 * observer. A credit amount is recorded with AnalyticsService on the IO dispatcher.
 */
package com.cydabex.pagos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.RestOperation
import com.cydabex.services.BoletosService
import com.cydabex.services.analytics.AnalyticsService
import com.cydabex.utils.rx.CRCydaBexObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PagoTarjetaViewModel(
    val boletosService: BoletosService,
    val analyticsService: AnalyticsService
) : ViewModel() {

    fun getPspResponse(
        activity: AbstractActivity,
        observer: CRCydaBexObserver<RestOperation>,
        queryStringFromPsp: String
    ) {
        // The observer is passed in by the caller, so handling of the RestOperation result and of
        // errors stays with the screen.
        activity.launchInBackground({
            boletosService.getPspResponse2(queryStringFromPsp)
        }, observer)
    }

    fun sendCreditAnalytics(context: AbstractActivity, valor: Double) {
        // viewModelScope cancels the tracking job when the ViewModel is cleared, and withContext
        // keeps the analytics call off the main thread.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                analyticsService.trackCredit(context, valor)
            }
        }
    }
}
