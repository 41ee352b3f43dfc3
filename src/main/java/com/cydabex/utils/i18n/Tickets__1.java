/*
 * Three alternative empty-list hint Strings; nothing here decides which one applies.
 */
package com.cydabex.utils.i18n;

public class Tickets__1 {
    public String emptyTicketsHintNotLoad;
    public String emptyTicketsHintAdmin;
    public String emptyTicketsHintMember;
}
