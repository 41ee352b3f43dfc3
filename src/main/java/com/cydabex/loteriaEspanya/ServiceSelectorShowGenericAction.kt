package com.cydabex.loteriaEspanya

/**
 * Acción que limpia las selecciones y muestra el diálogo genérico del servicio.
 */
internal class ServiceSelectorShowGenericAction(
    private val configurator: EnviosRecogidasConfigurator
) : () -> Unit {

    override fun invoke() {
        // Everything is cleared and the selector returns to position 0 before the generic dialog
        // opens.
        configurator.decimosViewModel.reset()
        configurator.enviosViewModel.clearSelection()
        configurator.recogidasViewModel.clearSelection()
        configurator.activity.setServiceSelectorPosition(0)
        configurator.callShowGenericServiceDialog()
    }

}
