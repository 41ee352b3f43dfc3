/*
 * Holds share confirmation texts: a pre-share warning title and text, image text and two buttons.
 */
package com.cydabex.utils.i18n;

public class Confirm {
    public String buttonCancel;
    public String buttonShareTicket;
    public String imageText;
    public String warningBeforeSharingText;
    public String warningBeforeSharingTitle;
}
