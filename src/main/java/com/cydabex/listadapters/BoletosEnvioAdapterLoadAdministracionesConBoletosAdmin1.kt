/*
 * Suspend helper that looks up the administracion for the boleto's integratorAsItIs. It returns
 * that administracion only when the typeEnvio is ENVIO and the boleto is enviable, or RECOGIDA and
 * recogible; otherwise it returns null.
 */
package com.cydabex.listadapters

import com.cydabex.beans.Administracion
import com.cydabex.beans.Boleto
import com.cydabex.loteriaEspanya.CarritoEnvioActivity

internal suspend fun BoletosEnvioAdapterLoadAdministracionesConBoletosAdmin1(
    adapter: BoletosEnvioAdapter,
    boleto: Boleto
): Administracion? {
    // The lookup always runs, even when its result is then discarded.
    val administracion: Administracion? = adapter.boletosService
        .getAdministracionByIntegrator(boleto.apuesta.integratorAsItIs)

    return if (adapter.typeEnvio == CarritoEnvioActivity.TypeEnvio.ENVIO && boleto.isEnviable ||
        adapter.typeEnvio == CarritoEnvioActivity.TypeEnvio.RECOGIDA && boleto.isRecogible
    ) {
        administracion
    } else {
        null
    }
}
