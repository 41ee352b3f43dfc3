/*
 * Returns a new list of the elements of target for which the predicate returns true, in the
 * collection's iteration order; a null target gives an empty list.
 */
package com.cydabex.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class Predicate {
	public static ArrayList filter(Collection target, IPredicate predicate) {
	    ArrayList result = new ArrayList();
	    if(target == null) return result;
	    
	    for (Iterator iterator = target.iterator(); iterator.hasNext();) {
	        Object element = iterator.next();
	        if (predicate.apply(element)) {
	            result.add(element);
	        }
	    }
	    
	    return result;
	}
}
