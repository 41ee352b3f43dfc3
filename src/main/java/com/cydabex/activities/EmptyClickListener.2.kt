package com.cydabex.activities

import android.view.View

/**
 * A shared no-op that leaves the disabled save button clickable but inert.
 */
internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
