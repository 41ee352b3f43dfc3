/*
 * Plain holder of a nullable day string and hour string, with no parcel support.
 */
package com.cydabex.beans

class AbonoDay {

    var day: String? = null
    var hour: String? = null

}
