/*
 * Builds the service URLs from a per-country base: each getter is recomputed on every read from
 * the endpoint that preferencesService stores for locationService's current user country, so a
 * country change applies on the next access.
 */
package com.cydabex.services.http

import com.cydabex.services.LocationService
import com.cydabex.services.preferences.PreferencesService

abstract class AbstractEndpoint(protected val preferencesService: PreferencesService, protected val locationService: LocationService) : AbstractService() {
	val restUrl: String
		get() = "$baseWebUrl/rest/"
	val usersUrl: String
		get() = "$baseWebUrl/rest/users/"
	val decimoUrl: String
		get() = "$countryEndpoint/tuloteroweb/decimo"
	private val baseWebUrl: String
		get() = "$countryEndpoint/tuloteroweb"

	protected val countryEndpoint: String
		get() = preferencesService.getEndpoint(locationService.userCountry)
	val redsysPspUrl: String
		get() = "$countryEndpoint/tuloteroweb/rest/users/psp/redsys"

	companion object
}
