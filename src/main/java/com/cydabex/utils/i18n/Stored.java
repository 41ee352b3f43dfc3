/*
 * Four public String fields, a title and three action texts, without logic.
 */
package com.cydabex.utils.i18n;

public class Stored {
    public String title;
    public String scanMoreAction;
    public String storeMoreAction;
    public String seeTicketAction;
}
