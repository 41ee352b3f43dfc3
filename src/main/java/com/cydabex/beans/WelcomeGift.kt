/*
 * Holds the title, button text and code of a welcome gift.
 */
package com.cydabex.beans

class WelcomeGift {
    var title: String? = null
    var button: String? = null
    var code: String? = null
}
