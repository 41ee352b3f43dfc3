package com.cydabex.fragments.partidosDrawer.drawersComponents.views

import android.content.Context
import android.util.AttributeSet

/**
 * A match row that also shows the final score of each side.
 */
abstract class AbstractMatchResultView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : AbstractMatchView(context, attrs, defStyleAttr) {
    abstract fun setResultLocal(result: String)
    abstract fun setResultVisitor(result: String)
}
