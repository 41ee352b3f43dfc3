/*
 * Groups three String fields with six nested holders, among them SponsorRanking, Statistics and
 * ShareSponsorCode; every field starts null until assigned.
 */
package com.cydabex.utils.i18n;

public class Sponsor {
    public String pageTitle;
    public SponsorRanking sponsorRanking;
    public Code code;
    public ToolbarHeader__1 toolbarHeader;
    public UserInfoHeader__1 userInfoHeader;
    public Statistics statistics;
    public String messageNoSponsorBody;
    public String errorNotCode;
    public ShareSponsorCode shareSponsorCode;
}
