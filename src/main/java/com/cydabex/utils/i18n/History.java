/*
 * A title string and a nested Status__2 text group.
 */
package com.cydabex.utils.i18n;

public class History {

    public String title;

    public Status__2 status;

}
