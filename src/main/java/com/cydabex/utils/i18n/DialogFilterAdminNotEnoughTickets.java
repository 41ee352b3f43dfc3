/*
 * Holds a title, a message and two action strings; none has a default.
 */
package com.cydabex.utils.i18n;

public class DialogFilterAdminNotEnoughTickets {

    public String keepAmountAction;
    public String message;
    public String title;
    public String buyMoreAction;
}
