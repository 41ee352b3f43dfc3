/*
 * One stateless instance serves every view, and clicks on it change nothing.
 */
package com.cydabex.activities

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // nothing
    }
}
