/*
 * Two Strings and a nested Button__2 object with no logic; all start null.
 */
package com.cydabex.utils.i18n;

public class Footer__5 {

    public String addToGroup;
    public String yourBalance;
    public Button__2 button;
}
