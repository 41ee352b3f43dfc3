/*
 * Function object that computes shipping prices. It checks the postal province and the adapter's
 * administraciones, then asks boletosService to fill the envío data for that province. It records
 * in adapter.showEnvioInfo whether the call failed. The two failed checks and any exception all
 * return null, and exceptions also go to the observer on the UI thread.
 */
package com.cydabex.listadapters

import com.cydabex.beans.Administracion
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.services.log.LoggerService

class RefreshEnvioPricesLoader(
    private val postal: DireccionPostal,
    private val adapter: BoletosEnvioAdapter,
    private val observer: RefreshEnvioPricesObserver
) : () -> List<Administracion>? {
    override fun invoke(): List<Administracion>? {
        try {
            // Only a province that is present but blank stops here; a null province is passed on
            // to fillAdministracionesEnvio.
            if (postal.provincia != null && postal.provincia?.isBlank() == true) {
                LoggerService.logMessage(
                    "BoletosEnvioAdapter",
                    "La provincia está vacía. No se pueden calcular los precios de envío."
                )
                return null
            }
            if (adapter.adminsWithBoletos.isEmpty()) {
                LoggerService.logMessage(
                    "BoletosEnvioAdapter",
                    "administracionesConBoletos está vacío. No se pueden calcular los precios de envío."
                )
                return null
            }
            return adapter.boletosService.fillAdministracionesEnvio(
                adapter.adminsWithBoletos.map { it.first }.toMutableList(),
                postal.provincia
            ).also {
                adapter.showEnvioInfo = false
            }
        } catch (e: Exception) {
            adapter.activity.runOnUiThread {
                observer.onError(e)
            }
            adapter.showEnvioInfo = true
            return null
        }
    }
}
