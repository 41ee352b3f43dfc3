/*
 * Plain holder for an IP string and a country string, both null until set.
 */
package com.cydabex.beans

class IpLocalization {
    var ip: String? = null
    var country: String? = null
}
