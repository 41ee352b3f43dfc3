/*
 * Holds two title-and-content pairs, all four strings null at first.
 */
package com.cydabex.utils.i18n;

public class Dialogs {

    public String sharePromoMinBetsOvercomeTitle;
    public String notChooseSingleDaysTitle;
    public String notChooseSingleDaysContent;
    public String sharePromoMinBetsOvercomeContent;
}
