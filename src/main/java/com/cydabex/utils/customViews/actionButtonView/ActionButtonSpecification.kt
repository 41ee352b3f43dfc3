/*
 * Base for action button behaviour: subclasses say when a button may show and what a click does,
 * using info whose placeholders are already filled.
 */
package com.cydabex.utils.customViews.actionButtonView

import android.content.Context
import com.cydabex.beans.actionButtons.ActionButtonInfo

abstract class ActionButtonSpecification(val info: ActionButtonInfo, private val email: String) {

    init {
        // Substitute the "${email}" placeholder with the given e-mail
        info.message = info.message?.replace("\${email}", email)
        info.url = info.url?.replace("\${email}", email)

    }

    abstract fun isAvailable(context: Context): Boolean
    abstract fun execute(context: Context)
}
