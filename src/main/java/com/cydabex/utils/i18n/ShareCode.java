/*
 * Holds ten public String fields and no logic; each field is null until some other code assigns
 * it.
 */
package com.cydabex.utils.i18n;

public class ShareCode {

    public String titleShareCodeDialog;
    public String titleShareCodeHelp;
    public String warningLoadContacts;
    public String sendEmail;
    public String sendWhatsapp;
    public String selectContacts;
    public String sendMessage;
    public String sendMessageConfirm;
    public String sendMessageError;
    public String copy;

}
