/*
 * Both codeSyrelix and idSyrelix default to null, so either may be omitted.
 */
package com.cydabex.beans.events

class EventSyrelixSelection(val codeSyrelix: String? = null, val idSyrelix: Long? = null) {}
