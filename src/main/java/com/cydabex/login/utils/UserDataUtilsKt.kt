/*
 * Whole-string patterns that isValidDni uses to tell the two accepted shapes apart.
 */
package com.cydabex.login.utils

val dniRegex: Regex = "[0-9]{8}[TRWAGMYFPDXBNJZSQVHLCKE]".toRegex()
val nieRegex: Regex = "[XYZ][0-9]{7}[TRWAGMYFPDXBNJZSQVHLCKE]".toRegex()
