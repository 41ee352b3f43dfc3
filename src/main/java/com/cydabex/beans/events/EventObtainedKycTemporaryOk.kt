package com.cydabex.beans.events

/**
 * Marker class with an empty primary constructor and no fields.
 */
class EventObtainedKycTemporaryOk() {}
