/*
 * Holds five strings, including separate NoTickets variants; all start null.
 */
package com.cydabex.utils.i18n;

public class DialogNoMoreTickets {

    public String cancelNoTickets;
    public String content;
    public String contentNoTickets;
    public String header;
    public String title;
}
