/*
 * Title and tooltip strings with no logic, both defaulting to null.
 */
package com.cydabex.utils.i18n;

public class AllMembers {
    public String title;
    public String tooltip;
}
