/*
 * Refreshes every adapter row, then tells the activity that administraciones are loaded.
 */
package com.cydabex.listadapters

internal suspend fun BoletosEnvioAdapterLoadAdministracionesConBoletos3(adapter: BoletosEnvioAdapter) {
    adapter.notifyDataSetChanged()
    adapter.activity.onAdministracionesLoaded()
}
