/*
 * Extends the match view contract with setters for the local and visitor result texts.
 */
package app.match.view

import android.content.Context
import android.util.AttributeSet

abstract class ResultMatchView(context: Context, attrs: AttributeSet?, defStyle: Int):
    BaseMatchView(context, attrs, defStyle) {

    abstract fun setResultLocal(resultText: String)
    abstract fun setResultVisitor(resultText: String)

}
