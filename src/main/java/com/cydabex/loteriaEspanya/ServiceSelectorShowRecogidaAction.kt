package com.cydabex.loteriaEspanya

/**
 * Acción que limpia las selecciones y muestra el diálogo del servicio de recogida.
 */
internal class ServiceSelectorShowRecogidaAction(
    private val configurator: EnviosRecogidasConfigurator
) : () -> Unit {

    override fun invoke() {
        // Unlike the handle actions, both selections and the décimos are reset before the pickup
        // dialog opens.
        configurator.decimosViewModel.reset()
        configurator.enviosViewModel.clearSelection()
        configurator.recogidasViewModel.clearSelection()
        configurator.activity.setServiceSelectorPosition(0)
        configurator.callShowRecogidaDialog()
    }

}
