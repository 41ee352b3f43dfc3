package com.obrelia.cpsdk

/**
 * @property pageJson provides access to the JSON configuration string.
 *
 */
data class ConfigurationResponse(val pageJson: String)
