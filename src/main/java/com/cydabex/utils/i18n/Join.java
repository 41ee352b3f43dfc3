package com.cydabex.utils.i18n;

/**
 * Join screen strings: titles and a description for the with-code case, a code prompt and
 * placeholder, outcome messages and a login notice.
 */
public class Join {

    public String title;

    public String titleWithCode;

    public String descriptionWithCode;

    public String enterPersonalCode;

    public String codePlaceholder;

    public String failure;

    public String success;

    public String pageTitle;

    public String loginRequired;

}
