/*
 * Replaces the Facebook login button's click handling: a tap posts an
 * EventFacebookLoginButtonClicked to the EventBus carrying a callback, and that callback runs the
 * library's default login listener captured at construction. If that listener throws
 * IllegalStateException, the error is logged and an EventFacebookLoginIllegalState is posted
 * instead. Outside the layout editor, the button text comes from I18nCydaBexHelper built from the
 * layout attributes.
 */
package com.cydabex.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.facebook.login.widget.LoginButton
import com.cydabex.beans.events.EventFacebookLoginButtonClicked
import com.cydabex.beans.events.EventFacebookLoginIllegalState
import com.cydabex.utils.i18n.I18nCydaBex
import com.cydabex.utils.i18n.I18nCydaBexHelper
import de.greenrobot.event.EventBus
import logging.Logger

/**
 * Button to log in via Facebook.
 */
class FacebookButtonCydaBex(context: Context, attrs: AttributeSet) : LoginButton(context, attrs) {
    /**
     * Read from super, so this is the library's default listener and not the wrapper that the
     * override below returns.
     */
    private val loginClickListener: LoginButton.LoginClickListener = super.newLoginClickListener
    private var i18n: I18nCydaBex? = null

    override val newLoginClickListener: LoginButton.LoginClickListener
        get() = LoginClickListener()

    /**
     * Login button click listener.
     */
    protected inner class LoginClickListener : LoginButton.LoginClickListener() {
        override fun onClick(view: View) {
            // The default login does not run here; it runs only when a receiver of the event
            // invokes the lambda.
            EventBus.getDefault().post(EventFacebookLoginButtonClicked {
                // Delegates to the default listener once the click event has been handled
                try {
                    loginClickListener.onClick(view)
                } catch (e: IllegalStateException) {
                    Logger.d("SmsRetrieverCydabex", e)
                    EventBus.getDefault().post(EventFacebookLoginIllegalState())
                }
            })
        }
    }

    init {
        // In the layout editor preview the i18n helper is skipped and the library's default text
        // stays.
        if (!isInEditMode) {
            i18n = I18nCydaBexHelper(context, attrs)
            loginText = i18n!!.getStringi18n().toString()
        }
    }
}
