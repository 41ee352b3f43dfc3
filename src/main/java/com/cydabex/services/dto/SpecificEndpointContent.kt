/*
 * A two-level map of strings and a flat image map; both null when absent.
 */
package com.cydabex.services.dto

class SpecificEndpointContent {
    var strings: Map<String, Map<String, String>>? = null
    var images: Map<String, String>? = null
}
