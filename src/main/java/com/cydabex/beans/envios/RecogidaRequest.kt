/*
 * Mutable holder for a list of Long ids and a nullable isAnulacion flag defaulting to false.
 */
package com.cydabex.beans.envios

class RecogidaRequest() {
    var boletoIds: List<Long>? = null
    var isAnulacion: Boolean? = false
}
