/*
 * Plain holder of twenty-three public String fields followed by five nested objects, with no
 * methods; every field is null until assigned.
 */
package com.cydabex.utils.i18n;

public class Share__2 {
    public String noPhoneContactWarning;
    public String googleContactsHint;
    public String noContactsHint;
    public String missContact;
    public String onlyOneContact;
    public String sharePromoButton;
    public String loadingContacts;
    public String shareApp;
    public String contactsHint;
    public String onlyCydabexUsers;
    public String syncingContacts;
    public String googleSyncCta;
    public String onlyNewUsers;
    public String syncContactsConfirm;
    public String syncContacts;
    public String yourself;
    public String syncError;
    public String shareHint;
    public String sendInstructionsWhatsapp;
    public String smsPriceWarning;
    public String sendMailWith;
    public String promoWhatsAppJackpot;
    public String shipmentHint;
    /**
     * Links to the ShareTicket holder; this and the four nested objects after it must be assigned
     * before their members are read, or the access throws NullPointerException.
     */
    public ShareTicket shareTicket;
    public SelectedContacts selectedContacts;
    public Confirm confirm;
    public GroupWarning groupWarning;
    public ConfigureShare configureShare;
}
