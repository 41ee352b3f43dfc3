/*
 * Label and subText strings with no methods, both starting as null.
 */
package com.cydabex.utils.i18n;

public class ButtonWithDeposit {
    public String label;
    public String subText;
}
