/*
 * Presents an Iterable<Int> as a Grouping where each integer is its own key, so duplicates fall
 * into one group.
 */
package com.cydabex.fragments

import kotlin.collections.Grouping

class IterableGrouping(private val iterable: Iterable<Int>) : Grouping<Int, Int> {
    override fun sourceIterator() = iterable.iterator()
    override fun keyOf(element: Int) = element
}
