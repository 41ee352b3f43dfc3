/*
 * Two Strings, one and other, with no logic; choosing between them by count happens elsewhere.
 */
package com.cydabex.utils.i18n;

public class EuromillonesStars {

    public String one;
    public String other;
}
