package com.cydabex.beans.events

/**
 * Carries one read-only Boolean, isWating, set at construction and unchangeable.
 */
class EventPutWatingMode(val isWating: Boolean) {}
