/*
 * Combines the state and city from EventStateCitySelected with the name, surname, curp and rfc
 * from EventConstanciaDatos. The values are copied into mutable fields once, at construction.
 */
package com.cydabex.beans

import com.cydabex.beans.events.EventConstanciaDatos
import com.cydabex.beans.events.EventStateCitySelected

class ConstanciaInfo(stateCity:EventStateCitySelected, contanciaData:EventConstanciaDatos) {

    var state = stateCity.state
    var city = stateCity.city
    var name = contanciaData.name
    var surname = contanciaData.surname
    var curp = contanciaData.curp
    var rfc = contanciaData.rfc


}
