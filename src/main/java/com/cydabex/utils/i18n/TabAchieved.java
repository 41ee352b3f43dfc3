/*
 * Seven String fields with no logic; SponsorRanking holds one instance in tabAchieved.
 */
package com.cydabex.utils.i18n;

public class TabAchieved {
    public String tabTitle;
    public String headerName;
    public String headerAchieved;
    public String headerWon;
    public String tabEmpty;
    public String empty;
    public String toolbarTitle;
}
