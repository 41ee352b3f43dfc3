/*
 * Turns network exceptions into one-shot UI events. manageNetException logs the throwable, then
 * tests its type in a fixed order and posts at most one event to the matching VolatileLiveData
 * field. A screen observes those fields to show a dialog, a redirect prompt, a maintenance notice,
 * a login flow or an SMS verification step. The nested classes are the event payloads.
 */
package com.cydabex.utils.viewModel

import com.cydabex.services.http.HttpException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.http.VerificationRequiredException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.VolatileLiveData

class ViewModelExceptionManagerService {
    val redirectUrl = VolatileLiveData<EventDialogRedirectUrl>()
    val dialog = VolatileLiveData<EventDialog>()
    val toast = VolatileLiveData<EventToastStringRes>()
    val maintenanceDialog = VolatileLiveData<EventShowMaintenanceDialog>()
    val loginException = VolatileLiveData<EventHttpLoginException>()
    val verificationSms = VolatileLiveData<EventVerificationSms>()

    fun manageNetException(
        e: Throwable,
        autoCloseActivity: Boolean = false,
        repeatLambda: (() -> Unit)? = {})
    {
        LoggerService.d("NET_EXCEPTION", e)

        // The first matching type wins, so if one of these exception classes extends another, only
        // the earlier branch runs.
        if (e is RestOperationException) {
            val op = (e).restOperation
            // A URL to show takes precedence over a plain message; with neither, nothing is
            // posted.
            if (op.hasUrlToShow()) {
                redirectUrl.postValue(EventDialogRedirectUrl(op.message, op.url))
            } else if (op.message != null) {
                dialog.postValue(EventDialog(op.message!!, autoCloseActivity))
            }
        } else if (e is CydaBexMaintenanceException) {
            maintenanceDialog.postValue(EventShowMaintenanceDialog())
        } else if (e is HttpLoginException) {
            loginException.postValue(EventHttpLoginException())
        } else if (e is HttpException) {
            // generic HTTP errors produce no event
        } else if (e is VerificationRequiredException) {
            // Passing null for repeatLambda suppresses the event; the default empty lambda still
            // posts it so the screen can retry after verification.
            repeatLambda?.let { verificationSms.postValue(EventVerificationSms(repeatLambda)) }
        } else if(e.message != null){
            dialog.postValue(EventDialog(content = e.message!!))
        }
    }

    abstract class EventToastStringRes

    class EventDialogRedirectUrl(val content: String?, val url: String?)

    class EventDialog(val content: String, val autoCloseActivity: Boolean = false)

    class EventShowMaintenanceDialog

    class EventHttpLoginException

    class EventVerificationSms(val repeatLambda: () -> Unit)
}
