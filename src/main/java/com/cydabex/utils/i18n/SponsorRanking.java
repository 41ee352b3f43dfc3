/*
 * Holds no Strings itself, only five nested holder objects that start null.
 */
package com.cydabex.utils.i18n;

public class SponsorRanking {
    public Help__3 help;
    public TabCydaBexFriends tabCydaBexFriends;
    public TabContacts tabContacts;
    public TabRanking tabRanking;
    public TabAchieved tabAchieved;
}
