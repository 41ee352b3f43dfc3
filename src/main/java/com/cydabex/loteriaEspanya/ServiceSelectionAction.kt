/*
 * Action for choosing a service that resets the three view models and then proceeds with the
 * stored address, play and purchase type.
 */
package com.cydabex.loteriaEspanya

import com.cydabex.activities.BaseJugarEsActivity
import com.cydabex.beans.JugadaLoteria
import com.cydabex.beans.envios.DireccionPostal

// Used by EnviosRecogidasConfigurator.setupServiceSelector
class ServiceSelectionAction(
    private val configurator: EnviosRecogidasConfigurator,
    private val postal: DireccionPostal,
    private val loteria: JugadaLoteria,
    private val tipoCompra: BaseJugarEsActivity.TipoCompraEnum
) : () -> Unit {
    override fun invoke() {
        configurator.decimosFilterViewModel.reset()
        configurator.enviosViewModel.reset()
        configurator.recogidasViewModel.reset()
        // The resets run first, so callProceedWithoutSelector starts from cleared filter, envios
        // and recogidas state.
        configurator.callProceedWithoutSelector(postal, loteria, tipoCompra)
    }
}
