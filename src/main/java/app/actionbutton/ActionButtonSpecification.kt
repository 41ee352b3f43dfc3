package app.actionbutton

import android.content.Context
import com.cydabex.beans.actionButtons.ActionButtonInfo

abstract class ActionButtonSpecification(val info: ActionButtonInfo, private val email: String) {

    abstract fun execute(context: Context)

    abstract fun isAvailable(context: Context): Boolean

    // Substitutes the user's e-mail into the placeholders of message and url
    init {
        info.message = info.message?.replace("\${email}", email)
        info.url = info.url?.replace("\${email}", email)
    }
}
