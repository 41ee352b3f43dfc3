package com.cydabex.beans.events

/**
 * Carries one read-only Boolean, gpsOn, set once at construction.
 */
class EventGpsStatusChange(val gpsOn: Boolean) {}
