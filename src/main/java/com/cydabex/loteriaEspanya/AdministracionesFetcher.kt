/*
 * Exposes the administrations fetch as a suspend function with a CoroutineScope receiver, handing
 * it to the configurator's activity.
 */
package com.cydabex.loteriaEspanya

import com.cydabex.beans.Administracion
import kotlinx.coroutines.CoroutineScope

// Used by EnviosRecogidasConfigurator
/**
 * Suspend lambda to fetch administrations
 */
class AdministracionesFetcher(
    private val configurator: EnviosRecogidasConfigurator
) : suspend CoroutineScope.() -> List<Administracion> {
    override suspend fun invoke(scope: CoroutineScope): List<Administracion> {
        // The scope argument is ignored; the activity's fetchAdministraciones produces the list.
        return configurator.activity.fetchAdministraciones()
    }
}
