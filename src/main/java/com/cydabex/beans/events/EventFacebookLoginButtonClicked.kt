/*
 * Event wrapping a single non-null Runnable, fbLoginFunction, for its receivers.
 */
package com.cydabex.beans.events

class EventFacebookLoginButtonClicked(val fbLoginFunction: Runnable)
