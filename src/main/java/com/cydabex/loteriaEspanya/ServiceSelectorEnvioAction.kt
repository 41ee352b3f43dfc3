/*
 * Callback that resets the decimos view model, clears the pickup selection and moves the selector
 * to position 0. It then hands the stored address, jugada, purchase type and group to the
 * configurator's delivery selection.
 */
package com.cydabex.loteriaEspanya

import com.cydabex.activities.BaseJugarEsActivity
import com.cydabex.beans.JugadaLoteria
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.beans.groups.GroupInfoBase

/**
 * Acción al seleccionar el servicio de envío.
 */
internal class ServiceSelectorEnvioAction(
    private val configurator: EnviosRecogidasConfigurator,
    private val postal: DireccionPostal,
    private val loteria: JugadaLoteria,
    private val tipoCompra: BaseJugarEsActivity.TipoCompraEnum,
    private val group: GroupInfoBase
) : () -> Unit {

    override fun invoke() {
        configurator.decimosViewModel.reset()
        configurator.recogidasViewModel.clearSelection()
        configurator.activity.setServiceSelectorPosition(0)
        configurator.callHandleEnvioSelection(postal, loteria, tipoCompra, group)
    }

}
