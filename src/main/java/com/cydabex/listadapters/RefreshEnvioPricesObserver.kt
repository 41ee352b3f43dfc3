/*
 * Handles the outcome of a shipping price refresh for the boletos adapter, and both outcomes call
 * setLoading(true) and redraw the list. On success it tells the activity the prices were loaded,
 * and under ENVIO it reloads the administraciones when showEnvioInfo is off and none are held. On
 * failure it passes the error to the base observer except for a special-zone error under RECOGIDA,
 * and it shows a toast unless the error is special-zone.
 */
package com.cydabex.listadapters

import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.beans.Administracion
import com.cydabex.loteriaEspanya.CarritoEnvioActivity
import com.cydabex.loteriaEspanya.CarritoEnvioActivity.TypeEnvio
import com.cydabex.loteriaEspanya.viewModel.EnviosViewModel
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.rx.CRCydaBexObserver

class RefreshEnvioPricesObserver(
    private val adapter: BoletosEnvioAdapter,
    activity: CarritoEnvioActivity?
) : CRCydaBexObserver<List<Administracion>>(activity) {

    override fun onError(e: Throwable) {
        if (!EnviosViewModel.isSpecialZoneError(e) ||
            adapter.typeEnvio != TypeEnvio.RECOGIDA
        ) {
            super.onError(e)
        }
        adapter.setLoading(true)
        adapter.notifyDataSetChanged()

        if (!EnviosViewModel.isSpecialZoneError(e)) {
            ToastCustomUtils.makeToast(
                adapter.context,
                CydaBexApp.strings.withKey.localDeliveryInfo.deliveryPrizeError,
                Toast.LENGTH_LONG
            )?.show()
        }
        // The loader sets showEnvioInfo to true when it catches an error, so under ENVIO a failed
        // price load empties the administraciones.
        if (adapter.showEnvioInfo && adapter.typeEnvio == TypeEnvio.ENVIO) {
            adapter.adminsWithBoletos.clear()
        }
    }

    override fun onSuccess(value: List<Administracion>) {
        adapter.setLoading(true)
        adapter.notifyDataSetChanged()

        adapter.activity.onEnvioPricesLoaded()
        if (!adapter.showEnvioInfo &&
            adapter.adminsWithBoletos.isEmpty() &&
            adapter.typeEnvio == TypeEnvio.ENVIO
        ) {
            adapter.loadAdministracionesConBoletos()
        }
    }
}
