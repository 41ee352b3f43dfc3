/*
 * Event with one flag, retryUntilValid, which stays false unless the sender sets it.
 */
package com.cydabex.beans.events

class EventAleatorioClicked(
    val retryUntilValid: Boolean = false
)
