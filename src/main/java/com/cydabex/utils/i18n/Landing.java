package com.cydabex.utils.i18n;

/**
 * Page title, header and not-found strings, plus Popup__2 and PlayBar__1 groups.
 */
public class Landing {

    public String pageTitle;

    public Popup__2 popup;

    public String header;

    public String notFound;

    public PlayBar__1 playBar;

}
