/*
 * Marker event with no data; posting an instance is the whole signal.
 */
package com.cydabex.beans.events

class EventBasePlayPriceOrExtraChanged
