package com.cydabex.utils.i18n;

/**
 * Channel labels for none, sms, mails and notificaciones, as plain strings.
 */
public class Label {

    public String none;

    public String sms;

    public String mails;

    public String notificaciones;

}
