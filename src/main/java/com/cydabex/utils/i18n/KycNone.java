package com.cydabex.utils.i18n;

/**
 * A title, content, and accept and cancel labels, as public strings.
 */
public class KycNone {

    public String title;

    public String content;

    public String accept;

    public String cancel;

}
