/*
 * Copies into a new list, in iteration order, each element the predicate accepts, leaving the
 * source collection itself unchanged.
 */
package com.cydabex.utils;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionFilter {

    public static <T> ArrayList<T> filter(Collection<T> col, IPredicate<T>
            predicate) {
        ArrayList<T> result = new ArrayList<>();
        for (T element: col) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

}
