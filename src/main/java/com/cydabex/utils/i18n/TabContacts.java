/*
 * Six String fields without logic; SponsorRanking holds one instance in tabContacts.
 */
package com.cydabex.utils.i18n;

public class TabContacts {
    public String tabTitle;
    public String toolbarTitle;
    public String headerHasCydaBex;
    public String selectContacts;
    public String buttonSendCode;
    public String agendaPermissions;
}
