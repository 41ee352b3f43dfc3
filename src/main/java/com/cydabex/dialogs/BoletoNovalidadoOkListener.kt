/*
 * On OK, closes the dialog if showing and stamps the voucher send time on the activity, which must
 * be a MainActivity or the cast throws ClassCastException. With exactly one boleto, it then builds
 * a RepetirBoletoAdapter for it and starts the repeat.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.MainActivity
import com.cydabex.beans.Boleto
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.BoletoFragment
import com.cydabex.listadapters.boletoactions.RepetirBoletoAdapter
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel

class BoletoNovalidadoOkListener(
    private val activity: AbstractActivity,
    private val boletos: List<Boleto>,
    private val factory: AlertDialogsFactory,
    private val model: GameDescModifiersViewModel
) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        (activity as MainActivity).setVoucherSendDatetime()
        // An empty or multi-boleto list stops after the send time is stamped, and no repeat
        // starts.
        if (boletos.size == 1) {
            val adapter = RepetirBoletoAdapter(
                activity.boletosService,
                factory.fontsUtils,
                boletos.first(),
                activity,
                "from_plus",
                activity.analyticsService,
                BoletoFragment(),
                model
            )
            // The adapter is handed to the activity before startRepeat is called.
            activity.setRepetirAdapter(adapter)
            adapter.startRepeat()
        }
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
