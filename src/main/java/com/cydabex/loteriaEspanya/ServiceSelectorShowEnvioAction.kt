package com.cydabex.loteriaEspanya

/**
 * Acción que limpia las selecciones y muestra el diálogo del servicio de envío.
 */
internal class ServiceSelectorShowEnvioAction(
    private val configurator: EnviosRecogidasConfigurator
) : () -> Unit {

    override fun invoke() {
        // Both selections and the décimos are reset, unlike the handle actions, before the
        // shipping dialog opens.
        configurator.decimosViewModel.reset()
        configurator.enviosViewModel.clearSelection()
        configurator.recogidasViewModel.clearSelection()
        configurator.activity.setServiceSelectorPosition(0)
        configurator.callShowEnvioDialog()
    }

}
