package com.cydabex.beans.events

import android.view.View

/** Posted when a text field gains or loses focus, so the screen hosting it can adapt. */
class EditTextFocusChangeEvent(val view: View, val isHasFocus: Boolean)
