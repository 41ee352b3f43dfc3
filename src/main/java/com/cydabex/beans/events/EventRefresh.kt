package com.cydabex.beans.events

/**
 * Marker class with an empty constructor; it carries no payload.
 */
class EventRefresh() {}
