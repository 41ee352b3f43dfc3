/*
 * Orders pairs by their Int second component, smallest first, and never compares the first
 * components.
 */
package com.cydabex.fragments

class AscPairComparator<T> : Comparator<Pair<T, Int>> {
    override fun compare(a: Pair<T, Int>, b: Pair<T, Int>): Int {
        return compareValues(a.second, b.second)
    }
}
