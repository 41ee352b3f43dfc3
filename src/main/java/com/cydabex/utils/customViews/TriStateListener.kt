/*
 * Receives three boolean flags together whenever their state changes.
 */
package com.cydabex.utils.customViews

interface TriStateListener {
    fun onStateChanged(one: Boolean, two: Boolean, three: Boolean)
}
