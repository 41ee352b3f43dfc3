/*
 * Title and confirmation strings with no methods, both defaulting to null.
 */
package com.cydabex.utils.i18n;

public class AddFunds {
    public String title;
    public String confirmation;
}
