/*
 * @JvmOverloads gives Java a two-argument constructor with
 * isFromCompartirBoletoOptionsStartActivity defaulting to false.
 */
package com.cydabex.beans.events

import com.cydabex.beans.Relation

class SeleccionUsuariosRelationClickEvent @JvmOverloads constructor(val relation: Relation, val isSelected: Boolean, val isFromCompartirBoletoOptionsStartActivity: Boolean = false) {
}
