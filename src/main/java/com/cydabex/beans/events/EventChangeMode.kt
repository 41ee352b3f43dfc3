/*
 * Event carrying the new mode as a required, non-null String value.
 */
package com.cydabex.beans.events

class EventChangeMode(val newMode: String)
