/*
 * Title, tooltip and empty-state strings for a members listing.
 */
package com.cydabex.utils.i18n;

public class InactiveMembers {

    public String title;

    public String tooltip;

    public String noActiveMembers;

}
