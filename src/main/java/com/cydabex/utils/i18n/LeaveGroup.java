package com.cydabex.utils.i18n;

/**
 * Title and content strings for leaving a group, and nothing else.
 */
public class LeaveGroup {

    public String title;

    public String content;

}
