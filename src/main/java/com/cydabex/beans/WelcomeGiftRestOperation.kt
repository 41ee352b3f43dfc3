package com.cydabex.beans

/** The answer of the welcome-promotion call: the gift travels beside the status. */
class WelcomeGiftRestOperation : RestOperation() {
    var welcomeGift: WelcomeGift? = null
}
