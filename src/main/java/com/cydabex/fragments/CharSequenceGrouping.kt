/*
 * Presents each character of a CharSequence as a Grouping whose key is the character itself, so
 * for example eachCount on "aab" gives a=2, b=1.
 */
package com.cydabex.fragments

import kotlin.collections.Grouping

class CharSequenceGrouping(private val sequence: CharSequence) : Grouping<Char, Char> {
    override fun sourceIterator() = sequence.iterator()
    override fun keyOf(element: Char) = element
}
