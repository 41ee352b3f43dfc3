package com.cydabex.beans.events

/**
 * Empty marker class with no constructor parameters or stored state.
 */
class EventJugarChangeScreen
