/*
 * Shared stateless click listener; any click, even with a null view, has no effect.
 */
package com.cydabex.activities

import android.view.View

internal object ClearClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // nothing
    }
}
