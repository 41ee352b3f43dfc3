/*
 * Declares an empty final class with no fields or methods.
 */
package com.cydabex.utils;

public final class UtilityHolder {
}
