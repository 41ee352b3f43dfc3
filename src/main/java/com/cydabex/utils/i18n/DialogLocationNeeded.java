/*
 * Holds eight strings, with Web and Android variants as separate fields; no choice of platform is
 * made here.
 */
package com.cydabex.utils.i18n;

public class DialogLocationNeeded {

    public String acceptAction;
    public String title;
    public String description;
    public String titleWebDismissed;
    public String subDescriptionAndroid;
    public String descriptionWeb;
    public String descriptionWebDismissed;
    public String cancelAction;
}
