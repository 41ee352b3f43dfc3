/*
 * Two activeMembers strings, a title and a subtitle, both null initially.
 */
package com.cydabex.utils.i18n;

public class Blocked {
    public String activeMembersTitle;
    public String activeMembersSubtitle;
}
