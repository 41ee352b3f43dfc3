package com.cydabex.beans.events

/**
 * Empty marker class with a no-argument primary constructor and no body.
 */
class EventResetActivity()
