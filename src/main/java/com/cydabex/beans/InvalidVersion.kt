/*
 * Holds a list of mode strings and an optional number, both null by default.
 */
package com.cydabex.beans

class InvalidVersion(var mode: List<String>? = null, var number: Int? = null)
