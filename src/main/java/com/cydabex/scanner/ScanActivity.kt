package com.cydabex.scanner

import android.app.Dialog
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.Decimo
import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.Sorteo
import com.cydabex.utils.rx.RxErrorObserver
import dialogs2.ConfirmCallback
import dialogs2.DialogCallback

class ScanActivity : AbstractActivity() {

    internal class SorteoLoader(private val activity: ScanActivity, private val decimo: Decimo) : () -> Sorteo? {
        override fun invoke(): Sorteo? {
            return activity.ticketService.getSorteo(decimo)
        }
    }

    class DismissOnlyListener internal constructor() : DialogCallback {
        override fun onAction(dialog: Dialog) {
            dialog.dismiss()
        }
    }

    /**
     * While the boleto loads, the dialog stays open and BoletoResultSubscriber dismisses it on
     * success or error. It is dismissed here only when info is null or no task comes back.
     */
    class JugadaConfirmListener internal constructor(private val info: JugadaInfo?, private val activity: ScanActivity) :
        ConfirmCallback {
        override fun ok(dialog: Dialog) {
            var task: Any? = null
            if (info != null) {
                task = activity.launchInBackground(
                    BoletoLoader(
                        activity, info
                    ),
                    BoletoResultSubscriber(
                        activity, dialog
                    )
                )
            }
            if (task == null) {
                dialog.dismiss()
            }
        }

        override fun showProgressOnClick(): Boolean {
            return true
        }
    }

    /**
     * Only the last id in boletoIds is fetched. An empty list makes last() throw, and so does a
     * null boletosService.
     */
    internal class BoletoLoader(private val activity: ScanActivity, private val info: JugadaInfo) : () -> Boleto {
        override fun invoke(): Boleto {
            return activity.boletosService!!.getBoletoFromServer2(info.boletoIds.last())
        }
    }

    class BoletoResultSubscriber internal constructor(private val activity: ScanActivity, private val dialog: Dialog) :
        RxErrorObserver<Boleto?>(activity) {
        /**
         * A null boleto leaves the screen as it is and only closes the dialog.
         */
        override fun onSuccess(boleto: Boleto?) {
            if (boleto != null) {
                activity.showBoleto(boleto)
                activity.setPaused(true)
            }
            dialog.dismiss()
        }

        override fun onError(e: Throwable) {
            // The dialog is closed before the base class handles the error.
            dialog.dismiss()
            super.onError(e)
        }
    }
}
