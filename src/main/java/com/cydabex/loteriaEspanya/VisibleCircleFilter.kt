/*
 * Predicate true only for VISIBLE views; INVISIBLE and GONE both fail.
 */
package com.cydabex.loteriaEspanya

import android.view.View

// Used by EnviosRecogidasConfigurator
object VisibleCircleFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view.visibility == View.VISIBLE
}
