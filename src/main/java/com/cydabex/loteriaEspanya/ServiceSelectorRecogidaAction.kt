/*
 * Callback that resets the decimos view model, clears the delivery selection and moves the
 * selector to position 0. It then hands the stored address, jugada, purchase type and group to the
 * configurator's pickup selection.
 */
package com.cydabex.loteriaEspanya

import com.cydabex.activities.BaseJugarEsActivity
import com.cydabex.beans.JugadaLoteria
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.beans.groups.GroupInfoBase

/**
 * Acción al seleccionar el servicio de recogida.
 */
internal class ServiceSelectorRecogidaAction(
    private val configurator: EnviosRecogidasConfigurator,
    private val postal: DireccionPostal,
    private val loteria: JugadaLoteria,
    private val tipoCompra: BaseJugarEsActivity.TipoCompraEnum,
    private val group: GroupInfoBase
) : () -> Unit {

    override fun invoke() {
        configurator.decimosViewModel.reset()
        configurator.enviosViewModel.clearSelection()
        configurator.activity.setServiceSelectorPosition(0)
        configurator.callHandleRecogidaSelection(postal, loteria, tipoCompra, group)
    }

}
