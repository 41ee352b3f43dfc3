/*
 * Declares a final class with no fields or methods.
 */
package com.cydabex.fragments;

public final class EmptyHolder {
}
