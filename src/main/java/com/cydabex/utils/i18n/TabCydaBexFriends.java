/*
 * Six String fields; SponsorRanking reaches this object through tabCydaBexFriends.
 */
package com.cydabex.utils.i18n;

public class TabCydaBexFriends {

    public String tabTitle;
    public String toolbarTitle;
    public String headerName;
    public String headerFriendshipDate;
    public String tabEmpty;
    public String empty;
}
