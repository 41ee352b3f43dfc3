/*
 * Serializable event holding four required mutable strings and a terms flag defaulting false.
 */
package com.cydabex.beans.events

import java.io.Serializable

class EventConstanciaDatos(var name: String, var surname: String, var curp: String, var rfc: String, var terms: Boolean = false) :
    Serializable {
}
