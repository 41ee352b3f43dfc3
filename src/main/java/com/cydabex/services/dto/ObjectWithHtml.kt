/*
 * Wraps one nullable HTML string, null until a value is assigned.
 */
package com.cydabex.services.dto

class ObjectWithHtml {
    var html: String? = null
}
