/*
 * Base for HTTP services that use shared data. It keeps the injected HttpClientService and reads
 * allInfoStore from it once, at construction, so subclasses share that client's store.
 */
package com.cydabex.services.http

import com.cydabex.services.AllInfoStore
import com.cydabex.services.LocationService
import com.cydabex.services.preferences.PreferencesService

abstract class AbstractHttpAllInfoStoreService (
        protected val httpClientService: HttpClientService,
        preferencesService: PreferencesService,
        locationService: LocationService
) : AbstractEndpoint(preferencesService, locationService) {

    protected val allInfoStore: AllInfoStore = httpClientService.allInfoStore
}
