/*
 * Callback through which a list reports whether its empty state should be shown.
 */
package com.cydabex.listadapters

interface IEmptyVisibilityCallback {
    fun onEmptyVisibilityChanged(showEmpty: Boolean)
}
