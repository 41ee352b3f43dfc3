package com.cydabex.beans.events

import com.cydabex.beans.Relation

/** The whole selection of contacts at once, replacing the current one. */
class SeleccionAllUsuariosRelationClickedEvent(val relations: List<Relation>)
