/*
 * An enum that gives each kind a single-character token, which callers read through getToken.
 */
package com.obrelia.util.widget

enum class Type(private val token: Char) {
    START('S'),
    LAST('L'),
    TRIM('T'),
    MEDIATOR('M'),
    FULL('F'),
    CHARAT('C'),
    SPLITTER('|');

    fun getToken(): Char {
        return this.token
    }
}
