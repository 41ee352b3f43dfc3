package com.cydabex.beans.events

/**
 * Carries one read-only Boolean, hideRightElement, fixed at construction time.
 */
class EventHideRightToolbar(val hideRightElement: Boolean) {}
