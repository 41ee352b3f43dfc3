/*
 * Groups ten public String fields with no methods or checks; every field starts as null and any
 * code may overwrite it.
 */
package com.cydabex.utils.i18n;

public class Acknowledge {
    public String title;
    public String selectState;
    public String selectCity;
    public String actionSend;
    public String generateAcknowledge;
    public String toolbarResultTitle;
    public String collectTitle;
    public String visualizeConstancia;
    public String sendMailAction;
    public String sendingAcknowledgeMail;
}
