/*
 * Inside this package, the simple name Error resolves to this two-string class, which shadows
 * java.lang.Error.
 */
package com.cydabex.utils.i18n;

public class Error {

    public String maxMultiplierReached;
    public String maxBetsReached;
}
