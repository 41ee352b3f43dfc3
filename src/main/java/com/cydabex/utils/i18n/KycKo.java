package com.cydabex.utils.i18n;

/**
 * Failure texts, with Usa variants of the title and content, an explained title and two button
 * labels.
 */
public class KycKo {

    public String title;

    public String titleUsa;

    public String titleWithExplanation;

    public String contentUsa;

    public String accept;

    public String cancel;

}
