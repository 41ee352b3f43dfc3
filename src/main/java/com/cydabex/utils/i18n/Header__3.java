package com.cydabex.utils.i18n;

/**
 * Three Strings and a nested Members__4 object with no logic; all start null.
 */
public class Header__3 {

    public String tickets;
    public String groupBalance;
    public String createdBy;
    public Members__4 members;
}
