/*
 * Holds a mutable, nullable OnLocationObtainedRunnable callback to be invoked later.
 */
package com.cydabex.beans.events

class EventGeolocationRequiredToPlay(var onLocationObtained: OnLocationObtainedRunnable?)
