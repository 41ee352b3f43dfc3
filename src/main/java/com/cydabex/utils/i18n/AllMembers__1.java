/*
 * A single title string, null until assigned; this type does not extend AllMembers.
 */
package com.cydabex.utils.i18n;

public class AllMembers__1 {
    public String title;
}
