/*
 * Holds three strings sharing the adminFavLimit prefix, each null until set.
 */
package com.cydabex.utils.i18n;

public class DialogFilterAdmin {

    public String adminFavLimitContent;
    public String adminFavLimitTitle;
    public String adminFavLimitOk;
}
