/*
 * Mutable holder for a message with a device type, a version code and a suggestion type. The
 * secondary constructor sets all four fields and lets only suggestionType be null.
 */
package com.cydabex.beans

class Sugerencia() {
    var message: String?=null
    var deviceType: String?=null
    var versionCode: Int?=null
    var suggestionType: String?=null

    constructor(message: String,
                versionCode: Int,
                deviceType: String,
                suggestionType: String?) : this() {
        this.message=message
        this.deviceType=deviceType
        this.versionCode=versionCode
        this.suggestionType=suggestionType
    }
}
