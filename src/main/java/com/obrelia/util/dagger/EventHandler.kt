package com.obrelia.util.dagger

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Interface for handling optional events
 */
interface EventHandler {
    /**
     * Handles an event.
     * Returns true if event handled. Else false.
     */
    fun handleEvent(activity: AppCompatActivity, eventName: String, bundle: Bundle?): Boolean
}
