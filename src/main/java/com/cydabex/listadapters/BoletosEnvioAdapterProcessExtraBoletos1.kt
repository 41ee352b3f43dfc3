/*
 * Suspend helper that keeps only the boletos in the shared ref whose integrator resolves to an
 * administracion.
 */
package com.cydabex.listadapters

import com.cydabex.beans.Boleto
import kotlin.jvm.internal.Ref

internal suspend fun BoletosEnvioAdapterProcessExtraBoletos1(
    ref: Ref.ObjectRef<List<Boleto>>,
    adapter: BoletosEnvioAdapter
): List<Boleto> {
    return ref.element.filter{
        adapter.boletosService.getAdministracionByIntegrator(it.apuesta.integrator) != null
    }
}
