/*
 * Holds four public strings with no behavior; all start null.
 */
package com.cydabex.utils.i18n;

public class DeleteAccount {

    public String removed;
    public String removeButton;
    public String title;
    public String message;
}
