/*
 * Optional max and min integers, both null by default.
 */
package com.cydabex.beans

class NoDeleteAllInfoInVersion (
    var max: Int? = null,
    var min: Int? = null
)
