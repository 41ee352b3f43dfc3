/*
 * Event holding two required flags, one for previous and one for next.
 */
package com.cydabex.beans.events

class EventDisableShowPreviousNextResultado(
    val disablePreviousResultado: Boolean,
    val disableNextResultado: Boolean
)
