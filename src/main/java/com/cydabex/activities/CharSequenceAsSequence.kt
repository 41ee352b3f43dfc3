package com.cydabex.activities

// Groups the characters of a sequence by the characters themselves
class CharSequenceAsSequence(private val sequence: CharSequence) : Grouping<Char, Char> {
    /**
     * Iterates in sequence order. An empty sequence produces no groups.
     */
    override fun sourceIterator(): Iterator<Char> = sequence.iterator()

    override fun keyOf(element: Char): Char = element
}
