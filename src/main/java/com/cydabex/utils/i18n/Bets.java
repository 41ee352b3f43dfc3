/*
 * Strings keyed one and other; the field layout matches Bets__1 exactly.
 */
package com.cydabex.utils.i18n;

public class Bets {
    public String one;
    public String other;
}
