/*
 * Has the same one and other fields as Bets, but is a separate type.
 */
package com.cydabex.utils.i18n;

public class Bets__1 {
    public String one;
    public String other;
}
