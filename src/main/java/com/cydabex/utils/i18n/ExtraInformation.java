/*
 * Three Strings and one nested Formula__1 object with no logic; all start null.
 */
package com.cydabex.utils.i18n;

public class ExtraInformation {

    public String title;
    public String giftedTicketsTip;
    public String optionalFormula;
    public Formula__1 formula;
}
