/*
 * Orders pairs by their Int second component, largest first, by swapping the arguments to
 * compareValues.
 */
package com.cydabex.fragments

class DescPairComparator<T> : Comparator<Pair<T, Int>> {
    override fun compare(a: Pair<T, Int>, b: Pair<T, Int>): Int {
        return compareValues(b.second, a.second)
    }
}
