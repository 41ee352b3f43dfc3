/*
 * Runs the inherited blocking checkJugada call on the IO dispatcher so that coroutine callers can
 * check a play without blocking their own thread.
 */
package com.cydabex.services.comprobar

import com.cydabex.beans.Jugada
import com.cydabex.services.LocationService
import com.cydabex.services.dto.ValidacionResultadoDTO
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.preferences.PreferencesService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultadosServiceKt
constructor(
    httpClientService: HttpClientService,
    preferencesService: PreferencesService,
    locationService: LocationService
) : ResultadosService(httpClientService, preferencesService, locationService) {

    // Any exception thrown by checkJugada is rethrown to the caller once withContext returns.
    suspend fun comprobarPremioKt(jugada: Jugada): ValidacionResultadoDTO {
        return withContext(Dispatchers.IO) {
            return@withContext checkJugada(jugada)
        }
    }
}
