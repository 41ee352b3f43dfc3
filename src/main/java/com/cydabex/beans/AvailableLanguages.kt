/*
 * Groups language names and endpoint lists by string key, empty by default.
 */
package com.cydabex.beans

data class AvailableLanguages(
    var endpoints: Map<String, List<String>> = mapOf(),
    var languageNames: Map<String, String> = mapOf()
)
