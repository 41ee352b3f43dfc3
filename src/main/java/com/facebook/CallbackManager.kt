/*
 * Declares a contract for consuming Android activity results; reading Factory.instance builds a
 * separate CallbackManagerImpl each time.
 */
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    /**
     * All three values are private, so outside code sees them only through equals, hashCode and
     * toString.
     */
    data class ActivityResultParameters(
        private val requestCode: Int,
        private val resultCode: Int,
        private val data: Intent?
    )

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        // Each access creates a new callback manager.
        @JvmStatic
        val instance: CallbackManager
            get() = CallbackManagerImpl()
    }
}
