/*
 * Holds a country name with its list of timezone strings; both are mutable.
 */
package com.cydabex.services

class CountryTimezone {

    var countryName: String
    var timezones: List<String>

    constructor(countryName: String, timezones: List<String>) {
        this.countryName = countryName
        this.timezones = timezones
    }
}
