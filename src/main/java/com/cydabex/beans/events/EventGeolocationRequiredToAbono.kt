/*
 * Event carrying an optional callback to run once location is obtained.
 */
package com.cydabex.beans.events

class EventGeolocationRequiredToAbono(var onLocationObtainedToAbono: OnLocationObtainedToAbonoRunnable?)
