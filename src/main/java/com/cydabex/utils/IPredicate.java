/*
 * Single-method test that Predicate.filter applies to each element to decide whether to keep it.
 */
package com.cydabex.utils;

public interface IPredicate<T> {
	boolean apply(T type);
}
