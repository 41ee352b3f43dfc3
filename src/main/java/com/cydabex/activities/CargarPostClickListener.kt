package com.cydabex.activities

import android.view.View
import b.a.a.c_2
import com.cydabex.fragments.Placeholder

/**
 * Each click creates a new Placeholder and passes it to c_2.a().c.
 */
internal object CargarPostClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        c_2.a().c(Placeholder())
    }
}
