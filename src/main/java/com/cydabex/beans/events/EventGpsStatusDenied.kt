package com.cydabex.beans.events

/**
 * Stateless marker class; instances carry no data, only their type.
 */
class EventGpsStatusDenied {}
