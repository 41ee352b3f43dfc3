/*
 * Read-only pair of a rotulacion name and surname, both non-null.
 */
package com.cydabex.beans

class ExtraRotulacionInfo(val rotulacionName: String, val rotulacionSurname: String)
