/*
 * Marker event without fields, identified purely by its class type.
 */
package com.cydabex.beans.events

class EventClickOnNotRegisteredUser
