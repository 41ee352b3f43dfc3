package com.cydabex.utils.i18n;

/**
 * A title, content, and accept and cancel labels for a deposit prompt.
 */
public class KycDeposit {

    public String title;

    public String content;

    public String accept;

    public String cancel;

}
