/*
 * Holds two title-and-content pairs plus a noShare string, all null at first.
 */
package com.cydabex.utils.i18n;

public class Dialogs__1 {

    public String onlyNewUsersTitle;
    public String onlyOneShareTitle;
    public String onlyOneShareContent;
    public String noShare;
    public String onlyNewUsersContent;
}
