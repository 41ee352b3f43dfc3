/*
 * Common contract for filling a cell view with one data value at a position.
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators.squareMatrix

import android.view.View

interface SquareBoxViewConfiguratorI<D> {
    fun bind(view: View, position: Int, data: D)
}
