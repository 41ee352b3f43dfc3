/*
 * Three String fields plus nested PlayBar and Popup objects, without logic.
 */
package com.cydabex.utils.i18n;

public class Step2 {
    public String pageTitle;
    public String header;
    public String subHeader;
    public PlayBar playBar;
    public Popup popup;
}
