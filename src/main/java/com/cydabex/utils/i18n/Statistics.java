/*
 * Five public String fields without logic; Sponsor keeps one instance in statistics.
 */
package com.cydabex.utils.i18n;

public class Statistics {
    public String buttonAskPermission;
    public String titleBalanceObtained;
    public String titleFriendsRanking;
    public String titleWholeFriends;
    public String verificationNeeded;
}
