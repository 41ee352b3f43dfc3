/*
 * Holds six strings whose names match six of DialogLocationNeeded's eight; the two classes stay
 * independent.
 */
package com.cydabex.utils.i18n;

public class DialogLocationNeededToLoad {

    public String acceptAction;
    public String title;
    public String description;
    public String titleWebDismissed;
    public String descriptionWebDismissed;
    public String cancelAction;
}
