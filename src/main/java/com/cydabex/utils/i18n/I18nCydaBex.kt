package com.cydabex.utils.i18n

/**
 * The texts of a view whose XML names i18n keys: each getter gives the translation of its key, or
 * the given text when the view names no key.
 */
interface I18nCydaBex {
    fun getContentDescriptioni18n(text: CharSequence = ""): CharSequence
    fun getHinti18n(text: CharSequence = ""): CharSequence
    fun getStringi18n(text: CharSequence = ""): CharSequence
    fun obtainAttrs()
}
