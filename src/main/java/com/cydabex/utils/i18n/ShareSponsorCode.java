/*
 * Plain data holder of thirty public String fields and no behaviour; the Sponsor class keeps one
 * instance in its shareSponsorCode field. Every field starts null, and since none is final, any
 * code holding the object can overwrite it.
 */
package com.cydabex.utils.i18n;

public class ShareSponsorCode {

    public String title;
    public String subtitle;
    public String withFriend;
    public String textLongWhatsApp;
    public String textLongFacebook;
    public String textLongTwitter;
    public String textLongTelegram;
    public String textLongEmail;
    public String textWhatsApp;
    public String textFacebook;
    public String textTwitter;
    public String textTelegram;
    public String textEmail;
    public String textInstagram;
    public String textApi;
    public String textSms;
    public String shareExtraTextInviteSMS;



    public String messageBody;
    public String messageTwitterBody;
    public String messageMailSubject;
    public String messageSMS;

    /**
     * Differs from textSuggestion below only by the final s; they are separate fields, so mixing
     * them up still compiles and silently reads the other value.
     */
    public String textSuggestions;
    public String textSuggestion;

    public String textPromoSponsor;

    public String appNotFoundError;

    public String messageSMSSuccess;
    public String messageSMSFail;
    public String clipboardLabel;
    public String clipboardCopiedMessage;
    public String error;

}
