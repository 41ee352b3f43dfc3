/*
 * Holds acceptAction, title and message strings, all null at first.
 */
package com.cydabex.utils.i18n;

public class DialogFilterAdminNoTickets {

    public String acceptAction;
    public String title;
    public String message;
}
