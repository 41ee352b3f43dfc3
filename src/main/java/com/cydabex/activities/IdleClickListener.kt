/*
 * Singleton listener whose onClick accepts a nullable view and performs no action.
 */
package com.cydabex.activities

import android.view.View

internal object IdleClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // nothing
    }
}
