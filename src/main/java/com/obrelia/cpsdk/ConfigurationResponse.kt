package com.obrelia.cpsdk

/**
 * @property pageJson provides access to the JSON configuration string.
 *
 */
internal data class ConfigurationResponse(val pageJson: String)
