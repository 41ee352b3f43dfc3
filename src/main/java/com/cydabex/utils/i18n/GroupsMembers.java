package com.cydabex.utils.i18n;

/**
 * Three Strings, zero, one and other, with no logic; nothing here selects by count.
 */
public class GroupsMembers {

    public String zero;
    public String one;
    public String other;
}
