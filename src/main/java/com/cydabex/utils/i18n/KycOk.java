package com.cydabex.utils.i18n;

/**
 * Success texts with Usa and NY content variants and a separate NY accept label.
 */
public class KycOk {

    public String title;

    public String contentUsa;

    public String content;

    public String contentNY;

    public String accept;

    public String acceptNY;

}
