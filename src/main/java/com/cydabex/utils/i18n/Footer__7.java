/*
 * Two Strings and a nested Button__3 object with no logic; all start null.
 */
package com.cydabex.utils.i18n;

public class Footer__7 {

    public String totalRequest;
    public String currentBalance;
    public Button__3 button;
}
