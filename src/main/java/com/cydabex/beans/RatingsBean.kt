/*
 * Rating data, with count kept as a String and stars as a nullable Double.
 */
package com.cydabex.beans

class RatingsBean{
    var count: String? = null
    var stars: Double? = null
}
