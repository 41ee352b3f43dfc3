package com.cydabex.utils.i18n;

/**
 * Four public strings; Scanner__1 refers to this type through rightButton.
 */
public class RightButton {
    public String goLite;
    public String goTicket;
    public String redeem;
    public String save;
}
