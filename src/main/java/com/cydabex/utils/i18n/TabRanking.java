/*
 * Six String fields without behaviour; SponsorRanking holds one instance in tabRanking.
 */
package com.cydabex.utils.i18n;

public class TabRanking {
    public String tabTitle;
    public String toolbarTitle;
    public String headerPosition;
    public String headerName;
    public String headerAchievedFriends;
    public String warningContactsGoogleWeb;
}
