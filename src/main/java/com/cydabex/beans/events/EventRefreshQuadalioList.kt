package com.cydabex.beans.events

/**
 * Marker class with no properties, constructed without any arguments.
 */
class EventRefreshQuadalioList() {}
