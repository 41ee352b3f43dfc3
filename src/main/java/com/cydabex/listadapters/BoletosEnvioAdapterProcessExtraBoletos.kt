/*
 * Loads the extra boletos that each administración can offer. It first drops boletos that are
 * almanaque ones or that can't be sent, collected or tied to a home delivery, then reloads the
 * rest on the IO dispatcher. It wraps them as checkable items and appends the matching ones to the
 * third list of each administración triple. It then turns on selection mode and redraws the list;
 * an HttpException shows an error on the main thread instead.
 */
package com.cydabex.listadapters

import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoCheckable
import com.cydabex.beans.envios.EnvioCasa
import com.cydabex.services.http.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun BoletosEnvioAdapter.processExtraBoletos(
    boletos: List<Boleto>,
    adapter: BoletosEnvioAdapter
) {
    try {
        var loadedBoletos = boletos.filter { boleto ->
            !((!boleto.isEnviable && !boleto.isRecogible && boleto.apuesta.envioCasaId == null) || boleto.apuesta.isAlmanaque)
        }.toList()
        loadedBoletos = withContext(Dispatchers.IO) {
            adapter.loadEnviableBoletos(loadedBoletos)
        }

        val listBoletosCheckables: List<BoletoCheckable> =
            BoletoCheckable.transformBoletosInBoletosCheckables(loadedBoletos, false)

        // Now add to each administracion the rest of the boletos
        for (adminTriple in adapter.adminsWithBoletos) {
            // A boleto is added only if its integrator matches the administración's, it is not
            // already in the triple's second list, it has no home delivery or that delivery is a
            // collection, and that delivery is not ENTREGADA.
            val newBoletos = listBoletosCheckables.filter { boleto ->
                boleto.apuesta.integrator == adminTriple.first.integrator &&
                        !adminTriple.second.contains(boleto) &&
                        (boleto.apuesta.envioCasa == null || boleto.apuesta.envioCasa?.isRecogida == true) &&
                        boleto.apuesta.envioCasa?.estado != EnvioCasa.Estado.ENTREGADA
            }.toList()
            adminTriple.third.addAll(newBoletos.sortedWith(adapter.getComparator()))
        }

        adapter.setSelectionMode(true)
        adapter.notifyDataSetChanged()
    } catch (exception: HttpException) {
        withContext(Dispatchers.Main) {
            adapter.showExtraBoletosError()
        }
    }
}
