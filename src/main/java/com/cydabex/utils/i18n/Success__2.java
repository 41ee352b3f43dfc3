/*
 * Fifteen public String fields and no logic, with separate body and action variants for desktop,
 * group and other cases; each variant is its own field and starts null.
 */
package com.cydabex.utils.i18n;

public class Success__2 {
    public String title;
    public String titleGroup;
    public String body;
    public String bodyDesktop;
    public String bodyGroup;
    public String bodyGroupRequestMoney;
    public String action;
    public String actionDesktop;
    public String actionTransferToGroup;
    public String actionTransferAndRequestToGroup;
    public String actionFinishOrder;
    public String actionFinishPlay;
    public String message;
    public String imageText;
    public String bodyGroupMember;
}
