/*
 * Four Strings plus Header__6 and Footer__13 references, all public and initially null.
 */
package com.cydabex.utils.i18n;

public class Ticket__3 {
    public Header__6 header;
    public String title;
    public String imageText;
    public Footer__13 footer;
    public String tooltip;
    public String pageTitle;
}
