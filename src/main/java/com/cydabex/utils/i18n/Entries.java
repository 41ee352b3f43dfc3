/*
 * Holds four strings, three of them sharing the buyMoreEntriesSpent prefix, all null at first.
 */
package com.cydabex.utils.i18n;

public class Entries {

    public String buyMoreEntriesSpentContent;
    public String buyMoreEntriesSpentButton;
    public String buyMoreEntriesSpent;
    public String cannotChangeDivideOption;
}
