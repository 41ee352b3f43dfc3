/*
 * Sixteen public strings with no nested types or methods, each starting as null. Some fields
 * differ only by a suffix, such as onlyGroupAdminBalanceAction and its MX form, and nothing in
 * this class chooses between them.
 */
package com.cydabex.utils.i18n;

public class Admins {
    public String title;
    public String administrationOptions;
    public String listing;
    public String map;
    public String infoLabel;
    public String editGroup;
    public String editGroupConfirm;
    public String adminsGroup;
    public String onlyGroupAdminAction;
    public String onlyGroupAdminBalanceAction;
    public String withdrawGroupOnlyAdmin;
    public String adminActionPhoneCall;
    public String onlyGroupAdminBalanceActionMX;
    public String makeFavAdmin;
    public String removeFavAdminMessage;
    public String makeFavAdminMessage;
}
