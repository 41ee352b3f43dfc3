/*
 * Save and redeem strings only, each left null until set.
 */
package com.cydabex.utils.i18n;

public class Button__1 {
    public String save;
    public String redeem;
}
