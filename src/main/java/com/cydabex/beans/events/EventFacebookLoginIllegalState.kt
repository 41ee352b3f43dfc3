/*
 * Marker event with no payload; its class alone conveys the signal.
 */
package com.cydabex.beans.events

class EventFacebookLoginIllegalState
